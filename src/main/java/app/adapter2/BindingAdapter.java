/*
 * Generic RecyclerView adapter that shows each element of a LiveData-held list with one
 * data-binding layout. onCreateViewHolder captures the context and inflater from the parent and
 * inflates layoutId. onBindViewHolder hands off to bindItem(holder, ...), which goes through
 * bindView and bindItem(binding, ...) to the empty bind hook, then sets a click listener and
 * flushes the binding. The item count and row data are read from items.getValue() at each call, so
 * the adapter shows whatever list the LiveData holds at that moment.
 */
package app.adapter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import androidx.lifecycle.MutableLiveData;

import java.util.List;

public abstract class BindingAdapter<T, Binding extends ViewDataBinding> extends RecyclerView.Adapter<BindingViewHolder<Binding>> {
    /**
     * Set only in onCreateViewHolder, like inflater, so both are null until the first row is
     * created; getItemView and createBaseViewHolder depend on that.
     */
    public Context context;
    public MutableLiveData<List<T>> items;
    public int layoutId;
    public LayoutInflater inflater;
    public AdapterItemClickListener listener;
    /**
     * The same click listener under the names some screens set it by; listener wins when several
     * are set.
     */
    public AdapterItemClickListener itemClickListener;
    public AdapterItemClickListener onItemClickListener;

    public BindingAdapter(int layoutId, MutableLiveData<List<T>> items) {
        // A null argument is replaced by an empty MutableLiveData whose value is null, which
        // getItemCount reports as zero rows.
        this.items = items == null ? new MutableLiveData<>() : items;
        if (layoutId != 0) {
            this.layoutId = layoutId;
        }
    }

    /**
     * 绑定 Item 的数据
     */
    public void bindView(Binding binding, T entity, int position) {
        bindItem(binding, entity, position);
    }

    /**
     * 绑定 Item 的数据 (the binders name it bindItem or bind)
     */
    public void bindItem(Binding binding, T entity, int position) {
        bind(binding, entity, position);
    }

    /**
     * Empty hook at the end of the bindView, bindItem, bind chain; a subclass that overrides a
     * higher level without calling super skips the lower ones.
     */
    public void bind(Binding binding, T entity, int position) {
    }

    /**
     * 绑定 Item 的所有内容
     */
    public void bindItem(BindingViewHolder<Binding> holder, T data, int position) {
        bindView(holder.binding, data, position);
        // A new listener is made on every bind and captures this item and position, so a recycled
        // row reports what it last showed.
        holder.itemView.setOnClickListener(new ItemClickListener(data, position));
        // Applies pending binding changes now, so the row is drawn with this item instead of
        // waiting for the next frame.
        holder.binding.executePendingBindings();
    }

    /**
     * 创建 BindingViewHolder
     */
    public BindingViewHolder<Binding> createBaseViewHolder(ViewGroup parent, int layoutId) {
        ViewDataBinding binding = DataBindingUtil.inflate(inflater, layoutId, parent, false);
        // DataBindingUtil yields null for a layout without data-binding markup; the row then falls
        // back to a plain inflated view, and the holder's binding is null.
        View view = null == binding ? getItemView(layoutId, parent) : binding.getRoot();
        BindingViewHolder<Binding> holder = new BindingViewHolder<>(view);
        holder.setBinding((Binding) binding);
        return holder;
    }

    /**
     * 布局 View
     */
    public View getItemView(int layoutResId, ViewGroup parent) {
        return inflater.inflate(layoutResId, parent, false);
    }

    @Override
    public int getItemCount() {
        return null==items||null==items.getValue() ? 0 : items.getValue().size();
    }

    @Override
    public BindingViewHolder<Binding> onCreateViewHolder(ViewGroup parent, int viewType) {
        this.context = parent.getContext();
        this.inflater = LayoutInflater.from(context);
        return createBaseViewHolder(parent, layoutId);
    }

    @Override
    public void onBindViewHolder(BindingViewHolder<Binding> holder, int position) {
        // Only reached for positions below getItemCount(), which is nonzero only when the list
        // value is non-null.
        bindItem(holder, items.getValue().get(position), position);
    }

    private final class ItemClickListener implements View.OnClickListener {
        public T item;
        public int position;

        public ItemClickListener(T item, int position) {
            this.item = item;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // Takes the first non-null of the three fields, and a click with none set does
            // nothing; because the field type is raw, onItemClick receives the item as a plain
            // Object.
            AdapterItemClickListener clickListener = listener != null ? listener : itemClickListener != null ? itemClickListener : onItemClickListener;
            if (clickListener != null) {
                clickListener.onItemClick(item, position);
            }
        }
    }

    public interface AdapterItemClickListener<T> {
        void onItemClick(T entity, int position);
    }
}
