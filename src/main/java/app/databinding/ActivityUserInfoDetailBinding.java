/*
 * Abstract view holder for the user detail editor. The constructor takes the views in a fixed
 * positional order and stores each kept view under up to three names. These are an ordinal name in
 * form order, a descriptive name by row label, and the raw parameter name. All three groups point
 * at the same objects and nothing is copied, so a change made through one name is seen through the
 * others.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.welviren.dating.component.SwitchButton;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Base for the user detail screen. It keeps only the views that later code uses. clBottom,
 * clMiddle, clTop, llHeaderType, tvGj, tvLm and all rlTop, rlMiddle and rlPermission rows except
 * rlTopFour and rlMiddleThree are accepted and dropped.
 */
public abstract class ActivityUserInfoDetailBinding extends ViewDataBinding {
    /** The same views in the order the profile form is submitted. */
    public final EditText firstDetailText;
    public final EditText secondDetailText;
    public final EditText thirdDetailText;
    public final EditText fourthDetailText;
    /**
     * fifthDetailText is tvBirthday, a TextView, so the ordinal list mixes EditText and TextView
     * and a caller cannot treat every entry as editable.
     */
    public final TextView fifthDetailText;
    public final EditText sixthDetailText;
    public final EditText seventhDetailText;
    public final TextView eighthDetailText;
    public final TextView ninthDetailText;
    public final TextView firstOptionText;
    public final TextView secondOptionText;
    /**
     * childCountText holds tvChildrenNum, the same view as thingText and tvChildrenNum.
     */
    public final TextView childCountText;
    public final TextView tenthDetailText;
    public final TextView thirdOptionText;
    /**
     * firstCheckBox and secondCheckBox are sbFriend and sbGoodFriend, the same switches as
     * friendVisibleSwitch and closeFriendVisibleSwitch.
     */
    public final SwitchButton firstCheckBox;
    public final SwitchButton secondCheckBox;
    /** The views under the names the profile editor uses, by the row labels of activity_user_info_detail. */
    public final ScrollView contentLayout;
    /**
     * avatarImage and membershipImage are ivUserHeader and ivGrade, also kept under those raw
     * names.
     */
    public final SimpleDraweeView avatarImage;
    public final ImageView membershipImage;
    public final EditText nicknameText;
    public final TextView userNumberText;
    public final TextView genderText;
    public final EditText signatureText;
    /**
     * userLabelLayout is rlTopFour, the only rlTop row kept.
     */
    public final RelativeLayout userLabelLayout;
    public final SwitchButton friendVisibleSwitch;
    public final SwitchButton closeFriendVisibleSwitch;
    public final EditText nameText;
    public final EditText phoneText;
    /**
     * birthdayLayout is rlMiddleThree, the only rlMiddle row kept.
     */
    public final RelativeLayout birthdayLayout;
    public final TextView birthdayText;
    public final EditText heightText;
    public final EditText weightText;
    public final RelativeLayout incomeLayout;
    public final TextView incomeText;
    public final RelativeLayout workAreaLayout;
    /**
     * workAreaText and addressText both hold tvAddress, so writing one also changes the other.
     */
    public final TextView workAreaText;
    public final TextView addressText;
    /**
     * purposeLayout and partnerLayout both hold rlBottomThree, and purposeText and partnerText
     * both hold tvFriendReason, so each pair always refers to one row.
     */
    public final RelativeLayout purposeLayout;
    public final TextView purposeText;
    public final RelativeLayout partnerLayout;
    public final TextView partnerText;
    public final RelativeLayout maritalStatusLayout;
    public final TextView maritalStatusText;
    /**
     * thingLayout is rlBottomFive, while thingText is tvChildrenNum.
     */
    public final RelativeLayout thingLayout;
    public final TextView thingText;
    /**
     * housingLayout is rlBottomSeven and carLayout is rlBottomEight.
     */
    public final RelativeLayout housingLayout;
    public final TextView housingText;
    public final RelativeLayout carLayout;
    public final TextView carText;
    /**
     * settingButton is the TextView tvMoreSetting, not a Button.
     */
    public final TextView settingButton;

    // views
    public final EditText etHeight;
    public final EditText etName;
    public final EditText etNickName;
    public final EditText etPhone;
    public final EditText etSign;
    public final EditText etWeight;
    public final ImageView ivGrade;
    public final SimpleDraweeView ivUserHeader;
    /**
     * Bottom rows run One to Five, then Seven and Eight; the constructor takes no sixth bottom
     * row.
     */
    public final RelativeLayout rlBottomEight;
    public final RelativeLayout rlBottomFive;
    public final RelativeLayout rlBottomFour;
    public final RelativeLayout rlBottomOne;
    public final RelativeLayout rlBottomSeven;
    public final RelativeLayout rlBottomThree;
    public final RelativeLayout rlBottomTwo;
    public final RelativeLayout rlMiddleThree;
    public final RelativeLayout rlTopFour;
    public final SwitchButton sbFriend;
    public final SwitchButton sbGoodFriend;
    /**
     * The same ScrollView as contentLayout.
     */
    public final ScrollView svUserInfoDetail;
    public final TextView tvAddress;
    public final TextView tvBirthday;
    public final TextView tvCar;
    public final TextView tvChildrenNum;
    public final TextView tvFriendReason;
    public final TextView tvHouse;
    public final TextView tvLoveStatus;
    public final TextView tvMonthMoney;
    public final TextView tvMoreSetting;
    public final TextView tvNumber;
    public final TextView tvSex;

    /**
     * Long runs of RelativeLayout, EditText and TextView parameters share a type. The subclass
     * passes them strictly by position, so a swap compiles and silently binds the wrong row.
     * clBottom is a LinearLayout, while clMiddle and clTop are ConstraintLayouts.
     */
    public ActivityUserInfoDetailBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout clBottom,
            ConstraintLayout clMiddle, ConstraintLayout clTop, EditText etHeight, EditText etName,
            EditText etNickName, EditText etPhone, EditText etSign, EditText etWeight, ImageView ivGrade,
            SimpleDraweeView ivUserHeader, LinearLayout llHeaderType, RelativeLayout rlBottomEight,
            RelativeLayout rlBottomFive, RelativeLayout rlBottomFour, RelativeLayout rlBottomOne,
            RelativeLayout rlBottomSeven, RelativeLayout rlBottomThree, RelativeLayout rlBottomTwo,
            RelativeLayout rlMiddleFive, RelativeLayout rlMiddleFour, RelativeLayout rlMiddleOne,
            RelativeLayout rlMiddleThree, RelativeLayout rlMiddleTwo, RelativeLayout rlPermissionOne,
            RelativeLayout rlPermissionTwo, RelativeLayout rlTopFour, RelativeLayout rlTopOne,
            RelativeLayout rlTopThree, RelativeLayout rlTopTwo, SwitchButton sbFriend, SwitchButton sbGoodFriend,
            ScrollView svUserInfoDetail, TextView tvAddress, TextView tvBirthday, TextView tvCar,
            TextView tvChildrenNum, TextView tvFriendReason, TextView tvGj, TextView tvHouse, TextView tvLm,
            TextView tvLoveStatus, TextView tvMonthMoney, TextView tvMoreSetting, TextView tvNumber, TextView tvSex) {
        // The base class gets only component, root and observed-field count; none of the views are
        // registered there, so these fields are the only way to reach them.
        super(bindingComponent, root, localFieldCount);
        // The ordinal group runs nickname, signature, name, phone, birthday, height, weight,
        // income and address, then the option texts, children count, house and car.
        this.firstDetailText = etNickName;
        this.secondDetailText = etSign;
        this.thirdDetailText = etName;
        this.fourthDetailText = etPhone;
        this.fifthDetailText = tvBirthday;
        this.sixthDetailText = etHeight;
        this.seventhDetailText = etWeight;
        this.eighthDetailText = tvMonthMoney;
        this.ninthDetailText = tvAddress;
        this.firstOptionText = tvFriendReason;
        this.secondOptionText = tvLoveStatus;
        this.childCountText = tvChildrenNum;
        this.tenthDetailText = tvHouse;
        this.thirdOptionText = tvCar;
        this.firstCheckBox = sbFriend;
        this.secondCheckBox = sbGoodFriend;
        // The descriptive group starts here, and each assignment reuses a parameter already stored
        // above.
        this.contentLayout = svUserInfoDetail;
        this.avatarImage = ivUserHeader;
        this.membershipImage = ivGrade;
        this.nicknameText = etNickName;
        this.userNumberText = tvNumber;
        this.genderText = tvSex;
        this.signatureText = etSign;
        this.userLabelLayout = rlTopFour;
        this.friendVisibleSwitch = sbFriend;
        this.closeFriendVisibleSwitch = sbGoodFriend;
        this.nameText = etName;
        this.phoneText = etPhone;
        this.birthdayLayout = rlMiddleThree;
        this.birthdayText = tvBirthday;
        this.heightText = etHeight;
        this.weightText = etWeight;
        this.incomeLayout = rlBottomOne;
        this.incomeText = tvMonthMoney;
        this.workAreaLayout = rlBottomTwo;
        // Two descriptive fields take tvAddress, so the work area and the address share one view.
        this.workAreaText = tvAddress;
        this.addressText = tvAddress;
        this.purposeLayout = rlBottomThree;
        this.purposeText = tvFriendReason;
        // Takes the same row and text as purposeLayout and purposeText.
        this.partnerLayout = rlBottomThree;
        this.partnerText = tvFriendReason;
        this.maritalStatusLayout = rlBottomFour;
        this.maritalStatusText = tvLoveStatus;
        this.thingLayout = rlBottomFive;
        this.thingText = tvChildrenNum;
        this.housingLayout = rlBottomSeven;
        this.housingText = tvHouse;
        this.carLayout = rlBottomEight;
        this.carText = tvCar;
        this.settingButton = tvMoreSetting;
        // The raw group follows, where each field takes the parameter of the same name.
        this.etHeight = etHeight;
        this.etName = etName;
        this.etNickName = etNickName;
        this.etPhone = etPhone;
        this.etSign = etSign;
        this.etWeight = etWeight;
        this.ivGrade = ivGrade;
        this.ivUserHeader = ivUserHeader;
        this.rlBottomEight = rlBottomEight;
        this.rlBottomFive = rlBottomFive;
        this.rlBottomFour = rlBottomFour;
        this.rlBottomOne = rlBottomOne;
        this.rlBottomSeven = rlBottomSeven;
        this.rlBottomThree = rlBottomThree;
        this.rlBottomTwo = rlBottomTwo;
        this.rlMiddleThree = rlMiddleThree;
        this.rlTopFour = rlTopFour;
        this.sbFriend = sbFriend;
        this.sbGoodFriend = sbGoodFriend;
        this.svUserInfoDetail = svUserInfoDetail;
        this.tvAddress = tvAddress;
        this.tvBirthday = tvBirthday;
        this.tvCar = tvCar;
        this.tvChildrenNum = tvChildrenNum;
        this.tvFriendReason = tvFriendReason;
        this.tvHouse = tvHouse;
        this.tvLoveStatus = tvLoveStatus;
        this.tvMonthMoney = tvMonthMoney;
        this.tvMoreSetting = tvMoreSetting;
        this.tvNumber = tvNumber;
        this.tvSex = tvSex;
    }
}
