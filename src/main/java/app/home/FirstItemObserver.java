/*
 * Reacts to MainViewModel tab values for one CardFragment: when the value is 2 and cards are
 * loaded, the first card's member is added as a friend through NearbyFriendModel.
 */
package app.home;

import androidx.lifecycle.Observer;

import com.welviren.dating.model.MapNPBean;

import app.viewmodel.NearbyFriendModel;

public class FirstItemObserver implements Observer {

    private final CardFragment cardFragment;

    public FirstItemObserver(CardFragment cardFragment) {
        this.cardFragment = cardFragment;
    }

    @Override
    public void onChanged(Object o) {
        // The value is unboxed as an Integer, so a null or a non-Integer value throws here.
        if (((Integer) o) == 2) {
            if (cardFragment.adapter != null && cardFragment.adapter.getItemCount() > 0) {
                MapNPBean.MapNPBeanItemItem mapNPBeanItemItem =
                        cardFragment.adapter.getItem(0);
                if (mapNPBeanItemItem != null) {
                    ((NearbyFriendModel) cardFragment.viewModel).addFriend(
                            mapNPBeanItemItem.id);
                }
            }
        }
    }
}
