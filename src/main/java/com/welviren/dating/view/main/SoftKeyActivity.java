/*
 * Comment input screen. start packs the reply target into an intent and launches the screen.
 * onCreate injects those extras, focuses the input and opens the soft keyboard. sendComment
 * submits the trimmed text through a TimelineViewModel looked up from ViewModelRegistry, and the
 * screen closes itself once that model's submitState reports true.
 */
package com.welviren.dating.view.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.Utils;
import com.welviren.dating.R;

import app.binding.BaseApplication;
import app.base.ViewModelRegistry;
import app.databinding.ActivitySoftkeyBinding;
import app.im.session.KeyboardHeightHelper;
import app.im.session.KeyboardHeightMonitor;
import app.main.listener.SoftKeyListener;
import app.ui.BaseActivity;
import app.viewmodel.TimelineViewModel;
import app.viewmodel.NameInputViewModel;

public class SoftKeyActivity extends BaseActivity<NameInputViewModel, ActivitySoftkeyBinding> {

    public static void start(String parent, String id, String name, String parentId, int position, int gender) {
        Intent intent = new Intent(BaseApplication.instance, SoftKeyActivity.class);
        intent.putExtra("", parent);
        intent.putExtra("userId", id);
        intent.putExtra("parendId", parentId);
        intent.putExtra("name", name);
        intent.putExtra("position", position);
        intent.putExtra("gender", gender);
        Context context = Utils.getApp();
        // The intent is checked before starting, because startActivity on an intent that nothing
        // resolves throws ActivityNotFoundException. In that case the method only logs and
        // returns.
        final boolean canResolveIntent = Utils.getApp().getPackageManager()
                .queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).size() > 0;
        if (!canResolveIntent) {
            Log.e("ActivityUtils", "intent is unavailable");
            return;
        }
        // Starting an activity from a non-Activity context, such as the application context used
        // here, requires FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public int getLayoutResource() {
        return R.layout.activity_softkey;
    }

    @Autowired(name = "id")
    public String recordId;
    @Autowired(name = "parendId")
    public String parentId;
    @Autowired(name = "name")
    public String name;
    @Autowired(name = "userId")
    public String userId;
    @Autowired(name = "position")
    public int position;
    @Autowired(name = "gender")
    public int gender;
    /**
     * Assigned in onCreate. sendComment reads it, so it must not run before onCreate.
     */
    public EditText commentEdit;

    public final void sendComment() {
        // Input that is only whitespace counts as empty, so a toast is shown and nothing is sent.
        if (TextUtils.isEmpty(commentEdit.getText().toString().trim())) {
            showToast("");
            return;
        }
        TimelineViewModel model = ViewModelRegistry.findViewModel(TimelineViewModel.class);
        // If no TimelineViewModel is found, the method does nothing, with no toast and no
        // progress.
        if (model != null) {
            // Observers from earlier sends are removed first. Otherwise repeated taps would stack
            // callbacks that each dismiss progress and call finish.
            model.submitState.removeObservers(SoftKeyActivity.this);
            model.submitState.observe(SoftKeyActivity.this, aBoolean -> {
                dismissProgress();
                // Only a true result closes the screen. A false result just dismisses the progress
                // so the user can try again.
                if (aBoolean) {
                    finish();
                }
            });
            showProgress(false);
            model.addComment(commentEdit.getText().toString().trim(), recordId, parentId, position, userId, name, gender);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding.setViewModel(viewModel);
        new KeyboardHeightHelper(this);
        // Injection fills recordId, name and the other routed fields. It runs before the name
        // check below reads name.
        ARouter.getInstance().inject(this);
        commentEdit = findViewById(R.id.et_comment);
        commentEdit.requestFocus();
        commentEdit.setFocusableInTouchMode(true);
        commentEdit.setFocusable(true);
        // Handles the keyboard's Send action. Returning true consumes that action, and any other
        // action falls through to default handling.
        commentEdit.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                sendComment();
                return true;
            }
            return false;
        });
        // When a target name is present, the label shows it with an @ prefix. Otherwise the label
        // keeps the visibility set in the layout.
        if (!TextUtils.isEmpty(name)) {
            binding.counterText.setText("@" + name);
            binding.counterText.setVisibility(View.VISIBLE);
        }
        showSoftInput(commentEdit);
        findViewById(R.id.tv_send).setOnClickListener(v -> sendComment());
        new KeyboardHeightMonitor(this, new SoftKeyListener(this));
    }
}
