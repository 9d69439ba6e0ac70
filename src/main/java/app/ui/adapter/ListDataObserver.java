/*
 * Feeds list changes from ListLiveData into a BaseBindingAdapter: onChanged replaces the adapter's
 * whole data set, while updateList reports appended items without a full refresh.
 */
package app.ui.adapter;

import androidx.annotation.NonNull;

import com.welviren.dating.mvvm.ListLiveData;

import java.util.ArrayList;
import java.util.List;

public class ListDataObserver implements ListLiveData.ListObserver {
    public final BaseBindingAdapter adapter;

    public ListDataObserver(@NonNull BaseBindingAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onChanged(Object object) {
        adapter.setData((List) object);
    }

    public boolean updateList(List oldData, List newData) {
        if (oldData != null && !oldData.isEmpty()) {
            adapter.data = newData != null ? newData : new ArrayList();
            // With 10 old items, 20 new ones and one header, the insert is reported at 11 for 10
            // items. The method returns false and changes nothing when the old list is null or
            // empty.
            adapter.notifyItemRangeInserted(adapter.data.size() - oldData.size()
                    + adapter.getHeaderLayoutCount(), oldData.size());
            BaseBindingAdapter.notifyDataSizeChanged(adapter, oldData.size());
            return true;
        }
        return false;
    }
}
