/*
 * Shows one log with its comments and a comment box, using DiaryViewModel for data and
 * LogDetailView for display. initData injects logId, registers as listener, requests the detail
 * behind the loading dialog and requests the comments without it. The two callbacks hand their
 * beans to the presenter. onLogStatusChanged picks what to reload: 0 reloads the detail and sets
 * RESULT_OK, 1 reloads the comments, and 2 closes the screen. The comment editor's listener
 * reaches the presenter and the view model through the static accessors at the end.
 */
package com.welviren.dating.view.log;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.welviren.dating.R;
import com.welviren.dating.model.ColumnDetailBean;
import com.welviren.dating.model.LogBean;
import com.welviren.dating.model.LogCommentBean;
import com.welviren.dating.model.LogDetailsBean;
import com.welviren.dating.viewimpl.LogDetailView;

import cn.jzvd.Jzvd;

import app.base.ui.BaseVmActivity;
import app.common.util.ToastUtils;
import app.callback.LogDetailListener;
import app.log.listener.LogDetailEditorListener;
import app.viewmodel.DiaryViewModel;

@Route(path = "/com/log_detail")
public class LogDetailActivity
extends BaseVmActivity<DiaryViewModel, LogDetailView>
implements LogDetailListener {

    @Autowired(name = "logId")
    public String logId;
    /**
     * Nothing here changes page or pageSize, so comments are requested as page 1 with up to 1000
     * entries.
     */
    public int page = 1;
    public int pageSize = 1000;

    @Override
    public int getLayoutResource() {
        return 0;
    }

    @Override
    public int getTitleResId() {
        return R.string.log_detail;
    }

    public DiaryViewModel getPresenter() {
        return viewModel;
    }

    /**
     * Routes the comment box's editor actions to a LogDetailEditorListener that holds this
     * activity.
     */
    public void bindEditorAction() {
        presenter.binding.commentEdit.setOnEditorActionListener(new LogDetailEditorListener(this));
    }

    /**
     * Shows the loading dialog and calls cancelLike for this logId.
     */
    public void refreshLog() {
        showDialog(QMUITipDialog.Builder.ICON_TYPE_LOADING, "", null);
        viewModel.cancelLike(logId, dialog);
    }

    @Override
    public void onBackPressed() {
        presenter.getVideoPlayer();
        // Jzvd.backPress returns true when the player consumed the press, and only otherwise does
        // the normal back dispatch run.
        if( Jzvd.backPress() ){
            return;
        }
        getOnBackPressedDispatcher().onBackPressed();
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.getVideoPlayer();
        // Releases every Jzvd player when the screen pauses, so playback does not continue behind
        // another screen.
        Jzvd.releaseAllVideos();
    }

    @Override
    public void initData() {
        ARouter.getInstance().inject(this);
        viewModel.setListener(this);
        showDialog(QMUITipDialog.Builder.ICON_TYPE_LOADING, "", null);
        viewModel.loadDiaryDetail(logId, dialog);
        // The comment request passes null instead of the dialog, so only the detail request is
        // tied to the loading dialog.
        viewModel.loadComments(page, pageSize, logId, null);
        bindEditorAction();
        // After the user confirms, deletion goes through batchDeleteDiaries with a one-element
        // array holding this logId.
        setRightIcon(R.mipmap.icon_log_delete,(v)->ToastUtils.showConfirmDialog("确定要删除这个文章吗？",(v1)->{
            showDialog(QMUITipDialog.Builder.ICON_TYPE_LOADING, "", null);
            getViewModel().batchDeleteDiaries(new String[]{logId},dialog);
        }));
    }

    public void loadLogDetail() {
        showDialog(QMUITipDialog.Builder.ICON_TYPE_LOADING, "", null);
        // Shows the loading dialog and calls likeDiary for this logId.
        viewModel.likeDiary(logId, dialog);
    }

    @Override
    public void onLogDetailsLoaded(LogDetailsBean bean) {
        presenter.showDetails(bean);
    }

    @Override
    public LogDetailView createPresenter() {
        return new LogDetailView();
    }

    @Override
    public void onLogLoaded(LogBean bean) {}

    @Override
    public void onLogCommentLoaded(LogCommentBean bean) {
        presenter.showComments(bean);
    }

    @Override
    public void onColumnDetailLoaded(ColumnDetailBean bean) {}

    @Override
    public void onLogStatusChanged(int status) {
        // Status 2 closes the screen before any dialog is shown. Status 0 reloads the detail and
        // sets RESULT_OK so the caller receives it, and status 1 reloads the comments with the
        // dialog.
        if (status == 2) {
            finish();
            return;
        }
        showDialog(QMUITipDialog.Builder.ICON_TYPE_LOADING, "", null);
        if (status == 0) {
            viewModel.loadDiaryDetail(logId, dialog);
            setResult(RESULT_OK);
        } else if (status == 1) {
            viewModel.loadComments(page, pageSize, logId, dialog);
        }
    }

    // Accessors for the comment editor listener.
    public static LogDetailView getView(LogDetailActivity activity) {
        return activity.presenter;
    }


    public static DiaryViewModel getPresenterRef(LogDetailActivity activity) {
        return activity.viewModel;
    }
}
