/*
 * Abstract base of the questions list binding: the generated subclass passes in the inflated
 * divider, RecyclerView and SmartRefreshLayout, which are kept in final fields, and implements the
 * two setters that supply viewModel and handler.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.home.WenWenFragment;
import app.viewmodel.WenWenListViewModel;

/** Views and variables of the questions list (fragment_wenwen): the replies list inside its refresh layout. */
public abstract class WenWenListBindingBase extends ViewDataBinding {
    /** line */
    public final View lineView;
    public final RecyclerView recyclerView;
    /** srl */
    public final SmartRefreshLayout refreshLayout;

    public WenWenListViewModel viewModel;
    public WenWenFragment handler;

    public WenWenListBindingBase(Object bindingComponent, View root, int localFieldCount, View line,
            RecyclerView recyclerView, SmartRefreshLayout srl) {
        // ViewDataBinding must be built first; localFieldCount is the number of observable fields
        // it tracks for this layout.
        super(bindingComponent, root, localFieldCount);
        this.lineView = line;
        this.recyclerView = recyclerView;
        this.refreshLayout = srl;
    }

    public abstract void setViewModel(WenWenListViewModel viewModel);

    public abstract void setHandler(WenWenFragment handler);
}
