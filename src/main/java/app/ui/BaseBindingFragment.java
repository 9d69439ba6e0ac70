/*
 * Base fragment that inflates its layout through data binding and keeps the result in the public
 * binding field, which stays null until onCreateView runs. The keyboard helpers pass the call to
 * the hosting activity only when that host is an app.base.BaseActivity; with any other host, or
 * with none, they do nothing.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.base.BaseActivity;
import app.base.RequestViewModel;
import app.base.ui.BaseFragment;

public abstract class BaseBindingFragment<VM extends RequestViewModel,
        DB extends ViewDataBinding> extends BaseFragment<DB, VM> {

    public DB binding;

    public void showKeyboardFor(View view) {
        if (getActivity() == null) return;
        if (getActivity() instanceof BaseActivity<?>) {
            ((BaseActivity<?>) getActivity()).showSoftInput(view);
        }
    }

    public void hideKeyboard() {
        if (getActivity() == null) return;
        if (getActivity() instanceof BaseActivity<?>) {
            ((BaseActivity<?>) getActivity()).hideSoftInput();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        int layoutId = getLayoutId();
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, layoutId, container, false);
        // The view lifecycle owner ties LiveData bindings to the view, so they stop when the view
        // is destroyed even if the fragment lives on.
        binding.setLifecycleOwner(getViewLifecycleOwner());
        return binding.getRoot();
    }

    @CallSuper
    @Override
    public void bind(View view, DB db) {

    }
}
