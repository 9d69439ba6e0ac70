/*
 * Base binding for a chat screen layout that keeps final references to an edit container, a
 * message RecyclerView and a title TextView, all set once in the constructor. Concrete subclasses
 * must implement setFragment and setViewModel to attach a ChatFragment and a ChatViewModel.
 * mViewModel is the only mutable field.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.welviren.dating.view.fragment.ChatFragment;

import app.viewmodel.ChatViewModel;

public abstract class AbstractChatFragmentBinding extends ViewDataBinding {
    public final android.widget.LinearLayout llEditContainer;
    public final androidx.recyclerview.widget.RecyclerView rvMessages;
    public final TextView tvTitle;
    public ChatViewModel mViewModel;

    public AbstractChatFragmentBinding(Object bindingComponent, View root, int localFieldCount
        , android.widget.LinearLayout llEditContainer
        , androidx.recyclerview.widget.RecyclerView rvMessages
        , android.widget.TextView tvTitle
        ) {
        super(bindingComponent, root, localFieldCount);
        this.llEditContainer = llEditContainer;
        this.rvMessages = rvMessages;
        this.tvTitle = tvTitle;
    }
    public abstract void setFragment(ChatFragment Fragment);

    public abstract void setViewModel(ChatViewModel ViewModel);

}
