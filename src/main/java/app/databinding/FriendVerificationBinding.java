/*
 * Holds the views of the friend verification screen as typed fields so screen code can reach them
 * directly. It declares no binding variables and has no binding logic of its own. The constructor
 * hands the binding component, the root view and the local field count to ViewDataBinding, then
 * stores each view argument in a final field that never changes afterwards.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;

/** Views of the friend verification screen (activity_friend_verification): the user card, eight labels and the follow/accept bar. */
public abstract class FriendVerificationBinding extends ViewDataBinding {
    /** iv_grade */
    public final ImageView membershipIcon;
    /** iv_user_header */
    public final SimpleDraweeView avatarImage;
    /** ll_bottom_edit */
    public final LinearLayout bottomLayout;
    /** tv_age */
    public final TextView ageText;
    /** tv_care: follow button */
    public final TextView followText;
    /** tv_detail: opens the user's page */
    public final TextView userInfoLayout;
    /** tv_name */
    public final TextView nicknameText;
    /** tv_pass: accept the request, or chat once friends */
    public final TextView addFriendText;
    /** tv_one .. tv_eight: the user's labels */
    public final TextView labelText1;
    public final TextView labelText2;
    public final TextView labelText3;
    public final TextView labelText4;
    public final TextView labelText5;
    public final TextView labelText6;
    public final TextView labelText7;
    public final TextView labelText8;

    /**
     * The view arguments arrive in alphabetical order of their layout ids, not in label order, so
     * a caller must pass them that way. For example, tvEight is the seventh view argument and
     * tvOne the eleventh, right after tvName.
     */
    public FriendVerificationBinding(Object bindingComponent, View root, int localFieldCount,
            ImageView ivGrade, SimpleDraweeView ivUserHeader, LinearLayout llBottomEdit, TextView tvAge,
            TextView tvCare, TextView tvDetail, TextView tvEight, TextView tvFive, TextView tvFour,
            TextView tvName, TextView tvOne, TextView tvPass, TextView tvSeven, TextView tvSix,
            TextView tvThree, TextView tvTwo) {
        // Java requires the superclass constructor to run before any field is assigned.
        super(bindingComponent, root, localFieldCount);
        this.membershipIcon = ivGrade;
        this.avatarImage = ivUserHeader;
        this.bottomLayout = llBottomEdit;
        this.ageText = tvAge;
        this.followText = tvCare;
        this.userInfoLayout = tvDetail;
        this.nicknameText = tvName;
        this.addFriendText = tvPass;
        // Each label field takes the argument whose name spells its number, so labelText1 to
        // labelText8 run in label order even though their arguments do not.
        this.labelText1 = tvOne;
        this.labelText2 = tvTwo;
        this.labelText3 = tvThree;
        this.labelText4 = tvFour;
        this.labelText5 = tvFive;
        this.labelText6 = tvSix;
        this.labelText7 = tvSeven;
        this.labelText8 = tvEight;
    }
}
