/*
 * Keeps one conversation list row in step with a ConversationBean. Callers hand over the bean
 * through setVariable or setConversation, which store it, set dirty bit 0x1 and ask for a rebind,
 * while invalidateAll sets bit 0x2 instead. executeBindings later copies and clears the flags
 * under the object lock, reads every bean field once, and turns the boolean getters into VISIBLE
 * or GONE and a background colour. It then writes all the views. The selector drawable and the
 * checkbox listener are written only on a 0x2 pass, so they are set on the first pass after
 * construction and after each invalidateAll.
 */
package app.databinding;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.welviren.dating.R;
import com.welviren.dating.model.ConversationBean;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

import app.common.util.ToastUtils;
import app.im.session.ChatManager;

/**
 * Binds one conversation row, including its swipe menu, to a ConversationBean. Dirty bit 0x1 means
 * the conversation changed. Bit 0x2 means a full rebind was requested.
 */
public class ConversationItemBindingImpl extends ConversationItemBinding {

    /**
     * Maps the two id'd views that carry no binding expression to slots 10 and 11 of the 12-slot
     * bindings array.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        // Slots 0 to 9 are not listed here, yet mapBindings fills them too, and the constructor
        // casts each slot to the view type it expects.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cl_item, 10);
        sViewsWithIds.put(R.id.btn_del, 11);
    }

    /**
     * These are views the base type does not hold: the swipe container in slot 0, and three images
     * in slots 3, 4 and 6 whose visibility or image follows the bean.
     */
    public final SwipeMenuLayout swipeLayout;
    public final ImageView ivAvatar;
    public final ImageView ivSelect;
    public final ImageView ivUnread;

    /**
     * One listener object per binding. It is attached to the checkbox only on full rebinds.
     */
    public InverseBindingListener mCallback = new CheckChangeListener(this);

    /**
     * Starts with every bit set. The constructor's invalidateAll then narrows it to the
     * full-rebind bit 0x2.
     */
    public long mDirtyFlags = -1L;

    public ConversationItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Twelve slots cover indices 0 to 11, and the delete button in slot 11 is the highest
        // index read.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
    }

    private ConversationItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Every cast assumes the view at that slot has that type. If a view of another type sits
        // there, this throws ClassCastException.
        super(bindingComponent, root, 0, (Button) bindings[11], (Button) bindings[9], (CheckBox) bindings[1], (ConstraintLayout) bindings[10], (ImageView) bindings[2], (TextView) bindings[7], (TextView) bindings[5], (TextView) bindings[8]);

        // Every bound view has its tag cleared after lookup, here and in the lines below.
        blockButton.setTag(null);

        selectCheckBox.setTag(null);
        avatarImage.setTag(null);

        swipeLayout = (SwipeMenuLayout) bindings[0];
        swipeLayout.setTag(null);

        ivAvatar = (ImageView) bindings[3];
        ivAvatar.setTag(null);
        ivSelect = (ImageView) bindings[4];
        ivSelect.setTag(null);
        ivUnread = (ImageView) bindings[6];
        ivUnread.setTag(null);
        messageText.setTag(null);
        nameText.setTag(null);
        timeText.setTag(null);

        // Tags the root with this binding so the same instance can be found again from the view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // This call stays last because it requests the first pass, and executeBindings
        // dereferences every view field, so all of them must be assigned before it.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 1 is accepted. Returning false tells the caller the id does not belong
        // to this binding.
        if (1 == variableId) {
            // A value of another type throws ClassCastException. Null is accepted, and the next
            // pass then blanks the texts and hides the optional views.
            setConversation((ConversationBean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // The flags are read under the same lock that guards every write to them.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so a full rebind also covers any pending conversation
            // change.
            mDirtyFlags = 0x2L;
        }
        // This is called outside the lock, and the pass it schedules takes the lock again to read
        // the flags.
        requestRebind();
    }


    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor passes a local field count of 0, so no observed field can ever report a
        // change.
        return false;
    }

    public void setConversation(ConversationBean Conversation) {
        this.conversation = Conversation;
        synchronized (this) {
            // The bit is ORed in rather than assigned, so a pending 0x2 from invalidateAll
            // survives and the next pass still sets the drawable and the listener.
            mDirtyFlags |= 0x1L;
        }
        // Only notifies observers and schedules a pass. The views change on the next
        // executeBindings, not here.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copy and clear under the lock. A setter that runs during binding then sets a fresh bit
        // and causes another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The field is read once into a local, so every value written in this pass comes from the
        // same bean even if setConversation runs meanwhile.
        ConversationBean conversationBean = conversation;
        int blockButtonVisibility = 0;
        String blockButtonText = null;
        String conversationTitle = null;
        int ivAvatarVisibility = 0;
        int selectCheckBoxVisibility = 0;
        boolean selectBoolean = false;
        int swipeLayoutBackgroundColor = 0;
        boolean swipeLayoutSwipeEnable = false;
        String messageTextString = null;
        String timeTextString = null;
        String imageViewSelectURL = null;
        String avatarImageString = null;
        int ivUnreadVisibility = 0;

        // 0x3 matches a new conversation (0x1) or a full rebind (0x2). With a null conversation
        // every flag stays false and every string null, so all optional views end up GONE.
        if ((dirtyFlags & 0x3L) != 0) {
            boolean canShield = false;
            boolean showLive = false;
            boolean hasUnReadMsg = false;
            boolean showSelect = false;
            boolean isTop = false;
            if (conversationBean != null) {
                // read conversation.canShield()
                canShield = conversationBean.canShield();
                // read conversation.select
                selectBoolean = conversationBean.select;
                // read conversation.conversationTitle
                conversationTitle = conversationBean.getConversationTitle();
                // read conversation.leftStr()
                blockButtonText = conversationBean.leftStr();
                // read conversation.grade
                imageViewSelectURL = conversationBean.getGrade();
                // read conversation.showLive()
                showLive = conversationBean.showLive();
                // read conversation.hasUnReadMsg()
                hasUnReadMsg = conversationBean.hasUnReadMsg();
                // read conversation.canSwipe()
                swipeLayoutSwipeEnable = conversationBean.canSwipe();
                // read conversation.lastMsg
                messageTextString = conversationBean.getLastMsg();
                // read conversation.avatarUrl
                avatarImageString = conversationBean.getAvatarUrl();
                // read conversation.time
                timeTextString = conversationBean.getTime();
                // read conversation.showSelect
                showSelect = conversationBean.showSelect;
                // read conversation.isTop()
                isTop = conversationBean.isTop();
            }

            // This test always holds inside the outer one. Each pair of bits records one boolean's
            // branch in the local copy only: canShield true adds 0x200 and false adds 0x100. The
            // later tests check only 0x2 and 0x3.
            if ((dirtyFlags & 0x3L) != 0) {
                if (canShield) {
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x100L;
                }
            }

            if ((dirtyFlags & 0x3L) != 0) {
                if (showLive) {
                    dirtyFlags |= 0x800L;
                } else {
                    dirtyFlags |= 0x400L;
                }
            }

            if ((dirtyFlags & 0x3L) != 0) {
                if (hasUnReadMsg) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }

            if ((dirtyFlags & 0x3L) != 0) {
                if (showSelect) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }

            if ((dirtyFlags & 0x3L) != 0) {
                if (isTop) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }

            // Each flag maps to VISIBLE or GONE. GONE also takes the view out of layout, so hidden
            // views leave no gap.
            blockButtonVisibility = canShield ? android.view.View.VISIBLE : android.view.View.GONE;
            ivUnreadVisibility = showLive ? android.view.View.VISIBLE : android.view.View.GONE;
            // ivAvatar follows hasUnReadMsg and ivUnread follows showLive, so when changing
            // either, go by the flag and not by the view name.
            ivAvatarVisibility = hasUnReadMsg ? android.view.View.VISIBLE : android.view.View.GONE;
            selectCheckBoxVisibility = showSelect ? android.view.View.VISIBLE : android.view.View.GONE;

            // Rows with isTop true get the grad colour as background. All others are transparent.
            if (isTop) {
                // The colour is looked up from resources through swipeLayout, so it is fetched
                // again on every 0x1 or 0x2 pass.
                swipeLayoutBackgroundColor = getColorFromResource(swipeLayout, R.color.grad);
            } else {
                swipeLayoutBackgroundColor = getColorFromResource(swipeLayout, R.color.transparent);
            }
        }

        Drawable buttonDrawable = null;
        // The selector drawable is fetched only on a full rebind, not on every conversation
        // change.
        if ((dirtyFlags & 0x2L) != 0) {
            // Every row asks the shared ChatManager instance, and a null result is passed on
            // unchanged to setButtonDrawable.
            buttonDrawable = ChatManager.getInstance().getSelectorDrawable();
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.blockButton, blockButtonText);
            this.blockButton.setVisibility(blockButtonVisibility);
            // The adapter calls setChecked only when the state differs. On the first pass this
            // runs before the listener below is attached, so the initial value does not fire
            // mCallback.
            CompoundButtonBindingAdapter.setChecked(this.selectCheckBox, selectBoolean);
            this.selectCheckBox.setVisibility(selectCheckBoxVisibility);
            // This runs on every 0x1 or 0x2 pass, so the avatar load is requested again even when
            // the URL has not changed.
            ToastUtils.loadImage(avatarImage, avatarImageString, null, null, true, 0x4, 0x1, getColorFromResource(avatarImage, R.color.map_left_btn));
            // When canSwipe is false, swiping is turned off. With a null bean
            // swipeLayoutSwipeEnable stays false, so a cleared row cannot be swiped open.
            ToastUtils.setSwipeEnabled(swipeLayout, swipeLayoutSwipeEnable);
            // A new ColorDrawable is built on each pass because only a colour int is computed
            // above.
            this.swipeLayout.setBackground(new ColorDrawable(swipeLayoutBackgroundColor));
            this.ivAvatar.setVisibility(ivAvatarVisibility);
            ToastUtils.loadImage(ivSelect, imageViewSelectURL, null, null, false, 0, 0, 0);
            this.ivUnread.setVisibility(ivUnreadVisibility);
            TextViewBindingAdapter.setText(this.messageText, messageTextString);
            // The title goes into nameText, and a null title clears the text.
            TextViewBindingAdapter.setText(this.nameText, conversationTitle);
            TextViewBindingAdapter.setText(this.timeText, timeTextString);
        }

        // The drawable and listener are set only under 0x2, so setConversation alone never
        // re-attaches them.
        if ((dirtyFlags & 0x2L) != 0) {
            app.binding.BindingAdapters.setButtonDrawable(this.selectCheckBox, buttonDrawable);
            // With a null change listener the adapter attaches only the inverse listener, so a
            // user toggle reaches mCallback and nothing else.
            CompoundButtonBindingAdapter.setListeners(this.selectCheckBox, null, mCallback);
        }
    }
}
