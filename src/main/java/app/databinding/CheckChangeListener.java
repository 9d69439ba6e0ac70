/*
 * Copies the checkbox state of a conversation item binding into the bound conversation's select
 * flag each time data binding reports an inverse change.
 */
package app.databinding;

import androidx.databinding.InverseBindingListener;

import com.welviren.dating.model.ConversationBean;

public class CheckChangeListener implements InverseBindingListener{
    public final ConversationItemBindingImpl binding;

    public CheckChangeListener(ConversationItemBindingImpl binding) {
        this.binding = binding;
    }

    @Override
    public void onChange() {
        boolean checked = binding.checkBox.isChecked();
        ConversationBean conversationBean = binding.conversation;
        // With no conversation bound yet, the checked state is dropped.
        if(conversationBean != null) {
            conversationBean.select = checked;
        }
    }
}
