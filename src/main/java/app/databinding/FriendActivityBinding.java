/*
 * Binds the friend screen layout to a FriendActivity (variable id 6) and a DialogViewModel
 * (variable id 1). The view model's screenHeight LiveData is observed as local field 0, and its
 * value sets the root layout height through BindingAdapters.setHeight. The three tab buttons get
 * ClickHandler listeners that come back to onClick, which calls selectPage on whatever activity is
 * set at click time. Dirty bits: 0x1 screenHeight changed, 0x2 activity set, 0x4 view model set,
 * 0x8 full invalidate.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import com.welviren.dating.R;
import com.welviren.dating.view.im.FriendActivity;

import app.generated.callback.ClickHandler;
import app.viewmodel.DialogViewModel;

/**
 * this databinding layout is used for {@link FriendActivity}.
 */
public class FriendActivityBinding extends BaseFriendBinding implements ClickHandler.ClickCallback {

    /**
     * Ids here get slots 4 to 7; slots 1 to 3 are the tagged tab buttons and slot 0 is the root,
     * giving the 8 entries passed to mapBindings.
     */
    public static final SparseIntArray sViewIdMap = new SparseIntArray();

    static {
        sViewIdMap.put(R.id.iv_back, 4);
        sViewIdMap.put(R.id.rl_message_list_title, 5);
        sViewIdMap.put(R.id.view_line, 6);
        sViewIdMap.put(R.id.vp, 7);
    }

    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    public long dirtyFlags;
    public final android.view.View.OnClickListener clickListener2;
    public final android.view.View.OnClickListener clickListener3;
    public final android.view.View.OnClickListener clickListener1;

    public FriendActivityBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewIdMap));
    }

    private FriendActivityBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
                                  Object[] bindings) {
        // localFieldCount 1 leaves room for the one observed LiveData. The radio group and divider
        // (slots 5 and 6) go to the base class, which does not keep them.
        super(bindingComponent, root, 1
                , ((android.widget.ImageView) bindings[4])
                , ((android.widget.RadioGroup) bindings[5])
                , ((android.widget.RadioButton) bindings[1])
                , ((android.widget.RadioButton) bindings[2])
                , ((android.widget.RadioButton) bindings[3])
                , ((android.view.View) bindings[6])
                , ((com.welviren.dating.common.view.NoScrollViewPager) bindings[7]));
        this.rootLayout = ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]);
        this.rootLayout.setTag((Object) null);
        this.tabOne.setTag((Object) null);
        this.tabTwo.setTag((Object) null);
        this.tabThree.setTag((Object) null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);

        dirtyFlags = 0xffffffffffffffffL;
        // Numbers 1, 2 and 3 match the onClick cases; executeBindings gives listener 1 to tabOne,
        // 2 to tabTwo and 3 to tabThree. They are built before invalidateAll so they exist for the
        // first binding pass.
        clickListener2 = new ClickHandler(this, 2);
        clickListener3 = new ClickHandler(this, 3);
        clickListener1 = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Unknown ids return false; a value of the wrong type throws ClassCastException at the
        // cast.
        if (6 == variableId) {
            setActivity((FriendActivity) variable);
        } else if (1 == variableId) {
            setViewModel((DialogViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                return onChangeViewModelTab(((MutableLiveData<java.lang.Integer>) object), fieldId);
            }
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void invalidateAll() {
        synchronized (this) {
            // 0x8 is the only bit that reattaches the tab listeners, and it is also inside mask
            // 0xd, so a full invalidate recomputes the height too.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public void setActivity(FriendActivity Activity) {
        this.activity = Activity;
        synchronized (this) {
            // Bit 0x2 is outside both masks in executeBindings, so a new activity triggers no view
            // work; onClick reads this.activity directly.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public void setViewModel(DialogViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    public final boolean onChangeViewModelTab(MutableLiveData<java.lang.Integer> ViewModelTab, int fieldId) {
        // Only fieldId 0, a change of the LiveData value, marks the height dirty; other ids are
        // ignored.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.welviren.dating.view.im.FriendActivity activity = this.activity;
        DialogViewModel viewModel = this.viewModel;
        int viewModelScreenHeightInteger0 = 0;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelScreenHeight = null;

        // 0xd is 0x1, 0x4 and 0x8 together: the height is read when the LiveData changed, the view
        // model was replaced or everything was invalidated.
        if ((dirtyFlags & 0xdL) != 0) {
            if (viewModel != null) {
                viewModelScreenHeight = viewModel.screenHeight;
            }
            // Moves observation to the current view model's LiveData; with a null view model it
            // passes null, so nothing stays observed.
            updateLiveDataRegistration(0, viewModelScreenHeight);
            // safeUnbox turns null into 0, so a missing view model or an unset value gives height
            // 0, while a value of 1920 passes through as 1920.
            viewModelScreenHeightInteger0 = ViewDataBinding.safeUnbox(viewModelScreenHeight != null ? viewModelScreenHeight.getValue() : null);
        }

        if ((dirtyFlags & 0xdL) != 0) {
            app.binding.BindingAdapters.setHeight(this.rootLayout, viewModelScreenHeightInteger0);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            this.tabOne.setOnClickListener(clickListener1);
            this.tabTwo.setOnClickListener(clickListener2);
            this.tabThree.setOnClickListener(clickListener3);
        }
    }

    @Override
    public final void onClick(int flag, android.view.View viewClick) {
        // Each case reads the activity at click time and does nothing if none is set; flag 1
        // selects page 0, flag 2 page 1 and flag 3 page 2.
        switch (flag) {
            case 1: {
                com.welviren.dating.view.im.FriendActivity selectPageActivity = this.activity;
                if ((selectPageActivity != null)) {
                    selectPageActivity.selectPage(0);
                }
                break;
            }
            case 2: {
                com.welviren.dating.view.im.FriendActivity selectPageActivity = this.activity;
                if ((selectPageActivity != null)) {
                    selectPageActivity.selectPage(1);
                }
                break;
            }
            case 3: {
                com.welviren.dating.view.im.FriendActivity selectPageActivity = this.activity;
                if ((selectPageActivity != null)) {
                    selectPageActivity.selectPage(2);
                }
                break;
            }
        }
    }
}
