/*
 * Splits a RecyclerView adapter between two parts that subclasses supply: asDecorator gives the
 * layout and context for inflating, and asAdapter gives the items, the binding and click handling.
 * The item count is read from the presenter's list on every call.
 */
package app.ui.listener.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * RecyclerView adapter that inflates the decorator's item layout, lets the presenter bind each
 * row and passes row clicks to the presenter's onItemClick.
 */
public abstract class BaseRecyclerAdapter extends RecyclerView.Adapter<RecyclerViewHolder> {

    public abstract AdapterPresenter asAdapter();

    public abstract AdapterDecorator asDecorator();

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        AdapterDecorator decorator = asDecorator();
        // attachToRoot is false because RecyclerView adds the view itself; parent is still passed
        // so the layout params resolve against it.
        View view = LayoutInflater.from(decorator.getContext()).inflate(decorator.getLayoutId(), parent, false);
        return new RecyclerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        holder.itemView.setOnClickListener(v -> {
            // The position is read at click time rather than at bind time, because rows can move
            // after binding. NO_POSITION means the row is leaving the list.
            int current = holder.getAdapterPosition();
            if (current != RecyclerView.NO_POSITION) {
                asAdapter().onItemClick(current);
            }
        });
        asAdapter().bindView(holder, position);
    }

    @Override
    public int getItemCount() {
        List items = asAdapter().getItems();
        return items == null ? 0 : items.size();
    }
}
