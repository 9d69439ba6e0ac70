/*
 * Screen for writing a circle post, a question or an answer, chosen by the routed "type" extra: 1
 * is a question, 2 an answer, and any other value a circle post. The type sets the title, the hint
 * and how many media items may be added. The text and picked media go to
 * ProfileViewModel.submitContent. Observing saveResult closes the screen once a save succeeds.
 * submitAndShare, submitOnly and the publish click all go through submitContent, which differ only
 * in the share flag.
 */
package com.welviren.dating.view.timeline;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import app.common.util.CommonUtils;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.welviren.dating.R;

import app.common.util.ToastUtils;
import app.databinding.TimelineBaseBinding;
import app.im.session.KeyboardHeightHelper;
import app.ui.BaseActivity;
import app.viewmodel.ProfileViewModel;

@Route(path = "/com/createtimeline")
public class CreateTimelineActivity extends BaseActivity<ProfileViewModel, TimelineBaseBinding> implements View.OnTouchListener {

    @Override
    public int getLayoutResource() {
        return R.layout.activity_create_timeline;
    }

    @Autowired(name = "type")
    public int postType;
    @Autowired(name = "wenId")
    public String questionId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new KeyboardHeightHelper(this);
        // Must run before the postType checks below, which would otherwise always see 0 and build
        // the circle-post screen.
        com.alibaba.android.arouter.launcher.ARouter.getInstance().inject(this);
        if (questionId == null) {
            // the question's screen (WenWenActivity), asking for an answer, sends its id under its own key
            questionId = getIntent().getStringExtra("");
        }
        binding.setActivity(this);
        binding.setPresenter(viewModel);
        if (postType == 1) {
            setTitle("发布问题");
            binding.editText.setHint("写问题...");
            // Questions and answers take at most one media item; circle posts take up to nine.
            binding.mediaAdd.setMAX_SIZE(1);
        } else if (postType == 2) {
            setTitle("回答问题");
            binding.editText.setHint("写回答...");
            binding.mediaAdd.setMAX_SIZE(1);
        } else {
            setTitle("发布圈子");
            binding.mediaAdd.setMAX_SIZE(9);
            binding.editText.setHint("此时此地，想和大家分享什么...");
        }
        // Progress is dismissed on every result, but the screen closes only on true, so a failed
        // save keeps the typed text for another try.
        viewModel.saveResult.observe(this, aBoolean -> {
            dismissProgress();
            if (aBoolean) {
                ToastUtils.show("发布成功");
                finish();
            }
        });
        // Only circle posts, type 0, request the log detail.
        if (postType == 0) {
            viewModel.loadLogDetail();
        }
        viewModel.logDetail.observe(this, logDetailsBeanItem -> {
        });
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Any touch on a view using this listener hides the keyboard; returning false leaves the
        // event to that view's own handling.
        CommonUtils.hideKeyboard(this);
        return false;
    }

    public void submitAndShare() {
        submitContent(true);
    }

    public void submitOnly() {
        submitContent(false);
    }

    /**
     * The share flag is passed through unchanged; the fourth argument is questionId, which may be
     * null for circle posts.
     */
    public final void submitContent(boolean share) {
        // A post is accepted when the trimmed text is non-empty or at least one media file is
        // picked; for example "   " with no media shows the prompt instead. true is passed only
        // for type 0.
        if ((!TextUtils.isEmpty(binding.editText.getText()) && !TextUtils.isEmpty(binding.editText.getText().toString().trim())) || !binding.mediaAdd.getListFile().isEmpty()) {
            showProgress(true);
            viewModel.submitContent(binding.mediaAdd.getListFile(), binding.editText.getText().toString().trim(), (postType == 0), questionId, share);
        } else {
            showToast("请输入内容");
        }
    }

    // The two title-bar texts of the layout: the first (取消) closes the screen, the second
    // (发布) posts.
    public void onCancelClick() {
        finish();
    }

    public void onPublishClick() {
        submitOnly();
    }
}
