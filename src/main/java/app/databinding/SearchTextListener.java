/*
 * Copies the search EditText's current text into the bound model's searchText LiveData whenever
 * the text watcher reports a change, and does nothing while the model or its searchText is null.
 */
package app.databinding;

import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import app.viewmodel.FriendListViewModel;

public class SearchTextListener implements InverseBindingListener {
    public final SearchBinding mSearchBinding;
    public SearchTextListener(SearchBinding binding){
        mSearchBinding = binding;
    }
    @Override
    public void onChange() {
        String value = TextViewBindingAdapter.getTextString(mSearchBinding.inputEdit);
        FriendListViewModel viewModel = mSearchBinding.viewModel;
        if (viewModel != null) {
            MutableLiveData<String> keyword = viewModel.searchText;
            if (null != keyword) {
                // setValue must run on the main thread, as text watcher callbacks do; the LiveData
                // observer then marks the binding dirty and the same text is bound back.
                keyword.setValue(value);
            }
        }
    }
}
