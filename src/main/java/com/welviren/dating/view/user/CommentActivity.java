/*
 * Comment-list screen for the item whose id is routed as "id". initData injects that id, attaches
 * the editor's action listener and registers this activity on LogCommentViewModel. It then loads
 * the comments behind a loading dialog. Loaded comments go to the CommentView presenter, and
 * onLogDetailsLoaded reloads the list. The static accessors hand the presenter and view model to
 * CommentEditorActionListener, which is given only the activity.
 */
package com.welviren.dating.view.user;

import android.app.Activity;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.welviren.dating.R;
import com.welviren.dating.model.ColumnDetailBean;
import com.welviren.dating.model.LogBean;
import com.welviren.dating.model.LogCommentBean;
import com.welviren.dating.model.LogDetailsBean;
import com.welviren.dating.viewimpl.CommentView;

import app.base.ui.BaseVmActivity;
import app.callback.LogDetailListener;
import app.ui.action.CommentEditorActionListener;
import app.viewmodel.LogCommentViewModel;

@Route(path = "/com/comment")
public class CommentActivity extends BaseVmActivity<LogCommentViewModel, CommentView> implements LogDetailListener {

    @Autowired(name = "id")
    public String commentId;

    @Override
    public int getLayoutResource() {
        return 0;
    }

    public void appendText(String txt) {
        // Appends to the end of the current text rather than at the cursor, then moves the cursor
        // to the end. For example "hi" plus "!" gives "hi!" with the selection at 3.
        presenter.binding.editText.setText(presenter.binding.editText.getText().toString() + txt);
        presenter.binding.editText.setSelection(presenter.binding.editText.getText().length());
    }

    @Override
    public void initData() {
        // Injection comes first so commentId is set before the load below.
        com.alibaba.android.arouter.launcher.ARouter.getInstance().inject(this);
        bindEditorListener();
        viewModel.setListener(this);
        showDialog(QMUITipDialog.Builder.ICON_TYPE_LOADING, "", null);
        viewModel.loadComments(commentId, dialog);
    }

    public void bindEditorListener() {
        presenter.binding.editText.setOnEditorActionListener(new CommentEditorActionListener(this));
    }

    @Override
    public int getTitleResId() {
        return R.string.all_comment;
    }

    @Override
    public CommentView createPresenter() {
        return new CommentView();
    }

    @Override
    public void onLogDetailsLoaded(LogDetailsBean item) {
        // Each arrival of log details starts a fresh comment load behind a new loading dialog.
        showDialog(QMUITipDialog.Builder.ICON_TYPE_LOADING, "", null);
        viewModel.loadComments(commentId, dialog);
    }

    @Override
    public void onColumnDetailLoaded(ColumnDetailBean item) {

    }

    @Override
    public void onLogLoaded(LogBean item) {

    }

    @Override
    public void onLogCommentLoaded(LogCommentBean item) {
        presenter.showComments(item.datas);
        // Every successful load sets RESULT_OK, so the caller sees OK when this screen finishes.
        setResult(Activity.RESULT_OK);
    }

    @Override
    public void onLogStatusChanged(int status) {

    }

    // Accessors for the comment editor listener.
    public static CommentView getEditorView(CommentActivity activity) {
        return activity.presenter;
    }


    public static LogCommentViewModel getViewModel(CommentActivity activity) {
        return activity.viewModel;
    }
}
