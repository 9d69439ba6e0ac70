/*
 * Lists chat conversations from ConversationViewModel, with swipe menus for deleting and pinning,
 * row clicks that open a chat, and selection checkboxes. onCreate puts the view model into
 * editable mode; onViewCreated adds the single tab, binds the model, registers child-click ids
 * once the list has an adapter, and adds the view model's messageListener to ChatManager.
 * onDestroyView removes that listener again. A touch-down on the list closes the open swipe menus
 * of visible rows. After opening, pinning or deleting a conversation, the list is refreshed
 * through the view model.
 */
package app.home;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welviren.dating.R;
import com.welviren.dating.model.ConversationBean;
import com.welviren.dating.mvvm.ListLiveData;
import com.google.android.material.tabs.TabLayout;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

import com.blankj.utilcode.util.LogUtils;

import app.common.util.ToastUtils;
import app.databinding.TabListBinding;
import app.im.session.ChatManager;
import app.ui.BaseBindingFragment;
import app.ui.adapter.AdapterHelper;
import app.ui.adapter.BaseBindingAdapter;
import app.ui.adapter.MultiItemBindingAdapter;
import app.viewmodel.ConversationViewModel;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import java.util.Arrays;

public class ConversationListFragment<VM extends ConversationViewModel, DB extends TabListBinding> extends BaseBindingFragment<VM, DB>
        implements BaseBindingAdapter.OnItemChildClickListener {

    /**
     * Read from the list inside the posted task, so it is null until that task runs.
     */
    public RecyclerView.Adapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_conversation;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((ConversationViewModel) viewModel).setEditable(true);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        LogUtils.d(new Object[]{"android-", "onViewCreated-:" + this.getClass().getSimpleName()});
        //添加tab
        TabLayout tabLayout = binding.tabLayout;
        // Only one tab is ever added to this layout.
        TabLayout.Tab tab = binding.tabLayout.newTab();
        tab.setText("消息");
        tabLayout.addTab(tab);
        binding.setEventHandler(this);
        binding.setTopicModel((ConversationViewModel) viewModel);
        // Posted so the adapter supplied by data binding is attached before it is read.
        binding.listView.post(() -> {
            adapter = binding.listView.getAdapter();
            if (adapter instanceof MultiItemBindingAdapter) {
                @SuppressWarnings("unchecked")
                MultiItemBindingAdapter<ConversationBean, ViewDataBinding> multiItemBindingAdapter = (MultiItemBindingAdapter<ConversationBean, ViewDataBinding>) adapter;
                // Clicks on these four child view ids are passed to onItemChildClick.
                Integer[] ints = new Integer[4];
                ints[0] = com.welviren.dating.R.id.cb_select;
                ints[1] = com.welviren.dating.R.id.cl_item;
                ints[2] = com.welviren.dating.R.id.btn_del;
                ints[3] = com.welviren.dating.R.id.btn_stata;
                multiItemBindingAdapter.itemChildClickListener = this;
                multiItemBindingAdapter.childClickViewIds = Arrays.asList(ints);
            }
        });
        // On ACTION_DOWN, each visible row that is a SwipeMenuLayout is closed at once; returning
        // false lets the list still handle the touch. The layout manager must be a
        // LinearLayoutManager or the cast throws.
        binding.listView.setOnTouchListener((view1, motionEvent) -> {
            int MotionAction = motionEvent.getAction();
            if (MotionEvent.ACTION_DOWN == MotionAction) {
                LinearLayoutManager layoutManager = (LinearLayoutManager) binding.listView.getLayoutManager();
                int start = layoutManager.findFirstVisibleItemPosition();
                int end = layoutManager.findLastVisibleItemPosition();
                for (int i = start; i <= end; i++) {
                    View itemView = layoutManager.findViewByPosition(i);
                    if (itemView instanceof SwipeMenuLayout) {
                        ((SwipeMenuLayout) itemView).quickClose();
                    }
                }
            }
            return false;
        });
        // Paired with the removal in onDestroyView, so the listener is registered only while the
        // view exists.
        ChatManager.getInstance().addReceiveListener(((ConversationViewModel) viewModel).messageListener);
    }

    @Override
    public void onDestroyView() {
        // Removed before super.onDestroyView, while viewModel is still reachable.
        ChatManager.getInstance().receiveListeners.remove(((ConversationViewModel) viewModel).messageListener);
        super.onDestroyView();
    }

    @Override
    public <T> void onItemChildClick(RecyclerView.Adapter adapter, View view, T data, int position) {
        if (data instanceof ConversationBean) {
            if (view.getId() == com.welviren.dating.R.id.cl_item) {
                // System conversations open in RongIM with their title. Other conversations go
                // through ChatManager.startChat, and only a result of -2 falls back to RongIM with
                // an empty title. The list is refreshed after either path.
                if (Conversation.ConversationType.SYSTEM == ((ConversationBean) data).getConversationType())
                    RongIM.getInstance()
                            .startConversation(getActivity(), Conversation.ConversationType.SYSTEM, ((ConversationBean) data).getTargetId(), ((ConversationBean) data).getConversationTitle());
                else if (ChatManager.getInstance().startChat(((ConversationBean) data).getTargetId()) == -2) {
                    RongIM.getInstance()
                            .startConversation(getActivity(), ((ConversationBean) data).getConversationType(), ((ConversationBean) data).getTargetId(), "");
                }
                ((ConversationViewModel) viewModel).refreshList();
            } else if (view.getId() == com.welviren.dating.R.id.btn_del) {
                ConversationBean finalData = (ConversationBean) data;
                // Deletion waits for the confirm dialog. The row is then removed from the adapter
                // and, after a bounds check, from the backing list at the same position; the
                // conversation is removed from RongIM, and RemoveConversationCallback refreshes
                // the list on success.
                ToastUtils.showConfirmDialog(getChildFragmentManager(), "确定要删除该消息吗？", view1 -> {
                    adapter.notifyItemRemoved(position);
                    ListLiveData<ConversationBean> conversations = ((ConversationViewModel) viewModel).conversations;
                    if (conversations.getValue() != null && position >= 0 && position < conversations.size()) {
                        conversations.getValue().remove(position);
                    }
                    RongIM.getInstance()
                            .removeConversation(finalData.getConversationType(), finalData.getTargetId(), new RemoveConversationCallback(this));
                });
            } else if (view.getId() == com.welviren.dating.R.id.btn_stata) {
                ConversationBean conversationBean = (ConversationBean) data;
                //置顶
                SwipeMenuLayout swipemenulayout = null;
                // Walks up at most four ancestors looking for the row's SwipeMenuLayout,
                // reassigning view so each step reads the next parent. Example: a button inside a
                // layout that sits inside the SwipeMenuLayout is found on the second step.
                for (int i = 0; i < 4; i++) {
                    ViewParent parent = view.getParent();
                    if (parent instanceof SwipeMenuLayout) {
                        swipemenulayout = (SwipeMenuLayout) parent;
                        break;
                    }
                    if (parent instanceof View) {
                        view = (View) parent;
                    }
                }
                if (swipemenulayout != null)
                    swipemenulayout.smoothClose();
                // Passes the opposite of isTop, so a pinned conversation is unpinned and an
                // unpinned one is pinned; with a null callback the result is not observed.
                RongIM.getInstance()
                        .setConversationToTop(conversationBean.getConversationType(), conversationBean.getTargetId(), !conversationBean.isTop(), null);
                ((ConversationViewModel) viewModel).refreshList();
            } else if (view.getId() == com.welviren.dating.R.id.cb_select) {
                ((ConversationViewModel) viewModel).updateSelectionFlags();
            }
        }
    }

    @Override
    public <T> void onItemChildPreClick(RecyclerView.Adapter adapter, View view, T data, int position) {
        // Child clicks first pass through AdapterHelper with this fragment as the listener.
        AdapterHelper.onItemChildClick(this, adapter, view, data, position);
    }
}
