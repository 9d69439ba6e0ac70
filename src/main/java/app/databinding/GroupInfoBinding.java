/*
 * Keeps the group info screen in step with six LiveData fields of a GroupInfoModel and routes its
 * clickable texts to a GroupInfoActivity. Setting a variable, or a change in a registered
 * LiveData, ORs a bit into dirtyFlags and asks for a rebind. executeBindings() then takes and
 * clears those bits under the lock, re-registers the LiveData slots whose masks are hit, reads
 * their values and writes only the matching views. The full-rebind bit 0x100 set by
 * invalidateAll() is part of every mask, and it alone attaches the six click listeners, each a
 * ClickHandler whose id onClick() maps to one activity method.
 */
package app.databinding;

import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.welviren.dating.R;
import com.welviren.dating.model.FriendBean;
import com.welviren.dating.model.GroupInfoResult;
import com.welviren.dating.mvvm.ListLiveData;
import com.welviren.dating.view.im.GroupInfoActivity;

import java.util.List;

import app.common.util.ToastUtils;
import app.generated.callback.ClickHandler;
import app.viewmodel.GroupInfoModel;

/**
 * Binds GroupInfoModel LiveData and a GroupInfoActivity to the group info screen. Each observed
 * field and variable owns one bit in dirtyFlags, and executeBindings() only touches views whose mask shares a
 * set bit.
 */
public class GroupInfoBinding extends GroupInfoBaseBinding implements ClickHandler.ClickCallback {
    /**
     * Gives the ids of views without a binding expression the fixed slots 18-22 of the 23-entry
     * bindings array; slot 0 is the root and the remaining slots are the tagged views found by
     * mapBindings.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    // Bits 0x1-0x20: observed LiveData fields, 0x40: view model, 0x80: activity, 0x100: full rebind.
    public long dirtyFlags = -1;
    /**
     * Shows the group cover, and is hidden and shown together with the other manage views.
     */
    public final ImageView avatarImage;
    /**
     * What a listener triggers depends only on its ClickHandler id, through onClick(): this one
     * has id 5 and so calls onInviteClick, and inviteText is the view it gets attached to.
     */
    public final View.OnClickListener clearHistoryListener;
    public final View.OnClickListener dismissListener;
    public final View.OnClickListener mCallback2;
    public final View.OnClickListener muteListener;
    public final View.OnClickListener quitListener;
    /**
     * Root view from slot 0; its height is driven by the status LiveData.
     */
    public final LinearLayout rootLayout;
    public final View.OnClickListener transferListener;

    static {
        VIEW_IDS.put(R.id.view, 18);
        VIEW_IDS.put(R.id.nsv, 19);
        VIEW_IDS.put(R.id.view_line_2, 20);
        VIEW_IDS.put(R.id.tv_group_nick, 21);
        VIEW_IDS.put(R.id.view_line_4, 22);
    }

    /**
     * mapBindings walks the inflated hierarchy and fills a 23-slot array, which the private
     * constructor casts into the view fields.
     */
    public GroupInfoBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 23, null, VIEW_IDS));
    }

    private GroupInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot indexes must match the layout's tags and VIEW_IDS. The 6 is the number of
        // LiveData slots that onFieldChange() and updateLiveDataRegistration() use.
        super(bindingComponent, root, 6, (EditText) bindings[4], (EditText) bindings[10], (NestedScrollView) bindings[19], (RecyclerView) bindings[1], (TextView) bindings[17], (TextView) bindings[15], (TextView) bindings[7], (TextView) bindings[13], (TextView) bindings[3], (TextView) bindings[21], (TextView) bindings[6], (TextView) bindings[11], (View) bindings[18], (View) bindings[2], (View) bindings[5], (View) bindings[20], (View) bindings[9], (View) bindings[22], (View) bindings[12], (View) bindings[14], (View) bindings[16]);
        // The layout tags used to locate each bound view are cleared once the view is held in a
        // field.
        this.groupNameEdit.setTag(null);
        this.groupNickEdit.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.avatarImage = (ImageView) bindings[8];
        this.avatarImage.setTag(null);
        this.memberList.setTag(null);
        this.actionText.setTag(null);
        this.inviteText.setTag(null);
        this.muteText.setTag(null);
        this.clearHistoryText.setTag(null);
        this.reportText.setTag(null);
        this.transferText.setTag(null);
        this.dismissText.setTag(null);
        this.dividerFirst.setTag(null);
        this.dividerSecond.setTag(null);
        this.dividerThird.setTag(null);
        this.dividerFourth.setTag(null);
        this.dividerFifth.setTag(null);
        this.dividerSixth.setTag(null);
        // Lets the data binding library find this binding from its root view, e.g. through
        // DataBindingUtil.getBinding.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Ids 1-6 are the sourceId values that onClick() switches on. The listeners are created
        // once here and attached only in a full-rebind pass.
        this.mCallback2 = new ClickHandler(this, 2);
        this.quitListener = new ClickHandler(this, 6);
        this.transferListener = new ClickHandler(this, 3);
        this.dismissListener = new ClickHandler(this, 4);
        this.muteListener = new ClickHandler(this, 1);
        this.clearHistoryListener = new ClickHandler(this, 5);
        // Sets the full-rebind bit, so the first executeBindings() pass updates every view and
        // attaches the listeners.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int fieldId, Object observable) {
        boolean viewModelChanged = true;
        if (1 == fieldId) {
            setViewModel((GroupInfoModel) observable);
        } else if (6 == fieldId) {
            setActivity((GroupInfoActivity) observable);
        } else {
            viewModelChanged = false;
        }
        return viewModelChanged;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            // Sets only the full-rebind bit. Every mask in executeBindings() includes 0x100, so the first pass
            // binds all views and attaches the listeners.
            this.dirtyFlags = 256;
        }
        // Schedules executeBindings(); every bit ORed in before it runs is handled in that single
        // pass.
        requestRebind();
    }

    @Override
    public void setViewModel(GroupInfoModel groupInfoModel) {
        GroupInfoBinding.this.viewModel = groupInfoModel;
        synchronized (this) {
            GroupInfoBinding.this.dirtyFlags |= 64;
        }
        // Property id 1 is the same id that setVariable() maps to the view model.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setActivity(GroupInfoActivity groupInfoActivity) {
        GroupInfoBinding.this.activity = groupInfoActivity;
        synchronized (this) {
            GroupInfoBinding.this.dirtyFlags |= 128;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int fieldId, Object observable, int index) {
        // fieldId is the slot of an observed LiveData: 0 groupInfo, 1 status, 2 members, 3
        // manageVisible, 4 dividerHeight, 5 isOwner. These match the updateLiveDataRegistration(n, ...)
        // calls in executeBindings().
        switch (fieldId) {
            case 0:
                // Each handler below sets the bit 1 << fieldId for its slot: groupInfo 0x1, status
                // 0x2, members 0x4, manageVisible (slot 3) 0x8, dividerHeight (slot 4) 0x10 and
                // isOwner (slot 5) 0x20.
                return onChangeGroupInfo((MutableLiveData) observable, index);
            case 1:
                return onChangeStatus((MutableLiveData) observable, index);
            case 2:
                return onChangeMembers((ListLiveData) observable, index);
            case 3:
                return onChangeDismissFlag((MediatorLiveData) observable, index);
            case 4:
                return onChangeMemberCount((MediatorLiveData) observable, index);
            case 5:
                return onChangeMuteFlag((MutableLiveData) observable, index);
            default:
                return false;
        }
    }

    /**
     * Only index 0 marks the field dirty and returns true; any other index returns false and
     * leaves the flags unchanged. The same check applies in the five handlers below.
     */
    public final boolean onChangeGroupInfo(MutableLiveData<GroupInfoResult.GroupInfoBean> groupInfo, int index) {
        if (index != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    /**
     * Bit 0x2 is picked up by mask 0x142, which re-reads the status value into the root layout's
     * height.
     */
    public final boolean onChangeStatus(MutableLiveData<Integer> status, int index) {
        if (index != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        return true;
    }

    /**
     * Bit 0x4 is picked up by mask 0x1c4, which repeats the bindList call for the member list.
     */
    public final boolean onChangeMembers(ListLiveData<FriendBean.FriendBeanItem> members, int index) {
        if (index != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        return true;
    }

    /**
     * Handles the manageVisible slot. Bit 0x8 reaches only mask 0x148, the seven views that are
     * shown or hidden together.
     */
    public final boolean onChangeDismissFlag(MediatorLiveData<Boolean> flag, int index) {
        if (index != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 8;
        }
        return true;
    }

    /**
     * Handles the dividerHeight slot. Bit 0x10 reaches only mask 0x150, the first divider's
     * height.
     */
    public final boolean onChangeMemberCount(MediatorLiveData<Integer> emptyViewFlag, int index) {
        if (index != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 16;
        }
        return true;
    }

    /**
     * Handles the isOwner slot. Bit 0x20 reaches only mask 0x160: the action label and the
     * owner-only views.
     */
    public final boolean onChangeMuteFlag(MutableLiveData<Boolean> flag, int index) {
        if (index != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 32;
        }
        return true;
    }

    @Override
    public void executeBindings() {
        long j;
        // Snapshots and clears the flags under the lock. A change that arrives during the pass
        // sets fresh bits for another pass instead of being lost.
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Both variables are read once; a setter running concurrently affects the next pass, not
        // this one.
        GroupInfoModel viewModel = this.viewModel;
        GroupInfoActivity activity = this.activity;
        String dismissTextDismissGroupBindDefault = null;
        String groupInfoGroupInfoGroupNickname;
        String groupInfoGroupInfoGroupName;
        String groupInfoGroupInfoGroupCover;
        int statusValue;
        ListLiveData members;
        int manageVisibility;
        int ownerVisibility;
        int backgroundColor;
        int dividerHeight;
        // If none of the bits 0x1-0x100 is set, the locals keep their defaults and none of the
        // view blocks below runs.
        if ((j & 0x1ffL) != 0) {
            // Mask 0x141 covers a groupInfo change, a new view model or a full rebind. Example: a
            // groupInfo update gives j = 0x1, which hits this mask but not 0x142, so only the
            // name, the nickname and the cover are rebound.
            if ((j & 0x141L) != 0) {
                LiveData groupInfo;
                if (viewModel != null) {
                    groupInfo = viewModel.groupInfo;
                } else {
                    groupInfo = null;
                }
                // The slot is registered before its value is read, so later changes call
                // onFieldChange(0, ...). Passing null drops the old registration when the model is
                // null.
                updateLiveDataRegistration(0, groupInfo);
                GroupInfoResult.GroupInfoBean bean;
                if (groupInfo != null) {
                    bean = (GroupInfoResult.GroupInfoBean) groupInfo.getValue();
                } else {
                    bean = null;
                }
                // A null model, LiveData or value clears both texts and passes a null cover.
                if (bean != null) {
                    groupInfoGroupInfoGroupNickname = bean.groupNickname;
                    groupInfoGroupInfoGroupName = bean.groupName;
                    groupInfoGroupInfoGroupCover = bean.groupCover;
                } else {
                    groupInfoGroupInfoGroupCover = null;
                    groupInfoGroupInfoGroupNickname = null;
                    groupInfoGroupInfoGroupName = null;
                }
            } else {
                groupInfoGroupInfoGroupCover = null;
                groupInfoGroupInfoGroupNickname = null;
                groupInfoGroupInfoGroupName = null;
            }
            if ((j & 0x142L) != 0) {
                LiveData status;
                if (viewModel != null) {
                    status = viewModel.status;
                } else {
                    status = null;
                }
                updateLiveDataRegistration(1, status);
                // safeUnbox turns a missing value into 0, so a null status gives the root layout a
                // height value of 0.
                statusValue = ViewDataBinding.safeUnbox(status != null ? (Integer) status.getValue() : null);
            } else {
                statusValue = 0;
            }
            // The mask also includes the activity bit 0x80, because the activity is passed to
            // bindList together with the list.
            if ((j & 0x1c4L) != 0) {
                if (viewModel != null) {
                    members = viewModel.members;
                } else {
                    members = null;
                }
                updateLiveDataRegistration(2, members);
                if ((j & 0x144L) != 0 && members != null) {
                    List list = (List) members.getValue();
                }
            } else {
                members = null;
            }
            // Starts at 8 (View.GONE); only an owner value below switches it to 0 (View.VISIBLE).
            ownerVisibility = 8;
            long manageDirty = j & 0x148L;
            if (manageDirty != 0) {
                LiveData manageVisible;
                if (viewModel != null) {
                    manageVisible = viewModel.manageVisible;
                } else {
                    manageVisible = null;
                }
                updateLiveDataRegistration(3, manageVisible);
                // A null model, LiveData or value unboxes to false. false gives 8 (GONE) for the
                // whole manage group, and true gives 0 (VISIBLE).
                boolean visible = ViewDataBinding.safeUnbox(manageVisible != null ? (Boolean) manageVisible.getValue() : null);
                if (manageDirty != 0) {
                    j |= visible ? 4096L : 2048L;
                }
                if (!visible) {
                    manageVisibility = 8;
                } else {
                    manageVisibility = 0;
                }
            } else {
                manageVisibility = 0;
            }
            if ((j & 0x150L) != 0) {
                LiveData height;
                if (viewModel != null) {
                    height = viewModel.dividerHeight;
                } else {
                    height = null;
                }
                updateLiveDataRegistration(4, height);
                // Null unboxes to 0, which the divider block treats as keeping the current height.
                dividerHeight = ViewDataBinding.safeUnbox(height != null ? (Integer) height.getValue() : null);
            } else {
                dividerHeight = 0;
            }
            long ownerDirty = j & 0x160L;
            if (ownerDirty != 0) {
                LiveData isOwner;
                if (viewModel != null) {
                    isOwner = viewModel.isOwner;
                } else {
                    isOwner = null;
                }
                updateLiveDataRegistration(5, isOwner);
                // A null isOwner counts as not owner: the owner-only views get GONE and the label
                // is im_group_del_exit instead of im_group_dismiss.
                boolean owner = ViewDataBinding.safeUnbox(isOwner != null ? (Boolean) isOwner.getValue() : null);
                if (ownerDirty != 0) {
                    if (owner) {
                        j = j | 0x400L | 16384L;
                    } else {
                        j = j | 0x200L | 8192L;
                    }
                }
                if (owner) {
                    ownerVisibility = 0;
                }
                Resources resources;
                int labelId;
                if (owner) {
                    resources = this.actionText.getResources();
                    labelId = R.string.im_group_dismiss;
                } else {
                    resources = this.actionText.getResources();
                    labelId = R.string.im_group_del_exit;
                }
                dismissTextDismissGroupBindDefault = resources.getString(labelId);
            } else {
                // This value is never applied, since this branch runs only when mask 0x160 is
                // clear and the owner block below is then skipped.
                ownerVisibility = 0;
            }
            // Mask 0x140 has no LiveData bit. The colour comes from a plain getter and is re-read
            // only on a new model or a full rebind, never when a LiveData changes.
            if ((j & 0x140L) != 0 && viewModel != null) {
                backgroundColor = viewModel.getActionBackgroundColor();
            } else {
                backgroundColor = 0;
            }
        } else {
            dismissTextDismissGroupBindDefault = null;
            groupInfoGroupInfoGroupNickname = null;
            groupInfoGroupInfoGroupName = null;
            members = null;
            groupInfoGroupInfoGroupCover = null;
            dividerHeight = 0;
            backgroundColor = 0;
            statusValue = 0;
            manageVisibility = 0;
            ownerVisibility = 0;
        }
        long membersDirty = j & 0x1c4L;
        // The write blocks below use the same masks as the reads above, so each view is written
        // only when one of its inputs, the model or a full rebind is dirty.
        if ((j & 0x141L) != 0) {
            TextViewBindingAdapter.setText(this.groupNameEdit, groupInfoGroupInfoGroupName);
            TextViewBindingAdapter.setText(this.groupNickEdit, groupInfoGroupInfoGroupNickname);
            ToastUtils.loadImage(this.avatarImage, groupInfoGroupInfoGroupCover, null, null, true, 0, 0, 0);
        }
        if ((j & 0x142L) != 0) {
            app.binding.BindingAdapters.setHeight(this.rootLayout, statusValue);
        }
        if ((j & 0x148L) != 0) {
            // The seven manage views share one visibility value; a view added to this group
            // belongs here under the same mask.
            this.avatarImage.setVisibility(manageVisibility);
            this.inviteText.setVisibility(manageVisibility);
            this.muteText.setVisibility(manageVisibility);
            this.reportText.setVisibility(manageVisibility);
            this.dividerSecond.setVisibility(manageVisibility);
            this.dividerThird.setVisibility(manageVisibility);
            this.dividerSixth.setVisibility(manageVisibility);
        }
        if (membersDirty != 0) {
            // Passes the members LiveData itself, with the item_group_info row layout and the
            // activity. The call is repeated when the list, the model or the activity changes.
            ToastUtils.bindList(this.memberList, members, R.layout.item_group_info, activity, false, null, 0, 0);
        }
        // Only the full-rebind bit attaches listeners. Through their ids they route actionText to
        // onQuitClick, inviteText to onInviteClick, muteText to onMuteClick, clearHistoryText to
        // onClearHistoryClick, transferText to onTransferClick and dismissText to onDismissClick.
        if ((j & 256) != 0) {
            this.actionText.setOnClickListener(this.quitListener);
            this.inviteText.setOnClickListener(this.clearHistoryListener);
            this.muteText.setOnClickListener(this.mCallback2);
            this.clearHistoryText.setOnClickListener(this.dismissListener);
            this.transferText.setOnClickListener(this.muteListener);
            this.dismissText.setOnClickListener(this.transferListener);
        }
        if ((j & 0x160L) != 0) {
            // actionText gets the owner or non-owner label. clearHistoryText, dismissText and the
            // fourth and fifth dividers are shown only for owners.
            TextViewBindingAdapter.setText(this.actionText, dismissTextDismissGroupBindDefault);
            this.clearHistoryText.setVisibility(ownerVisibility);
            this.dismissText.setVisibility(ownerVisibility);
            this.dividerFourth.setVisibility(ownerVisibility);
            this.dividerFifth.setVisibility(ownerVisibility);
        }
        if ((j & 0x140L) != 0) {
            View actionView = this.actionText;
            // Each pass sets a new ColorDrawable as the background; a colour of 0 is fully
            // transparent.
            ColorDrawable drawable = new ColorDrawable(backgroundColor);
            int sdkInt = Build.VERSION.SDK_INT;
            actionView.setBackground(drawable);
        }
        if ((j & 0x150L) != 0) {
            View divider = this.dividerFirst;
            if (divider != null) {
                ViewGroup.LayoutParams layoutParams = divider.getLayoutParams();
                // Negative heights are ignored; zero keeps the current height.
                if (layoutParams != null && dividerHeight >= 0) {
                    if (dividerHeight > 0) {
                        layoutParams.height = dividerHeight;
                    }
                    // Setting the params again requests a new layout, so a changed height takes
                    // effect. Example: 12 sets height 12; 0 sets the same params back unchanged.
                    divider.setLayoutParams(layoutParams);
                }
            }
        }
    }

    @Override
    public final void onClick(int sourceId, View paramView) {
        boolean hasActivity = true;
        switch (sourceId) {
            case 1:
                if (this.activity == null) {
                    hasActivity = false;
                }
                if (hasActivity) {
                    this.activity.onTransferClick();
                }
                break;
            case 2:
                if (this.activity == null) {
                    hasActivity = false;
                }
                if (hasActivity) {
                    this.activity.onMuteClick();
                }
                break;
            case 3:
                if (this.activity == null) {
                    hasActivity = false;
                }
                if (hasActivity) {
                    this.activity.onDismissClick();
                }
                break;
            case 4:
                if (this.activity == null) {
                    hasActivity = false;
                }
                if (hasActivity) {
                    this.activity.onClearHistoryClick();
                }
                break;
            case 5:
                if (this.activity == null) {
                    hasActivity = false;
                }
                if (hasActivity) {
                    this.activity.onInviteClick();
                }
                break;
            case 6:
                if (this.activity == null) {
                    hasActivity = false;
                }
                if (hasActivity) {
                    this.activity.onQuitClick();
                }
                break;
            default:
                break;
        }
    }
}
