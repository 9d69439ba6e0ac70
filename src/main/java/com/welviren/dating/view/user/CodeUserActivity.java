/*
 * Card screen that shows the signed-in user's details and scans QR codes to open a user profile or
 * a group. initData injects the routed extras and decides from qrCode, headerUrl and groupName
 * whether group info was passed. It then fetches the user detail for the stored "id".
 * onMapUserSelected passes the chosen user's fields to the CodeUserView presenter. Scan results
 * arrive in onActivityResult under request code 1 and are sorted by their shape into group lookups
 * or profile opens on UserInfoDetailViewModel.
 */
package com.welviren.dating.view.user;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.TextView;

import app.common.util.CommonUtils;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.welviren.dating.R;
import com.welviren.dating.model.MapDialogUserBean;
import com.welviren.dating.model.QRCode;
import com.welviren.dating.viewimpl.CodeUserView;

import app.base.ui.BaseVmActivity;
import app.common.util.AppUtils;
import app.common.util.SpHelper;
import app.common.util.ToastUtils;
import app.callback.MapUserListener;
import app.ui.action.ScanPermissionCallback;
import app.viewmodel.UserInfoDetailViewModel;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

@Route(path = "/com/business")
public class CodeUserActivity extends BaseVmActivity<UserInfoDetailViewModel, CodeUserView> implements MapUserListener {

    @Override
    public int getLayoutResource() {
        return 0;
    }

    @Override
    public int getTitleResId() {
        return R.string.business;
    }

    public void requestCameraPermission() {
        ToastUtils.requestPermission(new ScanPermissionCallback(this), "android.permission-group.CAMERA");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            if (data == null) {
                return;
            }
            String body = data.getStringExtra("codedContent");
            LogUtils.d(new Object[]{"android-", AppUtils.concat("二维码：", body)});
            // The rules are tried in order. A 34-character body containing "##" becomes a group id
            // once its first two characters are dropped, so "##" plus 32 characters gives a
            // 32-character id. A body of exactly 32 characters is a user id. Otherwise the text
            // after the first "id=" is a user id, so "x?id=42" gives "42". A body with a JSON
            // "id": key is parsed as a QRCode, and its id is loaded as a group.
            if (body.contains("##") && body.length() == 34) {
                String groupId = body.substring(2);
                showProgress(true);
                viewModel.loadGroupInfo(groupId);
            } else if (body.length() == 32) {
                showProgress(true);
                viewModel.openUserProfile(body);
            } else if (body.contains("id=")) {
                String userId = body.substring(body.indexOf("id=") + 3);
                showProgress(true);
                viewModel.openUserProfile(userId);
            } else if (body.contains("\"id\":")) {
                // A parse failure is only printed, and a QRCode without an id does nothing, so
                // neither case shows the format-error toast.
                try {
                    QRCode qrCode = GsonUtils.fromJson(body, QRCode.class);
                    if (qrCode != null && !TextUtils.isEmpty(qrCode.id)) {
                        showProgress(true);
                        viewModel.loadGroupInfo(qrCode.id);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else {
                ToastUtils.show("二维码格式错误,请扫面指定二维码");
            }
        }
    }

    @Autowired(name = "qrcode")
    public String qrCode;
    @Autowired(name = "header")
    public String headerUrl;
    @Autowired(name = "groupName")
    public String groupName;
    @Autowired(name = "groupId")
    public String groupId;
    /**
     * True only when qrCode, headerUrl and groupName are all non-empty; groupId is not checked.
     */
    public boolean hasGroupInfo = false;

    @Override
    public void onResume() {
        super.onResume();
        // The stored "sex" picks the status bar colour: "1" gives R.color.man and any other value
        // gives R.color.women.
        CommonUtils.setStatusBarColor(this, SpHelper.getInstance().getStringOrNull(this, "sex").equals("1") ? R.color.man : R.color.women);
    }

    @Override
    public void initData() {
        // Injection must come first because the check below reads the injected fields.
        com.alibaba.android.arouter.launcher.ARouter.getInstance().inject(this);
        viewModel.enqueue(this);
        if (!TextUtils.isEmpty(qrCode) && !TextUtils.isEmpty(headerUrl) && !TextUtils.isEmpty(groupName)) {
            hasGroupInfo = true;
            try {
                // With group info passed, the title text changes to the card title; a failure to
                // find or set it is only printed.
                TextView titleView = findViewById(R.id.tv_title);
                titleView.setText(R.string.im_card_title);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            hasGroupInfo = false;
        }
        showDialog(QMUITipDialog.Builder.ICON_TYPE_LOADING, "", null);
        viewModel.fetchUserDetail(SpHelper.getInstance().getStringOrNull(this, "id"), dialog);
        // Every addFriendResult emission dismisses the progress indicator, whatever its value.
        viewModel.addFriendResult.observe(this, aBoolean -> dismissProgress());
    }

    public String getGroupId() {
        return groupId;
    }


    @Override
    public CodeUserView createPresenter() {
        return new CodeUserView();
    }

    @Override
    public void onMapUserSelected(MapDialogUserBean item) {
        // Passes the selected user's number, membership grade, current status and gender to the
        // presenter.
        presenter.showUserInfo(item.datas.userNumber, item.datas.membershipGrade, item.datas.nowStatus, item.datas.gender);
    }

    @Override
    public void onMapUserError(String msg) {

    }


}
