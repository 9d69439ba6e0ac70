package app.base.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.base.RequestViewModel;
import b.k.b.a_2;
import b.k.e_2;

public class LayoutBinding extends BaseBinding {

	//控件
	public final View contentView;

	public static final SparseIntArray viewsWithIds = null;

	/**
	 * Starts with all bits set; initBinding narrows it to 0x2 before calling d().
	 */
	public long dirtyFlags = -1;

	public LayoutBinding(e_2 bindingComponent, View root) {
		super(bindingComponent, root, 0);
		final Object[] bindings = ViewDataBinding.a(bindingComponent, root, 1, viewsWithIds);
		this.contentView = (View) bindings[0];
		this.contentView.setTag(null);
		root.setTag(a_2.dataBinding, this);
		initBinding();
	}

	public void initBinding(){
		synchronized (this) {
			this.dirtyFlags = 0x2L;
		}
		d();
	}

	@Override
	public boolean c() {
		synchronized (this) {
			// Any set bit counts as a pending binding.
			if (this.dirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public void a() {
		long dirtyFlags = 0;
		synchronized (this) {
			dirtyFlags = this.dirtyFlags;
			// Flags are read and cleared under the lock; no views are updated from them.
			this.dirtyFlags = 0;
		}
	}

	@Override
	public boolean a(int variableId, Object variable) {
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
	public boolean a(int index, Object localFieldObject, int fieldId) {
		return false;
	}
}
