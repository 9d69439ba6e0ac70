/*
 * RecyclerView adapter for the members who joined an activity: BindingAdapter holds the LiveData
 * member list and the row layout id, and calls bindView for each row with that row's binding and
 * member.
 */
package app.dating.core.adapter;

import android.view.View;

import androidx.lifecycle.MutableLiveData;

import com.welviren.dating.model.UserMainPagerBeanActivity;

import app.adapter2.BindingAdapter;
import app.databinding.UserItemBaseBinding;

import java.util.List;

/**
 * The members who joined an activity: avatar, nickname and age, with the follow mark shown for
 * those not followed yet.
 */
public class ActiveMemberAdapter extends BindingAdapter<UserMainPagerBeanActivity.ActiveUserBean, UserItemBaseBinding> {

    public ActiveMemberAdapter(int layoutId, MutableLiveData<List<UserMainPagerBeanActivity.ActiveUserBean>> items) {
        super(layoutId, items);
    }

    @Override
    public void bindView(UserItemBaseBinding binding, UserMainPagerBeanActivity.ActiveUserBean item, int position) {
        binding.avatarView.setImageURI(item.avatar);
        binding.nameView.setText(item.nickname);
        binding.ageView.setText(item.age);
        // GONE rather than INVISIBLE, so the rows of followed members also give up the space of
        // the follow mark.
        binding.addView.setVisibility(item.followFlag ? View.GONE : View.VISIBLE);
    }
}
