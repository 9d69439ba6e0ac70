/*
 * Shows another user's profile detail. bindClicks wires the follow, friend and label buttons.
 * bindUserInfo fills the fields from a MapDialogUserBean, hides visibility rows, sets the button
 * labels and colours the header by gender. updateFollowState relabels the follow button after a
 * relation request. The follow and friend clicks branch on the current button text, so the labels
 * set by the other two methods decide which request goes out.
 */
package com.welviren.dating.viewimpl;

import android.net.Uri;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.welviren.dating.R;
import com.welviren.dating.common.base.SimpleBaseView;
import com.welviren.dating.model.MapDialogUserBean;
import com.welviren.dating.view.user.UserInfoDetailPersonActivity;

import app.common.util.ToastUtils;
import app.databinding.UserInfoDetailBindingBase;
import app.core.UserSession;

public class UserInfoDetailPersonView extends SimpleBaseView<UserInfoDetailBindingBase, UserInfoDetailPersonActivity> {
    public UserInfoDetailBindingBase binding;

    @Override
    public int provideLayoutId() {
        return R.layout.activity_user_info_p_detail;
    }

    @Override
    public void onBindView(View rootView, UserInfoDetailBindingBase viewBinding) {
        binding = viewBinding;
        bindClicks();
    }

    public void bindClicks() {
        binding.followText.setOnClickListener(v -> {
            // A matching label sends relation mode 2, and any other label sends mode 3.
            if (binding.followText.getText().equals("")) {
                viewModel.requestRelation(1, 2);
            } else {
                viewModel.requestRelation(1, 3);
            }
        });
        binding.friendText.setOnClickListener(v -> {
            // A matching label reloads the detail, and otherwise the user is asked to confirm
            // deleting the friend.
            if (binding.friendText.getText().equals("")) {
                viewModel.loadDetailInfo();
            } else {
                viewModel.confirmDeleteFriend();
            }
        });
        binding.labelView.setOnClickListener(v -> {
            // Opens the label page for the profile's user id.
            ARouter.getInstance()
                    .build("/com/user_label")
                    .withString("userId", viewModel.getProfileUserId())
                    .navigation();
        });
    }

    public void bindUserInfo(MapDialogUserBean userBean) {
        binding.avatarImage.setImageURI(Uri.parse(userBean.datas.avatar));
        binding.nicknameText.setText(userBean.datas.nickname);
        binding.userNumberText.setText(userBean.datas.userNumber);
        // Gender 1 picks the first label and any other value picks the second. Purpose, marital
        // status and car use the same 1-or-else rule.
        binding.genderText.setText(userBean.datas.gender == 1 ? "" : "");
        binding.signatureText.setText(userBean.datas.personalSignature);

        binding.nameText.setText(userBean.datas.name);
        binding.phoneText.setText(userBean.datas.phoneNumber);
        binding.birthdayText.setText(userBean.datas.birthday);
        binding.incomeText.setText(userBean.datas.monthlyIncome);
        binding.workAreaText.setText(userBean.datas.workArea);

        binding.purposeText.setText(userBean.datas.purpose == 1 ? "" : "");
        binding.maritalStatusText.setText(userBean.datas.maritalStatus == 1 ? "" : "");
        // The thing code is turned into text by UserSession.getThingText.
        binding.thingText.setText(UserSession.getThingText(userBean.datas.thing));
        binding.housingText.setText(userBean.datas.housingSituation);
        binding.carText.setText(userBean.datas.carPurchase == 1 ? "" : "");
        // Avatar taps open the image route with the avatar URL, navigating from viewModel as the
        // context.
        binding.avatarImage.setOnClickListener(v -> {
            ARouter.getInstance().build("/com/image")
                    .withString("image", userBean.datas.avatar)
                    .navigation(viewModel);
        });
        //会员等级
        if (userBean.datas.membershipGrade == 0) {
            // Here the grade is an int, so 0 hides the icon and any other value maps to an icon
            // resource.
            binding.gradeImage.setVisibility(View.GONE);
        } else {
            binding.gradeImage.setImageResource(UserSession.getUserTypeIconRes(userBean.datas.membershipGrade));
        }

        // Each visibility flag equal to 1 hides only its own row.
        if (userBean.datas.isFriendVisible == 1) {
            binding.friendVisibleView.setVisibility(View.GONE);
        }
        if (userBean.datas.isCloseFriendVisible == 1) {
            binding.closeFriendVisibleView.setVisibility(View.GONE);
        }
        // When both flags are 1, the whole visibility settings block is hidden as well.
        if (userBean.datas.isFriendVisible == 1 && userBean.datas.isCloseFriendVisible == 1) {
            binding.visibleSettingView.setVisibility(View.GONE);
        }
        // These only change a label when the condition holds, so a label set earlier stays when it
        // does not.
        if (userBean.datas.follow) {
            binding.followText.setText("");
        }
        if (userBean.datas.type != 1) {
            binding.friendText.setText("");
        }
        // Gender 1 uses the man colour, and any other value uses the women colour.
        binding.headerBackground.setBackgroundColor(
                userBean.datas.gender == 1
                        ? viewModel.getResources().getColor(R.color.man)
                        : viewModel.getResources().getColor(R.color.women));
    }

    public void updateFollowState(String isBlock) {
        // "2" selects the first label and toast text, and any other value selects the second.
        binding.followText.setText(isBlock.equals("2") ? "" : "");
        ToastUtils.showToast(isBlock.equals("2") ? "" : "");
    }
}
