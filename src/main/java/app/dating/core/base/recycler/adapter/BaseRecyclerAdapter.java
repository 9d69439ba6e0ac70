/*
 * Namespace for one listener type; the private constructor stops instantiation.
 */
package app.dating.core.base.recycler.adapter;

import app.adapter2.BindingAdapter;

/** Holds the list screens' item-click callback, a BindingAdapter listener under another method name. */
public final class BaseRecyclerAdapter {

    private BaseRecyclerAdapter() {
    }

    public interface AdapterItemClickListener<T> extends BindingAdapter.AdapterItemClickListener<T> {
        void onAdapterItemClick(T data, int position);

        /**
         * Bridges BindingAdapter's onItemClick to onAdapterItemClick with the same entity and
         * position, so implementers write only the latter.
         */
        @Override
        default void onItemClick(T entity, int position) {
            onAdapterItemClick(entity, position);
        }
    }
}
