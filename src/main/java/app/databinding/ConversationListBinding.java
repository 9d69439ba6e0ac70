/*
 * Binds the conversation list screen: a list, two text buttons, a divider and a tab layout, driven
 * by a conversation view model and its hosting fragment. Setters and live data callbacks set bits
 * in dirtyFlags under a lock and request a rebind. executeBindings() then takes and clears those
 * bits, registers the view model's four live data fields by local id, and rewrites only the views
 * whose masks match. Clicks on the two buttons come back through ClickHandler to onClick(int,
 * View), which reads the view model's state and switches mode, acts on the list, asks to confirm
 * deletion or navigates with ARouter.
 */
package app.databinding;

import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;
import com.alibaba.android.arouter.launcher.ARouter;

import app.common.util.ToastUtils;
import app.generated.callback.ClickHandler;
import app.home.ConversationListFragment;
import app.home.DeleteMessagesListener;
import app.viewmodel.ConversationViewModel;
import app.binding.BindingAdapters;

import com.welviren.dating.R;
import com.welviren.dating.model.ConversationBean;
import com.welviren.dating.mvvm.ListLiveData;
import com.google.android.material.tabs.TabLayout;

import java.util.List;

public class ConversationListBinding extends TabListBinding implements ClickHandler.ClickCallback {

    /**
     * Views with no binding expression, keyed by layout id to their slot in the array mapBindings
     * returns: the tab in slot 5 and the line view in slot 6.
     */
    public static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.tab, 5);
        viewsWithIds.put(R.id.view_line, 6);
    }

    /**
     * The constructor's markAllDirty call replaces -1 with 0x40. So the first pass in executeBindings() sees
     * only 0x40, which every mask there includes.
     */
    public long dirtyFlags = -1L;
    /**
     * Slot 0 of the mapped views; BindingAdapters.setVisible receives it together with the view
     * model's count.
     */
    public final ConstraintLayout rootLayout;
    /**
     * Both listeners are created once; their ids, 2 and 1, come back as sourceId in onClick(int,
     * View), and executeBindings() attaches id 2 to the second text and id 1 to the first.
     */
    public final View.OnClickListener mapClickListener;
    public final View.OnClickListener findFriendClickListener;

    public ConversationListBinding(DataBindingComponent bindingComponent, View root) {
        // The array has 7 slots, one for each index 0 to 6 used below.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, viewsWithIds));
    }

    // The views are looked up once and handed on to the base class
    private ConversationListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 4 covers ids 0 to 3, which onFieldChange(int, Object, int) dispatches.
        super(bindingComponent, root, 4
            , (RecyclerView) bindings[1]
            , (TabLayout) bindings[5]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (View) bindings[2]
            , (View) bindings[6]
            );
        // The root layout is kept in this class; the other bound views are stored by
        // TabListBinding and read back through its fields.
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the tags mapBindings used to find the bound views.
        this.rootLayout.setTag(null);
        this.listView.setTag(null);
        this.firstText.setTag(null);
        this.secondText.setTag(null);
        this.divider.setTag(null);
        // Tagging the root with this binding lets the data binding library find the binding again
        // from its root view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // listeners
        mapClickListener = new ClickHandler(this, 2);
        findFriendClickListener = new ClickHandler(this, 1);
        // Schedules the first executeBindings() pass, which attaches the listeners and reads the
        // view model if one is set.
        markAllDirty();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (1 == variableId) {
            setTopicModel((ConversationViewModel) variable);
        }
        else if (6 == variableId) {
            setArticleModel((ConversationListFragment) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Only field id 0 is handled: it sets bit 0x1 so the next pass rereads the right text, and
     * returning true tells the framework a rebind is due.
     */
    public final boolean onChangeViewModelRightButtonText(MediatorLiveData<String> viewModelRightButtonText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    /**
     * Assigns 0x40 instead of adding it; earlier bits are not needed, because 0x40 passes every
     * mask in executeBindings() and so rewrites all views.
     */
    public void markAllDirty() {
        synchronized(this) {
            dirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        markAllDirty();
    }

    @Override
    public void setTopicModel(ConversationViewModel topicModel) {
        this.mTopicModel = topicModel;
        synchronized(this) {
            // Bit 0x10 matches every view mask in executeBindings(). A new view model therefore rewrites all
            // five view groups and registers its four live data fields again.
            dirtyFlags |= 0x10L;
        }
        // 1 is the same id that setVariable maps to this setter.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setArticleModel(ConversationListFragment articleModel) {
        this.mArticleModel = articleModel;
        synchronized(this) {
            // Bit 0x20 is in no mask in executeBindings(). A new fragment changes no view and is read only when
            // a button is clicked.
            dirtyFlags |= 0x20L;
        }
        // 6 is the id setVariable maps to this setter.
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // These case numbers must match the ids passed with each live data when executeBindings() registers it.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelRightButtonText((MediatorLiveData) object, fieldId);
            case 1 :
                return onChangeViewModelCount((MutableLiveData) object, fieldId);
            case 2 :
                return onChangeViewModelList((ListLiveData) object, fieldId);
            case 3 :
                return onChangeViewModelLeftButtonText((MediatorLiveData) object, fieldId);
        }
        // Ids above 3 report no change.
        return false;
    }

    /**
     * Bit 0x2 selects the count block and the root layout visibility in executeBindings().
     */
    public final boolean onChangeViewModelCount(MutableLiveData<Integer> viewModelCount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 0x4 selects the list block and the list view update.
     */
    public final boolean onChangeViewModelList(ListLiveData<ConversationBean> viewModelList, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x4L;
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 0x8 selects the left text, shown on the first text view.
     */
    public final boolean onChangeViewModelLeftButtonText(MediatorLiveData<String> viewModelLeftButtonText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x8L;
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // The variables are read once, so a setter running mid-pass cannot mix two view models in
        // one update.
        ConversationViewModel topicModel = mTopicModel;
        ConversationListFragment articleModel = mArticleModel;
        String rightButtonText;
        int countSetVisible;
        int viewModelBg;
        ListLiveData viewModelConversations;
        String leftButtonText;

        // bits 0-3: live data of the view model, bit 4: view model, bit 6: initial binding
        if ((dirtyFlags & 0x5fL) != 0L) {
            // 0x51 is the right text bit 0x1 with the view model bit 0x10 and the initial bit
            // 0x40. Flags of 0x1 alone, from a text change, pass this test but fail 0x52, 0x54 and
            // 0x58, so only the second text is rewritten.
            if ((dirtyFlags & 0x51L) != 0L) {
                LiveData viewModelRightButtonText;
                // With no view model the field is null, and registering null below drops any
                // earlier observer on id 0.
                if (topicModel != null) {
                    viewModelRightButtonText = topicModel.rightButtonText;
                } else {
                    viewModelRightButtonText = null;
                }
                // Id 0 must stay paired with case 0 of onFieldChange(int, Object, int).
                updateLiveDataRegistration(0, viewModelRightButtonText);
                if (viewModelRightButtonText != null) {
                    rightButtonText = (String) viewModelRightButtonText.getValue();
                } else {
                    rightButtonText = null;
                }
            } else {
                rightButtonText = null;
            }

            if ((dirtyFlags & 0x52L) != 0L) {
                LiveData viewModelCount;
                if (topicModel != null) {
                    viewModelCount = topicModel.count;
                } else {
                    viewModelCount = null;
                }
                // Id 1 pairs with case 1 of onFieldChange(int, Object, int).
                updateLiveDataRegistration(1, viewModelCount);
                // safeUnbox turns a null live data or a null value into 0.
                countSetVisible = ViewDataBinding.safeUnbox(viewModelCount != null ? (Integer) viewModelCount.getValue() : null);
            } else {
                countSetVisible = 0;
            }

            if ((dirtyFlags & 0x54L) != 0L) {
                if (topicModel != null) {
                    viewModelConversations = topicModel.conversations;
                } else {
                    viewModelConversations = null;
                }
                // Registering the list under id 2 makes its changes set bit 0x4 through
                // onChangeViewModelList.
                updateLiveDataRegistration(2, viewModelConversations);
                if (viewModelConversations != null) {
                    List viewModelListGetData = (List) viewModelConversations.getValue();
                }
            } else {
                viewModelConversations = null;
            }

            // 0x58 combines the left text bit 0x8 with 0x10 and 0x40.
            if ((dirtyFlags & 0x58L) != 0L) {
                LiveData viewModelLeftButtonText;
                if (topicModel != null) {
                    viewModelLeftButtonText = topicModel.leftButtonText;
                } else {
                    viewModelLeftButtonText = null;
                }
                // Id 3 pairs with case 3 of onFieldChange(int, Object, int).
                updateLiveDataRegistration(3, viewModelLeftButtonText);
                if (viewModelLeftButtonText != null) {
                    leftButtonText = (String) viewModelLeftButtonText.getValue();
                } else {
                    leftButtonText = null;
                }
            } else {
                leftButtonText = null;
            }

            // The line color has no live data; it is read only when the view model changes or on
            // the first pass, and stays 0 when the view model is null.
            if ((dirtyFlags & 0x50L) != 0L && topicModel != null) {
                viewModelBg = topicModel.getLineColor();
            } else {
                viewModelBg = 0;
            }
        } else {
            // Reached when no data bit is set, for example flags of 0x20 after setArticleModel;
            // then no view below is touched either.
            leftButtonText = null;
            rightButtonText = null;
            viewModelBg = 0;
            countSetVisible = 0;
            viewModelConversations = null;
        }
        if ((dirtyFlags & 0x52L) != 0L) {
            // The count goes to BindingAdapters.setVisible with the root layout; 0 is passed when
            // the view model or its value is null.
            BindingAdapters.setVisible(this.rootLayout, countSetVisible);
        }
        if ((dirtyFlags & 0x54L) != 0L) {
            RecyclerView listView = this.listView;
            // ToastUtils.bindList gets the list live data, the row layout item_conversation, the
            // empty_message string and icon_empty; the data is null when there is no view model.
            ToastUtils.bindList(listView, viewModelConversations, R.layout.item_conversation, null, false,
                    listView.getResources().getString(R.string.empty_message), R.mipmap.icon_empty, 0);
        }
        // Only the initial pass sets the listeners; they are final objects, so later passes need
        // not attach them again.
        if ((dirtyFlags & 0x40L) != 0L) {
            this.firstText.setOnClickListener(findFriendClickListener);
            this.secondText.setOnClickListener(mapClickListener);
        }
        if ((dirtyFlags & 0x58L) != 0L) {
            // The first text shows the left text and the second text the right text, the same
            // views that carry listener ids 1 and 2.
            BindingAdapters.setText(this.firstText, leftButtonText);
        }
        if ((dirtyFlags & 0x51L) != 0L) {
            BindingAdapters.setText(this.secondText, rightButtonText);
        }
        if ((dirtyFlags & 0x50L) != 0L) {
            View divider = this.divider;
            // A color of 0 from a missing view model still yields a new ColorDrawable, set as the
            // divider background.
            ColorDrawable drawable = new ColorDrawable(viewModelBg);
            int sdkInt = Build.VERSION.SDK_INT;
            divider.setBackground(drawable);
        }
    }

    // sourceId 1: first text button, 2: second text button
    @Override
    public final void onClick(int sourceId, View view) {
        // The action depends on the state of the fragment's view model; nothing happens while no
        // fragment is set. The state must hold a value, since intValue() is called on it directly.
        if (sourceId != 1) {
            if (sourceId == 2) {
                ConversationListFragment article = mArticleModel;
                if (article != null) {
                    // For the second text: state 0 calls setMode(true, false); 1 calls
                    // setMode(true, true) then handleAll(); 2 calls handleSelected(); 3 asks for
                    // confirmation before deleting; -1 opens the map route. Other states do
                    // nothing.
                    if (((ConversationViewModel) article.viewModel).state.getValue().intValue() == 0) {
                        ((ConversationViewModel) article.viewModel).setMode(true, false);
                    } else if (((ConversationViewModel) article.viewModel).state.getValue().intValue() == 1) {
                        ((ConversationViewModel) article.viewModel).setMode(true, true);
                        ((ConversationViewModel) article.viewModel).handleAll();
                    } else if (((ConversationViewModel) article.viewModel).state.getValue().intValue() == 2) {
                        ((ConversationViewModel) article.viewModel).handleSelected();
                    } else if (((ConversationViewModel) article.viewModel).state.getValue().intValue() == 3) {
                        // The dialog is shown in the fragment's child fragment manager, and
                        // DeleteMessagesListener receives the fragment to act on.
                        ToastUtils.showConfirmDialog(article.getChildFragmentManager(),
                                "\u786e\u5b9a\u8981\u5220\u9664\u9009\u4e2d\u7684\u6d88\u606f\u5417\uff1f",
                                new DeleteMessagesListener(article));
                    } else if (((ConversationViewModel) article.viewModel).state.getValue().intValue() == -1) {
                        // ARouter navigates to the path from the fragment's activity.
                        ARouter.getInstance().build("/com/map").navigation(article.getActivity());
                    }
                }
            }
        } else {
            ConversationListFragment article = mArticleModel;
            if (article != null) {
                // For the first text: state 0 opens the main route with findFriend set to true; 1
                // calls setMode(false, false); 2 or 3 call setMode(true, false); other states,
                // including -1, do nothing.
                if (((ConversationViewModel) article.viewModel).state.getValue().intValue() == 0) {
                    ARouter.getInstance().build("/com/main").withBoolean("findFriend", true).navigation(article.getActivity());
                } else if (((ConversationViewModel) article.viewModel).state.getValue().intValue() == 1) {
                    ((ConversationViewModel) article.viewModel).setMode(false, false);
                } else if (((ConversationViewModel) article.viewModel).state.getValue().intValue() == 2 || ((ConversationViewModel) article.viewModel).state.getValue().intValue() == 3) {
                    ((ConversationViewModel) article.viewModel).setMode(true, false);
                }
            }
        }
    }
}
