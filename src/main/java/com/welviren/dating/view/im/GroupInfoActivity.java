/*
 * Shows and edits one group's settings through a GroupInfoModel, keyed by the groupId extra. The
 * row actions do nothing until that model's groupInfo holds a value. They open other routes (the
 * QR page, a photo picker, or the friend list in various showModes) with request codes.
 * onActivityResult turns each returned file or member list into an upload or member call on the
 * view model while a progress view shows. Name and nickname edits are saved when their field loses
 * focus, and each actionResult emission closes the progress through reloadAfterAction.
 */
package com.welviren.dating.view.im;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.inputmethod.EditorInfo;

import androidx.recyclerview.widget.RecyclerView;

import app.common.util.CommonUtils;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.welviren.dating.R;
import com.welviren.dating.model.FriendBean;
import com.welviren.dating.model.GroupInfoResult;

import app.common.util.ToastUtils;
import app.databinding.GroupInfoBaseBinding;
import app.im.session.KeyboardHeightHelper;
import app.im.session.KeyboardHeightMonitor;
import app.ui.chat.GroupInfoActivityCallback;
import app.ui.BaseActivity;
import app.ui.adapter.BaseBindingAdapter;
import app.ui.adapter.ItemClickUtils;
import app.viewmodel.GroupInfoModel;
import app.widget.decoration.SpaceItemDecoration;

import java.io.File;
import java.util.ArrayList;

@Route(path = "/com/groupinfo")
public class GroupInfoActivity extends BaseActivity<GroupInfoModel, GroupInfoBaseBinding> implements BaseBindingAdapter.OnItemClickListener {

    /**
     * The request codes tell onActivityResult which screen returned, so each value must stay
     * distinct from the others.
     */
    public static int REQUEST_PHOTO_PICK = 2;
    public static int REQUEST_CAMERA = 1;
    public static int REQUEST_SELECT_OWNER = 888;
    public static int REQUEST_SELECT_MANAGER = 222;
    public static int REQUEST_SELECT_INVITE = 111;
    public static int REQUEST_SELECT_BAN = 666;
    public static int REQUEST_SELECT_REMOVE = 999;
    @Autowired(name = "title")
    public String title;
    @Autowired(name = "groupId")
    public String groupId;
    /**
     * Read only when a REQUEST_CAMERA result arrives, and uploaded only when it holds data.
     */
    public File photoFile;

    @Override
    public int getLayoutResource() {
        return R.layout.activity_group_info;
    }


    /**
     * The prompt asks to dismiss the group when isOwner is true and to leave it otherwise, and
     * confirming calls viewModel.loadGroupInfo(). isOwner must already hold a value, because
     * unboxing a null Boolean throws.
     */
    public void showQuitDialog() {
        if (viewModel.groupInfo != null && viewModel.groupInfo.getValue() != null) {
            ToastUtils.showConfirmDialog(getSupportFragmentManager(),
                    new StringBuilder("确定要").append(viewModel.isOwner.getValue() ? "解散这个群吗？" : "退出这个群聊吗？").toString(),
                    v -> viewModel.loadGroupInfo());
        }
    }

    /**
     * Asks "/com/phone" for one picture. The result returns the chosen file path under "picPath".
     * Nothing opens unless CommonUtils.checkPermissions returns true for both storage permissions.
     */
    public void pickPhoto() {
        if (viewModel.groupInfo != null && viewModel.groupInfo.getValue() != null) {
            if (CommonUtils.checkPermissions(getActivityContext(), new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})) {
                ARouter.getInstance().build("/com/phone").withInt("picNum", 1).navigation(getActivityContext(), REQUEST_PHOTO_PICK);
            }
        }
    }

    /**
     * Passes the current groupInfo's QR code, cover and name together with groupId.
     */
    public void openQrCodePage() {
        if (viewModel.groupInfo != null && viewModel.groupInfo.getValue() != null)
            ARouter.getInstance().build("/com/business")
                    .withString("qrcode", viewModel.groupInfo.getValue().groupQrCode)
                    .withString("groupId", groupId)
                    .withString("header", viewModel.groupInfo.getValue().groupCover)
                    .withString("groupName", viewModel.groupInfo.getValue().groupName)
                    .navigation(getActivityContext());
    }

    /**
     * Opens the friend list in showMode 7, which FriendActivity labels with im_group_ban,
     * preloaded with the gag members as "data". The selection returns under REQUEST_SELECT_INVITE
     * and goes to updateMemberGag.
     */
    public void openManagerSelect() {
        if (viewModel.groupInfo != null && viewModel.groupInfo.getValue() != null)
            ARouter.getInstance().build("/com/friend")
                    .withInt("type", 4)
                    .withInt("showMode", 7)
                    .withParcelableArrayList("data", viewModel.getGagMembers())
                    .navigation(getActivityContext(), REQUEST_SELECT_INVITE);
    }

    /**
     * Opens the friend list in showMode 6, which FriendActivity labels with im_group_manager,
     * preloaded with the manager list. The selection returns under REQUEST_SELECT_MANAGER and goes
     * to deleteMembers.
     */
    public void openBanSelect() {
        if (viewModel.groupInfo != null && viewModel.groupInfo.getValue() != null)
            ARouter.getInstance().build("/com/friend")
                    .withInt("type", 4)
                    .withInt("showMode", 6)
                    .withParcelableArrayList("data", viewModel.getManagerList())
                    .navigation(getActivityContext(), REQUEST_SELECT_MANAGER);
    }

    /**
     * Opens showMode 3 without a preset list. onActivityResult transfers ownership only when
     * exactly one member comes back.
     */
    public void openOwnerSelect() {
        if (viewModel.groupInfo != null && viewModel.groupInfo.getValue() != null)
            ARouter.getInstance().build("/com/friend")
                    .withInt("type", 4)
                    .withInt("showMode", 3)
                    .navigation(getActivityContext(), REQUEST_SELECT_OWNER);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results stop here, so the branches below only handle RESULT_OK.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_CAMERA) {
            // File.length() is 0 for a missing file, so a photo that was not written never
            // triggers an upload.
            if (photoFile != null && photoFile.length() > 0) {
                showProgress(true);
                viewModel.uploadGroupCover(photoFile);
            }
        } else if (requestCode == REQUEST_PHOTO_PICK) {
            if (data != null) {
                String path = data.getStringExtra("picPath");
                // A null or empty "picPath" is ignored.
                if (!TextUtils.isEmpty(path)) {
                    showProgress(true);
                    viewModel.uploadGroupCover(new File(path));
                }
            }
        } else if (requestCode == REQUEST_SELECT_OWNER) {
            ArrayList<FriendBean.FriendBeanItem> result = data.getParcelableArrayListExtra("data");
            // Ownership moves only when exactly one non-null member is returned. For example,
            // selecting two members does nothing.
            if (result != null && result.size() == 1 && result.get(0) != null) {
                viewModel.transferOwner(result.get(0).id);
            }
        } else if (requestCode == REQUEST_SELECT_BAN) {
            ArrayList<FriendBean.FriendBeanItem> result = data.getParcelableArrayListExtra("data");
            // An empty selection is ignored. A non-empty one is added to the group here and kicked
            // in the next branch.
            if (result != null && result.size() > 0) {
                showProgress(false);
                viewModel.addMembers(result);
            }
        } else if (requestCode == REQUEST_SELECT_REMOVE) {
            ArrayList<FriendBean.FriendBeanItem> result = data.getParcelableArrayListExtra("data");
            if (result != null && result.size() > 0) {
                showProgress(false);
                viewModel.kickMembers(result);
            }
        } else if (requestCode == REQUEST_SELECT_MANAGER) {
            ArrayList<FriendBean.FriendBeanItem> result = data.getParcelableArrayListExtra("data");
            // These two branches only skip a null list, so an empty selection is still sent to the
            // view model.
            if (result != null) {
                showProgress(false);
                viewModel.deleteMembers(result);
            }
        } else if (requestCode == REQUEST_SELECT_INVITE) {
            ArrayList<FriendBean.FriendBeanItem> result = data.getParcelableArrayListExtra("data");
            if (result != null) {
                showProgress(false);
                viewModel.updateMemberGag(result);
            }
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        new KeyboardHeightHelper(this);

        // With no group id nothing can load, so the page shows a toast, finishes, and returns
        // before any setup.
        if (TextUtils.isEmpty(groupId)) {
            ToastUtils.showToast("没有群id");
            finish();
            return;
        }

        // The view model gets the group id before any load is started below.
        viewModel.groupId = groupId;

        binding.setActivity(this);
        binding.setViewModel(viewModel);
        // The extra's title shows first, and the groupInfo observer then replaces it with the
        // group's name.
        setTitle(title);

        viewModel.loadMembers(false);

        binding.memberList.addItemDecoration(new SpaceItemDecoration(5, CommonUtils.dp2px(12.0F)));

        viewModel.groupInfo.observe(this, bean -> {
            if (bean == null) return;
            setTitle(bean.groupName);
        });

        // Gaining focus puts the cursor at the end of the field. Losing focus puts back the stored
        // name if the field is empty and skips a trimmed name equal to the stored one; any other
        // name is saved trimmed, with null for the other two fields. For example, " Friends " is
        // compared as "Friends". This relies on groupInfo already holding a value.
        binding.groupNameEdit.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                binding.groupNameEdit.setSelection(binding.groupNameEdit.getText().length());
            } else {
                if (TextUtils.isEmpty(binding.groupNameEdit.getText())) {
                    binding.groupNameEdit.setText(viewModel.groupInfo.getValue().groupName);
                    return;
                }
                if (binding.groupNameEdit.getText().toString().trim().equals(viewModel.groupInfo.getValue().groupName))
                    return;
                viewModel.updateGroupInfo(
                        binding.groupNameEdit.getText().toString().trim(), null, null
                );
            }
        });

        // Works like the name field, but the trimmed nickname goes in the third argument of
        // updateGroupInfo.
        binding.groupNickEdit.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                binding.groupNickEdit.setSelection(binding.groupNickEdit.getText().length());
            } else {
                if (TextUtils.isEmpty(binding.groupNickEdit.getText())) {
                    binding.groupNickEdit.setText(viewModel.groupInfo.getValue().groupNickname);
                    return;
                }
                if (binding.groupNickEdit.getText().toString().trim().equals(viewModel.groupInfo.getValue().groupNickname))
                    return;
                viewModel.updateGroupInfo(
                        null, null, binding.groupNickEdit.getText().toString().trim()
                );
            }
        });

        // Pressing Done clears focus, which runs the focus-loss save above, and hides the
        // keyboard. Returning true consumes the action.
        binding.groupNickEdit.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                binding.groupNickEdit.clearFocus();
                hideSoftInput();
                return true;
            }
            return false;
        });

        binding.groupNameEdit.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                binding.groupNameEdit.clearFocus();
                hideSoftInput();
                return true;
            }
            return false;
        });
        new KeyboardHeightMonitor(this, new GroupInfoActivityCallback(this));

        // Every emission closes the progress, whatever its value.
        viewModel.actionResult.observe(this, aBoolean -> reloadAfterAction());
    }

    @Override
    public <T> void onItemClick(RecyclerView.Adapter holder, T data, int position) {
        if (data instanceof FriendBean.FriendBeanItem) {
            FriendBean.FriendBeanItem member = (FriendBean.FriendBeanItem) data;
            // gender marks the special tiles. -2 opens the friend list in showMode 4, and its
            // result (REQUEST_SELECT_REMOVE) goes to kickMembers. -1 opens showMode 2 with type 0,
            // and its result (REQUEST_SELECT_BAN) goes to addMembers.
            if (member.gender == -2) {
                ARouter.getInstance().build("/com/friend")
                        .withInt("showMode", 4)
                        .withInt("type", 4)
                        .navigation(getActivityContext(), REQUEST_SELECT_REMOVE);
            } else if (member.gender == -1) {
                ARouter.getInstance().build("/com/friend")
                        .withInt("showMode", 2)
                        .withInt("type", 0)
                        .navigation(getActivityContext(), REQUEST_SELECT_BAN);
            } else {
                // Ordinary members open by getType(). Type 1 opens /com/person with gender passed
                // as "sex". Any other type opens /com/shop_society with gender passed as "type",
                // converted to a string.
                switch (member.getType()) {
                    case 1:
                        ARouter.getInstance().build("/com/person").withString("id", member.id).withString("sex", member.gender + "").navigation();
                        break;

                    default:
                        ARouter.getInstance().build("/com/shop_society")
                                .withString("id", member.id)
                                .withString("type", member.gender + "")
                                .navigation();
                        break;
                }
            }
        }
    }

    @Override
    public <T> void onItemPreClick(RecyclerView.Adapter holder, T data, int position) {
        // Member clicks go through ItemClickUtils.dispatchItemClick, which receives this listener
        // and the clicked item.
        ItemClickUtils.dispatchItemClick(this, holder, data, position);
    }

    /**
     * Every group action ends here, done or failed: the progress shown before it is closed (the
     * view model reloads the members itself after a success).
     */
    public void reloadAfterAction() {
        dismissProgress();
    }

    // Row clicks of the group info layout, in its order: QR code (everyone), group cover
    // (managers), group managers and owner transfer (owner), muted members (managers), and
    // quit or dismiss (everyone).
    public void onTransferClick() {
        openQrCodePage();
    }

    public void onMuteClick() {
        pickPhoto();
    }

    public void onDismissClick() {
        openBanSelect();
    }

    public void onClearHistoryClick() {
        openOwnerSelect();
    }

    public void onInviteClick() {
        openManagerSelect();
    }

    public void onQuitClick() {
        showQuitDialog();
    }

    // Accessors for the keyboard callback.
    public static GroupInfoBaseBinding getBinding(GroupInfoActivity activity) {
        return activity.binding;
    }

}
