/*
 * Abstract ViewDataBinding base whose constructor passes the component, root view and local field
 * count straight through.
 */
package app.base.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class BaseBinding extends ViewDataBinding {

	public BaseBinding(Object bindingComponent, View root, int localFieldCount) {
		super(bindingComponent, root, localFieldCount);
	}
}
