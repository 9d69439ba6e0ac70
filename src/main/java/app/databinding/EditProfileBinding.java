/*
 * Abstract base for the profile-edit binding that keeps seven views as public final fields for
 * callers to reach. Two constructors exist; the shorter one, which EditDetailBinding calls,
 * forwards to the longer one, and only the longer one assigns fields. ViewDataBinding's
 * constructor runs first with the component, root and local field count.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;

public abstract class EditProfileBinding extends ViewDataBinding {

    public final ConstraintLayout container;

    public final AppCompatEditText detailInput;

    public final AppCompatEditText nameInput;

    public final ImageView backIcon;

    public final RelativeLayout headerLayout;

    public final SimpleDraweeView avatar;

    public final TextView saveText;

    /**
     * Assigns the fields from its first seven view arguments, in parameter order.
     */
    public EditProfileBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout container
        , AppCompatEditText detailInput
        , AppCompatEditText nameInput
        , ImageView backIcon
        , RelativeLayout headerLayout
        , SimpleDraweeView avatar
        , TextView saveText
        , TextView tvInfo
        , TextView tvDetail
        , TextView tvBottomLeft
        , View viewLine
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.detailInput = detailInput;
        this.nameInput = nameInput;
        this.backIcon = backIcon;
        this.headerLayout = headerLayout;
        this.avatar = avatar;
        this.saveText = saveText;
    }

    /** The ten views of activity_log_column_edit; the bottom text (tvBottomLeft) is the save button. */
    public EditProfileBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout container
        , AppCompatEditText detailInput
        , AppCompatEditText nameInput
        , ImageView backIcon
        , RelativeLayout headerLayout
        , SimpleDraweeView avatar
        , TextView tvBottomLeft
        , TextView tvDetail
        , TextView tvInfo
        , View viewLine
    ) {
        // Each view goes to the like-named parameter of the longer constructor, and tvBottomLeft
        // also fills saveText, so for EditDetailBinding saveText is slot 9 (tv_bottom_left).
        this(_bindingComponent, _root, _localFieldCount, container, detailInput, nameInput, backIcon,
                headerLayout, avatar, tvBottomLeft, tvInfo, tvDetail, tvBottomLeft, viewLine);
    }
}
