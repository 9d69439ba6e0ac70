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
public abstract class UserInfoDetailBinding2 extends ViewDataBinding {

    // views
    public final EditText etHeight;
    public final EditText etName;
    public final EditText etNickName;
    public final EditText etPhone;
    public final EditText etSign;
    public final EditText etWeight;
    public final ImageView ivGrade;
    public final SimpleDraweeView ivUserHeader;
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
    public UserInfoDetailBinding2(Object bindingComponent, View root, int localFieldCount, LinearLayout clBottom,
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
        super(bindingComponent, root, localFieldCount);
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
