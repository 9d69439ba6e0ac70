/*
 * Abstract base for a friend-row binding. It stores two check boxes, an avatar and two texts, and
 * each image and text is also reachable under a second name.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.welviren.dating.model.FriendBean;

public abstract class FriendItemBaseBinding extends ViewDataBinding {
    /**
     * Not final and not set by this constructor, so it stays null until something assigns it.
     */
    public FriendBean.FriendBeanItem friendItem;
    public final CheckBox likeCheckBox;
    public final CheckBox selectCheckBox;
    public final ImageView avatarView;
    public final TextView titleView;
    public final TextView inputView;
    /** The names the row binding uses: the avatar, the info line (titleView) and the name (inputView). */
    public final ImageView avatarImage;
    public final TextView infoText;
    public final TextView gradeText;

    public FriendItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button confirmButton
        , CheckBox likeView
        , CheckBox selectView
        , ConstraintLayout contentView
        , ImageView avatarView
        , ImageView closeView
        , TextView titleView
        , TextView inputView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.likeCheckBox = likeView;
        this.selectCheckBox = selectView;
        this.avatarView = avatarView;
        this.titleView = titleView;
        this.inputView = inputView;
        // avatarImage, infoText and gradeText are the same objects as avatarView, titleView and
        // inputView.
        this.avatarImage = avatarView;
        this.infoText = titleView;
        this.gradeText = inputView;
    }
}
