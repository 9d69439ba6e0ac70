/*
 * Binds a Message to a chat row by passing message.content to BindingAdapters.setText for
 * contentText. setMessage, also reached through setVariable with id 1, stores the message, ORs
 * dirty bit 0x1, notifies property 1 and requests a rebind. markDirty, run by the constructor and
 * by invalidateAll, sets the full-refresh bit 0x2. executeBindings takes and zeroes the flags
 * under the lock, then writes the text whenever either bit is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.welviren.dating.model.Message;

import app.binding.BindingAdapters;

public class MessageItemBindingImpl extends MessageItemBinding{
    /**
     * Null because no slot is looked up by view id; both slots, root and text, come from the
     * layout's binding tags.
     */
    public static final SparseIntArray SPARSE_IDS = null;

    /**
     * Dirty bits: 0x1 means the message changed, 0x2 means a full refresh. The -1 start value is
     * replaced by 0x2 when the constructor calls markDirty.
     */
    public long mDirtyFlags = -1L;

    public MessageItemBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, null, SPARSE_IDS));
    }


    private MessageItemBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0, (ConstraintLayout) bindings[0], (TextView) bindings[1]);


        this.rootLayout.setTag((Object)null);
        this.contentText.setTag((Object)null);
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        markDirty();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean handled = true;
        if (1 == variableId) {
            setMessage((Message) variable);
        } else {
            handled = false;
        }

        return handled;

    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;

        }
    }

    public void markDirty() {
        synchronized (this) {
            // Assigns instead of ORing, since 0x2 alone already makes executeBindings redo every
            // view.
            this.mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        markDirty();
    }

    @Override
    public void setMessage(@Nullable Message message) {
        this.message = message;
        synchronized (this) {
            // Synchronized because executeBindings reads and zeroes the same field; ORing keeps a
            // pending full refresh.
            this.mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {

        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        Message message = this.message;
        String messageContent = null;
        // Mask 0x3 covers both bits; a null message leaves messageContent null, and null is still
        // passed to setText. Example: flags 0x1 give 0x1 & 0x3 = 1, so the content is read.
        if ((dirtyFlags & 0x3L) != 0L&&message != null) {
            messageContent = message.content;

        }
        if ((dirtyFlags & 0x3L) != 0) {
            BindingAdapters.setText(this.contentText, messageContent);
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
