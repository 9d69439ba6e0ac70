/*
 * Hosts one chat conversation that is opened from a URI. The URI's query carries targetId and
 * title, and its last path segment names the conversation type. onCreate copies these into the
 * view model, passes the URI to the ChatFragment and opens the conversation, then binds the layout
 * and loads the fast list. onNewIntent replaces this instance when a different target arrives. The
 * title's right-hand icon shows only while busyState is false, and it opens the group info page
 * for this target.
 */
package com.welviren.dating.view.im;

import android.content.Intent;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.welviren.dating.R;
import com.welviren.dating.view.fragment.ChatFragment;
import com.welviren.dating.view.main.MapActivity;

import app.databinding.AbstractChatBinding;
import app.im.session.KeyboardHeightHelper;
import app.im.session.KeyboardHeightMonitor;
import app.ui.chat.ChatActivityCallback;
import app.ui.BaseActivity;
import app.viewmodel.ChatViewModel;

import io.rong.imlib.model.Conversation;

import java.util.Locale;

@Route(path = "/com/chat")
public class ChatActivity extends BaseActivity<ChatViewModel, AbstractChatBinding> {

    @Override
    public int getLayoutResource() {
        return R.layout.activity_chat;
    }

    @Autowired(name = "title")
    public String title;

    public String targetId;

    @Override
    public void finish() {
        // When the chat is the only activity left in its task, MapActivity is started before
        // finishing, so the task goes on with the map screen instead of ending.
        if (isTaskRoot()) {
            navigateTo(MapActivity.class);
        }
        super.finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        new KeyboardHeightHelper(this);
        Intent intent = getIntent();
        // The conversation is only set up again when another target is opened
        if (targetId == null || !targetId.equals(intent.getData().getQueryParameter("targetId"))) {
            title = intent.getData().getQueryParameter("title");
            targetId = intent.getData().getQueryParameter("targetId");
            viewModel.targetId = targetId;
            // The segment is upper-cased with Locale.US and must equal a ConversationType constant
            // name. For example, a URI ending in "/private" gives PRIVATE, and any other name
            // makes valueOf throw IllegalArgumentException.
            String conversationType = intent.getData().getLastPathSegment().toUpperCase(Locale.US);
            viewModel.conversationType = Conversation.ConversationType.valueOf(conversationType);
            setTitle(title);
            // The layout must hold a ChatFragment under R.id.conversation; otherwise the cast
            // fails or setUri is called on null.
            ChatFragment fragment = (ChatFragment) getSupportFragmentManager().findFragmentById(R.id.conversation);
            fragment.setUri(intent.getData());
            //设置会话页面
            viewModel.openConversation();
        }

        binding.setActivity(this);
        binding.setViewModel(viewModel);
        viewModel.loadFastList();

        new KeyboardHeightMonitor(this, new ChatActivityCallback(this));
        // Each busyState change redraws the right-hand icon: false shows the "more" icon, and true
        // hides it.
        viewModel.busyState.observe(this, busy -> {
            if (!busy)
                setRightIcon(R.mipmap.icon_title_more, view -> {
                    ARouter.getInstance().build("/com/groupinfo")
                            .withString("title", title)
                            .withString("groupId", targetId)
                            .navigation(getActivityContext());
                });
            else
                hideRightViews();
        });
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // The same target keeps this instance untouched. For any other target this instance
        // finishes and the same intent, pointed at ChatActivity, starts a fresh one so that
        // onCreate sets up the new conversation. Through the finish override, a task-root chat
        // also starts MapActivity first.
        if (targetId != null && targetId.equals(intent.getData().getQueryParameter("targetId"))) {
            return;
        }
        finish();
        intent.setClass(getActivityContext(), ChatActivity.class);
        startActivity(intent);
    }

    // Accessors for the chat callbacks.
    public static ChatViewModel getPresenter(ChatActivity activity) {
        return activity.viewModel;
    }


}
