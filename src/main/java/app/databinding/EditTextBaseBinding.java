/*
 * Abstract data-binding base for an input layout that keeps final references to an EditText and a
 * count TextView, plus a public, reassignable FriendListViewModel field. Subclasses must implement
 * setEditInfoViewModel, the declared way to supply that model.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.viewmodel.FriendListViewModel;

public abstract class EditTextBaseBinding extends ViewDataBinding {
    public FriendListViewModel viewModel;

    public EditTextBaseBinding(Object bindingComponent, View root, int localFieldCount, EditText etInput, TextView textCount) {
        super(bindingComponent, root, localFieldCount);

        this.inputEdit = etInput;
        this.countText = textCount;
    }

    public abstract void setEditInfoViewModel(FriendListViewModel viewModel);

    public final EditText inputEdit;
    public final TextView countText;
}
