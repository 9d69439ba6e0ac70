/*
 * Binds each quick-phrase item by handing the whole item to the row's binding; the base adapter
 * holds the list.
 */
package app.adapter;

import androidx.lifecycle.MutableLiveData;

import com.welviren.dating.model.FastListBean;

import app.adapter2.BindingAdapter;
import app.databinding.AbstractFastListItemBinding;

import java.util.List;

/**
 * The list of the user's quick phrases; a tap hands the phrase item to the click listener.
 */
public class FastListAdapter extends BindingAdapter<FastListBean.FastListBeanItem, AbstractFastListItemBinding> {

    public FastListAdapter(int layoutId, MutableLiveData<List<FastListBean.FastListBeanItem>> items) {
        super(layoutId, items);
    }

    @Override
    public void bindView(AbstractFastListItemBinding binding, FastListBean.FastListBeanItem item, int position) {
        // The row layout's binding expressions read the item's fields; nothing is set by hand.
        binding.setItem(item);
    }
}
