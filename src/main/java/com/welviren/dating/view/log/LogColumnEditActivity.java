/*
 * Creates or edits a column. With type 1 it loads the existing column through ColumnViewModel, and
 * onColumnEdited fills the form; other types start with an empty form. A cover picked under
 * pickImageRequestCode is kept in picPath and shown by the presenter. saveColumn uploads that file
 * when one exists and otherwise saves with the given surface value. When the view model calls
 * success, the activity returns RESULT_OK and closes.
 */
package com.welviren.dating.view.log;

import android.content.Intent;

import app.common.util.CommonUtils;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.welviren.dating.model.ColumnBean;
import com.welviren.dating.model.ColumnEditBean;
import com.welviren.dating.viewimpl.LogColumnEditView;

import app.base.ui.BaseVmActivity;
import app.common.util.SpHelper;
import app.callback.ColumnListener;
import app.viewmodel.ColumnViewModel;

import java.io.File;

@Route(path = "/com/edit")
public class LogColumnEditActivity
extends BaseVmActivity<ColumnViewModel, LogColumnEditView>
implements ColumnListener {

    /**
     * Static and mutable; onActivityResult compares against its current value, which starts at 1.
     */
    public static int pickImageRequestCode = 1;
    @Autowired(name = "type")
    public int type;
    @Autowired(name = "id")
    public String id;
    /**
     * Null until an image is picked, and whether it has content decides which save path saveColumn
     * takes.
     */
    public String picPath;


    @Override
    public int getLayoutResource() {
        return 0;
    }

    @Override
    public void onColumnLoaded(ColumnBean bean) {}

    public int getType() {
        return type;
    }

    public void saveColumn(String surface, String base64, String title, String article) {
        showDialog(QMUITipDialog.Builder.ICON_TYPE_LOADING, "", null);
        // A picked local picture wins: the file goes through uploadColumn together with type.
        // Without one, the surface string goes to saveColumn, and type is not passed.
        if (CommonUtils.hasContent(picPath)) {
            viewModel.uploadColumn(type, new File(picPath), base64, title, id, article, SpHelper.getInstance().getStringOrNull(this, "id"), dialog);
        } else {
            viewModel.saveColumn(surface, base64, title, id, article, SpHelper.getInstance().getStringOrNull(this, "id"), dialog);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked: any returned Intent for this request replaces picPath, and a
        // missing "picPath" extra sets it to null.
        if (requestCode == pickImageRequestCode && data != null) {
            picPath = data.getStringExtra("picPath");
            presenter.showCover(picPath);
        }
    }

    @Override
    public void initData() {
        // Injection must precede updateTitle and the type check, because type and id are read
        // right after it.
        ARouter.getInstance().inject(this);
        viewModel.setCallback(this);
        presenter.updateTitle(type);
        // Only type 1 fetches existing data; for any other type the form starts empty and no
        // loading dialog is shown.
        if (type == 1) {
            showDialog(QMUITipDialog.Builder.ICON_TYPE_LOADING, "", null);
            viewModel.loadColumnEdit(id, dialog);
        }
    }

    @Override
    public void success() {
        setResult(RESULT_OK);
        finish();
    }

    public String getPicPath() {
        return picPath;
    }

    @Override
    public LogColumnEditView createPresenter() {
        return new LogColumnEditView();
    }

    @Override
    public void onColumnEdited(ColumnEditBean bean) {
        presenter.fillForm(bean);
    }
}
