/*
 * Fragment that inflates the fragment_me layout and sets up nothing once its view exists.
 */
package app.home;

import android.os.Bundle;
import android.view.View;

import com.welviren.dating.R;

import app.base.RequestViewModel;
import app.databinding.EmptyBaseBinding;
import app.ui.BaseBindingFragment;

public class MeFragment extends BaseBindingFragment<RequestViewModel, EmptyBaseBinding> {
    @Override
    public int getLayoutId() {
        return R.layout.fragment_me;
    }

    /**
     * No bindings, listeners or data loads happen here.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
    }
}
