/*
 * Shows a log with its comments and a comment box, backed by DiaryViewModel and
 * PersonLogDetailView. initData registers the listener, injects logId and binds the comment box.
 * It then loads the detail behind the loading dialog and the comments without it, and the
 * callbacks pass each bean to the presenter's bind methods. A status of 0 reloads the detail and
 * any other value reloads the comments. This screen has no delete action and sets no result.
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
import com.welviren.dating.viewimpl.PersonLogDetailView;

import cn.jzvd.Jzvd;

import app.base.ui.BaseVmActivity;
import app.callback.LogDetailListener;
import app.log.listener.PersonLogDetailEditorListener;
import app.viewmodel.DiaryViewModel;

@Route(path = "/com/log_person_detail")
public class PersonLogDetailActivity extends BaseVmActivity<DiaryViewModel, PersonLogDetailView> implements LogDetailListener  {

    @Autowired(name = "logId")
    public String logId;

    /**
     * Nothing here changes these values, so comments are always requested as page 1 with up to
     * 1000 entries.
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

    public void bindEditorAction() {
        // Routes the comment box's editor actions to a PersonLogDetailEditorListener that holds
        // this activity.
        presenter.binding.commentEdit.setOnEditorActionListener(new PersonLogDetailEditorListener(this));
    }

    public void refreshLog() {
        showDialog(QMUITipDialog.Builder.ICON_TYPE_LOADING, "", null);
        // Shows the loading dialog and calls cancelLike for this logId.
        viewModel.cancelLike(logId, dialog);
    }

    @Override
    public void onBackPressed() {
        presenter.getVideoPlayer();
        // When Jzvd consumes the back press, the activity stays; only otherwise does the normal
        // back dispatch run.
        if( Jzvd.backPress() ){
            return;
        }
        getOnBackPressedDispatcher().onBackPressed();
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.getVideoPlayer();
        // Stops and releases all Jzvd players whenever the screen pauses.
        Jzvd.releaseAllVideos();
    }

    @Override
    public void initData() {
        // Both the listener and the injected logId must be in place before the loads below, which
        // send logId and answer through this listener.
        viewModel.setListener(this);
        ARouter.getInstance().inject(this);
        bindEditorAction();
        showDialog(QMUITipDialog.Builder.ICON_TYPE_LOADING, "", null);
        viewModel.loadDiaryDetail(logId, dialog);
        // Passing null instead of the dialog keeps the comment request from using the loading
        // dialog that the detail request holds.
        viewModel.loadComments(page, pageSize, logId, null);
    }

    public void loadLogDetail() {
        showDialog(QMUITipDialog.Builder.ICON_TYPE_LOADING, "", null);
        viewModel.likeDiary(logId, dialog);
    }

    @Override
    public void onLogDetailsLoaded(LogDetailsBean bean) {
        presenter.bindLogDetail(bean);
    }

    @Override
    public void onLogStatusChanged(int status) {
        showDialog(QMUITipDialog.Builder.ICON_TYPE_LOADING, "", null);
        // Status 0 reloads the detail; every other value, including 2, reloads the comments. The
        // loading dialog is shown first in every case.
        if (status == 0) {
            viewModel.loadDiaryDetail(logId, dialog);
        } else {
            viewModel.loadComments(page, pageSize, logId, dialog);
        }
    }

    @Override
    public PersonLogDetailView createPresenter() {
        return new PersonLogDetailView();
    }

    @Override
    public void onLogLoaded(LogBean bean) {

    }

    @Override
    public void onLogCommentLoaded(LogCommentBean bean) {
        presenter.bindComments(bean);
    }

    @Override
    public void onColumnDetailLoaded(ColumnDetailBean bean) {}

    // Accessors for the comment editor listener.
    public static PersonLogDetailView getView(PersonLogDetailActivity activity) {
        return activity.presenter;
    }


    public static DiaryViewModel getPresenterRef(PersonLogDetailActivity activity) {
        return activity.viewModel;
    }
}
