/*
 * Binds each item to a single data-binding variable. Once more than one layout is registered, it
 * takes each row's view type from the item's own MultiItemEntity type.
 */
package app.ui.adapter;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class MultiItemBindingAdapter<T, K extends ViewDataBinding> extends BaseBindingAdapter<T, K> {
    // Data binding variable id the item is bound to
    public int variableId = 1;

    public MultiItemBindingAdapter(int layoutId, MutableLiveData<List<T>> liveData, LifecycleOwner lifecycleOwner) {
        super(layoutId, liveData, lifecycleOwner);
    }

    @Override
    public void bindItem(K binding, T item) {
        binding.setVariable(variableId, item);
    }

    @Override
    public int getDefItemViewType(int position) {
        // With only the default layout under 66666, every row uses it without inspecting the item,
        // and items that are not MultiItemEntity also fall back to 66666. An entity type of 2
        // therefore needs a layout stored under key 2 in layoutResIds.
        if(layoutResIds.size() <= 1) {
            return 66666;
        }
        T data = getItem(position);
        if (data instanceof MultiItemEntity) {
            return ((MultiItemEntity)data).getItemType();
        }
        return 66666;
    }
}
