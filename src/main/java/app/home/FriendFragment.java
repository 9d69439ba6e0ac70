/*
 * Lists friends, societies, shops, likes or fans by the "type" argument, and uses "showMode" to
 * choose chat-on-tap, the fans row layout or an editing mode. onCreateView reads both arguments
 * and inflates the layout. onViewCreated fills the view model, starts the load and wires the
 * adapter once the RecyclerView has one. Row child clicks then go through onItemChildPreClick and
 * onItemChildClick. A search header sits at adapter position 0, so adapter positions are data
 * positions plus one. Static accessors expose the binding, header and cached layout values to
 * IndexBarListener, which moves the letter bubble while the index bar is dragged.
 */
package app.home;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.ViewModelRegistry;
import app.common.util.ToastUtils;
import app.databinding.ContactsBindingBase;
import app.databinding.EditTextBaseBinding;
import app.ui.listener.LetterDecoration;
import app.im.session.ChatManager;
import app.ui.BaseBindingFragment;
import app.ui.adapter.BaseBindingAdapter;
import app.ui.adapter.MultiItemBindingAdapter;
import app.viewmodel.DialogViewModel;
import app.viewmodel.FriendListViewModel;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import app.common.util.CommonUtils;

import com.welviren.dating.R;
import com.welviren.dating.model.FriendBean;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.LogUtils;

import java.util.ArrayList;
import java.util.Arrays;

public class FriendFragment extends BaseBindingFragment<FriendListViewModel, ContactsBindingBase> implements BaseBindingAdapter.OnItemChildClickListener {

    /**
     * The RecyclerView's adapter, read in the posted block of onViewCreated and null until then;
     * click handlers that notify it depend on that read having run.
     */
    public RecyclerView.Adapter adapter;
    public EditTextBaseBinding headerBinding;
    /**
     * Letter-group item decoration built from the current items; it is replaced whenever the items
     * change, so only one is attached at a time.
     */
    public LetterDecoration friendAdapter;
    public DialogViewModel eventViewModel;
    /**
     * Layout params of the titleText bubble, cached by IndexBarListener on the first index scroll
     * and then changed in place to move the bubble.
     */
    public ConstraintLayout.LayoutParams searchLayoutParams;
    /**
     * Data position of the row last checked in single-select mode; -1 means no row has been
     * checked yet.
     */
    public int lastSelectedPosition = -1;

    /**
     * List height minus the search header, measured lazily by IndexBarListener; 0 means not
     * measured yet.
     */
    public int headerHeight = 0;

    /**
     * True only when showMode is 3; then checking a row unchecks the one checked before it.
     */
    public boolean selectMode = false;

    public int itemLayoutId = R.layout.item_friend;
    public int type;
    public int showMode;// 0会话列表，1粉丝列表

    /**
     * Clears focus from the rename field when DialogViewModel posts that view; it is registered
     * only while a remark is being edited.
     */
    public Observer<View> observer = view -> {
        if (view.getId() == R.id.tv_name && view instanceof EditText) {
            view.clearFocus();
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Both values default to -1 when absent; a type of -1 matches no case below, so no
        // empty-list text is set.
        type = getArguments().getInt("type", -1);
        showMode = getArguments().getInt("showMode", -1);
        if (showMode == 1) {
            itemLayoutId = R.layout.item_friend_fans;
        }

        // Inflated here with the view lifecycle owner so LiveData bound in the layout updates with
        // the view and stops when the view is destroyed.
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);

        binding.setLifecycleOwner(getViewLifecycleOwner());
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Items preselected by the hosting activity's "data" intent extra replace the view model's
        // selection whenever the extra is present.
        ArrayList<FriendBean.FriendBeanItem> dataList = getActivity().getIntent().getParcelableArrayListExtra("data");
        if (dataList != null && dataList.size() >= 0) {
            viewModel.selectedItems = dataList;
        }


        // Picks the empty-list text from type; type 4 reuses the friend text, and types outside 0
        // to 5 leave it unset.
        switch (type) {
            case 0:
                viewModel.titleText.setValue(getString(R.string.empty_friend));
                break;
            case 1:
                viewModel.titleText.setValue(getString(R.string.empty_society));
                break;
            case 2:
                viewModel.titleText.setValue(getString(R.string.empty_shop));
                break;
            case 3:
                viewModel.titleText.setValue(getString(R.string.empty_like));
                break;
            case 4:
                viewModel.titleText.setValue(getString(R.string.empty_friend));
                break;
            case 5:
                viewModel.titleText.setValue(getString(R.string.empty_fans));
                break;
        }

        // showMode values 2 and 3 both start in editing mode; only 3 also limits the selection to
        // a single row.
        if (showMode > 1) {
            selectMode = (showMode == 3)?true:false;
            viewModel.editing.setValue(true);
        }
        viewModel.pageType = type;
        viewModel.selectMode = showMode;

        binding.setPresenter(this);
        binding.setViewModel(viewModel);

        viewModel.loadData();

        // This code sets no adapter itself; posting defers the read until the bound layout has
        // been applied and the adapter is attached.
        binding.recyclerView.post(() -> {
            adapter = binding.recyclerView.getAdapter();
            if (adapter instanceof MultiItemBindingAdapter) {
                // Child ids whose clicks are routed to this fragment; fans rows (showMode 1)
                // report only whole-row and delete taps.
                Integer[] ids = new Integer[]{R.id.cl_item, R.id.iv_header, R.id.tv_name, R.id.btn_del, R.id.btn_stata,
                        R.id.cb_select, R.id.cb_like, R.id.btn_remark, R.id.iv_shield};
                if (showMode == 1) {
                    ids = new Integer[]{R.id.cl_item, R.id.btn_del};
                }
                BaseBindingAdapter ada = (MultiItemBindingAdapter) adapter;
                ada.itemChildClickListener = this;
                ada.childClickViewIds = Arrays.asList(ids);
                // The header is inflated against the RecyclerView for its layout params but not
                // attached; setHeaderView puts it at adapter position 0, which is why the row
                // notifications below add 1.
                headerBinding = (EditTextBaseBinding) DataBindingUtil.inflate(LayoutInflater.from(getContext()),
                        R.layout.header_search_layout, binding.recyclerView, false);
                headerBinding.setEditInfoViewModel(viewModel);
                ((MultiItemBindingAdapter) adapter).setHeaderView(headerBinding.getRoot());
                // While focused, the count label moves to the left with a 14dp margin, loses its
                // text, and the hint shows the search word; on blur the label returns to the
                // centre and shows the word, so the idle header reads as a centred search label.
                headerBinding.inputEdit.setOnFocusChangeListener((view1, hasFocus) -> {
                    if (hasFocus) {
                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        params.addRule(RelativeLayout.CENTER_VERTICAL);
                        params.setMargins(CommonUtils.dp2px(14.0F), 0, 0, 0);
                        headerBinding.countText.setLayoutParams(params);
                        headerBinding.countText.setText("");
                        headerBinding.inputEdit.setHint("搜索");
                        showKeyboardFor(headerBinding.inputEdit);
                    } else {
                        RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        params2.addRule(RelativeLayout.CENTER_IN_PARENT);
                        params2.setMargins(0, 0, 0, 0);
                        headerBinding.countText.setLayoutParams(params2);
                        headerBinding.countText.setText("搜索");
                        headerBinding.inputEdit.setHint("");
                    }
                });
            }
        });
        // Drags and taps on the index bar are handled by IndexBarListener, which reaches this
        // fragment's views through the static accessors.
        binding.indexBar.setPressedListener(new IndexBarListener(this));
        viewModel.indexLetters.observe(this, strings -> {
            binding.indexBar.setIndexData(strings);
        });
        // Each new item list gets a fresh decoration; the old one is removed first so group
        // headers are not drawn twice.
        viewModel.items.observe(this, beans -> {
            if (friendAdapter == null) {
                friendAdapter = new LetterDecoration(getContext(), beans, 1, true);
            } else {
                binding.recyclerView.removeItemDecoration(friendAdapter);
                friendAdapter = new LetterDecoration(getContext(), beans, 1, true);
            }
            binding.recyclerView.addItemDecoration(friendAdapter);
        });
        // DialogViewModel is looked up in a shared registry; when none is registered, focus
        // clearing through its posted views is skipped.
        eventViewModel = ViewModelRegistry.findViewModel(DialogViewModel.class);
        if (eventViewModel != null) {
            eventViewModel.viewLiveData.observe(this, new FocusClearObserver(this));
        }
        // Any change of request state closes the progress dialog, whatever the outcome.
        viewModel.requestState.observe(this, booleans -> {
            finishLoading();
        });
        // On each touch down, every visible row that is a swipe layout is closed, so an open menu
        // shuts once the user touches the list again. For example, first 3 and last 8 give count
        // 5, and rows 3 to 8 (six rows) are checked. Returning false lets scrolling and clicks go
        // on as usual.
        binding.recyclerView.setOnTouchListener((view1, motionEvent) -> {
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                LinearLayoutManager manager = (LinearLayoutManager) binding.recyclerView.getLayoutManager();
                int first = manager.findFirstVisibleItemPosition();
                int count = manager.findLastVisibleItemPosition() - first;
                LogUtils.d(new Object[]{"android-", first + "-" + (count + first) + "-" + count});
                for (int i = first; i <= count + first; i++) {
                    View menu = manager.findViewByPosition(i);
                    if (menu instanceof SwipeMenuLayout) {
                        ((SwipeMenuLayout) menu).smoothClose();
                    }
                }
            }
            return false;
        });

    }
    /**
     * Walks up at most four parents from a row child to find its SwipeMenuLayout; for example,
     * tv_name inside a ConstraintLayout inside the swipe layout is found on the second step. It
     * returns null if no such layout lies within four levels.
     */
    public SwipeMenuLayout findSwipeLayout(View view) {
        final int MAX_SEARCH_DEEPTH = 4;
        int deepth = 0;
        View current = view;
        while (deepth < MAX_SEARCH_DEEPTH){
            ViewParent parent = current.getParent();
            if (parent instanceof SwipeMenuLayout) {
                return (SwipeMenuLayout) parent;
            }
            if (parent instanceof View) {
                current = (View) parent;
            }
            deepth++;
        }
        return null;
    }

    /**
     * Runs before the click and enforces single selection. Tapping the same row again does
     * nothing. When the tapped item is selected and an earlier row exists, that row is cleared and
     * redrawn one position lower because of the header. For example, with last 2, tapping row 5
     * clears item 2, notifies position 3 and stores 5.
     */
    @Override
    public <T> void onItemChildPreClick(RecyclerView.Adapter adapter, View view, T item, int position) {
        if (item instanceof FriendBean.FriendBeanItem) {
            if (view.getId() == R.id.cb_select && selectMode) {
                if (position == lastSelectedPosition) return;
                if (((FriendBean.FriendBeanItem) item).select && lastSelectedPosition >= 0) {
                    // The size check covers a list that has shrunk since the position was stored.
                    if (viewModel.items.size() > lastSelectedPosition &&
                            viewModel.items.get(lastSelectedPosition).select) {
                        viewModel.items.get(lastSelectedPosition).select = false;
                        adapter.notifyItemChanged(lastSelectedPosition + 1);
                    }
                }
                lastSelectedPosition = position;
            }
        }
    }
    public void closeSwipeMenu(View v){
        SwipeMenuLayout menuLayout = findSwipeLayout(v);
        if(menuLayout != null){
            menuLayout.quickClose();
        }
    }
    /**
     * Dispatches on the clicked child's id; every branch acts only on FriendBean items.
     */
    @Override
    public <T> void onItemChildClick(RecyclerView.Adapter adapter, View view, T item, int position) {
        if (item instanceof FriendBean.FriendBeanItem) {
            if (view.getId() == R.id.cl_item) {
                // In editing mode a row tap toggles the row's checkbox instead of opening a chat
                // or profile.
                if (viewModel.editing.getValue()) {
                    view.findViewById(R.id.cb_select).performClick();
                    return;
                }
                if (showMode == 0) {
                    ChatManager.getInstance().startChat(((FriendBean.FriendBeanItem) item).id);
                } else {
                    openProfile((FriendBean.FriendBeanItem) item);
                }
            } else if (view.getId() == R.id.tv_name) {
                if (viewModel.editing.getValue()) {
                    // The name field has no checkbox of its own, so the checkbox is found from the
                    // enclosing swipe layout.
                    findSwipeLayout(view).findViewById(R.id.cb_select).performClick();
                    return;
                }
                // A focused name field is being edited as a remark, so a tap on it must not
                // navigate away.
                if (view.hasFocus()) {
                    return;
                }
                if (showMode == 0) {
                    ChatManager.getInstance().startChat(((FriendBean.FriendBeanItem) item).id);
                } else {
                    openProfile((FriendBean.FriendBeanItem) item);
                }
            } else if (view.getId() == R.id.iv_header) {
                openProfile((FriendBean.FriendBeanItem) item);
            } else if (view.getId() == R.id.btn_del) {
                // The confirm text depends on type. After confirmation, types 0 to 2 call
                // removeFriend with type + 1 (1, 2 or 3), and type 3 unfollows through setRelation
                // with false. The row is then removed locally for every type, at position + 1 in
                // the adapter and at position in the items, without waiting for the request.
                FriendBean.FriendBeanItem item1 = (FriendBean.FriendBeanItem) item;
                String title = "确定要删除该好友吗？";
                if (type == 1) {
                    title = "确定要退出该社团吗？";
                } else if (type == 2) {
                    title = "确定要退出该店铺吗？";
                } else if (type == 3) {
                    title = "确定要取消关注吗？";
                }
                ToastUtils.showConfirmDialog(getChildFragmentManager(), title, (view12) -> {
                    if (type == 0 || type == 1 || type == 2) {

                        viewModel.removeFriend(item1.id, type + 1);
                    } else if (type == 3) {
                        viewModel.setRelation(item1.id, item1.getType(), false);
                    }
                    this.adapter.notifyItemRemoved(position + 1);
                    viewModel.items.remove(position);
                });
            } else if (view.getId() != R.id.btn_stata && view.getId() != R.id.iv_shield) {
                // Remark: closes the swipe menu and turns the name text into an editable field in
                // place, with the cursor at its end and the keyboard shown.
                if (view.getId() == R.id.btn_remark) {
                    FriendBean.FriendBeanItem item1 = (FriendBean.FriendBeanItem) item;
                    SwipeMenuLayout menuLayout = findSwipeLayout(view);
                    if (menuLayout != null) {
                        if (eventViewModel != null) {
                            // Removed before adding, so repeated remark taps never register the
                            // same observer twice.
                            eventViewModel.viewLiveData.removeObserver(observer);
                            eventViewModel.viewLiveData.observe(this, observer);
                        }
                        menuLayout.smoothClose();
                        EditText name = menuLayout.findViewById(R.id.tv_name);
                        name.setFocusableInTouchMode(true);
                        name.setFocusable(true);
                        name.setCursorVisible(true);
                        name.requestFocus();
                        // The item is kept in the view's tag because the done and blur handlers
                        // only get the view, and they need the old name to compare or restore.
                        name.setTag(R.id.tag_1, item1);
                        name.setSelection(name.getText().length());
                        showKeyboardFor(name);
                        // On Done, blank or whitespace-only text shows a toast and keeps editing.
                        // Otherwise the field is locked again and renameFriend is called only when
                        // the trimmed text differs from the old name. Returning true consumes the
                        // action.
                        name.setOnEditorActionListener((textView3, i, keyEvent) -> {
                            if (i == EditorInfo.IME_ACTION_DONE) {
                                if (TextUtils.isEmpty(textView3.getText()) || TextUtils.isEmpty(textView3.getText().toString().trim())) {
                                    ToastUtils.showToast("请输入备注名");
                                    return true;
                                }
                                // The listeners are cleared before clearFocus, so the blur handler
                                // below does not run and put the old name back over the new one.
                                textView3.setOnFocusChangeListener(null);
                                textView3.setOnEditorActionListener(null);
                                textView3.setCursorVisible(false);
                                textView3.setFocusableInTouchMode(false);
                                textView3.setFocusable(false);
                                textView3.clearFocus();
                                FriendBean.FriendBeanItem oldItem = (FriendBean.FriendBeanItem) textView3.getTag(R.id.tag_1);
                                if (oldItem != null) {
                                    if (!textView3.getText().toString().trim().equals(oldItem.getName())) {
                                        viewModel.renameFriend(textView3.getText().toString().trim(), oldItem.getType(), oldItem.id, oldItem.friendShipId);
                                    }
                                }
                                hideKeyboard();
                                return true;
                            }
                            return false;
                        });
                        // Losing focus any other way cancels the edit: the field is locked again,
                        // its text goes back to the old name, and the keyboard hides.
                        name.setOnFocusChangeListener((view1, b) -> {
                            if (!b) {
                                if (view1 instanceof EditText) {
                                    if (eventViewModel != null) {
                                        // This removes every DialogViewModel observer owned by
                                        // this fragment, including the FocusClearObserver added in
                                        // onViewCreated.
                                        eventViewModel.viewLiveData.removeObservers(this);
                                    }
                                    view1.setOnFocusChangeListener(null);
                                    ((EditText) view1).setOnEditorActionListener(null);
                                    ((EditText) view1).setCursorVisible(false);
                                    view1.setFocusableInTouchMode(false);
                                    view1.setFocusable(false);
                                    view1.clearFocus();
                                    FriendBean.FriendBeanItem oldItem = (FriendBean.FriendBeanItem) view1.getTag(R.id.tag_1);
                                    if (oldItem != null) {
                                        ((EditText) view1).setText(oldItem.getName());
                                    }
                                    hideKeyboard();
                                }
                            }
                        });
                    }
                } else if (view.getId() == R.id.cb_like) {
                    FriendBean.FriendBeanItem item1 = (FriendBean.FriendBeanItem) item;
                    // Sends the item's current isLike value together with its type and id.
                    viewModel.setFriendLevel(item1.isLike(), item1.getType(), item1.id);
                }
            } else {
                // Shield toggle: tapping the ImageView applies it at once, while any other view
                // asks for confirmation first. Both paths request shielding when shieldType is 0,
                // flip shieldType locally between 0 and 1, and redraw the row at position + 1.
                String text = "确定要屏蔽TA的消息吗？";
                final FriendBean.FriendBeanItem item1 = (FriendBean.FriendBeanItem) item;
                if (item1.shieldType == 1) {
                    text = "确定要取消屏蔽吗？";
                }
                if (view instanceof ImageView) {
                    closeSwipeMenu(view);
                    viewModel.setShielded(item1.shieldType == 0, item1.getType(), item1.id);
                    item1.shieldType = item1.shieldType == 0 ? 1 : 0;
                    adapter.notifyItemChanged(position + 1);
                } else {
                    ToastUtils.showConfirmDialog(getChildFragmentManager(), text, view12 -> {
                        SwipeMenuLayout menuLayout = findSwipeLayout(view);
                        if(menuLayout != null){
                            menuLayout.quickClose();
                        }
                        viewModel.setShielded(item1.shieldType == 0, item1.getType(), item1.id);
                        item1.shieldType = item1.shieldType == 0 ? 1 : 0;
                        adapter.notifyItemChanged(position + 1);
                    });
                }

            }
        }
    }

    /**
     * Items of type 1 open the person page with gender passed as "sex"; every other type opens the
     * shop or society page with gender passed as "type".
     */
    public final void openProfile(FriendBean.FriendBeanItem item1) {
        if (item1.getType() == 1) {
            ARouter.getInstance().build("/com/person")
                    .withString("id", item1.id)
                    .withString("sex", item1.gender + "")
                    .navigation(getActivity());
        } else {
            ARouter.getInstance().build("/com/shop_society")
                    .withString("id", item1.id)
                    .withString("type", item1.gender + "")
                    .navigation(getActivity());
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_friend;
    }

    /** Called when a request of the view model has finished: closes the loading dialog. */
    public void finishLoading() {
        dismissProgress();
    }

    public void hideSoftInput() {
        hideKeyboard();
    }

    /** Switches the list in or out of editing (multi-select) mode. */
    public void setEditing(boolean editing) {
        viewModel.editing.setValue(editing);
    }

    /**
     * This and the other find*Binding accessors all return the same fragment binding; callers cast
     * it to ContactsBindingBase.
     */
    public static ViewDataBinding findRecyclerBinding(FriendFragment ff) {
        return ff.binding;
    }

    public static ViewDataBinding findListBinding(FriendFragment ff) {
        return ff.binding;
    }

    public static ViewDataBinding findSwipeBinding(FriendFragment ff) {
        return ff.binding;
    }

    public static ViewDataBinding findContentBinding(FriendFragment ff) {
        return ff.binding;
    }

    public static EditTextBaseBinding getHeaderBinding(FriendFragment ff) {
        return ff.headerBinding;
    }

    public static ConstraintLayout.LayoutParams getSearchLayoutParams(FriendFragment ff) {
        return ff.searchLayoutParams;
    }

    /**
     * Stores the params on the fragment and returns them, so a caller can assign and use them in
     * one expression.
     */
    public static ConstraintLayout.LayoutParams setSearchLayoutParams(FriendFragment ff, ConstraintLayout.LayoutParams ps) {
        ff.searchLayoutParams = ps;
        return ps;
    }

    public static int getHeaderHeight(FriendFragment ff) {
        return ff.headerHeight;
    }

    /**
     * Stores the measured height and returns it, as setSearchLayoutParams does for params.
     */
    public static int setHeaderHeight(FriendFragment ff, int headerHeight) {
        ff.headerHeight = headerHeight;
        return headerHeight;
    }

    public static ViewDataBinding findFocusBinding(FriendFragment ff) {
        return ff.binding;
    }

    public static ViewDataBinding findScrollBinding(FriendFragment ff) {
        return ff.binding;
    }

    public static ViewDataBinding findTextBinding(FriendFragment ff) {
        return ff.binding;
    }

    public static ViewDataBinding findTitleBinding(FriendFragment ff) {
        return ff.binding;
    }

    public static ViewDataBinding findIconBinding(FriendFragment ff) {
        return ff.binding;
    }

    public static ViewDataBinding findNameBinding(FriendFragment ff) {
        return ff.binding;
    }


    /**
     * onCreateView reads "type" and "showMode" from these arguments, so the fragment needs them
     * set before its view is created.
     */
    public static FriendFragment newInstance(int type, int showMode) {
        Bundle arguments = new Bundle();
        arguments.putInt("type", type);
        arguments.putInt("showMode", showMode);
        FriendFragment fragment = new FriendFragment();
        fragment.setArguments(arguments);
        return fragment;
    }


}
