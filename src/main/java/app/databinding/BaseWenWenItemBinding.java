/*
 * Abstract binding for one list row that shows a WenWenBean through an avatar, a picture and name,
 * content and time texts; the bean sits in the public wenWenItem field, which has no setter, so
 * assigning it does not request a rebind.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.welviren.dating.model.WenWenBean;

public abstract class BaseWenWenItemBinding extends ViewDataBinding {

    public WenWenBean wenWenItem;
    public final ImageView ivImage;
    public final ImageView ivAvatar;
    public final TextView tvName;
    public final TextView tvContent;
    public final TextView tvTime;

    /**
     * Only the avatar, the picture and three text views are stored. The guidelines, divider and
     * check box are accepted but not kept.
     */
    public BaseWenWenItemBinding(Object dataBindingComponent, View root, int localFieldCount, Guideline guidelineStart, Guideline guidelineEnd, ImageView ivImage, ImageView ivAvatar, View viewLine, TextView tvContent, CheckBox checkBox, TextView tvName, TextView tvTime) {
        super(dataBindingComponent, root, localFieldCount);
        this.ivImage = ivImage;
        this.ivAvatar = ivAvatar;
        this.tvName = tvName;
        this.tvContent = tvContent;
        this.tvTime = tvTime;
    }
}
