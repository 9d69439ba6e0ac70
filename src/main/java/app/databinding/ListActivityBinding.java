package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.home.ArticleFragment;
import app.viewmodel.TopicViewModel;

public abstract class ListActivityBinding extends ViewDataBinding {

    @NonNull
    public final View emptyView;
    @NonNull
    public final RecyclerView recyclerViewTwo;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SmartRefreshLayout refreshLayout;

    public TopicViewModel  mViewModel;
    public ArticleFragment mListAdapter;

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
                                         TopicViewModel viewModel);

}
