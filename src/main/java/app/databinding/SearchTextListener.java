package app.databinding;

import app.viewmodel.FriendListViewModel;

/**
 * Reverse path of SearchBinding: routes a value taken from inputEdit into viewModel.searchText.
 * Does nothing while viewModel or searchText is null.
 */
public class SearchTextListener implements b.k.g_2 {
    public final SearchBinding mSearchBinding;
    public SearchTextListener(SearchBinding binding){
        mSearchBinding = binding;
    }
    @Override
    public void a() {
        String value = a.a.a.a.a.p.c(mSearchBinding.inputEdit);
        FriendListViewModel viewModel = mSearchBinding.viewModel;
        if (viewModel != null) {
            b.o.r<String> keyword = viewModel.searchText;
            if (null != keyword) {
                keyword.b(value);
            }
        }
    }
}
