/*
 * Keeps the conversation list and the state of its bottom bar. Each value of conversationSource is
 * merged into conversations, carrying over the select flag of matching old items. editMode,
 * anySelected, allSelected and the list feed actionState, a code from -1 to 3, which sets both
 * button labels. setEditMode enters or leaves edit mode and refreshes every item; deleteSelected
 * and markSelectedRead act on items whose select flag is set and then leave edit mode.
 */
package app.viewmodel;

import android.app.Application;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import com.welviren.dating.model.ConversationBean;
import com.welviren.dating.mvvm.ListLiveData;

import app.im.session.ChatManager;

import com.blankj.utilcode.util.LogUtils;

import io.reactivex.Observable;

import io.rong.imkit.RongIM;

import java.util.ArrayList;
import java.util.List;
import io.reactivex.functions.Consumer;

public class ConversationViewModel extends ConversationPresenter implements ItemCounter {

    /** 最新会话列表 */
    public ListLiveData<ConversationBean> conversations = new ListLiveData<>();
    /** 是否为编辑模式 */
    public MutableLiveData<Boolean> editMode = new MutableLiveData<>();
    /** 是否存在选中的会话 */
    public MutableLiveData<Boolean> anySelected = new MutableLiveData<>();
    /** 选中的会话中是否有未读消息 */
    public MutableLiveData<Boolean> allSelected = new MutableLiveData<>();
    /** 底栏操作状态：
     *  -1：没有会话
     *  0：非编辑模式
     *  1：编辑模式，未选中会话
     *  2：已选中会话，其中有未读消息
     *  3：已选中会话，其中没有未读消息
     */
    public MediatorLiveData<Integer> actionState = new MediatorLiveData<>();
    /**
     * Set only from actionState; -1 has no branch here, so the left label keeps its previous
     * value, which is null if -1 came first.
     */
    public MediatorLiveData<String> leftButtonText = new MediatorLiveData<>();
    /**
     * Every state from -1 to 3 has its own right label.
     */
    public MediatorLiveData<String> rightButtonText = new MediatorLiveData<>();
    /** The bottom bar state as the list screen reads it: the same value as actionState. */
    public MediatorLiveData<Integer> state = actionState;

    public ConversationViewModel(Application application) {
        super(application);
        // The flags are seeded before anything reads them, since updateActionState and
        // updateSelectionFlags unbox their values.
        editMode.setValue(false);
        anySelected.setValue(false);
        allSelected.setValue(false);

        // Each new value from the source is merged through updateConversations, which rebuilds the
        // list and recomputes the flags.
        conversationSource.observeForever(list -> {
            updateConversations(list);
        });
        // Also applies the value already held; a null value leaves conversations as an empty list.
        updateConversations(conversationSource.getValue());
        // A change in any of the four sources recomputes actionState.
        actionState.addSource(editMode, b -> updateActionState());
        actionState.addSource(anySelected, b -> updateActionState());
        actionState.addSource(allSelected, b -> updateActionState());
        actionState.addSource(conversations, l -> updateActionState());

        leftButtonText.addSource(actionState, integer -> {
            if (integer == 0) {
                leftButtonText.setValue("找个朋友");
            } else if (integer == 1) {
                leftButtonText.setValue("返回");
            } else if (integer == 2 || integer == 3) {
                leftButtonText.setValue("取消");
            }
        });
        rightButtonText.addSource(actionState, integer -> {
            if (integer == 0) {
                rightButtonText.setValue("选择");
            } else if (integer == -1) {
                rightButtonText.setValue("返回广场");
            } else if (integer == 1) {
                rightButtonText.setValue("全选");
            } else if (integer == 2) {
                rightButtonText.setValue("标记已读");
            } else if (integer == 3) {
                rightButtonText.setValue("删除");
            }
        });
    }


    /**
     * 删除选中的会话
     */
    public void deleteSelected() {
        // 将数据项批量移除，需要保存将要删除的数据
        List deleteList = new ArrayList();
        // fromIterable runs synchronously here, so the loop finishes before dispose is called and
        // before the code below runs.
        Observable.fromIterable(conversations.getValue()).subscribe((Consumer<ConversationBean>) conversationBean -> {
            // 遍历需要删除的会话列表，然后调用imlib进行会话清除
            if (conversationBean.select) {
                deleteList.add(conversationBean);
                // Removal in the IM client is requested per item, while the local list is trimmed
                // below without waiting for its result.
                RongIM.getInstance().removeConversation(conversationBean.getConversationType(), conversationBean.getTargetId(), new RemoveConversationCallback(this));
            }
        }).dispose();
        setEditMode(false, false);
        // deleteList was filled from the select flags as they stood at the call, so leaving edit
        // mode first does not change what is removed.
        conversations.removeAll(deleteList);
    }


    /**
     * 更新选择标志，如果有效地更新了值，就通知刷新
     */
    public void updateSelectionFlags() {
        // Outside edit mode the flags keep their last values.
        if (!editMode.getValue()) {
            return;
        }
        boolean selectedAny = false, selectedAll = false;
        if (conversations != null && !conversations.isEmpty()) {
            for (ConversationBean item : conversations.getValue()) {
                if (item.select) {
                    // selectedAll turns true as soon as any selected item has unread messages, so
                    // it means some rather than all: two selected items, one of them unread, give
                    // true and true.
                    if (item.hasUnReadMsg()) {
                        selectedAny = true;
                        selectedAll = true;
                    } else {
                        selectedAny = true;
                    }
                }
            }
        }
        // Values are written only when they change, so the mediators are not notified needlessly.
        if (anySelected.getValue() != selectedAny) {
            anySelected.setValue(selectedAny);
        }
        if (allSelected.getValue() != selectedAll) {
            allSelected.setValue(selectedAll);
        }
    }


    /**
     * 标记已读选中的会话
     */
    public void markSelectedRead() {
        Observable.fromIterable(conversations.getValue()).subscribe((Consumer<ConversationBean>) conversationBean -> {
            // 遍历选中的会话，清除未读数
            if (conversationBean.select) {
                // Unread is cleared in the IM client and the local count is zeroed, so the row
                // shows as read after the refresh without a reload.
                clearConversation(conversationBean);
                conversationBean.setUnreadMessageCount(0);
            }
        }).dispose();
        setEditMode(false, false);
        conversations.refresh();
    }


    /**
     * 更新底栏操作项（左|右）
     */
    public final void updateActionState() {
        // Example: edit mode with one selected item that has no unread messages gives anySelected
        // true and allSelected false, so state 3. In edit mode an empty list yields 1, not -1.
        if (!editMode.getValue()) {
            if (conversations != null && !conversations.isEmpty()) {
                actionState.setValue(0);
            } else {
                actionState.setValue(-1);
            }
        } else if (editMode.getValue() && !anySelected.getValue()) {
            actionState.setValue(1);
        } else if (editMode.getValue() && anySelected.getValue() && allSelected.getValue()) {
            actionState.setValue(2);
        } else if (editMode.getValue() && anySelected.getValue() && !allSelected.getValue()) {
            actionState.setValue(3);
        }
    }

    /**
     * 更新会话列表，保留原有会话的选中状态
     */
    public final void updateConversations(List<ConversationBean> newConversations) {
        // 将新的数据直接用来更新条目更新列表
        List updatedItems = new ArrayList<ConversationBean>();
        // Null or empty input collects nothing, and setValue then receives an empty list.
        if (newConversations != null && newConversations.size() > 0) {
            // For each new item, select is copied from an old item with the same gender, sender,
            // target and conversation type; if several old items match, the last one wins.
            Observable.fromIterable(newConversations).subscribe((Consumer<ConversationBean>) item -> {
                // 遍历新列表
                if (conversations != null && !conversations.isEmpty()) {
                    for (ConversationBean i1 : conversations.getValue()) {
                        if (i1.gender == item.gender && i1.getSenderUserId().equals(item.getSenderUserId()) && i1.getTargetId().equals(item.getTargetId()) &&
                                i1.getConversationType().getValue() == item.getConversationType().getValue()) {
                            item.select = i1.select;
                        }
                    }
                }
                // Each item's showSelect follows the current edit mode.
                item.showSelect = editMode.getValue();
                updatedItems.add(item);
            }).dispose();
        }
        // 刷新界面
        conversations.setValue(updatedItems);
        // Flags are computed from the new items.
        updateSelectionFlags();
    }

    @Override
    public void onCleared() {
        // Logs before calling super.onCleared().
        LogUtils.d(new Object[]{"android-", "onCleared-ConversationModel"});
        super.onCleared();
    }

    /**
     * 设置是否为编辑模式
     * @param value true表示进入编辑模式，false表示退出编辑模式
     */
    public void setEditMode(boolean value, boolean selectedAny) {
        // Both flags are set before the items are updated and the list is refreshed.
        editMode.setValue(value);
        anySelected.setValue(selectedAny);
        // ConversationSelectConsumer receives both arguments and is applied to every item.
        Observable.fromIterable(conversations.getValue()).subscribe(new ConversationSelectConsumer(value, selectedAny)).dispose();
        conversations.refresh();
    }


    /**
     * 清除会话的未读数
     * @param conversationBean 要清除未读数的会话
     */
    public void clearConversation(ConversationBean conversationBean) {
        if (conversationBean == null) {
            return;
        }
        ChatManager.getInstance().clearUnread(conversationBean.getConversationType(), conversationBean.getTargetId());
    }

    @Override
    public int count() {
        return ConfigHelper.countOf(this);
    }

    /** Colour of the line above the bottom bar. */
    public int getLineColor() {
        // Returns count() as is, so the colour is whatever ConfigHelper.countOf yields.
        return count();
    }

    /** Enters (when the list is editable) or leaves edit mode. */
    public void setMode(boolean value, boolean selectedAny) {
        // Entering edit mode is refused when editable is false; leaving it always goes through.
        if (value && !editable) {
            return;
        }
        setEditMode(value, selectedAny);
    }

    public void setEditMode(boolean value) {
        setEditMode(value, false);
    }

    /** After every conversation was selected, works out which actions apply. */
    public void handleAll() {
        // Only recomputes the flags; nothing is selected here, and outside edit mode nothing
        // changes.
        updateSelectionFlags();
    }

    /** The selected conversations are marked read. */
    public void handleSelected() {
        markSelectedRead();
    }
}
