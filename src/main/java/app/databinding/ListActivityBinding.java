/*
 * Declares the views of a refreshable list screen and two bindable variables. The views are an
 * empty-state view, two RecyclerViews and a SmartRefreshLayout. The variables are an ArticleModel
 * view model and an ArticleFragment that serves as list adapter and click handler. The concrete
 * subclass implements setListAdapter and setViewModelRef; setHandler and setViewModel only forward
 * to them, so either name reaches the same variable.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.home.ArticleFragment;
import app.viewmodel.ArticleModel;

public abstract class ListActivityBinding extends ViewDataBinding {

    @NonNull
    public final View emptyView;
    @NonNull
    public final RecyclerView recyclerViewTwo;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SmartRefreshLayout refreshLayout;

    public ArticleModel  mViewModel;
    public ArticleFragment mListAdapter;
    /** The two variables as the concrete binding stores them. */
    public ArticleModel viewModel;
    public ArticleFragment listAdapter;

    public ListActivityBinding(Object bindingComponent, View view,
                                  int localFieldCount, View emptyView, ImageView ivBack, View viewDivider, RecyclerView
                                          recyclerViewTwo,
                                  SmartRefreshLayout refreshLayout, RecyclerView recyclerView) {
        super(bindingComponent, view, localFieldCount);

        this.emptyView = emptyView;
        this.recyclerViewTwo = recyclerViewTwo;
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
    }

    public abstract void setListAdapter(@Nullable
                                        ArticleFragment listAdapter);
    public abstract void setViewModelRef(@Nullable
                                         ArticleModel viewModel);

    /** The fragment that handles the list clicks; same variable as setListAdapter. */
    public void setHandler(ArticleFragment handler) {
        // Forwarding keeps a single storage path, so whatever the subclass does in setListAdapter
        // happens for this name too.
        setListAdapter(handler);
    }

    /** Same variable as setViewModelRef. */
    public void setViewModel(ArticleModel viewModel) {
        setViewModelRef(viewModel);
    }

}
