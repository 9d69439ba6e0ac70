/*
 * Binds the WenWen detail layout to a WenWenDetailViewModel and a WenWenDetailActivity. Setters
 * and LiveData observers each set a bit in mDirtyFlags and request a rebind; executeBindings then
 * takes and clears those bits and refreshes only the views whose inputs changed. Four LiveData
 * values from the view model (span count, replies, content, detail) are observed in local field
 * slots 0 to 3, and onFieldChange routes each change to its matching bit. Clicks come back through
 * ClickHandler into onClick, and text typed into inputField flows back into the view model's
 * content through CommentTextCallback.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import com.welviren.dating.R;
import com.welviren.dating.model.WenWenBean;
import com.welviren.dating.view.main.WenWenDetailActivity;

import java.util.List;

import app.common.util.ToastUtils;
import app.generated.callback.ClickHandler;
import app.viewmodel.WenWenDetailViewModel;

public class ActivityWenWenDetailBinding extends WenWenDetailBinding implements ClickHandler.ClickCallback {

    /**
     * Maps layout ids to slots 12 to 25 of the array that mapBindings fills. Slots 0 to 11 are
     * filled from the views' binding tags instead.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.sv, 12);
        sViewsWithIds.put(R.id.tv_wen, 13);
        sViewsWithIds.put(R.id.line_2, 14);
        sViewsWithIds.put(R.id.tv_good, 15);
        sViewsWithIds.put(R.id.tv_last_update, 16);
        sViewsWithIds.put(R.id.tv_comment, 17);
        sViewsWithIds.put(R.id.guideline_start, 18);
        sViewsWithIds.put(R.id.guideline_end, 19);
        sViewsWithIds.put(R.id.group, 20);
        sViewsWithIds.put(R.id.bg, 21);
        sViewsWithIds.put(R.id.input_bg, 22);
        sViewsWithIds.put(R.id.tv_who, 23);
        sViewsWithIds.put(R.id.guide_start, 24);
        sViewsWithIds.put(R.id.guide_end, 25);
    }
    // Writes the input field's text back into the view model
    public InverseBindingListener inputFieldandroidTextAttrChanged = new CommentTextCallback(this);
    /**
     * Dirty bits are 0x1 span count, 0x2 replies, 0x4 content, 0x8 detail, 0x10 view model, 0x20
     * activity and 0x40 full rebind. The field starts at -1 so the binding counts as pending until
     * the constructor's markAllDirty narrows it to 0x40.
     */
    public long mDirtyFlags = -1L;
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    public final androidx.recyclerview.widget.RecyclerView rvComment;
    public final android.view.View.OnClickListener mCallback6;
    public final android.view.View.OnClickListener mCallback7;
    public final android.view.View.OnClickListener mCallback5;

    public ActivityWenWenDetailBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings returns 26 slots, one for each index used in the private constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 26, null, sViewsWithIds));
    }
    private ActivityWenWenDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 here is the number of observed local fields, which matches the four slots in
        // onFieldChange.
        super(bindingComponent, root, 4
            , (android.view.View) bindings[21]
            , (android.widget.EditText) bindings[10]
            , (androidx.constraintlayout.widget.Group) bindings[20]
            , (androidx.constraintlayout.widget.Guideline) bindings[25]
            , (androidx.constraintlayout.widget.Guideline) bindings[24]
            , (androidx.constraintlayout.widget.Guideline) bindings[19]
            , (androidx.constraintlayout.widget.Guideline) bindings[18]
            , (android.view.View) bindings[22]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (android.view.View) bindings[14]
            , (androidx.core.widget.NestedScrollView) bindings[12]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[8]
            , (android.widget.CheckBox) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[23]
            );
        // Clearing the tags removes the binding markers that mapBindings used to find these views.
        this.inputField.setTag(null);
        this.closeImage.setTag(null);
        this.shareImage.setTag(null);
        this.likeImage.setTag(null);
        this.commentImage.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rvComment = (androidx.recyclerview.widget.RecyclerView) bindings[9];
        this.rvComment.setTag(null);
        this.backView.setTag(null);
        this.titleView.setTag(null);
        this.nameView.setTag(null);
        this.replyView.setTag(null);
        this.timeView.setTag(null);
        // Storing the binding as the root's dataBinding tag lets DataBindingUtil.getBinding(root)
        // return this instance.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // listeners
        mCallback6 = new ClickHandler(this, 3);
        mCallback7 = new ClickHandler(this, 1);
        mCallback5 = new ClickHandler(this, 2);
        // Sets the full-rebind bit so the first executeBindings refreshes every view and attaches
        // the listeners.
        markAllDirty();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    /**
     * Overwrites the flags with 0x40 rather than ORing it in, since 0x40 alone passes every mask
     * checked in executeBindings.
     */
    public void markAllDirty() {
        synchronized(this) {
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        markAllDirty();
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            if (1 == variableId) {
                setViewModel((WenWenDetailViewModel) variable);
            }
            else if (6 == variableId) {
                setActivity((WenWenDetailActivity) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setViewModel(WenWenDetailViewModel ViewModel) {
        // Marks bit 0x10, which is part of every LiveData mask. The next pass therefore
        // re-registers all four observers on the new model's LiveData and reloads the three
        // avatars.
        this.mData = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setActivity(WenWenDetailActivity Activity) {
        // Bit 0x20 appears only in mask 0x72, so a new activity rebinds just the comment list,
        // which receives the activity.
        this.mActivity = Activity;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration in executeBindings. A true
        // result makes the library schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeLiveCount((MutableLiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeLiveList((com.welviren.dating.mvvm.ListLiveData<WenWenBean>) object, fieldId);
            case 2 :
                return onChangeLiveText((MediatorLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeLiveBean((MediatorLiveData<WenWenBean>) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeLiveCount(MutableLiveData<java.lang.Integer> LiveCount, int fieldId) {
        // fieldId 0 means the LiveData's value itself changed. Any other id is ignored and returns
        // false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeLiveList(com.welviren.dating.mvvm.ListLiveData<WenWenBean> LiveList, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeLiveText(MediatorLiveData<java.lang.String> LiveText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeLiveBean(MediatorLiveData<WenWenBean> LiveBean, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Flags are copied and zeroed under the lock, so a change that arrives while views are
        // being updated sets new bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        WenWenDetailViewModel viewModel = mData;
        WenWenDetailActivity activity = mActivity;
        int spanCountGet = 0;
        com.welviren.dating.mvvm.ListLiveData liveList = null;
        java.lang.String liveTextGet = null;
        java.lang.String commentAvatar1 = null;
        java.lang.String commentAvatar = null;
        java.lang.String like = null;
        java.lang.String detailAvatar = null;
        java.lang.String liveBeanGetContent = null;
        java.lang.String liveBeanGetName = null;
        java.lang.String liveBeanGetTime = null;

        // Values are read only when some bit is set. With no bit set, every later check fails and
        // no view is touched.
        if ((dirtyFlags & 0x7fL) != 0) {
            if ((dirtyFlags & 0x51L) != 0) {
                LiveData liveCount = null;
                if (viewModel != null) {
                    liveCount = viewModel.spanCount;
                }
                // Registering again on each pass moves the observer to the current model's
                // LiveData. A null model passes null, which drops the old observation.
                updateLiveDataRegistration(0, liveCount);
                // safeUnbox turns a missing model or a null value into 0, and the root height is
                // then set from 0.
                spanCountGet = ViewDataBinding.safeUnbox(liveCount != null ? (java.lang.Integer) liveCount.getValue() : null);
            }
            if ((dirtyFlags & 0x72L) != 0) {
                if (viewModel != null) {
                    liveList = viewModel.replies;
                }
                updateLiveDataRegistration(1, liveList);
                // The list value is read only when the model, the list or a full rebind is dirty.
                // An activity change alone skips this read.
                if ((dirtyFlags & 0x52L) != 0 && liveList != null) {
                    List replies = (List) liveList.getValue();
                }
            }
            if ((dirtyFlags & 0x54L) != 0) {
                LiveData liveText = null;
                if (viewModel != null) {
                    liveText = viewModel.content;
                }
                updateLiveDataRegistration(2, liveText);
                if (liveText != null) {
                    liveTextGet = (java.lang.String) liveText.getValue();
                }
            }
            // Avatars are not observed, so getAvatar results are reloaded only when the model is
            // replaced or on a full rebind.
            if ((dirtyFlags & 0x50L) != 0 && viewModel != null) {
                like = viewModel.getAvatar(2);
                commentAvatar = viewModel.getAvatar(1);
                commentAvatar1 = viewModel.getAvatar(0);
            }
            if ((dirtyFlags & 0x58L) != 0) {
                LiveData liveBean = null;
                if (viewModel != null) {
                    liveBean = viewModel.detail;
                }
                updateLiveDataRegistration(3, liveBean);
                WenWenBean liveBeanGet = null;
                if (liveBean != null) {
                    liveBeanGet = (WenWenBean) liveBean.getValue();
                }
                // With no model or a null detail value, name, time, content and avatar stay null,
                // and the views below receive null.
                if (liveBeanGet != null) {
                    liveBeanGetName = liveBeanGet.getName();
                    liveBeanGetTime = liveBeanGet.getTime();
                    detailAvatar = liveBeanGet.avatar;
                    liveBeanGetContent = liveBeanGet.content;
                }
            }
        }
        // Example: if only content changes, dirtyFlags is 0x4 and listDirty is 0, so only
        // inputField is updated below.
        long listDirty = dirtyFlags & 0x72L;
        if ((dirtyFlags & 0x54L) != 0) {
            // Rewriting the text after each content change does not loop back through
            // CommentTextCallback, because TextViewBindingAdapter.setText skips text equal to what
            // the view already shows.
            TextViewBindingAdapter.setText(this.inputField, liveTextGet);
        }
        if ((dirtyFlags & 0x40L) != 0) {
            // Listeners are attached only on a full rebind. They need no rebinding when the
            // activity changes, because the callbacks read mActivity when clicked.
            TextViewBindingAdapter.setTextWatcher(this.inputField, null, null, null, inputFieldandroidTextAttrChanged);
            this.likeImage.setOnClickListener(mCallback7);
            this.backView.setOnClickListener(mCallback5);
            this.replyView.setOnClickListener(mCallback6);
        }
        if ((dirtyFlags & 0x50L) != 0) {
            ToastUtils.loadAvatar(this.closeImage, commentAvatar1, null, null, true, 0, 0);
            ToastUtils.loadAvatar(this.shareImage, commentAvatar, null, null, true, 0, 0);
            ToastUtils.loadAvatar(this.likeImage, like, null, null, true, 0, 0);
        }
        if ((dirtyFlags & 0x58L) != 0) {
            ToastUtils.loadImage(this.commentImage, detailAvatar, null, null, false, 0, 0, 0);
            TextViewBindingAdapter.setText(this.titleView, liveBeanGetContent);
            TextViewBindingAdapter.setText(this.nameView, liveBeanGetName);
            TextViewBindingAdapter.setText(this.timeView, liveBeanGetTime);
        }
        if ((dirtyFlags & 0x51L) != 0) {
            app.binding.BindingAdapters.setHeight(this.mboundView0, spanCountGet);
        }
        if (listDirty != 0) {
            // The activity is passed along with the list, which is why mask 0x72 includes the
            // activity bit.
            ToastUtils.bindList(this.rvComment, liveList, R.layout.item_comment, activity, false, null, 0, 0);
        }
    }

    // 1 and 2 close the screen, 3 submits the reply
    @Override
    public final void onClick(int callbackId, android.view.View callbackArg_0) {
        // mActivity is read at click time, so a click before setActivity, or after it is set to
        // null, does nothing.
        switch(callbackId) {
            case 3: {
                WenWenDetailActivity activity = mActivity;
                boolean activityJavaLangObjectNull = false;
                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {
                    activity.submitReply();
                }
                break;
            }
            case 1: {
                WenWenDetailActivity activity = mActivity;
                boolean activityJavaLangObjectNull = false;
                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {
                    activity.finish();
                }
                break;
            }
            case 2: {
                WenWenDetailActivity activity = mActivity;
                boolean activityJavaLangObjectNull = false;
                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {
                    activity.finish();
                }
                break;
            }
        }
    }
}
