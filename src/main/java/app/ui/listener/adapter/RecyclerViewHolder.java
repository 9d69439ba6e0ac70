/*
 * Adds nothing to RecyclerView.ViewHolder; presenters reach the row's views through the public
 * itemView.
 */
package app.ui.listener.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Plain RecyclerView holder over an inflated item view.
 */
public class RecyclerViewHolder extends RecyclerView.ViewHolder {

    public RecyclerViewHolder(View itemView) {
        super(itemView);
    }
}
