// Stand-in for the RongCloud IM SDK 2.x (IMLib/IMKit: 2.x is not served on Maven Central, and the
// IM runs on RongCloud's servers): only the members this app calls.
package io.rong.imkit;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import io.rong.imkit.plugin.IPluginModule;
import io.rong.imlib.model.Conversation;

/**
 * The input area of the conversation screen. Its children, in order: a divider, the input bar
 * (voice/text switch, input box in et_ll_root, voice button, emoticon toggle, plugin toggle,
 * send button), the plugin board and the emoticon board. The boards are filled and shown by
 * setPluginBoard / setEmoticonBoard.
 */
public class RongExtension extends LinearLayout {
    private static final int EMOTICON_COLUMNS = 8;
    private static final int PLUGIN_COLUMNS = 4;

    private Conversation.ConversationType mConversationType;
    private String mTargetId;
    private Fragment mFragment;
    private IExtensionClickListener mExtensionClickListener;

    private LinearLayout mInputBar;
    private ImageView mVoiceToggle;
    private LinearLayout mEditTextRoot;
    private EditText mEditText;
    private TextView mVoiceInput;
    private ImageView mEmoticonToggle;
    private ImageView mPluginToggle;
    private ImageView mSendToggle;
    private GridLayout mPluginBoard;
    private GridLayout mEmoticonBoard;

    public RongExtension(Context context) {
        super(context);
        initView(context);
    }

    public RongExtension(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private static int idOf(Context context, String name) {
        int id = context.getResources().getIdentifier(name, "id", context.getPackageName());
        return id != 0 ? id : View.generateViewId();
    }

    private void initView(Context context) {
        setOrientation(VERTICAL);
        float density = context.getResources().getDisplayMetrics().density;
        int button = (int) (40 * density);
        int pad = (int) (6 * density);

        View divider = new View(context);
        divider.setBackgroundColor(0xffdddddd);
        addView(divider, new LayoutParams(LayoutParams.MATCH_PARENT, Math.max(1, (int) density)));

        mInputBar = new LinearLayout(context);
        mInputBar.setOrientation(HORIZONTAL);
        mInputBar.setGravity(Gravity.CENTER_VERTICAL);
        mInputBar.setPadding(pad, pad, pad, pad);

        mVoiceToggle = new ImageView(context);
        mVoiceToggle.setImageResource(android.R.drawable.ic_btn_speak_now);
        mInputBar.addView(mVoiceToggle, new LayoutParams(button, button));

        mEditTextRoot = new LinearLayout(context);
        mEditTextRoot.setId(idOf(context, "et_ll_root"));
        mEditText = new EditText(context);
        mEditText.setId(idOf(context, "rc_edit_text"));
        mEditTextRoot.addView(mEditText, new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT));
        mInputBar.addView(mEditTextRoot, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        mVoiceInput = new TextView(context);
        mVoiceInput.setGravity(Gravity.CENTER);
        mVoiceInput.setVisibility(GONE);
        mInputBar.addView(mVoiceInput, new LayoutParams(0, button, 1));

        mEmoticonToggle = new ImageView(context);
        mEmoticonToggle.setId(idOf(context, "rc_emoticon_toggle"));
        mEmoticonToggle.setImageResource(android.R.drawable.btn_star);
        mInputBar.addView(mEmoticonToggle, new LayoutParams(button, button));

        mPluginToggle = new ImageView(context);
        mPluginToggle.setId(idOf(context, "rc_plugin_toggle"));
        mPluginToggle.setImageResource(android.R.drawable.ic_menu_add);
        mInputBar.addView(mPluginToggle, new LayoutParams(button, button));

        mSendToggle = new ImageView(context);
        mSendToggle.setId(idOf(context, "rc_send_toggle"));
        mSendToggle.setImageResource(android.R.drawable.ic_menu_send);
        mSendToggle.setVisibility(GONE);
        mInputBar.addView(mSendToggle, new LayoutParams(button, button));
        addView(mInputBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        int boardHeight = (int) (200 * density);
        mPluginBoard = new GridLayout(context);
        mPluginBoard.setColumnCount(PLUGIN_COLUMNS);
        mPluginBoard.setVisibility(GONE);
        addView(mPluginBoard, new LayoutParams(LayoutParams.MATCH_PARENT, boardHeight));

        mEmoticonBoard = new GridLayout(context);
        mEmoticonBoard.setColumnCount(EMOTICON_COLUMNS);
        mEmoticonBoard.setVisibility(GONE);
        addView(mEmoticonBoard, new LayoutParams(LayoutParams.MATCH_PARENT, boardHeight));

        // The send button takes the plugin toggle's place while there is text to send.
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                boolean hasText = s.length() > 0;
                mSendToggle.setVisibility(hasText ? VISIBLE : GONE);
                mPluginToggle.setVisibility(hasText ? GONE : VISIBLE);
            }
        });
        mSendToggle.setOnClickListener(v -> {
            String text = mEditText.getText().toString();
            mEditText.getText().clear();
            if (mExtensionClickListener != null) {
                mExtensionClickListener.onSendToggleClick(v, text);
            }
        });
        mVoiceToggle.setOnClickListener(v -> {
            boolean toVoice = mVoiceInput.getVisibility() != VISIBLE;
            mVoiceInput.setVisibility(toVoice ? VISIBLE : GONE);
            mEditTextRoot.setVisibility(toVoice ? GONE : VISIBLE);
            if (mExtensionClickListener != null) {
                mExtensionClickListener.onSwitchToggleClick(v, mInputBar);
            }
        });
        mPluginToggle.setOnClickListener(v -> {
            if (mPluginBoard.getVisibility() == VISIBLE) {
                hidePluginBoard();
            } else {
                hideEmoticonBoard();
                setPluginBoard();
            }
        });
        mEmoticonToggle.setOnClickListener(v -> {
            if (mEmoticonBoard.getVisibility() == VISIBLE) {
                hideEmoticonBoard();
            } else {
                hidePluginBoard();
                setEmoticonBoard();
            }
        });
    }

    /** The conversation this input sends to. */
    public void setConversation(Conversation.ConversationType conversationType, String targetId) {
        mConversationType = conversationType;
        mTargetId = targetId;
    }

    public Conversation.ConversationType getConversationType() {
        return mConversationType;
    }

    public String getTargetId() {
        return mTargetId;
    }

    /** The fragment handed to plugins when they are clicked. */
    public void setFragment(Fragment fragment) {
        mFragment = fragment;
    }

    public void setExtensionClickListener(IExtensionClickListener listener) {
        mExtensionClickListener = listener;
    }

    /** Fills the plugin board with the plugins of the registered modules and shows it. */
    private void setPluginBoard() {
        Context context = getContext();
        mPluginBoard.removeAllViews();
        int cell = getResources().getDisplayMetrics().widthPixels / PLUGIN_COLUMNS;
        for (IExtensionModule module : RongExtensionManager.getInstance().getExtensionModules()) {
            for (final IPluginModule plugin : module.getPluginModules(mConversationType)) {
                LinearLayout item = new LinearLayout(context);
                item.setOrientation(VERTICAL);
                item.setGravity(Gravity.CENTER);
                ImageView icon = new ImageView(context);
                icon.setImageDrawable(plugin.obtainDrawable(context));
                TextView title = new TextView(context);
                title.setText(plugin.obtainTitle(context));
                title.setGravity(Gravity.CENTER);
                item.addView(icon);
                item.addView(title);
                item.setOnClickListener(v -> plugin.onClick(mFragment, RongExtension.this));
                GridLayout.LayoutParams params = new GridLayout.LayoutParams();
                params.width = cell;
                mPluginBoard.addView(item, params);
            }
        }
        mPluginBoard.setVisibility(VISIBLE);
    }

    private void hidePluginBoard() {
        mPluginBoard.setVisibility(GONE);
    }

    /** Fills the emoticon board with emoji that type into the input box, and shows it. */
    private void setEmoticonBoard() {
        Context context = getContext();
        mEmoticonBoard.removeAllViews();
        int cell = getResources().getDisplayMetrics().widthPixels / EMOTICON_COLUMNS;
        for (int codePoint = 0x1F600; codePoint <= 0x1F64F; codePoint++) {
            final String emoji = new String(Character.toChars(codePoint));
            TextView item = new TextView(context);
            item.setText(emoji);
            item.setGravity(Gravity.CENTER);
            item.setOnClickListener(v -> {
                int start = Math.max(mEditText.getSelectionStart(), 0);
                int end = Math.max(mEditText.getSelectionEnd(), 0);
                mEditText.getText().replace(Math.min(start, end), Math.max(start, end), emoji);
            });
            GridLayout.LayoutParams params = new GridLayout.LayoutParams();
            params.width = cell;
            params.height = cell;
            mEmoticonBoard.addView(item, params);
        }
        mEmoticonBoard.setVisibility(VISIBLE);
    }

    private void hideEmoticonBoard() {
        mEmoticonBoard.setVisibility(GONE);
    }

    /** Leaves voice input: the input box shows again in place of the voice button. */
    private void hideVoiceInputToggle() {
        mVoiceInput.setVisibility(GONE);
        mEditTextRoot.setVisibility(VISIBLE);
    }
}
