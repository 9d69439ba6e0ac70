/*
 * Runs the report screen: a grid of up to three pictures whose LiveData list is shared with
 * PhotoBinder, and a submit button that passes the text and picture paths to ReportActivity.
 * onBindView stores the binding and title view, then wires the listeners and the grid. addPics
 * appends picker results, and onPicClick removes a tapped picture.
 */
package com.welviren.dating.viewimpl;

import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;
import app.common.util.CommonUtils;

import com.welviren.dating.R;
import com.welviren.dating.common.base.SimpleBaseView;
import com.welviren.dating.model.PicBean;
import com.welviren.dating.view.report.ReportActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import app.adapter.PhotoBinder;
import app.common.util.ToastUtils;
import app.widget.decoration.GridSpacingDecoration;
import app.common.util.SpHelper;
import app.databinding.PublishBindingBase;

import java.util.ArrayList;
import java.util.List;

public class ReportView extends SimpleBaseView<PublishBindingBase, ReportActivity> implements PhotoBinder.OnPicClickListener{
    public PublishBindingBase binding;
    /**
     * The static request code used for the picture picker, shared by all instances.
     */
    public static int requestCode = 2;
    public MutableLiveData<List<PicBean>> picData = new MutableLiveData<>();
    public TextView titleView;
    public PhotoBinder picAdapter;
    public List<PicBean> picList;

    public String[] getPicPaths(){
        // Returns null, not an empty array, when there are no pictures. Otherwise it returns each
        // entry's picVideo in order.
        if(picData.getValue() == null || picData.getValue().size() == 0){
            return null;
        }
        String[] picArr = new String[picData.getValue().size()];
        for (int i = 0; i< picData.getValue().size(); i++) {
            picArr[i] = picData.getValue().get(i).picVideo;
        }
        return picArr;
    }



    public void bindListeners(){
        binding.llPic.setOnClickListener(v -> {
            // At three pictures the picker is refused. Otherwise it asks for the remainder, so 1
            // picture already added allows 2 more.
            if (picData.getValue()!= null&&picData.getValue().size() == 3) {
                ToastUtils.showToast("最多只能上传三张图片哦");
                return;
            }
            if (CommonUtils.checkPermissions(viewModel, new String[]{"android.permission.READ_EXTERNAL_STORAGE",
                    "android.permission.WRITE_EXTERNAL_STORAGE"})) {
                ARouter.getInstance().build("/com/phone").withInt("", 3 - (picData.getValue() == null ? 0 : picData.getValue().size())).navigation(viewModel, requestCode);
            }
        });

        binding.tvSubmit.setOnClickListener(v -> {
            // Submits only when the trimmed text is non-blank. The untrimmed text is sent,
            // together with a stored value read under the key "".
            if (CommonUtils.hasContent(binding.etContent.getText().toString().trim()))
                viewModel.submitReport(getPicPaths(), binding.etContent.getText().toString(), SpHelper.getInstance().getString(viewModel, ""));
            else
                ToastUtils.showToast(titleView.getText().toString().equals("") ? "" : "");
        });

        // The activity itself handles touches on the content layout.
        binding.contentLayout.setOnTouchListener(viewModel);
    }

    public void initPicRecycler(){
        ToastUtils.setGridLayoutManager(viewModel, binding.recyclerView, 3);
        GridSpacingDecoration decoration = new GridSpacingDecoration(CommonUtils.dp2px(4.0F), 0);
        binding.recyclerView.addItemDecoration(decoration);
        picAdapter = new PhotoBinder(R.layout.item_log_pic_video, picData);
        picAdapter.listener2 = this;
        binding.recyclerView.setAdapter(picAdapter);
    }

    @Override
    public void onBindView(View view, PublishBindingBase binding) {
        // The binding and titleView must be set before the listeners and grid are wired.
        this.binding = binding;
        titleView = view.findViewById(R.id.tv_title);
        bindListeners();
        initPicRecycler();
    }

    public void setTitleText(String text){
        // titleView comes from onBindView, so that must run first.
        titleView.setText(text);
        binding.etContent.setHint(text.equals("") ? ""
                : "");

    }

    public void addPics(List<String> picPath) {
        if (picPath == null || picPath.size() == 0) {
            return;
        }
        // Appends to the current list in place when picData has items, and otherwise builds a new
        // list from the paths.
        if(picData.getValue() != null && picData.getValue().size() != 0){
            picList = picData.getValue();
        }
        if (picList != null) {
            picList.addAll(toPicBeans(picPath));
        }
        picData.setValue(picList == null ? toPicBeans(picPath) : picList);
        picAdapter.notifyDataSetChanged();
    }


    /**
     * Makes one picture-only entry per path, in order.
     */
    public List<PicBean> toPicBeans(List<String> pic) {
        List<PicBean> picBeans = new ArrayList<>();
        for (int i = 0; i < pic.size(); i++) {
            PicBean picBean = new PicBean();
            picBean.picVideo = pic.get(i);
            picBeans.add(picBean);
        }
        return picBeans;
    }

    @Override
    public int provideLayoutId() {
        return R.layout.activity_report;
    }

    @Override
    public void onPicClick(PicBean pic) {
        // Removes the tapped picture and refreshes the grid.
        picData.getValue().remove(pic);
        picAdapter.notifyDataSetChanged();
    }
}
