/*
 * Shows one user's profile on a friend-verification screen and wires its buttons. showUserInfo
 * stores the loaded MapDialogUserBean and fills in nickname, age, labels, avatar and membership
 * icon. The click handlers read that stored bean to open the profile page, send a follow request,
 * or either send a friend request or open a chat. onBindView must run before showUserInfo, because
 * it stores the binding that showUserInfo writes to. Requests go through the owning activity
 * (viewModel), and onVerifyResult shows their outcome on the follow button or as a toast.
 */
package com.welviren.dating.viewimpl;

import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.welviren.dating.R;
import com.welviren.dating.common.base.SimpleBaseView;
import com.welviren.dating.model.LabelBean;
import com.welviren.dating.model.MapDialogUserBean;
import com.welviren.dating.view.im.FriendVerificationActivity;

import app.common.util.SpHelper;
import app.common.util.ToastUtils;
import app.databinding.FriendVerificationBinding;
import app.im.session.ChatManager;
import app.core.UserSession;

import java.util.List;

public class FriendVerificationView extends SimpleBaseView<FriendVerificationBinding, FriendVerificationActivity> {

    /**
     * Set only by showUserInfo. Every click handler reads it at click time and returns early while
     * it or its datas is null.
     */
    public MapDialogUserBean userBean;
    public FriendVerificationBinding binding;

    /**
     * Called once from onBindView. The lambdas read userBean only when clicked, so they act on
     * whatever showUserInfo stored last.
     */
    public void bindListeners() {
        binding.userInfoLayout.setOnClickListener(view -> {
            // Until the user's data has loaded there is no one to open, follow, add or chat with.
            if (userBean == null || userBean.datas == null) {
                return;
            }
            // Opens the profile route with the user's id and with the numeric gender turned into a
            // string by concatenation.
            ARouter.getInstance().build("/com/person")
                    .withString("", userBean.datas.id)
                    .withString("", userBean.datas.gender + "")
                    .withString("id", userBean.datas.id).withString("sex", userBean.datas.gender + "")
                    .navigation();
        });
        binding.followText.setOnClickListener(view -> {
            if (userBean == null || userBean.datas == null) {
                return;
            }
            // Sends a follow request with "1" and the request type from getRequestType, which
            // depends on the follow button's current text.
            viewModel.submitVerification(userBean.datas.id,
                    SpHelper.getInstance().getStringOrNull(viewModel, ""),
                    "1", getRequestType());
        });

        binding.addFriendText.setOnClickListener(view -> {
            if (userBean == null || userBean.datas == null) {
                return;
            }
            // The friend flag picks the action. If they are not yet friends, a verification
            // request is sent along with the current user's id. If they are already friends, a
            // chat with this user opens directly.
            if (userBean == null || userBean.datas == null || !userBean.datas.friendStatus){
                viewModel.submitVerificationWithNote(userBean.datas.id,
                        "1", UserSession.getUserId());
            } else {
                ChatManager.getInstance().startChat(userBean.datas.id);
            }
        });
    }

    @Override
    public void onBindView(View rootView, FriendVerificationBinding binding) {
        this.binding = binding;
        bindListeners();
    }

    @Override
    public int provideLayoutId() {
        return R.layout.activity_friend_verification;
    }

    /**
     * Precondition: userBean and its datas are non-null. Labels are only shown when the list has
     * at least one entry, because showLabels reads index 0 unconditionally.
     */
    public void showUserInfo(MapDialogUserBean userBean) {
        this.userBean = userBean;
        binding.nicknameText.setText(userBean.datas.nickname);
        binding.ageText.setText(userBean.datas.age);
        if (userBean.datas.labels == null || userBean.datas.labels.size() == 0) {
        } else {
            showLabels(userBean.datas.labels);
        }
        binding.avatarImage.setImageURI((userBean.datas.avatar));
        // Grade 0 hides the icon. Any other grade takes its icon from
        // UserSession.getUserTypeIconRes.
        if (userBean.datas.membershipGrade == 0){
            binding.membershipIcon.setVisibility(View.GONE);
        } else {
            binding.membershipIcon.setImageResource(UserSession.getUserTypeIconRes(userBean.datas.membershipGrade));
        }
        if (userBean.datas.friendStatus){
            binding.addFriendText.setText("");
        }
        // Once the user is followed, the follow button is disabled so it cannot send another
        // follow request.
        if (userBean.datas.followType){
            binding.followText.setText("");
            binding.followText.setEnabled(false);
        }
    }

    // "2" or "3" depending on the follow button's current text
    public String getRequestType() {
        return binding.followText.getText().toString().equals("") ? "2" : "3";
    }

    /**
     * Result code 0 only rewrites the follow button's text. Any other code only shows a toast.
     */
    public void onVerifyResult(int resSubmit) {
        switch (resSubmit){
            case 0:
                binding.followText.setText(binding.followText.getText().toString().equals("") ? "" : "");
                break;
            default:
                ToastUtils.showText("\u597d\u53cb\u7533\u8bf7\u5df2\u901a\u8fc7");
                break;
        }
    }

    /**
     * Fills up to eight label slots in list order; labels past the eighth are ignored. For
     * example, three labels fill labelText1 to labelText3, and slots 4 to 8 keep whatever text
     * they already had. The list must hold at least one item.
     */
    public void showLabels(List<LabelBean> labels) {
        binding.labelText1.setText(labels.get(0).labelName);
        if (labels.size() > 1) {
            binding.labelText2.setText(labels.get(1).labelName);
        }
        if (labels.size() > 2) {
            binding.labelText3.setText(labels.get(2).labelName);
        }
        if (labels.size() > 3) {
            binding.labelText4.setText(labels.get(3).labelName);
        }
        if (labels.size() > 4) {
            binding.labelText5.setText(labels.get(4).labelName);
        }
        if (labels.size() > 5) {
            binding.labelText6.setText(labels.get(5).labelName);
        }
        if (labels.size() > 6) {
            binding.labelText7.setText(labels.get(6).labelName);
        }
        if (labels.size() > 7) {
            binding.labelText8.setText(labels.get(7).labelName);
        }
    }

}
