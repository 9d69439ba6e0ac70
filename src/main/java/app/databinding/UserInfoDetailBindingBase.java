/*
 * Holds typed, final references to the views of a user detail page, filled once by the constructor
 * from the views passed in. Other code reaches the views through these fields, whose names differ
 * from the constructor's parameter names. The assignments in the constructor are therefore the
 * only map between a parameter and the field that holds it. localFieldCount goes straight to
 * ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;

/** Views of another user's detail page (activity_user_info_p_detail): header, profile rows, the two privacy sections and the follow/friend bar. */
public abstract class UserInfoDetailBindingBase extends ViewDataBinding {
    /** cl_top: header, coloured by gender */
    public final ConstraintLayout headerBackground;
    /** cl_middle: the rows shown to friends */
    public final ConstraintLayout friendVisibleView;
    /** cl_bottom: the rows shown to close friends */
    public final ConstraintLayout closeFriendVisibleView;
    /** rl_permission_one: the divider above the friends' rows */
    public final View visibleSettingView;
    /**
     * Each field below is final and set only in the constructor, so a binding's view references
     * never change after construction.
     */
    public final SimpleDraweeView avatarImage;
    public final ImageView gradeImage;
    public final TextView userNumberText;
    public final TextView genderText;
    public final TextView nicknameText;
    public final TextView signatureText;
    /** rl_top_four: the label row, opens the user's labels */
    public final RelativeLayout labelView;
    public final TextView nameText;
    public final TextView phoneText;
    public final TextView birthdayText;
    public final TextView heightText;
    public final TextView weightText;
    public final TextView incomeText;
    public final TextView workAreaText;
    public final TextView purposeText;
    public final TextView maritalStatusText;
    public final TextView thingText;
    public final TextView housingText;
    public final TextView carText;
    public final LinearLayout bottomLayout;
    /** tv_user_detail_left: follow / unfollow */
    public final TextView followText;
    /** tv_user_detail_right: add / delete friend */
    public final TextView friendText;
    public final ScrollView scrollView;

    /**
     * Parameters follow the alphabetical order of the layout ids, not field order, so a caller
     * must pass each view in its named position. A swap of two views of the same type would
     * compile and bind the wrong view.
     */
    public UserInfoDetailBindingBase(Object bindingComponent, View root, int localFieldCount,
            ConstraintLayout clBottom, ConstraintLayout clMiddle, ConstraintLayout clTop,
            TextView etName, TextView etNickName, TextView etPhone, TextView etSign,
            ImageView ivGrade, SimpleDraweeView ivUserHeader, LinearLayout llBottomEdit,
            LinearLayout llHeaderType, RelativeLayout rlBottomEight, RelativeLayout rlBottomFive,
            RelativeLayout rlBottomFour, RelativeLayout rlBottomOne, RelativeLayout rlBottomSeven,
            RelativeLayout rlBottomThree, RelativeLayout rlBottomTwo, RelativeLayout rlMiddleFive,
            RelativeLayout rlMiddleFour, RelativeLayout rlMiddleOne, RelativeLayout rlMiddleThree,
            RelativeLayout rlMiddleTwo, View rlPermissionOne, View rlPermissionTwo,
            RelativeLayout rlTopFour, RelativeLayout rlTopOne, RelativeLayout rlTopThree,
            RelativeLayout rlTopTwo, ScrollView svUserInfoDetail, TextView tvAddress,
            TextView tvBirthday, TextView tvCar, TextView tvChildrenNum, TextView tvFriendReason,
            TextView tvGj, TextView tvHouse, TextView tvLm, TextView tvLoveStatus,
            TextView tvMonthMoney, TextView tvNumber, TextView tvSex, TextView tvUserDetailLeft,
            TextView tvUserDetailRight) {
        // localFieldCount sets how many observable slots ViewDataBinding keeps for this binding.
        super(bindingComponent, root, localFieldCount);
        // The field names, not these parameter names, are what other code reads, so a search by
        // parameter name will not find a view's uses.
        this.headerBackground = clTop;
        this.friendVisibleView = clMiddle;
        this.closeFriendVisibleView = clBottom;
        this.visibleSettingView = rlPermissionOne;
        this.avatarImage = ivUserHeader;
        this.gradeImage = ivGrade;
        this.userNumberText = tvNumber;
        this.genderText = tvSex;
        this.nicknameText = etNickName;
        this.signatureText = etSign;
        this.labelView = rlTopFour;
        this.nameText = etName;
        this.phoneText = etPhone;
        this.birthdayText = tvBirthday;
        // From here on, several fields share no part of their parameter's name, so check this
        // block before renaming either side.
        this.heightText = tvLm;
        this.weightText = tvGj;
        this.incomeText = tvMonthMoney;
        this.workAreaText = tvAddress;
        this.purposeText = tvFriendReason;
        this.maritalStatusText = tvLoveStatus;
        // thingText is filled from tvChildrenNum, so text meant for that view is reached through
        // thingText.
        this.thingText = tvChildrenNum;
        this.housingText = tvHouse;
        this.carText = tvCar;
        this.bottomLayout = llBottomEdit;
        this.followText = tvUserDetailLeft;
        this.friendText = tvUserDetailRight;
        this.scrollView = svUserInfoDetail;
    }
}
