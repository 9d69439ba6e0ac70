package app.viewmodel;

import android.app.Application;

import b.o.p;
import b.o.r;

import com.welviren.dating.model.ConversationBean;
import com.welviren.dating.mvvm.ListLiveData;

import app.im.session.ChatManager;

import f.f.a.b.q;

import g.a.i_2;

import io.rong.imkit.RongIM;

import java.util.ArrayList;
import java.util.List;

public class ConversationViewModel extends ConversationPresenter implements ItemCounter {

    /** 最新会话列表 */
    public ListLiveData<ConversationBean> conversations = new ListLiveData<>();
    /** 是否为编辑模式 */
    public r<Boolean> editMode = new r<>();
    /** 是否存在选中的会话 */
    public r<Boolean> anySelected = new r<>();
    /** 选中的会话中是否有未读消息 */
    public r<Boolean> allSelected = new r<>();
    /** 底栏操作状态：
     *  -1：没有会话
     *  0：非编辑模式
     *  1：编辑模式，未选中会话
     *  2：已选中会话，其中有未读消息
     *  3：已选中会话，其中没有未读消息
     */
    public p<Integer> actionState = new p<>();
    public p<String> leftButtonText = new p<>();
    public p<String> rightButtonText = new p<>();

    public ConversationViewModel(Application application) {
        super(application);
        // The three flags are seeded false because the code below unboxes them, and a null value
        // would throw.
        editMode.b(false);
        anySelected.b(false);
        allSelected.b(false);

        // Each list conversationSource emits is merged. The value it holds now is applied once
        // right away.
        conversationSource.a(list -> {
            updateConversations(list);
        });
        updateConversations(conversationSource.a());
        // actionState is recomputed whenever edit mode, either selection flag or the list changes.
        actionState.a(editMode, b -> updateActionState());
        actionState.a(anySelected, b -> updateActionState());
        actionState.a(allSelected, b -> updateActionState());
        actionState.a(conversations, l -> updateActionState());

        // For -1 no left text is set, so the previous text stays.
        leftButtonText.a(actionState, integer -> {
            if (integer == 0) {
                leftButtonText.b("找个朋友");
            } else if (integer == 1) {
                leftButtonText.b("返回");
            } else if (integer == 2 || integer == 3) {
                leftButtonText.b("取消");
            }
        });
        rightButtonText.a(actionState, integer -> {
            if (integer == 0) {
                rightButtonText.b("选择");
            } else if (integer == -1) {
                rightButtonText.b("返回广场");
            } else if (integer == 1) {
                rightButtonText.b("全选");
            } else if (integer == 2) {
                rightButtonText.b("标记已读");
            } else if (integer == 3) {
                rightButtonText.b("删除");
            }
        });
    }


    /**
     * 删除选中的会话
     */
    public void deleteSelected() {
        // 将数据项批量移除，需要保存将要删除的数据
        List deleteList = new ArrayList();
        // deleteList is collected first, and the removals happen after the walk. IM removal
        // results are ignored, and the local list shrinks without waiting for them.
        i_2.a(conversations.a()).a((g.a.d.b_2<ConversationBean>) conversationBean -> {
            // 遍历需要删除的会话列表，然后调用imlib进行会话清除
            if (conversationBean.select) {
                deleteList.add(conversationBean);
                RongIM.getInstance().removeConversation(conversationBean.getConversationType(), conversationBean.getTargetId(), new RemoveConversationCallback(this));
            }
        }).a();
        // Edit mode is left before the selected items are taken out of the list.
        setEditMode(false, false);
        conversations.removeAll2(deleteList);
    }


    /**
     * 更新选择标志，如果有效地更新了值，就通知刷新
     */
    public void updateSelectionFlags() {
        // Outside edit mode the flags keep their last values.
        if (!editMode.a()) {
            return;
        }
        boolean selectedAny = false, selectedAll = false;
        if (conversations != null && !conversations.isEmpty2()) {
            for (ConversationBean item : conversations.a()) {
                if (item.select) {
                    // selectedAll turns true when any one selected conversation has unread
                    // messages, not only when every one does.
                    if (item.hasUnReadMsg()) {
                        selectedAny = true;
                        selectedAll = true;
                    } else {
                        selectedAny = true;
                    }
                }
            }
        }
        // Flags are posted only on change, to avoid needless actionState updates.
        if (anySelected.a() != selectedAny) {
            anySelected.b(selectedAny);
        }
        if (allSelected.a() != selectedAll) {
            allSelected.b(selectedAll);
        }
    }


    /**
     * 标记已读选中的会话
     */
    public void markSelectedRead() {
        i_2.a(conversations.a()).a((g.a.d.b_2<ConversationBean>) conversationBean -> {
            // 遍历选中的会话，清除未读数
            if (conversationBean.select) {
                // The unread count is cleared in the IM store and zeroed on the bean, so the
                // refresh shows it at once.
                clearConversation(conversationBean);
                conversationBean.setUnreadMessageCount(0);
            }
        }).a();
        setEditMode(false, false);
        conversations.refresh();
    }


    /**
     * 更新底栏操作项（左|右）
     */
    public final void updateActionState() {
        // Outside edit mode a null or empty list gives -1. In edit mode exactly one of the three
        // branches below matches.
        if (!editMode.a()) {
            if (conversations != null && !conversations.isEmpty2()) {
                actionState.b(0);
            } else {
                actionState.b(-1);
            }
        } else if (editMode.a() && !anySelected.a()) {
            actionState.b(1);
        } else if (editMode.a() && anySelected.a() && allSelected.a()) {
            actionState.b(2);
        } else if (editMode.a() && anySelected.a() && !allSelected.a()) {
            actionState.b(3);
        }
    }

    /**
     * 更新会话列表，保留原有会话的选中状态
     */
    public final void updateConversations(List<ConversationBean> newConversations) {
        // 将新的数据直接用来更新条目更新列表
        List updatedItems = new ArrayList<ConversationBean>();
        // Null or empty input collects nothing, and appendList then receives an empty list.
        if (newConversations != null && newConversations.size() > 0) {
            i_2.a(newConversations).a((g.a.d.b_2<ConversationBean>) item -> {
                // 遍历新列表
                if (conversations != null && !conversations.isEmpty2()) {
                    for (ConversationBean i1 : conversations.a()) {
                        // Old and new items match on gender, sender, target and type. If several
                        // match, the last one's selection wins. Each new item scans the whole old
                        // list.
                        if (i1.gender == item.gender && i1.getSenderUserId().equals(item.getSenderUserId()) && i1.getTargetId().equals(item.getTargetId()) &&
                                i1.getConversationType().getValue() == item.getConversationType().getValue()) {
                            item.select = i1.select;
                        }
                    }
                }
                // Checkboxes follow the current edit mode.
                item.showSelect = editMode.a();
                updatedItems.add(item);
            }).a();
        }
        // Flags are computed from the list as it stands, before appendList applies the new items.
        updateSelectionFlags();
        // 刷新界面
        conversations.appendList(updatedItems);
    }

    @Override
    public void c() {
        // Logs before calling super.c().
        q.a(new Object[]{"android-", "onCleared-ConversationModel"});
        super.c();
    }

    /**
     * 设置是否为编辑模式
     * @param value true表示进入编辑模式，false表示退出编辑模式
     */
    public void setEditMode(boolean value, boolean selectedAny) {
        // anySelected is set from the argument, and allSelected is left unchanged. The items are
        // then updated and the list refreshed.
        editMode.b(value);
        anySelected.b(selectedAny);
        i_2.a(conversations.a()).a(new ConversationSelectConsumer(value, selectedAny)).a();
        conversations.refresh();
    }


    /**
     * 清除会话的未读数
     * @param conversationBean 要清除未读数的会话
     */
    public void clearConversation(ConversationBean conversationBean) {
        // A null bean is skipped without touching the IM store.
        if (conversationBean == null) {
            return;
        }
        ChatManager.getInstance().clearUnread(conversationBean.getConversationType(), conversationBean.getTargetId());
    }

    @Override
    public int count() {
        return ConfigHelper.countOf(this);
    }
}
