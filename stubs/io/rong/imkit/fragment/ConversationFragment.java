// Stand-in for the RongCloud IM SDK 2.x (IMLib/IMKit: 2.x is not served on Maven Central, and the
// IM runs on RongCloud's servers): only the members this app calls.
package io.rong.imkit.fragment;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import io.rong.imkit.IExtensionClickListener;
import io.rong.imkit.RongContext;
import io.rong.imkit.RongExtension;
import io.rong.imkit.RongIM;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.adapter.MessageListAdapter;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

import java.util.List;
import java.util.Locale;

/**
 * The conversation screen: the conversation's messages in a list above a RongExtension input.
 * The conversation comes from a uri rong://&lt;package&gt;/conversation/&lt;type&gt;?targetId=..,
 * given with setUri or else taken from the hosting activity's intent. Messages sent or received
 * while it is shown are appended to the list.
 */
public class ConversationFragment extends Fragment implements IExtensionClickListener {
    /**
     * Only this many of the newest messages are loaded, and scrolling up never loads older ones,
     * unlike the SDK's conversation screen, which pages in earlier history.
     */
    private static final int HISTORY_COUNT = 100;

    protected Conversation.ConversationType mConversationType;
    protected String mTargetId;
    protected boolean robotType;

    private Uri mUri;
    private ListView mListView;
    private MessageListAdapter mListAdapter;
    private RongExtension mRongExtension;

    private final RongIMClient.OnReceiveMessageListener mMessageListener = (message, left) -> {
        if (mListAdapter != null && message.getConversationType() == mConversationType
                && message.getTargetId() != null && message.getTargetId().equals(mTargetId)) {
            mListAdapter.add(UIMessage.obtain(message));
            mListAdapter.notifyDataSetChanged();
            if (message.getMessageDirection() == Message.MessageDirection.RECEIVE) {
                RongIMClient.getInstance().clearMessagesUnreadStatus(mConversationType, mTargetId, null);
            }
        }
        return false;
    };

    public ConversationFragment() {
    }

    /** Sets the conversation from its uri; if the view exists, its messages are loaded again. */
    public void setUri(Uri uri) {
        mUri = uri;
        readUri(uri);
        if (mListAdapter != null) {
            initConversation();
        }
    }

    public Uri getUri() {
        return mUri;
    }

    public Conversation.ConversationType getConversationType() {
        return mConversationType;
    }

    public String getTargetId() {
        return mTargetId;
    }

    private void readUri(Uri uri) {
        if (uri == null) {
            return;
        }
        String type = uri.getLastPathSegment();
        if (type != null) {
            mConversationType = Conversation.ConversationType.valueOf(type.toUpperCase(Locale.US));
        }
        mTargetId = uri.getQueryParameter("targetId");
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        RongContext.init(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (mUri == null && getActivity() != null && getActivity().getIntent() != null
                && getActivity().getIntent().getData() != null) {
            mUri = getActivity().getIntent().getData();
            readUri(mUri);
        }
    }

    /** The adapter of the message list; subclasses may supply their own. */
    public MessageListAdapter onResolveAdapter(Context context) {
        return new MessageListAdapter(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        RelativeLayout root = new RelativeLayout(context);
        root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        mRongExtension = new RongExtension(context);
        int extensionId = context.getResources().getIdentifier("rc_extension", "id",
                context.getPackageName());
        mRongExtension.setId(extensionId != 0 ? extensionId : View.generateViewId());
        RelativeLayout.LayoutParams extensionParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        extensionParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        root.addView(mRongExtension, extensionParams);

        mListView = new ListView(context);
        mListView.setDivider(null);
        mListView.setStackFromBottom(true);
        mListView.setTranscriptMode(AbsListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
        RelativeLayout.LayoutParams listParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        listParams.addRule(RelativeLayout.ABOVE, mRongExtension.getId());
        root.addView(mListView, listParams);
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mListAdapter = onResolveAdapter(view.getContext());
        mListView.setAdapter(mListAdapter);
        mRongExtension.setFragment(this);
        mRongExtension.setExtensionClickListener(this);
        RongIMClient.addOnReceiveMessageListener(mMessageListener);
        initConversation();
    }

    /** Shows the conversation's latest messages and marks them read. */
    private void initConversation() {
        mRongExtension.setConversation(mConversationType, mTargetId);
        mListAdapter.clear();
        mListAdapter.notifyDataSetChanged();
        if (mConversationType == null || mTargetId == null) {
            return;
        }
        final Conversation.ConversationType type = mConversationType;
        final String targetId = mTargetId;
        RongIMClient.getInstance().getLatestMessages(type, targetId, HISTORY_COUNT,
                new RongIMClient.ResultCallback<List<Message>>() {
                    @Override
                    public void onSuccess(List<Message> messages) {
                        if (mListAdapter == null || type != mConversationType
                                || !targetId.equals(mTargetId)) {
                            return;
                        }
                        mListAdapter.clear();
                        // Newest first: add them oldest first.
                        for (int i = messages.size() - 1; i >= 0; i--) {
                            mListAdapter.add(UIMessage.obtain(messages.get(i)));
                        }
                        mListAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode e) {
                    }
                });
        RongIMClient.getInstance().clearMessagesUnreadStatus(type, targetId, null);
    }

    /** Sends the typed text as a text message; blank text is not sent. */
    @Override
    public void onSendToggleClick(View v, String text) {
        if (text == null || text.trim().isEmpty() || mConversationType == null || mTargetId == null) {
            return;
        }
        Message message = Message.obtain(mTargetId, mConversationType, TextMessage.obtain(text));
        // The message joins this list only after the send succeeds, when the client tells the
        // kit's listeners; a pending or failed message never appears here, unlike the SDK's
        // screen, which shows it at once with its sending state.
        RongIM.getInstance().sendMessage(message, null, null,
                (IRongCallback.ISendMessageCallback) null);
    }

    /** The input switched between voice and text; the extension has already switched it. */
    @Override
    public void onSwitchToggleClick(View v, ViewGroup inputBar) {
    }

    @Override
    public void onDestroyView() {
        RongIMClient.removeOnReceiveMessageListener(mMessageListener);
        mListAdapter = null;
        super.onDestroyView();
    }
}
