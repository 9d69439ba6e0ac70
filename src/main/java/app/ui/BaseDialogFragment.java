/*
 * Base dialog fragment that applies the MyDialog style in onCreate and inflates the layout from
 * getLayoutId through data binding in onCreateView. Subclasses supply only the layout id. The
 * binding is stored in the public field once the view is created.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.DialogFragment;

import com.welviren.dating.R;

import app.base.ui.BaseActivity;

public abstract class BaseDialogFragment extends DialogFragment {
    
    public ViewDataBinding binding;

    @CallSuper
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof BaseActivity) {
            BaseActivity activity = (BaseActivity) context;
        }
    }
    
    @CallSuper
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme must be set here in onCreate, before the
        // dialog is created.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.MyDialog);
    }
    
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        int layoutId = getLayoutId();
        binding = DataBindingUtil.inflate(inflater, layoutId, container, false);
        // The fragment itself, not its view, is the lifecycle owner here, so bound LiveData keeps
        // observing until the fragment itself is destroyed.
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }

    /**
     * @return the default layoutId
     */
    public abstract int getLayoutId();
}
