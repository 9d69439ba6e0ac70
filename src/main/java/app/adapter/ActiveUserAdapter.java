/*
 * Binds each activity item's fields as text into one row's binding; the list itself stays with the
 * base adapter, which gets the LiveData passed in.
 */
package app.adapter;

import com.welviren.dating.model.UserMainPagerBeanActivity;

import androidx.lifecycle.MutableLiveData;

import app.adapter2.BindingAdapter;
import app.databinding.AbstractWenWenTextsBinding;

import java.util.List;

/**
 * Rows of the active-user tab: one activity per row with its name, remaining places, time,
 * address, sign-up deadline and places taken.
 */
public class ActiveUserAdapter extends BindingAdapter<UserMainPagerBeanActivity, AbstractWenWenTextsBinding> {

    public ActiveUserAdapter(int layoutId, MutableLiveData<List<UserMainPagerBeanActivity>> items) {
        super(layoutId, items);
    }

    @Override
    public void bindView(AbstractWenWenTextsBinding binding, UserMainPagerBeanActivity item, int position) {
        binding.tvName.setText(item.activityName);
        // String.valueOf makes the count text; passing the bare int to setText would make Android
        // look it up as a string resource id.
        binding.tvAdd.setText(String.valueOf(item.residualQuota));
        binding.tvOne.setText(item.activityTime);
        binding.tvTwo.setText(item.activityAddress);
        binding.tvThree.setText(item.registrationTime);
        // Shows places taken over the total: joinQuota 3 and countQuota 10 give "3/10".
        binding.tvFour.setText(item.joinQuota + "/" + item.countQuota);
    }
}
