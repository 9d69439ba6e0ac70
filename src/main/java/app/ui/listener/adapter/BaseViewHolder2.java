package app.ui.listener.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Plain RecyclerView holder over an inflated item view.
 */
public class BaseViewHolder2 extends RecyclerView.ViewHolder {

    public BaseViewHolder2(View itemView) {
        super(itemView);
    }
}
