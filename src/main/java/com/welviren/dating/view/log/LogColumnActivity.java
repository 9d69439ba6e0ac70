/*
 * Displays one column, identified by the routed logId, and lets the user delete it. initData
 * injects the route extras, registers as the DiaryViewModel listener and lets the presenter toggle
 * owner actions by userId. It then loads the column detail using the stored "id" value, and
 * onColumnDetailLoaded passes the result to the presenter. The detail loads again after a
 * RESULT_OK for request code 1 or after any status change except 2, which closes the screen.
 */
package com.welviren.dating.view.log;

import android.content.Intent;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.welviren.dating.R;
import com.welviren.dating.model.ColumnDetailBean;
import com.welviren.dating.model.LogBean;
import com.welviren.dating.model.LogCommentBean;
import com.welviren.dating.model.LogDetailsBean;
import com.welviren.dating.viewimpl.LogColumnView;

import app.base.ui.BaseVmActivity;
import app.common.util.SpHelper;
import app.common.util.ToastUtils;
import app.callback.LogDetailListener;
import app.viewmodel.DiaryViewModel;

@Route(path = "/com/column")
public class LogColumnActivity
extends BaseVmActivity<DiaryViewModel, LogColumnView>
implements LogDetailListener {

    @Autowired(name = "logId")
    public String logId;
    @Autowired(name = "userId")
    public String userId;

    @Override
    public int getLayoutResource() {
        return 0;
    }

    @Override
    public void onLogLoaded(LogBean logBean) {}

    @Override
    public void onLogDetailsLoaded(LogDetailsBean bean) {}

    @Override
    public void onLogCommentLoaded(LogCommentBean bean) {}

    @Override
    public void onColumnDetailLoaded(ColumnDetailBean bean) {
        presenter.showColumn(bean);
    }

    /**
     * Deletes through batchDeleteDiaries by wrapping the single ids string in an array; for
     * example "42" becomes {"42"}.
     */
    public void deleteColumn(String ids) {
        showDialog(QMUITipDialog.Builder.ICON_TYPE_LOADING, "", null);
        viewModel.batchDeleteDiaries(toStringArray(ids), dialog);
    }

    /**
     * Always returns a one-element array holding ids unchanged; a comma-separated string is not
     * split, and null gives {null}.
     */
    public String[] toStringArray(String ids) {
        String[] idArray = new String[1];
        idArray[0] = ids;
        return idArray;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if ((requestCode == 1) && (resultCode == RESULT_OK)) {
            showDialog(QMUITipDialog.Builder.ICON_TYPE_LOADING, "", null);
            viewModel.loadColumnDetail(logId, SpHelper.getInstance().getStringOrNull(this, "id"), dialog);
        }
    }

    @Override
    public void initData() {
        // Injection has to come first: logId and userId are null until it runs, and every call
        // below reads them.
        ARouter.getInstance().inject(this);
        viewModel.setListener(this);
        presenter.toggleOwnerActions(userId);
        showDialog(QMUITipDialog.Builder.ICON_TYPE_LOADING, "", null);
        viewModel.loadColumnDetail(logId, SpHelper.getInstance().getStringOrNull(this, "id"), dialog);
        // The delete icon only opens a confirmation dialog; confirming it shows the loading dialog
        // and calls deleteDiary with this logId.
        setRightIcon(R.mipmap.icon_log_delete,(v)->ToastUtils.showConfirmDialog("确定要删除这个专栏吗？",(v1)->{
            showDialog(QMUITipDialog.Builder.ICON_TYPE_LOADING, "", null);
            getViewModel().deleteDiary(logId,dialog);
        }));
    }

    public String getLogId() {
        return logId;
    }

    @Override
    public LogColumnView createPresenter() {
        return new LogColumnView();
    }

    @Override
    public void onLogStatusChanged(int status) {
        // Status 2 finishes the activity without reloading; any other status shows the dialog and
        // refreshes the column detail.
        if (status == 2) {
            finish();
            return;
        }
        showDialog(QMUITipDialog.Builder.ICON_TYPE_LOADING, "", null);
        viewModel.loadColumnDetail(logId, SpHelper.getInstance().getStringOrNull(this, "id"), dialog);
    }
}
