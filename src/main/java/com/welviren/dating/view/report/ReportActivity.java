/*
 * A report or feedback screen whose title and report type both come from the routed "title" extra.
 * initData injects that extra and registers this activity as the view model's listener.
 * submitReport turns the chosen picture paths into files and uploads them with the text and
 * contact details. Pictures picked on another screen arrive through onActivityResult and are added
 * to the view. A successful refresh callback shows a toast and closes the screen.
 */
package com.welviren.dating.view.report;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import app.common.util.CommonUtils;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import app.base.ui.BaseVmActivity;
import app.common.util.ToastUtils;
import app.callback.RefreshListener;
import app.viewmodel.ReportPresenter;
import com.welviren.dating.viewimpl.ReportView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@Route(path = "/com/report")
public class ReportActivity extends BaseVmActivity<ReportPresenter, ReportView> implements RefreshListener, View.OnTouchListener {
    @Autowired(name = "title")
    public String reportType;
    public static int PIC_REQUEST_CODE = 2;

    @Override
    public int getLayoutResource() {
        return 0;
    }
    @Override
    public void initData() {
        // Injection must run before setTitleText, because reportType is only filled by inject; the
        // same value later picks the upload type in submitReport.
        ARouter.getInstance().inject(this);
        viewModel.setListener(this);
        view.setTitleText(reportType);
    }
    @Override
    public ReportView createPresenter() {
        return new ReportView();
    }

    public void submitReport(String[] picPath, String content, String contact) {
        showLoading(QMUITipDialog.Builder.ICON_TYPE_LOADING, "", null);
        // type "1" is feedback, "2" is a report
        if (picPath == null) {
            // The title is matched against the exact string the caller routed with. The settings
            // screen passes "反馈", so its submissions go as "1", and any other title goes as "2".
            viewModel.uploadReport((String[]) null, content, contact, reportType.equals("反馈") ? "1" : "2", listener);
        } else {
            List<File> picList = toFileList(picPath);
            viewModel.uploadReport(picList, content, contact, reportType.equals("反馈") ? "1" : "2", listener);
        }
    }

    /**
     * Makes one File per path, in array order, without checking that the files exist; an empty
     * array gives an empty list.
     */
    public List<File> toFileList(String[] picPath) {
        List<File> picList = new ArrayList<>();
        for (int i = 0; i < picPath.length; i++) {
            File file = new File(picPath[i]);
            picList.add(file);
        }
        return picList;
    }

    @Override
    public void onRefresh() {
        // This is the RefreshListener callback registered in initData; it shows the success toast
        // and closes the screen.
        ToastUtils.showToast("提交成功");
        finish();
    }

    /**
     * Adds the picture paths returned for {@link #PIC_REQUEST_CODE}.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for other request codes, or results without an intent, are ignored.
        if (requestCode == PIC_REQUEST_CODE && data != null) {
            ArrayList<String> picPathList = data.getStringArrayListExtra("picPath");
            String picPath = data.getStringExtra("picPath");
            if (picPathList != null && picPathList.size() != 0) {
                view.addPics(picPathList);
            } else {
                // If the list extra is missing or empty, the single "picPath" string is wrapped in
                // a list instead. That list holds null when that extra is also absent.
                view.addPics(singleList(picPath));
            }
        }
    }

    public ArrayList<String> singleList(String picPath) {
        ArrayList<String> tempList = new ArrayList<>();
        tempList.add(picPath);
        return tempList;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        CommonUtils.hideKeyboard(this);
        // Returning false leaves the touch to the view's own handling after the keyboard is
        // hidden.
        return false;
    }
}
