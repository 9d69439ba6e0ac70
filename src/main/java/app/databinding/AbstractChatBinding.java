/*
 * Base for the chat screen's binding: it holds the chat view model for subclasses to read and
 * declares setters for the activity and the view model that concrete bindings implement.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.welviren.dating.view.im.ChatActivity;

import app.viewmodel.ChatViewModel;

public abstract class AbstractChatBinding extends ViewDataBinding {

    public ChatViewModel viewModel;

    public AbstractChatBinding(Object bindingComponent, View root_, int localFieldCount) {
        super(bindingComponent, root_, localFieldCount);
    }

    public abstract void setActivity(ChatActivity activity);

    public abstract void setViewModel(ChatViewModel viewModel);

}
