/*
 * Shows a list held in LiveData as RecyclerView rows through data binding, with optional header,
 * empty-view and footer rows that each wrap one shared layout. Each LiveData change reaches
 * dataObserver, which calls setData to replace the list and redraw. getItemCount and
 * getItemViewType lay positions out as header, then data rows or the empty view, then footer.
 * onCreateViewHolder inflates by type, and onBindViewHolder hands data rows to convert, which
 * wires click tags and calls the subclass's bindItem. onClick reads those tags to call the item or
 * child listeners, throttled by a static click time.
 */
package app.ui.adapter;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.adapter2.BindingViewHolder;

import com.welviren.dating.R;
import com.welviren.dating.mvvm.ListLiveData;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseBindingAdapter<T, Binding extends ViewDataBinding> extends RecyclerView.Adapter implements View.OnClickListener {
    /**
     * Holds the very list object it is given, either the LiveData's value or setData's argument,
     * not a copy. setData replaces null with an empty list.
     */
    public List<T> data;
    public OnItemClickListener itemClickListener;
    public OnItemChildClickListener itemChildClickListener;
    /**
     * View ids inside each row whose clicks go to itemChildClickListener. convert wires them only
     * while that listener is set.
     */
    public List<Integer> childClickViewIds = new ArrayList<>();
    /**
     * Static, so the 500 ms window in isFastClick is shared by every adapter instance and by item
     * and child clicks alike.
     */
    public static long lastClickTime;
    public FrameLayout emptyLayout;
    /**
     * Read only by getEmptyViewCount. setData turns it back on whenever the list becomes empty
     * while an empty layout exists.
     */
    public boolean emptyEnable = true;
    public LinearLayout headerLayout;
    public LinearLayout footerLayout;
    /**
     * When true, an empty list still shows the header and footer around the empty view. When
     * false, an empty list counts only the empty view.
     */
    public boolean footerWhenEmpty = false;
    public Context context;
    /**
     * Maps view type to layout id. The constructor puts its layout under the default type 66666.
     */
    public SparseIntArray layoutResIds;
    public LifecycleOwner lifecycleOwner;
    public LayoutInflater inflater;
    /** The LiveData whose lists the rows show, so that setLiveData can stop following it. */
    public LiveData<List<T>> observedData;

    /**
     * Every callback ends in setData, so each change replaces the whole list and redraws all rows.
     * onEmptied swaps in a fresh empty list.
     */
    public ListLiveData.ListObserver<T> dataObserver = new ListLiveData.ListObserver<T>() {
        @Override
        public void onChanged(List<T> data) {
            setData(data);
        }

        public void onChanged(LiveData<List<T>> sender) {
            setData(sender.getValue());
        }

        public void onEmptied() {
            setData(new ArrayList<>());
        }
    };

    /**
     * Both tags hold the data index, not the adapter position, so onClick can pass them straight
     * to getItem. Child views found by id are cached in the holder's views so that later binds
     * skip findViewById, and non-clickable ones are made clickable.
     */
    public void convert(BindingViewHolder<Binding> viewHolder, T item, int position) {
        viewHolder.itemView.setTag(R.id.tag_click, position);
        viewHolder.itemView.setOnClickListener(this);

        if(childClickViewIds != null && !childClickViewIds.isEmpty() && itemChildClickListener != null) {
            for(int viewId : childClickViewIds) {
                View view = viewHolder.views.get(viewId);
                if (view == null) {
                    view = viewHolder.itemView.findViewById(viewId);
                    viewHolder.views.put(viewId, view);
                }

                if(view != null) {
                    if(!view.isClickable()) {
                        view.setClickable(true);
                    }
                    view.setTag(R.id.tag_click_child, position);
                    view.setOnClickListener(this);
                }
            }
        }

        // executePendingBindings applies the variables set in bindItem at once rather than on the
        // next frame. Holders created without a binding skip this step.
        bindItem(viewHolder.binding, item);
        if (viewHolder.binding != null) {
            viewHolder.binding.executePendingBindings();
        }
    }

    public abstract void bindItem(Binding binding, T item);

    /**
     * Fixed at 0: a header, when present, is always the first adapter position.
     */
    public final int getHeaderViewPosition() {
        return 0;
    }

    /**
     * Set the header view, replacing any view already in the header layout.
     *
     * @param header the header view
     * @return 1 when the header was set, -1 when header is null
     */
    public int setHeaderView(View header) {
        int index = -1;
        if(header != null) {
            // A header that replaces one already shown changes that row; only a first one is inserted.
            boolean first = getHeaderLayoutCount() == 0;
            if (headerLayout == null) {
                headerLayout = new LinearLayout(header.getContext());
                headerLayout.setOrientation(LinearLayout.VERTICAL);
                headerLayout.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                        RecyclerView.LayoutParams.WRAP_CONTENT));
                headerLayout.addView(header);
            }

            // Clearing and then re-adding leaves the new header as the layout's only child,
            // whether the layout was just created or already held an older header.
            headerLayout.removeAllViews();
            headerLayout.addView(header);
            int pos = getHeaderViewPosition();
            // pos is always 0, so the choice rests on first: a first header inserts row 0, and a
            // replacement only rebinds it.
            if (pos != -1 && first) {
                notifyItemInserted(getHeaderViewPosition());
            } else if (pos != -1) {
                notifyItemChanged(getHeaderViewPosition());
            }
            index = 1;
        }

        return index;
    }

    /**
     * Keeps the LiveData's current list itself as data, or starts empty when the LiveData or its
     * value is null. Observation starts only with a non-null lifecycleOwner. The observer is
     * removed before observe because LiveData rejects the same observer being added under a
     * different owner.
     */
    public BaseBindingAdapter(int layoutResId, LiveData<List<T>> liveData, LifecycleOwner lifecycleOwner) {

        if(liveData != null && liveData.getValue() != null) {
            data = liveData.getValue() ;
        } else {
            data = new ArrayList<>();
        }

        if(layoutResId != 0) {
            if(layoutResIds == null) {
                layoutResIds = new SparseIntArray();
            }
            // 66666 is the default item view type
            layoutResIds.put(66666, layoutResId);
        }

        if(lifecycleOwner != null) {
            this.lifecycleOwner = lifecycleOwner;
            if(liveData != null) {
                liveData.removeObserver(dataObserver);
                liveData.observe(lifecycleOwner, dataObserver);
                observedData = liveData;
            }
        }
    }

    /**
     * When an owner exists, moves the observer from the LiveData followed so far to the new one.
     * It then shows the new one's current list at once instead of waiting for a change. A null
     * LiveData or value shows an empty list and leaves observation as it was.
     */
    public void setLiveData(LiveData<List<T>> liveData) {
        if(lifecycleOwner != null && liveData != null) {
            if (observedData != null) {
                observedData.removeObserver(dataObserver);
            }
            liveData.removeObserver(dataObserver);
            liveData.observe(lifecycleOwner, dataObserver);
            observedData = liveData;
        }

        List<T> data = new ArrayList<>();
        setData(liveData != null && liveData.getValue() != null ? liveData.getValue() : data);
    }

    /**
     * Appends without removing earlier headers and without notifying the adapter. orientation only
     * counts when the layout is first created: a HORIZONTAL call after a VERTICAL one still adds
     * into a vertical layout. Always returns 1.
     */
    public int addHeaderView(View header, final int orientation) {

        if (headerLayout == null) {
            headerLayout = new LinearLayout(header.getContext());
            if (orientation == LinearLayout.VERTICAL) {
                headerLayout.setOrientation(LinearLayout.VERTICAL);
                headerLayout.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                        RecyclerView.LayoutParams.WRAP_CONTENT));
            } else {
                headerLayout.setOrientation(LinearLayout.HORIZONTAL);
                headerLayout.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT,
                        RecyclerView.LayoutParams.MATCH_PARENT));
            }
        }
        headerLayout.addView(header);
        return 1;
    }

    /**
     * SparseIntArray.get yields 0 for a view type that was never registered.
     */
    public int getLayoutId(int viewType) {
        return layoutResIds.get(viewType);
    }

    /**
     * Returns 1 only when the empty layout has a child, emptyEnable is set and the list is empty;
     * otherwise 0.
     */
    public int getEmptyViewCount() {
        if (emptyLayout == null || emptyLayout.getChildCount() == 0) {
            return 0;
        }
        if (!emptyEnable) {
            return 0;
        }
        if (getDataSize() != 0) {
            return 0;
        }
        return 1;
    }

    /**
     * Gives the type for a data index. The base class has a single layout, so every data row uses
     * 66666.
     */
    public int getDefItemViewType(int position) {
        return 66666;
    }

    public int getHeaderLayoutCount() {
        if (headerLayout == null || headerLayout.getChildCount() == 0) {
            return 0;
        }
        return 1;
    }

    /**
     * Updates lastClickTime on every call, fast or not. Example: clicks at 1000, 1300 and 1700 ms.
     * The first passes; the second comes 300 ms after it and the third 400 ms after the second, so
     * both count as fast.
     */
    public final boolean isFastClick() {
        long time = System.currentTimeMillis();
        boolean isFast = time - lastClickTime < 500;
        lastClickTime = time;
        return isFast;
    }

    /**
     * Empty, header and footer types wrap their shared layouts. Other types inflate the layout
     * registered for them through data binding. When no binding comes back, the layout is inflated
     * plainly and the holder's binding stays null.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        context = parent.getContext();
        inflater = LayoutInflater.from(context);
        BindingViewHolder pViewHolder = null;
        switch (viewType){
            case 8090:
                pViewHolder = new BindingViewHolder(emptyLayout);
                break;
            case 9090:
                pViewHolder = new BindingViewHolder(headerLayout);
                break;
            case 7080:
                pViewHolder = new BindingViewHolder(footerLayout);
                break;
            default:
                int layoutId = getLayoutId(viewType);
                Binding pBinding = DataBindingUtil.inflate(inflater, layoutId, parent, false);
                View view = pBinding == null ? inflater.inflate(layoutId, parent, false) : pBinding.getRoot();
                pViewHolder = new BindingViewHolder(view);
                pViewHolder.setBinding(pBinding);
                break;
        }

        return pViewHolder;
    }

    /**
     * Only a GridLayoutManager gets a span lookup, built from this adapter and the manager. The
     * layout manager must be set before the adapter is attached, or no lookup is installed.
     */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {

        final RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = ((GridLayoutManager) manager);
            gridManager.setSpanSizeLookup(new GridSpanSizeLookup(this, gridManager));
        }
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        BindingViewHolder viewHolder = (BindingViewHolder)holder;
        int type = viewHolder.getItemViewType();
        if (type == 8090 || type == 9090 || type == 7080) {
            // Empty, header and footer views span the full width in a staggered grid
            if (viewHolder.itemView.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams) {
                StaggeredGridLayoutManager.LayoutParams params = (StaggeredGridLayoutManager.LayoutParams) viewHolder.itemView.getLayoutParams();
                params.setFullSpan(true);
            }
        }
    }

    /**
     * Data rows are bound at position minus the header count, which turns the adapter position
     * back into a data index. Empty, header and footer rows bind nothing, since their content is
     * the shared layout itself.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        BindingViewHolder viewHolder = (BindingViewHolder) holder;
        switch (viewHolder.getItemViewType()) {
            case 0:
                this.convert(viewHolder, getItem(position - getHeaderLayoutCount()), position - getHeaderLayoutCount());
                break;
            case 8090:
            case 9090:
            case 7080:
                break;
            default:
                this.convert(viewHolder, getItem(position - getHeaderLayoutCount()), position - getHeaderLayoutCount());
                break;

        }
    }

    /**
     * Returns null rather than throwing for an index at or past the end of the list.
     */
    public T getItem(int position) {

        if(data != null && data.size() > position) {
            return data.get(position);
        }
        return null;
    }

    /**
     * The number of data rows, without header, empty view and footer.
     */
    public int getDataCount() {
        return getDataSize();
    }

    /**
     * Replaces the whole list, as a LiveData change does.
     */
    public void updateList(List<T> data) {
        setData(data);
    }

    public final int getDataSize() {
        if (data == null)
            return 0;

        return data.size();
    }

    /**
     * Example with data: a header, 3 items and a footer give 1 + 3 + 1 = 5. With an empty list the
     * count is the empty view, plus the header and footer only when footerWhenEmpty is set.
     */
    @Override
    public int getItemCount() {
        int count;
        if (getDataSize() == 0) {
            count = getEmptyViewCount();
            if (footerWhenEmpty) {
                if (getHeaderLayoutCount() != 0) {
                    count++;
                }
                if ((footerLayout != null && footerLayout.getChildCount() != 0)) {
                    count++;
                }
            }
        } else {
            count = getHeaderLayoutCount() + getDataSize();
            if (footerLayout != null && footerLayout.getChildCount() != 0) {
                count++;
            }
        }
        return count;
    }

    // View types: 9090 header, 8090 empty view, 7080 footer
    @Override
    public int getItemViewType(int position) {
        // Data types are looked up by data index, not by adapter position. With no data the header
        // counts only when footerWhenEmpty is set, as in getItemCount.
        int numHeaders = getDataSize() == 0 && !footerWhenEmpty ? 0 : getHeaderLayoutCount();
        // Example: a header, 3 items and a footer. Position 0 is 9090, positions 1 to 3 become
        // data indices 0 to 2, and position 4 is 7080. With data the empty count is 0, so 8090
        // only occurs on an empty list.
        if (position < numHeaders) {
            return 9090;
        } else {
            int adjPosition = position - numHeaders;
            int emptyCount = getEmptyViewCount();
            if (adjPosition < emptyCount) {
                return 8090;
            } else {
                int dataSize = getDataSize();
                if (adjPosition < dataSize) {
                    return getDefItemViewType(adjPosition);
                } else {
                    return 7080;
                }
            }
        }
    }

    /**
     * onItemPreClick runs on every click before the throttle is checked. By default it forwards to
     * ItemClickUtils.dispatchItemClick.
     */
    public interface OnItemClickListener {
        <T> void onItemClick(RecyclerView.Adapter adapter, T item, int position);
        default <T> void onItemPreClick(RecyclerView.Adapter adapter, T item, int position) {
            ItemClickUtils.dispatchItemClick(this, adapter, item, position);
        }
    }

    /**
     * Both methods are abstract, so an implementer must supply the pre-click step too.
     */
    public interface OnItemChildClickListener {
        <T> void onItemChildClick(RecyclerView.Adapter adapter, View v, T item, int position);
        <T> void onItemChildPreClick(RecyclerView.Adapter adapter, View v, T item, int position);
    }

    /**
     * The row tag is checked before the child tag. With a listener set, the pre-click fires on
     * every click, but the click itself fires only when isFastClick finds at least 500 ms since
     * the previous click.
     */
    @Override
    public void onClick(View v) {
        Object object = v.getTag(R.id.tag_click);
        Object childObj = v.getTag(R.id.tag_click_child);
        if(object != null) {
            int position = (int)object;
            T data = getItem(position);
            if (itemClickListener != null) {
                itemClickListener.onItemPreClick(this, data, position);
                if(!isFastClick()) {
                    itemClickListener.onItemClick(this, data, position);
                }
            }
        } else if(childObj != null) {
            int position = (int)childObj;
            T data = getItem(position);
            if (itemChildClickListener != null) {
                itemChildClickListener.onItemChildPreClick(this, v, data, position);
                if(!isFastClick()) {
                    itemChildClickListener.onItemChildClick(this, v, data, position);
                }
            }
        }
    }

    /**
     * Redraws everything only when the list already has the given size. Example: 3 on a 3-item
     * list notifies, 4 does nothing; a null list counts as 0.
     */
    @SuppressWarnings({ "unchecked" })
    public static void notifyDataSizeChanged(BaseBindingAdapter adapter, int size) {
        final List data = adapter.data;
        if ((data == null ? 0 : data.size()) == size) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Re-enables the empty view whenever the new list is empty and an empty layout exists, then
     * redraws all rows.
     */
    public void setData(List<T> data) {
        this.data = (data == null) ? new ArrayList<T>() : data;

        if (emptyLayout != null && getDataSize() == 0) {
            emptyEnable = true;
        }
        notifyDataSetChanged();
    }
}
