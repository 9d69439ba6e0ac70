/*
 * Binds the create-timeline screen. The cancel and publish texts get click listeners that call
 * back into CreateTimelineActivity, and the root's visibility follows the presenter's screenHeight
 * LiveData. setVariable routes id 6 to setActivity and id 1 to setPresenter. Each setter marks a
 * dirty bit and requests a rebind. executeBindings reads the bits once under the lock and redoes
 * only the parts they cover. LiveData changes come back through onFieldChange at local slot 0.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.welviren.dating.R;
import com.welviren.dating.component.MediaRecycleViewAdd;
import com.welviren.dating.view.timeline.CreateTimelineActivity;

import app.binding.BindingAdapters;
import app.generated.callback.ClickHandler;
import app.ui.ScreenViewModel;
import app.viewmodel.ProfileViewModel;

public class CreateTimelineBinding extends TimelineBaseBinding implements ClickHandler.ClickCallback {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final View.OnClickListener backClickListener;
    public final View.OnClickListener publishClickListener;

    public final ConstraintLayout mboundView0;

    /**
     * Bit meanings: 1 means screenHeight changed, 2 a new activity, 4 a new presenter, and 8 a
     * full invalidation.
     */
    public long mDirtyFlags;

    static {
        // Only slots 3 to 7 are mapped by id. Slots 0, 1 and 2 (the root and the two texts) are
        // not in this map, and the constructor clears their tags.
        sViewsWithIds.put(R.id.line, 3);
        sViewsWithIds.put(R.id.et_content, 4);
        sViewsWithIds.put(R.id.rv, 5);
        sViewsWithIds.put(R.id.view_bottom_bg, 6);
        sViewsWithIds.put(R.id.view_line, 7);
    }

    public CreateTimelineBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private CreateTimelineBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 1 reserves the single observable slot that screenHeight is
        // registered at in executeBindings.
        super(bindingComponent, root, 1
            , (AppCompatEditText) bindings[4]
            , (View) bindings[3]
            , (MediaRecycleViewAdd) bindings[5]
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            , (View) bindings[6]
            , (View) bindings[7]
        );
        // Overwritten by invalidateAll at the end of the constructor.
        this.mDirtyFlags = -1L;
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.cancelText.setTag(null);
        this.publishText.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        
        // The listeners are created before invalidateAll, so the first executeBindings (bit 8) has
        // listeners to attach. Source id 2 is publish and 1 is back; onClick switches on that id.
        this.publishClickListener = new ClickHandler(this, 2);
        this.backClickListener = new ClickHandler(this, 1);
        this.invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Ids 6 and 1 match the ids the setters pass to notifyPropertyChanged. Any other id
        // returns false, telling the caller the value was not taken.
        if (6 == variableId) {
            this.setActivity((CreateTimelineActivity)variable);
        } else if (1 == variableId) {
            this.setPresenter((ProfileViewModel)variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    public void invalidateAll() {
        synchronized(this) {
            // Bit 8 alone covers both the visibility block (mask 13) and the listener block (mask
            // 8).
            this.mDirtyFlags = 8L;
        }

        this.requestRebind();
    }

    @Override
    public void setActivity(CreateTimelineActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            // Bit 2 is outside mask 13, so a new activity triggers no view updates. onClick reads
            // mActivity at click time instead.
            this.mDirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public void setPresenter(ProfileViewModel Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            // Bit 4 falls inside mask 13, so the next executeBindings re-registers screenHeight
            // from the new presenter.
            this.mDirtyFlags |= 4L;
        }

        this.notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the screenHeight LiveData registered in executeBindings. No other slot is in
        // use.
        switch(localFieldId) {
            case 0:
                return this.onChangeViewModelCount((MutableLiveData)object, fieldId);
            default:
                return false;
        }
    }

    public final boolean onChangeViewModelCount(MutableLiveData<Integer> ViewModelCount, int fieldId) {
        // fieldId 0 is a change of the whole value. Setting bit 1 and returning true reports that
        // a rebind is needed to recompute visibility.
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 1L;
                return true;
            }
        } else {
            return false;
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        CreateTimelineActivity activity = this.mActivity;
        // mPresenter is declared as ProfileViewModel and is read here as a ScreenViewModel, the
        // type that exposes screenHeight.
        ScreenViewModel presenter = this.mPresenter;
        int presenterScreenHeightValue = 0;
        // Mask 13 is bits 1, 4 and 8: a screenHeight change, a new presenter or a full
        // invalidation. Example: after setPresenter on a clean binding the flags are 4, and 4 & 13
        // = 4, so this block runs.
        if ((dirtyFlags & 13L) != 0L) {
            LiveData presenterScreenHeight = null;
            if (presenter != null) {
                presenterScreenHeight = presenter.screenHeight;
            }

            // Moves the observer to the current LiveData, or clears slot 0 when the presenter or
            // its screenHeight is null.
            this.updateLiveDataRegistration(0, presenterScreenHeight);
            Integer presenterScreenHeightGetValue = presenterScreenHeight != null ? (Integer) presenterScreenHeight.getValue() : null;
            // A null value, or a missing presenter, unboxes to 0, and setVisibility then receives
            // 0.
            presenterScreenHeightValue = ViewDataBinding.safeUnbox(presenterScreenHeightGetValue);
        }

        if ((13L & dirtyFlags) != 0L) {
            BindingAdapters.setVisibility(this.mboundView0, presenterScreenHeightValue);
        }

        // Listeners are attached only on a full invalidation. The same two listener objects are
        // used every time, so other bits skip this block.
        if ((dirtyFlags & 8L) != 0L) {
            this.cancelText.setOnClickListener(this.backClickListener);
            this.publishText.setOnClickListener(this.publishClickListener);
        }

    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // A null activity turns the click into a no-op, for example before setActivity has been
        // called.
        CreateTimelineActivity activity;
        switch(sourceId) {
            case 1:
                activity = this.mActivity;
                if (activity != null) {
                    activity.onCancelClick();
                }
                break;
            case 2:
                activity = this.mActivity;
                if (activity != null) {
                    activity.onPublishClick();
                }
        }

    }
}
