/*
 * Shows the selected columns screen. On start it injects the route extra, registers itself as the
 * view model's callback, shows a loading dialog and requests columns for the user id kept in
 * preferences. When the columns arrive, they go to the presenter together with the injected
 * columnId. A result with request code 1 and RESULT_OK reloads the columns the same way.
 */
package com.welviren.dating.view.log;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.welviren.dating.R;
import com.welviren.dating.model.ColumnBean;
import com.welviren.dating.model.ColumnEditBean;
import com.welviren.dating.viewimpl.SelectedColumnView;

import app.base.ui.BaseVmActivity;
import app.callback.ColumnListener;
import app.common.util.SpHelper;
import app.viewmodel.ColumnViewModel;

@Route(path = "/com/selected")
public class SelectedColumnActivity extends BaseVmActivity<ColumnViewModel, SelectedColumnView> implements ColumnListener {

    @Override
    public int getLayoutResource() {
        return 0;
    }

    @Override
    public int getTitleResId() {
        return R.string.column_selected;
    }

    @Autowired(name = "columnId")
    public String columnId;

    /**
     * 加载精选栏目
     */
    @Override
    public void onColumnLoaded(ColumnBean data) {
        presenter.setColumns(data.datas, columnId);
    }

    /**
     * 编辑栏目回调
     */
    @Override
    public void onColumnEdited(ColumnEditBean data) {

    }

    @Override
    public void success() {

    }

    /**
     * 返回逻辑处理
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from a request started with code 1 reloads. Every other result
        // is only passed to the superclass.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            showDialog(QMUITipDialog.Builder.ICON_TYPE_LOADING, "", null);
            viewModel.loadColumn(SpHelper.getInstance().getStringOrNull(SelectedColumnActivity.this,"id"),loadingDialog);
        }
    }

    @Override
    public void initData() {
        // Must run before columnId is read, because this call fills it from the "columnId" extra.
        ARouter.getInstance().inject(this);

        viewModel.setCallback(this);
        showDialog(QMUITipDialog.Builder.ICON_TYPE_LOADING, "", null);
        // The user id may be null if none was stored. The loading dialog is passed along so the
        // view model can act on it.
        viewModel.loadColumn(SpHelper.getInstance().getStringOrNull(SelectedColumnActivity.this,"id"),loadingDialog);
    }

    @Override
    public SelectedColumnView createPresenter() {
        return new SelectedColumnView();
    }
}
