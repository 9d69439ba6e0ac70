/*
 * Data binding class for the conversation screen: it maps the root, two radio tabs and the pager,
 * and each tab click switches the pager through the attached activity. Setting the activity or the
 * view model marks a dirty bit and asks for a rebind. executeBindings clears all bits but acts
 * only on the first-bind bit, installing the click listeners once. Clicks arrive through
 * ClickHandler with source id 1 or 2.
 */
package app.client.core.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.welviren.dating.R;
import com.welviren.dating.common.view.NoScrollViewPager;
import com.welviren.dating.view.im.ConversationActivity;

import app.client.core.viewmodel.ConversationListModel;
import app.generated.callback.ClickHandler;

/** Binding of activity_conversation: the messages/contacts tabs and their pager; a tab click shows its page. */
public class ActivityConversationBinding extends ViewDataBinding implements ClickHandler.ClickCallback {

    /**
     * Maps each view id to its slot in the bindings array that mapBindings fills; slot 0 is the
     * root.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tab_message, 1);
        sViewsWithIds.put(R.id.tab_contacts, 2);
        sViewsWithIds.put(R.id.vp, 3);
    }

    public final LinearLayout rootLayout;
    /** tab_message: page 0 */
    public final RadioButton tabMessage;
    /** tab_contacts: page 1 */
    public final RadioButton tabContacts;
    /** vp */
    public final NoScrollViewPager viewPager;

    public ConversationActivity mActivity;
    public ConversationListModel mViewModel;

    /** 0x1 activity set, 0x2 view model set, 0x4 first bind. */
    public long mDirtyFlags = -1L;
    public final View.OnClickListener messageTabListener;
    public final View.OnClickListener contactsTabListener;

    public ActivityConversationBinding(DataBindingComponent bindingComponent, View root) {
        // 4 is the number of slots: the root plus the three ids mapped above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private ActivityConversationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed local fields: nothing here is observed, which is why onFieldChange always
        // returns false.
        super(bindingComponent, root, 0);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tabMessage = (RadioButton) bindings[1];
        this.tabContacts = (RadioButton) bindings[2];
        this.viewPager = (NoScrollViewPager) bindings[3];
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        messageTabListener = new ClickHandler(this, 1);
        contactsTabListener = new ClickHandler(this, 2);
        // Replaces the initial -1 flags with only the first-bind bit, so the first executeBindings
        // installs the listeners.
        markDirty();
    }

    public void markDirty() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        markDirty();
    }

    /** Sets the activity whose pages the tabs switch. */
    public void attach(ConversationActivity activity) {
        this.mActivity = activity;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // 6 is the activity's variable id and 1 is the view model's, matching setVariable.
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    public void attach(ConversationListModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (1 == variableId) {
            attach((ConversationListModel) variable);
        } else if (6 == variableId) {
            attach((ConversationActivity) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, including the first-bind bit.
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Flags are read and cleared together under the lock, so a variable set during binding
        // schedules another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The listeners read the activity at click time, so they are set once.
        if ((dirtyFlags & 0x4L) != 0) {
            this.tabMessage.setOnClickListener(messageTabListener);
            this.tabContacts.setOnClickListener(contactsTabListener);
        }
    }

    @Override
    public void onClick(int sourceId, View view) {
        ConversationActivity activity = mActivity;
        if (activity != null) {
            // Source id 1 (the message tab) becomes page 0 and id 2 (the contacts tab) becomes
            // page 1; a click before attach(activity) is ignored.
            activity.setCurrentPage(sourceId - 1);
        }
    }
}
