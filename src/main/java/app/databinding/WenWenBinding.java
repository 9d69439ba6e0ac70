/*
 * Abstract binding base for a screen bound to a WenWenListViewModel and a WenWenActivity, keeping
 * a RecyclerView, a SmartRefreshLayout and a TextView as public final fields. setActivity and
 * setViewModel are left to the concrete binding; the two variable fields are plain public fields,
 * so assigning them directly skips whatever rebind those setters schedule.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.viewmodel.WenWenListViewModel;

import com.welviren.dating.view.main.WenWenActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class WenWenBinding extends ViewDataBinding {

    public WenWenListViewModel viewModel;

    public WenWenActivity activity;

    public final RecyclerView recyclerView;

    public final SmartRefreshLayout refreshLayout;

    public final TextView emptyText;

    public WenWenBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView recyclerView
        , SmartRefreshLayout refreshLayout
        , TextView emptyText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.emptyText = emptyText;
    }

    public abstract void setActivity(WenWenActivity activity);

    public abstract void setViewModel(WenWenListViewModel viewModel);

}
