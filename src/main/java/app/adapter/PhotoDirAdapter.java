/*
 * Lists photo folders, with each row showing the folder's cover image, name and photo count, and
 * forwards row taps by position to an optional OnDirClickListener. The adapter acts as both
 * presenter and decorator for the base recycler adapter and returns itself from asAdapter and
 * asDecorator.
 */
package app.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import app.common.util.CommonUtils;

import com.welviren.dating.R;

import app.ui.listener.adapter.AdapterDecorator;
import app.ui.listener.adapter.AdapterPresenter;
import app.ui.listener.adapter.BaseRecyclerAdapter;
import app.ui.listener.adapter.RecyclerViewHolder;
import app.ui.listener.item.PhotoDirItem;

import java.util.List;

public class PhotoDirAdapter extends BaseRecyclerAdapter implements AdapterPresenter, AdapterDecorator {
    public Context context;
    public List<PhotoDirItem> dirs;
    /**
     * Optional: it may stay null, since onItemClick checks it before use.
     */
    public OnDirClickListener listener;

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public List getItems() {
        return dirs;
    }

    @Override
    public void bindView(RecyclerViewHolder holder, int position) {
        ImageView coverView = holder.itemView.findViewById(R.id.iv_photo);
        TextView nameView = holder.itemView.findViewById(R.id.tv_dir_name);
        TextView sizeView = holder.itemView.findViewById(R.id.tv_dir_size);
        CommonUtils.loadImage(context, dirs.get(position).cover, coverView);
        nameView.setText(dirs.get(position).name);
        // The count is left blank when photos is null or empty; a folder of 12 photos shows 12.
        sizeView.setText(dirs.get(position).photos != null && dirs.get(position).photos.size() != 0 ? dirs.get(position).photos.size() + "" : "");
    }

    public PhotoDirAdapter(Context context, List<PhotoDirItem> dirs) {
        this.context = context;
        this.dirs = dirs;
    }

    @Override
    public void onItemClick(int position) {
        // With no listener set, a tap does nothing.
        if (this.listener != null) {
            this.listener.onDirClicked(position);
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.item_photo_dir;
    }

    @Override
    public AdapterPresenter asAdapter() {
        return this;
    }

    @Override
    public AdapterDecorator asDecorator() {
        return this;
    }

    public interface OnDirClickListener {
        void onDirClicked(int position);
    }
}
