/*
 * Binds each count entry by handing the whole item to the row's binding, whose layout shows its
 * content and number.
 */
package app.adapter;

import androidx.lifecycle.MutableLiveData;

import com.welviren.dating.model.UserInfoBean;

import app.adapter2.BindingAdapter;
import app.databinding.UserInfoBaseBinding;

import java.util.List;

/**
 * Rows of a profile's count list: each shows one entry's content and number.
 */
public class UserInfoAdapter extends BindingAdapter<UserInfoBean, UserInfoBaseBinding> {

    public UserInfoAdapter(int layoutId, MutableLiveData<List<UserInfoBean>> items) {
        super(layoutId, items);
    }

    @Override
    public void bindView(UserInfoBaseBinding binding, UserInfoBean item, int position) {
        // The layout's binding expressions read the entry's fields; nothing is set by hand.
        binding.setUserInfo(item);
    }
}
