/*
 * Holds the views and variables shared by a friend list screen binding: an index bar, a recycler
 * view, hint, cancel and title texts, two dividers, and public slots for the list view model and
 * the fragment acting as presenter. The constructor forwards the binding component, root and local
 * field count to ViewDataBinding and then stores each view, four of them a second time under alias
 * names. Concrete bindings supply the two setters.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.home.FriendFragment;
import app.viewmodel.FriendListViewModel;
import com.welviren.dating.component.IndexBar;

public abstract class ContactsBindingBase extends ViewDataBinding {
    /**
     * Not set by the constructor; these stay null until assigned, and the abstract setters below
     * are where a concrete binding receives the values.
     */
    public FriendListViewModel mViewModel;
    public FriendFragment mPresenter;
    public final IndexBar indexBar;
    public final RecyclerView recyclerView;
    public final TextView hintText;
    public final TextView cancelText;
    public final TextView titleText;
    public final View topDivider;
    public final View bottomDivider;
    /** The names the friend list binding uses for hintText, cancelText, topDivider and bottomDivider. */
    public final TextView tvHint;
    public final TextView tvSearchCancel;
    public final View view1;
    public final View view2;

    public ContactsBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
            Guideline guideline, IndexBar indexBar, RecyclerView recyclerView, TextView hintText,
            TextView cancelText, TextView titleText, View topDivider, View bottomDivider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.indexBar = indexBar;
        this.recyclerView = recyclerView;
        this.hintText = hintText;
        this.cancelText = cancelText;
        this.titleText = titleText;
        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
        // Each alias is the same object as its counterpart, so a change made through either name
        // reaches one view.
        this.tvHint = hintText;
        this.tvSearchCancel = cancelText;
        this.view1 = topDivider;
        this.view2 = bottomDivider;
    }

    public abstract void setPresenter(FriendFragment presenter);

    public abstract void setViewModel(FriendListViewModel viewModel);
}
