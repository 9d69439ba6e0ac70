/*
 * Shows the user's collected logs. initData registers this activity as the view model's listener
 * and requests the diary list, and onLogLoaded hands the returned entries to the presenter. Each
 * reload shows the loading dialog and passes that same dialog object to the view model. A status
 * change and a RESULT_OK for request code 1 both repeat the same load with the same page and size.
 * The detail, comment and column callbacks are empty here.
 */
package com.welviren.dating.view.log;

import android.content.Intent;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.welviren.dating.R;
import com.welviren.dating.model.ColumnDetailBean;
import com.welviren.dating.model.LogBean;
import com.welviren.dating.model.LogCommentBean;
import com.welviren.dating.model.LogDetailsBean;
import com.welviren.dating.viewimpl.LogCollectionListView;

import app.base.ui.BaseVmActivity;
import app.callback.LogDetailListener;
import app.dating.core.viewmodel.LogCollectionViewModel;
import app.viewmodel.DiaryViewModel;

@Route(path = "/com/log_collection")
public class LogCollectionListActivity
extends BaseVmActivity<LogCollectionViewModel, LogCollectionListView>
implements LogDetailListener {

    /**
     * Nothing in this class changes page or pageSize, so every load asks for page 1 with up to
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
        return R.string.collection;
    }

    @Override
    public void onLogLoaded(LogBean bean) {
        presenter.showLogs(bean.datas);
    }

    @Override
    public void onLogStatusChanged(int status) {
        showDialog(QMUITipDialog.Builder.ICON_TYPE_LOADING, "", null);
        viewModel.loadDiaryList(page, pageSize, dialog);
    }


    /**
     * Shows the loading dialog, then calls viewModel.likeDiary with the given keyword and the same
     * dialog object.
     */
    public void deleteCollection(String keyword) {
        showDialog(QMUITipDialog.Builder.ICON_TYPE_LOADING, "", null);
        viewModel.likeDiary(keyword, dialog);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 with RESULT_OK triggers a reload; a cancelled result or any other
        // request leaves the list as it is.
        if (requestCode == 1 && resultCode==RESULT_OK) {
            showDialog(QMUITipDialog.Builder.ICON_TYPE_LOADING, "", null);
            viewModel.loadDiaryList(page, pageSize, dialog);
        }
    }

    @Override
    public void initData() {
        // The listener is set before the first load so that onLogLoaded receives its response.
        viewModel.setListener(this);
        showDialog(QMUITipDialog.Builder.ICON_TYPE_LOADING, "", null);
        viewModel.loadDiaryList(page, pageSize, dialog);
    }

    @Override
    public LogCollectionListView createPresenter() {
        return new LogCollectionListView();
    }

    @Override
    public void onLogDetailsLoaded(LogDetailsBean bean) {}

    @Override
    public void onLogCommentLoaded(LogCommentBean bean) {}

    @Override
    public void onColumnDetailLoaded(ColumnDetailBean bean) {}
}
