/*
 * Wraps another RecyclerView adapter so the list can look endless. When controller.infinite is set
 * and the inner adapter has items, it reports Integer.MAX_VALUE items. It folds each wrapped
 * position back into the inner range before asking for ids, view types or bindings. Stable-id and
 * observer registrations go to both adapters so they stay in step.
 */
package app.carousel;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class InfiniteAdapter extends RecyclerView.Adapter {
    public RecyclerView.Adapter innerAdapter;
    public LayoutScrollHelper controller;

    public InfiniteAdapter(LayoutScrollHelper controller, RecyclerView.Adapter adapter) {
        this.innerAdapter = adapter;
        this.controller = controller;
    }

    /**
     * Positions below the inner count pass through unchanged and larger ones wrap by modulo; with
     * 5 items, position 12 becomes 12 % 5 = 2. With infinite off the position is returned as
     * given.
     */
    public final int toRealPosition(int position) {
        int realPosition = position;
        if (controller.infinite) {
            int count = innerAdapter.getItemCount();
            if (realPosition >= count) {
                realPosition = position % count;
            }
        }
        return realPosition;
    }


    @Override
    public long getItemId(int position) {
        return innerAdapter.getItemId(toRealPosition(position));
    }

    @Override
    public int getItemViewType(int position) {
        return innerAdapter.getItemViewType(toRealPosition(position));
    }

    @Override
    public void setHasStableIds(boolean hasStableIds) {
        super.setHasStableIds(hasStableIds);
        innerAdapter.setHasStableIds(hasStableIds);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        innerAdapter.onBindViewHolder(holder, toRealPosition(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType was already computed from the real position in getItemViewType, so no position
        // mapping is needed when creating holders.
        return innerAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public int getItemCount() {
        // An empty inner adapter reports 0 even in infinite mode, so nothing is laid out.
        return controller.infinite && innerAdapter.getItemCount() > 0
                ? Integer.MAX_VALUE : innerAdapter.getItemCount();
    }

    @Override
    public void registerAdapterDataObserver(RecyclerView.AdapterDataObserver observer) {
        super.registerAdapterDataObserver(observer);
        // Registering on the inner adapter too lets its notify calls reach RecyclerView, with the
        // inner adapter's own positions.
        innerAdapter.registerAdapterDataObserver(observer);
    }

    @Override
    public void unregisterAdapterDataObserver(RecyclerView.AdapterDataObserver observer) {
        super.unregisterAdapterDataObserver(observer);
        innerAdapter.unregisterAdapterDataObserver(observer);
    }

}
