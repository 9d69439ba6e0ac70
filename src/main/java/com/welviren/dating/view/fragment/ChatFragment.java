/*
 * Extends the Rong IM conversation screen and takes over its input area. It pulls the extension's
 * plugin and emoticon boards out through reflection and adds a quick-phrase panel under the
 * extension, and each show method hides the other two panels. While a board replaces the soft
 * keyboard or the keyboard replaces a board, the container around the extension is pinned to a
 * fixed height through the shared savedLayoutParams and then set back to MATCH_PARENT after a
 * short delay. A ChatViewModel scoped to the host activity supplies the toggle state, board
 * height, busy state and phrase list, and it handles sending, saving, editing and deleting
 * phrases. A reusable bottom dialog creates or edits one phrase.
 */
package com.welviren.dating.view.fragment;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ChatMessageAdapter;
import app.dialog.ConfirmDialog;
import app.common.util.ToastUtils;
import app.core.UserSession;
import app.databinding.AbstractChatFragmentBinding;
import app.im.session.ChatManager;
import app.home.ChatPortraitClickListener;
import app.ui.adapter.AdapterHelper;
import app.ui.adapter.BaseBindingAdapter;
import app.ui.adapter.MultiItemBindingAdapter;
import app.viewmodel.ChatViewModel;
import app.widget.decoration.DividerDecoration;

import androidx.databinding.DataBindingUtil;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.lifecycle.ViewModelProviders;
import app.common.util.CommonUtils;

import com.welviren.dating.R;
import com.welviren.dating.model.FastListBean;
import com.welviren.dating.view.im.ChatActivity;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

import com.blankj.utilcode.util.LogUtils;

import io.reactivex.disposables.Disposable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import com.jakewharton.rxbinding3.widget.RxTextView;

import io.rong.imkit.RongContext;
import io.rong.imkit.RongExtension;
import io.rong.imkit.fragment.ConversationFragment;
import io.rong.imkit.widget.adapter.MessageListAdapter;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

public class ChatFragment extends ConversationFragment
        implements BaseBindingAdapter.OnItemChildClickListener {

    /**
     * Binding of the quick-phrase panel. It is inflated in onViewCreated, and the expression board
     * methods and applyBoardHeight dereference it without a null check.
     */
    public AbstractChatFragmentBinding expressionBinding;
    /**
     * The plugin and emoticon boards are children 2 and 3 of the extension. They stay null if the
     * reflection block fails before they are assigned, which is why their show and hide paths
     * check for null.
     */
    public ViewGroup pluginBoard;
    public ViewGroup emoticonBoard;
    /**
     * Height in pixels applied to every board. toggleSoftKeyboard also subtracts it from the
     * container height.
     */
    public int boardHeight;
    /**
     * applyBoardHeight ignores any height at or below this value. It stays 0 until the reflection
     * block sets it.
     */
    public int minBoardHeight;
    public RelativeLayout extensionContainer;
    /**
     * Layout params of extensionContainer, captured lazily and then changed in place.
     * adjustHeightForKeyboard, toggleSoftKeyboard and resetRootLayoutHeight all write its height.
     */
    public ViewGroup.LayoutParams savedLayoutParams;
    public ImageView emoticonToggle;
    public ImageView pluginToggle;
    public EditText editText;

    public RongExtension mRongExtension;
    public LinearLayout editRootLayout;
    /**
     * Handle to the extension's private hideVoiceInputToggle method. It is looked up in
     * onViewCreated but only invoked by showVoiceInputToggle, and it stays null if the lookup
     * failed.
     */
    public Method voiceInputToggleMethod;
    public ChatViewModel viewModel;

    /**
     * Created on the first phrase edit and reused afterwards. disposable holds the dialog's
     * text-change subscription so the dismiss listener can dispose it.
     */
    public ConfirmDialog fastDialog;
    public Disposable disposable;

    @Override
    public MessageListAdapter onResolveAdapter(Context context) {
        // Replaces the stock message list adapter with ChatMessageAdapter.
        return new ChatMessageAdapter(context);
    }

    public void showExpressionBoard() {
        // When adjustHeightForKeyboard returns true, showing the panel is deferred 150 ms until
        // the container height is restored. When it returns false, the same action runs at once
        // below. The other two boards are hidden right away in both cases.
        if (!adjustHeightForKeyboard(() -> {
            if (expressionBinding.getRoot().getVisibility() != View.VISIBLE) {
                expressionBinding.getRoot().setVisibility(View.VISIBLE);
            }
        })) {
            if (expressionBinding.getRoot().getVisibility() != View.VISIBLE) {
                expressionBinding.getRoot().setVisibility(View.VISIBLE);
            }
        }

        hidePluginBoard();
        hideEmoticonBoard();
    }

    public void hideExpressionBoard() {
        expressionBinding.getRoot().setVisibility(View.GONE);
    }

    public void showEmoticonBoard() {
        if (!adjustHeightForKeyboard(() -> {
            if (emoticonBoard != null) {
                emoticonBoard.setVisibility(View.VISIBLE);
                // The toggle is marked selected and shows the keyboard icon while the emoticon
                // board is open. hideEmoticonBoard reverts both.
                emoticonToggle.setSelected(true);
                emoticonToggle.setImageResource(R.drawable.rc_keyboard_selector);
            }
        })) {
            if (emoticonBoard != null) {
                emoticonBoard.setVisibility(View.VISIBLE);
                emoticonToggle.setSelected(true);
                emoticonToggle.setImageResource(R.drawable.rc_keyboard_selector);
            }
        }

        hidePluginBoard();
        hideExpressionBoard();
    }

    public void hideEmoticonBoard() {
        if (emoticonBoard != null) {
            emoticonBoard.setVisibility(View.GONE);
            emoticonToggle.setSelected(false);
            emoticonToggle.setImageResource(R.drawable.rc_emotion_toggle_selector);
        }
    }

    @Override
    public void onSendToggleClick(View v, String text) {
        super.onSendToggleClick(v, text);
    }

    @Override
    public void onSwitchToggleClick(View v, ViewGroup secondView) {
        // Does not call super, so the parent's switch handling is replaced. It hides the phrase
        // panel and, for robot conversations, asks RongIMClient to switch the target to human
        // mode.
        hideExpressionBoard();
        LogUtils.d(new Object[]{"android-", "onEmoticonToggleClick:"});

        if (this.robotType) {
            RongIMClient.getInstance().switchToHumanMode(this.mTargetId);
        }
    }

    public void showPluginBoard() {
        // Follows the same deferred-or-immediate pattern as showExpressionBoard. After hiding the
        // other boards it also runs the voice-toggle step below.
        if (!adjustHeightForKeyboard(() -> {
            if (pluginBoard != null) {
                pluginBoard.setVisibility(View.VISIBLE);
            }
        })) {
            if (pluginBoard != null) {
                pluginBoard.setVisibility(View.VISIBLE);
            }
        }

        hideExpressionBoard();
        hideEmoticonBoard();

        showVoiceInputToggle();
    }

    public void showVoiceInputToggle() {
        // Calls the extension's private hideVoiceInputToggle through reflection. Failures are
        // printed and ignored, and the edit row is made visible either way.
        if (voiceInputToggleMethod != null) {
            voiceInputToggleMethod.setAccessible(true);
            try {
                voiceInputToggleMethod.invoke(mRongExtension);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        editRootLayout.setVisibility(View.VISIBLE);
    }

    public void hidePluginBoard() {
        if (pluginBoard != null) {
            pluginBoard.setVisibility(View.GONE);
        }
    }

    public void resetChatActivityInput() {
        // Asks the keyboard to hide only when the host is a ChatActivity. Under any other host
        // nothing happens, but adjustHeightForKeyboard still waits its 150 ms.
        if (getActivity() != null && getActivity() instanceof ChatActivity) {
            ((ChatActivity) getActivity()).hideSoftInput();
        }
    }

    /**
     * Work to run once the container height has been released after the keyboard hides.
     */
    private interface ReadyCallback {
        void onReady();
    }

    // While the keyboard is open, pins the container to its current height, then restores it and runs the callback
    public final boolean adjustHeightForKeyboard(ReadyCallback callback) {
        // A null or false toggleState returns false so the caller runs its action immediately.
        // Otherwise the container is pinned to its current pixel height before the keyboard hides,
        // so it keeps its size until the 150 ms callback sets MATCH_PARENT and runs the action.
        // For example, a container 900 px high stays at 900 until that callback. A true result
        // tells the caller the action is already scheduled.
        if (null == viewModel.toggleState.getValue() || !viewModel.toggleState.getValue()) {
            return false;
        }

        if (savedLayoutParams == null) {
            savedLayoutParams = extensionContainer.getLayoutParams();
        }
        savedLayoutParams.height = extensionContainer.getHeight();
        extensionContainer.setLayoutParams(savedLayoutParams);
        resetChatActivityInput();

        extensionContainer.postDelayed(() -> {
            resetRootLayoutHeight();
            if (callback != null) {
                callback.onReady();
            }
        }, 150L);

        return true;
    }

    /**
     * Switches from an open board back to the keyboard. ADJUST_NOTHING stops the window from
     * resizing while the keyboard appears, and the edit text is focused before showSoftInput asks
     * ChatActivity to open the keyboard.
     */
    public final void toggleSoftKeyboard(boolean viaEmoticonBoard) {
        getActivity().getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);

        editText.requestFocus();
        editText.setFocusableInTouchMode(true);
        editText.setFocusable(true);
        showSoftInput();

        editText.postDelayed(() -> {
            // The height is read 150 ms later, after the keyboard request. It shrinks by
            // boardHeight once the board is hidden: a 1200 px container with a 700 px board is
            // pinned at 500 px, and ADJUST_RESIZE is then restored.
            int currentHeight = extensionContainer.getHeight();

            if (viaEmoticonBoard) {
                emoticonBoard.getBottom();
                hideEmoticonBoard();
            } else {
                hidePluginBoard();
            }

            int targetHeight = currentHeight - boardHeight;
            if (savedLayoutParams == null) {
                savedLayoutParams = extensionContainer.getLayoutParams();
            }
            savedLayoutParams.height = targetHeight;
            extensionContainer.setLayoutParams(savedLayoutParams);

            getActivity().getWindow()
                    .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }, 150L);
        // Both callbacks are posted on editText with the delays 150 and 200, so this reset to
        // MATCH_PARENT runs after the shrink above and releases the pinned height.
        editText.postDelayed(() ->
                resetRootLayoutHeight(), 200L);
    }

    public final void applyBoardHeight(int height) {
        // A height must be above minBoardHeight to be applied. With a minimum of 300, a height of
        // 250 or exactly 300 leaves every layout unchanged.
        if (height <= minBoardHeight) {
            return;
        }

        if (pluginBoard != null) {
            // The cast requires each board's parent to be a LinearLayout. A different parent type
            // throws ClassCastException.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) pluginBoard.getLayoutParams();
            layoutParams.height = height;
            pluginBoard.setLayoutParams(layoutParams);
        }

        if (emoticonBoard != null) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) emoticonBoard.getLayoutParams();
            layoutParams.height = height;
            emoticonBoard.setLayoutParams(layoutParams);
        }

        // The phrase list gets the same height, so the quick-phrase panel matches the boards.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) expressionBinding.rvMessages.getLayoutParams();
        layoutParams.height = height;
        expressionBinding.rvMessages.setLayoutParams(layoutParams);
    }

    public final void resetRootLayoutHeight() {
        if (savedLayoutParams == null) {
            savedLayoutParams = extensionContainer.getLayoutParams();
        }
        // MATCH_PARENT undoes any pinned height from the keyboard transitions.
        savedLayoutParams.height = LinearLayout.LayoutParams.MATCH_PARENT;
        extensionContainer.setLayoutParams(savedLayoutParams);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The ViewModel is scoped to the activity, so it is shared with the host activity. The
        // conversation type and target id are copied into it for sending and phrase calls.
        viewModel = ViewModelProviders.of(getActivity()).get(ChatViewModel.class);
        viewModel.conversationType = getConversationType();
        viewModel.targetId = getTargetId();
        view.setBackgroundColor(getResources().getColor(R.color.user_main_bg));

        mRongExtension = (RongExtension) view.findViewById(R.id.rc_extension);

        if (Conversation.ConversationType.SYSTEM == this.getConversationType()) {
            //系统消息只显示消息列表
            mRongExtension.setVisibility(View.GONE);
        }

        // Only positive values from selectedIndex become the board height. boardHeight is stored
        // even when applyBoardHeight then ignores the value for being at or below the minimum.
        viewModel.selectedIndex.observe(this, h -> {
            if (h > 0) {
                boardHeight = h;
                applyBoardHeight(boardHeight);
            }
        });

        // A true toggleState closes all three panels. A false value leaves them as they are.
        viewModel.toggleState.observe(this, b -> {
            if (b) {
                hideExpressionBoard();
                hidePluginBoard();
                hideEmoticonBoard();
            }
        });

        // The extension's parent is the container whose height the keyboard transitions pin and
        // release.
        extensionContainer = (RelativeLayout) mRongExtension.getParent();

        emoticonToggle = (ImageView) mRongExtension.findViewById(R.id.rc_emoticon_toggle);
        // These listeners replace the extension's own toggle handling. Tapping while the matching
        // board is visible returns to the keyboard, and tapping otherwise opens that board.
        emoticonToggle.setOnClickListener(v -> {
            if (emoticonBoard.getVisibility() == View.VISIBLE) {
                toggleSoftKeyboard(true);
            } else {
                showEmoticonBoard();
            }
        });

        pluginToggle = (ImageView) mRongExtension.findViewById(R.id.rc_plugin_toggle);
        pluginToggle.setOnClickListener(v -> {
            if (pluginBoard.getVisibility() == View.VISIBLE) {
                toggleSoftKeyboard(false);
            } else {
                showPluginBoard();
            }
        });

        // Inflated with the extension as parent but not attached, then added explicitly at full
        // width and 168 dp high. This must happen before the reflection block, because
        // applyBoardHeight there resizes rvMessages.
        expressionBinding = DataBindingUtil.inflate(LayoutInflater.from(getActivity()),
                R.layout.common_exp_layout, mRongExtension, false);
        mRongExtension.addView(expressionBinding.getRoot(), ViewGroup.LayoutParams.MATCH_PARENT,
                CommonUtils.dp2px(168.0F));
        expressionBinding.setViewModel(viewModel);
        expressionBinding.setFragment(this);
        // Posted so that it runs after binding has set the adapter. Only a MultiItemBindingAdapter
        // gets this fragment as its listener for taps on the content, delete and edit child views.
        expressionBinding.rvMessages.post(() -> {
            RecyclerView.Adapter rvAdapter = expressionBinding.rvMessages.getAdapter();
            if (rvAdapter instanceof MultiItemBindingAdapter) {
                BaseBindingAdapter adapter = (MultiItemBindingAdapter) rvAdapter;
                Integer[] childIds = new Integer[]{R.id.tv_content, R.id.btn_del, R.id.btn_edit};
                adapter.itemChildClickListener = this;
                adapter.childClickViewIds = Arrays.asList(childIds);
            }
        });
        expressionBinding.rvMessages.addItemDecoration(new DividerDecoration(getActivity(), CommonUtils.dp2px(0.5F)));
        // Tapping the title opens the phrase dialog with no item, which creates a new phrase.
        expressionBinding.tvTitle.setOnClickListener(v -> showFastPhraseDialog(null));

        editText = (EditText) view.findViewById(R.id.rc_edit_text);

        editRootLayout = (LinearLayout) mRongExtension.findViewById(R.id.et_ll_root);
        editText.setOnTouchListener(null);
        editText.setOnClickListener(v -> {
            if (null == viewModel.toggleState.getValue() || !viewModel.toggleState.getValue()) {
                return;
            }
        });

        Drawable drawable = getResources().getDrawable(R.drawable.rc_ic_bubble_right);
        // Tints the drawable returned by DrawableCompat.wrap with the user's colour from ChatManager.
        DrawableCompat.wrap(drawable).setTint(ChatManager.getInstance().getUserColor());

        // Creates RongExtension's plugin and emoticon boards through its private methods and hides them
        try {
            Method setPluginBoard = mRongExtension.getClass().getDeclaredMethod("setPluginBoard");
            setPluginBoard.setAccessible(true);
            setPluginBoard.invoke(mRongExtension);

            Method hidePluginBoard = mRongExtension.getClass().getDeclaredMethod("hidePluginBoard");
            hidePluginBoard.setAccessible(true);
            hidePluginBoard.invoke(mRongExtension);

            Method setEmoticonBoard = mRongExtension.getClass().getDeclaredMethod("setEmoticonBoard");
            setEmoticonBoard.setAccessible(true);
            setEmoticonBoard.invoke(mRongExtension);

            Method hideEmoticonBoard = mRongExtension.getClass().getDeclaredMethod("hideEmoticonBoard");
            hideEmoticonBoard.setAccessible(true);
            hideEmoticonBoard.invoke(mRongExtension);

            // After the reflection calls above, child positions 2 and 3 of the extension are taken
            // as the two boards. If a call or cast fails, the catch prints the error and skips
            // every later step in the block, leaving the boards null and boardHeight at 0.
            voiceInputToggleMethod = mRongExtension.getClass().getDeclaredMethod("hideVoiceInputToggle");

            pluginBoard = (ViewGroup) mRongExtension.getChildAt(2);
            emoticonBoard = (ViewGroup) mRongExtension.getChildAt(3);

            // A stored keyboard height above 100 px is used, otherwise the board height from
            // resources, and the result is raised to at least the minimum. For example, a stored
            // 600 with a minimum of 300 gives 600.
            int defaultHeight = UserSession.getSoftHei();
            if (defaultHeight <= 100) {
                defaultHeight = (int) getResources().getDimension(R.dimen.rc_extension_board_height);
            }
            minBoardHeight =
                    (int) getResources().getDimension(R.dimen.rc_extension_board_min_height);
            if (defaultHeight < minBoardHeight) {
                defaultHeight = minBoardHeight;
            }
            boardHeight = defaultHeight;
            applyBoardHeight(boardHeight);

        } catch (Exception e) {
            e.printStackTrace();
        }
        // The listener is set on the static RongContext, so it stays in place until onDestroy
        // clears it.
        RongContext.sContext.setConversationClickListener(new ChatPortraitClickListener(this));
        // While busyState is true the input extension is hidden and a toast is shown; false shows
        // the extension again.
        viewModel.busyState.observe(this, isBusy -> {
            if (isBusy) {
                if (mRongExtension != null) {
                    mRongExtension.setVisibility(View.GONE);
                }
                ToastUtils.show("你不在该群");
            } else {
                if (mRongExtension != null) {
                    mRongExtension.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    public void showSoftInput() {
        // Works only under a ChatActivity, which opens the keyboard for the edit text.
        if (getActivity() != null && getActivity() instanceof ChatActivity) {
            ((ChatActivity) getActivity()).showSoftInput(editText);
        }
    }

    public void showFastPhraseDialog(FastListBean.FastListBeanItem item) {
        // The phrase panel is hidden while the dialog is open, and the dismiss listener shows it
        // again after disposing the text subscription.
        hideExpressionBoard();
        // Only the first call builds the dialog, a bottom-gravity dialog using the
        // dialog_new_map_fast layout. Later calls reuse it together with its listeners.
        if (null == fastDialog) {
            fastDialog = new ConfirmDialog(R.layout.dialog_new_map_fast,
                    CommonUtils.getScreenSize(getActivity(), 0), Gravity.BOTTOM, "", 0f, true);
            fastDialog.viewInitListener = new ChatFragment.FastPhraseViewInitializer(item);
            fastDialog.dismissListener = dialog -> {
                if (disposable != null && !disposable.isDisposed()) {
                    disposable.dispose();
                }
                showExpressionBoard();
            };
        }
        // The reused initializer edits the phrase of this call (null: a new one).
        ((FastPhraseViewInitializer) fastDialog.viewInitListener).item = item;

        fastDialog.show(getChildFragmentManager(), "new_fast");
    }

    @Override
    public <T> void onItemChildClick(RecyclerView.Adapter adapter, View view, T item, int position) {
        // A tap on the content sends the phrase text as a message. Delete closes the row's swipe
        // menu, removes the row from the adapter and fastListData, and asks the ViewModel to
        // delete it by id and personValue. Edit closes the menu and opens the dialog on that
        // phrase.
        if (item instanceof FastListBean.FastListBeanItem) {
            if (view.getId() == R.id.tv_content) {
                viewModel.sendTextMessage(((FastListBean.FastListBeanItem) item).personalCommonPhrases);
            } else if (view.getId() == R.id.btn_del) {
                closeSwipeMenu(view);
                adapter.notifyItemRemoved(position);
                viewModel.fastListData.removeAt(position);
                viewModel.deletePhrase(((FastListBean.FastListBeanItem) item).id
                        , ((FastListBean.FastListBeanItem) item).personValue);
            } else if (view.getId() == R.id.btn_edit) {
                closeSwipeMenu(view);
                showFastPhraseDialog(((FastListBean.FastListBeanItem) item));
            }
        }
    }

    /**
     * Walks up at most four ancestors from the tapped view looking for a SwipeMenuLayout. For
     * example, a button inside a LinearLayout inside the swipe layout is found on the second step.
     * If a parent is not a View the walk cannot move on, and the remaining rounds test the same
     * parent again.
     */
    public final void closeSwipeMenu(View view) {
        int level = 4;
        SwipeMenuLayout swipeMenuLayout = null;

        for (int i = 0; i < level; i++) {
            ViewParent parent = view.getParent();
            boolean isLayout = parent instanceof SwipeMenuLayout;
            if (isLayout) {
                swipeMenuLayout = (SwipeMenuLayout) parent;
                break;
            }
            if (parent instanceof View) {
                view = (View) parent;
            }
        }

        if (swipeMenuLayout != null) {
            swipeMenuLayout.quickClose();
        }
    }

    @Override
    public <T> void onItemChildPreClick(RecyclerView.Adapter adapter, View view, T item, int position) {
        // Forwards the pre-click to AdapterHelper together with this fragment.
        AdapterHelper.onItemChildClick(this, adapter, view, item, position);
    }

    /**
     * Inner class, so it can write the fragment's disposable and use viewModel and fastDialog. A
     * null item means the dialog creates a new phrase.
     */
    private class FastPhraseViewInitializer implements ConfirmDialog.ViewInitListener {

        public FastListBean.FastListBeanItem item;

        public FastPhraseViewInitializer(FastListBean.FastListBeanItem item) {
            this.item = item;
        }

        @Override
        public void initComponent(View view) {
            LinearLayout bottomEdit = view.findViewById(R.id.ll_bottom_edit);
            EditText etContent = view.findViewById(R.id.et_content);
            // Turning off saved state keeps the EditText from restoring its old text, so its
            // content comes only from item.
            etContent.setSaveEnabled(false);
            if (item != null && !TextUtils.isEmpty(item.personalCommonPhrases)) {
                etContent.setText(item.personalCommonPhrases);
                etContent.setSelection(item.personalCommonPhrases.length());
            }
            TextView tvSave = view.findViewById(R.id.tv_save);
            TextView tvSend = view.findViewById(R.id.tv_send);
            // Recolours the bottom bar whenever the text changes, depending on whether the trimmed
            // text passes CommonUtils.hasContent. The subscription is stored so dismissal can dispose it.
            disposable = RxTextView.textChanges(etContent).debounce(500L, TimeUnit.MICROSECONDS).observeOn(AndroidSchedulers.mainThread())
                    .map(CharSequence::toString).subscribe(s -> {
                if (CommonUtils.hasContent(etContent.getText().toString().trim())) {
                    bottomEdit.setBackgroundColor(getActivity().getResources().getColor(R.color.man));
                } else {
                    bottomEdit.setBackgroundColor(getActivity().getResources().getColor(R.color.log_text));
                }
            });
            // Save accepts only trimmed text that passes hasContent. It updates the phrase when
            // one is being edited, creates one otherwise, and dismisses the dialog.
            tvSave.setOnClickListener(v -> {
                if (CommonUtils.hasContent(etContent.getText().toString().trim())) {
                    if (item != null) {
                        viewModel.updatePhrase(item.id, etContent.getText().toString().trim());
                    } else {
                        viewModel.savePhrase(etContent.getText().toString().trim());
                    }
                    fastDialog.dismissInternal(false, false);
                }

            });
            // Send does the same save or update, then sends the trimmed text as a message. For
            // example, "  hi  " is stored and sent as "hi".
            tvSend.setOnClickListener(v -> {
                if (CommonUtils.hasContent(etContent.getText().toString().trim())) {
                    if (item != null) {
                        viewModel.updatePhrase(item.id, etContent.getText().toString().trim());
                    } else {
                        viewModel.savePhrase(etContent.getText().toString().trim());
                    }
                    viewModel.sendTextMessage(etContent.getText().toString().trim());
                    fastDialog.dismissInternal(false, false);
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the static click listener registered in onViewCreated and resets the unread count
        // for this conversation.
        RongContext.sContext.setConversationClickListener(null);
        ChatManager.getInstance().clearUnread(this.getConversationType(), this.getTargetId());
    }
}
