/*
 * Shows a one-column list of user entries with 1dp dividers and opens the detail route for a
 * tapped entry. bind must run first: it stores the binding, adds the divider, builds the adapter
 * around the articles LiveData, sets this fragment as its click listener and adds
 * ActiveUserScrollListener. Nested scrolling starts off, and the listener then turns it on or off
 * after each scroll-state change. addArticles replaces the list contents with a new page and
 * refreshes the adapter.
 */
package app.home;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import androidx.lifecycle.MutableLiveData;
import app.common.util.CommonUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.welviren.dating.R;
import com.welviren.dating.model.UserMainPagerBeanActivity;

import app.adapter.ActiveUserAdapter;
import app.adapter2.BindingAdapter;
import app.base.ui.BaseFragment;
import app.common.util.ToastUtils;
import app.databinding.RecyclerBinding;
import app.widget.decoration.DividerDecoration;

import java.util.List;

public class ActiveUserFragment extends BaseFragment implements BindingAdapter.AdapterItemClickListener {

    public RecyclerBinding binding;
    /**
     * Passed to the adapter when it is built, so addArticles only sets a new value and notifies
     * the adapter.
     */
    public MutableLiveData<List<UserMainPagerBeanActivity>> articles = new MutableLiveData<>();
    public ActiveUserAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_active_user;
    }

    @Override
    public void bind(View root, ViewDataBinding bd) {
        binding = (RecyclerBinding) bd;
        int columnCount = 1;
        ToastUtils.setupGrid(columnCount, getActivity(), binding.recyclerView);
        // Must follow the binding assignment above, because setScrollEnabled reads
        // binding.recyclerView.
        setScrollEnabled(false);
        DividerDecoration dividerDecoration = new DividerDecoration(getActivity(), CommonUtils.dp2px(1.0F));
        binding.recyclerView.addItemDecoration(dividerDecoration);
        adapter = new ActiveUserAdapter(R.layout.item_active, articles);
        adapter.listener = this;
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.addOnScrollListener(new ActiveUserScrollListener(this));
    }

    public void setScrollEnabled(boolean scrollEnabled) {
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setNestedScrollingEnabled(scrollEnabled);
    }

    public void addArticles(List<UserMainPagerBeanActivity> result) {
        // A null or empty result is ignored, so the list already shown is kept. The method needs
        // bind to have run, since adapter is null before it.
        if (result == null || result.size() == 0) {
            return;
        }
        articles.setValue(result);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(Object item, int position) {
        // The item is cast to UserMainPagerBeanActivity, and its id is passed to the detail route
        // as "id".
        ARouter.getInstance()
                .build("/com/shop_society_detail")
                .withString("id", ((UserMainPagerBeanActivity) item).id)
                .navigation();
    }
}
