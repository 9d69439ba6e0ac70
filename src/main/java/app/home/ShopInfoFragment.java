/*
 * Fragment that inflates the fragment_shop_info layout and keeps its binding, cast to
 * BaseTextInfoBinding, in a public field; it adds no other behaviour.
 */
package app.home;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.welviren.dating.R;

import app.base.ui.BaseFragment;
import app.databinding.BaseTextInfoBinding;

public class ShopInfoFragment extends BaseFragment {
    public BaseTextInfoBinding binding;

    public ShopInfoFragment() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_shop_info;
    }

    @Override
    public void bindView(View view, ViewDataBinding binding) {
        this.binding = ((BaseTextInfoBinding) binding);
    }

}
