/*
 * Detail screen on the /com/wenwen_detail route. It shows one item, the parent question text and a
 * count, and lets the user post a reply. onCreate copies the wenId, avatars and data fields into
 * the view model before binding and loading. submitReply posts the text held in the view model's
 * content, and each post result clears that text and hides the keyboard.
 */
package com.welviren.dating.view.main;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.welviren.dating.R;
import com.welviren.dating.model.WenWenBean;

import app.databinding.WenWenDetailBinding;
import app.im.session.KeyboardHeightHelper;
import app.ui.BaseActivity;
import app.ui.adapter.BaseBindingAdapter;
import app.viewmodel.WenWenDetailViewModel;

import java.util.ArrayList;

@Route(path = "/com/wenwen_detail")
public class WenWenDetailActivity extends BaseActivity<WenWenDetailViewModel, WenWenDetailBinding> implements BaseBindingAdapter.OnItemClickListener {

    @Override
    public int getLayoutResource() {
        return R.layout.activity_wenwen_detail;
    }

    @Autowired(name = "wenId")
    public String wenId;
    @Autowired(name = "parentContent")
    public String parentContent;
    @Autowired(name = "askSize")
    public int askSize;
    @Autowired(name = "avatars")
    public ArrayList<String> avatars;
    @Autowired(name = "data")
    public WenWenBean data;

    public void submitReply() {
        // A null or empty content value shows a toast and posts nothing.
        if (TextUtils.isEmpty(viewModel.content.getValue())) {
            showToast("");
            return;
        }
        showProgress(true);
        viewModel.postReply();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new KeyboardHeightHelper(this);
        // These values must be in the view model before binding and loadData below read them.
        viewModel.parentId = wenId;
        viewModel.avatars.setValue(avatars);
        viewModel.detail.setValue(data);
        binding.setActivity(this);
        binding.setViewModel(viewModel);
        setTitle("\u95ee\u95ee");
        viewModel.loadData();
        // Runs on every result, true or false, so the input is cleared and the progress dismissed
        // either way.
        viewModel.postResult.observe(this, aBoolean -> {
            dismissProgress();
            hideKeyboard();
            viewModel.content.setValue("");
        });
        binding.commentView.setText(parentContent);
        // Concatenating with empty strings turns the int into text. Passing the int alone would
        // call setText(int), which treats it as a resource id.
        binding.titleView.setText("" + askSize + "");
    }

    @Override
    public <T> void onItemClick(RecyclerView.Adapter adapter, T model, int position) {

    }
}
