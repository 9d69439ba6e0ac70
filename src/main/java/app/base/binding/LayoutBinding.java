/*
 * Data binding for a layout with one bound view and no observable fields. The constructor maps the
 * root to that single view, tags the root with this binding, sets the dirty bits and requests a
 * rebind. hasPendingBindings reports true until executeBindings takes and clears those bits.
 * setVariable accepts only variable id 1.
 */
package app.base.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.base.RequestViewModel;
import androidx.databinding.library.R;
import androidx.databinding.DataBindingComponent;

public class LayoutBinding extends BaseBinding {

	//控件
	public final View contentView;

	public static final SparseIntArray viewsWithIds = null;

	/**
	 * Starts with all bits set; initBinding narrows it to 0x2 before calling requestRebind().
	 */
	public long dirtyFlags = -1;

	public LayoutBinding(DataBindingComponent bindingComponent, View root) {
		super(bindingComponent, root, 0);
		// Collects one bound view from the root into bindings[0]; no id table is passed.
		final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 1, null, viewsWithIds);
		this.contentView = (View) bindings[0];
		this.contentView.setTag(null);
		// Registers this binding on the root so data-binding lookups for this view return it.
		root.setTag(R.id.dataBinding, this);
		initBinding();
	}

	public void initBinding(){
		synchronized (this) {
			this.dirtyFlags = 0x2L;
		}
		requestRebind();
	}

	@Override
	public void invalidateAll() {
		initBinding();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (this.dirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public void executeBindings() {
		long dirtyFlags = 0;
		synchronized (this) {
			// Reads and clears the flags under one lock so that a concurrent initBinding is not
			// lost between the two steps.
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		boolean matchFound = true;
		// variable 1 is the view model
		if (1 == variableId) {
			RequestViewModel viewModel = (RequestViewModel) variable;
		} else {
			matchFound = false;
		}
		return matchFound;
	}

	@Override
	public boolean onFieldChange(int index, Object localFieldObject, int fieldId) {
		return false;
	}
}
