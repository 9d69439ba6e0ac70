package app.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.welviren.dating.model.WenWenBean;

/**
 * wenWenItem stays null until assigned.
 */
public abstract class BaseWenWenItemBinding extends ViewDataBinding {

    public WenWenBean wenWenItem;
    public final ImageView ivAvatar;
    public final ImageView ivSelected;
    public final TextView tvInfo;
    public final TextView tvName;
    public final TextView tvTime;

    /**
     * Only the avatar, selection mark and three text views are stored. The guidelines, divider and
     * check box are accepted but not kept.
     */
    public BaseWenWenItemBinding(Object dataBindingComponent, View root, int localFieldCount, Guideline guidelineStart, Guideline guidelineEnd, ImageView ivAvatar, ImageView ivSelected, View viewLine, TextView tvName, CheckBox checkBox, TextView tvInfo, TextView tvTime) {
        super(dataBindingComponent, root, localFieldCount);
        this.ivAvatar = ivAvatar;
        this.ivSelected = ivSelected;
        this.tvInfo = tvInfo;
        this.tvName = tvName;
        this.tvTime = tvTime;
    }
}
