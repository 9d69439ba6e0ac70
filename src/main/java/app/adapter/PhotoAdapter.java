/*
 * Shows photo thumbnails with checkboxes from a list of PhotoItem entries and keeps each item's
 * checked flag in step with its box. bindView loads each image with Glide, as a File for local
 * paths and as a URL string otherwise, and attaches two click listeners per row. Both listeners
 * report to the OnPhotoActionListener in listener, which must be set before any tap. A checkbox
 * tap also copies the box state into the item around that call.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import app.common.util.CommonUtils;

import com.blankj.utilcode.util.Utils;
import com.welviren.dating.R;

import app.binding.DrawableIds;
import app.ui.listener.adapter.AdapterDecorator;
import app.ui.listener.adapter.AdapterPresenter;
import app.ui.listener.adapter.BaseRecyclerAdapter;
import app.ui.listener.adapter.RecyclerViewHolder;
import app.ui.listener.item.PhotoItem;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.List;

public class PhotoAdapter extends BaseRecyclerAdapter implements AdapterPresenter, AdapterDecorator {
    public Context context;
    public List<PhotoItem> items;
    /**
     * Display mode: 1 hides the checkbox in bindView, and other values leave its visibility as it
     * is.
     */
    public int mode;
    public OnPhotoActionListener listener;

    @Override
    public List getItems() {
        return this.items;
    }

    @Override
    public Context getContext() {
        return this.context;
    }

    @Override
    public void bindView(RecyclerViewHolder holder, int position) {
        ImageView imageView = holder.itemView.findViewById(R.id.imageView);
        CheckBox checkBox = holder.itemView.findViewById(R.id.checkbox);
        if (this.mode == 1) {
            checkBox.setVisibility(View.GONE);
        }

        checkBox.setChecked((items.get(position)).checked);
        // The tag keeps the row's position so the checkbox listener can find its item later.
        checkBox.setTag(R.id.tag_1, position);
        // The third argument tells the taps apart: 0 for the checkbox and 1 for the image, and it
        // reaches onPhotoClick as position.
        checkBox.setOnClickListener(new PhotoAdapter.PhotoClickListener((items.get(position)).path, checkBox, 0));
        imageView.setOnClickListener(new PhotoAdapter.PhotoClickListener((items.get(position)).path, checkBox, 1));
        Context context = this.context;
        String path = (items.get(position)).path;
        // Thumbnail size: a third of the screen width, scaled by the display density.
        int size = (int) (CommonUtils.getScreenSize(this.context, 0) / 3 * 72.0F / Utils.getApp().getResources().getDisplayMetrics().xdpi + 0.5);
        com.bumptech.glide.RequestManager requestManager = Glide.with(context);
        // Paths that don't start with http are loaded as local files, and everything else is
        // loaded by URL.
        Object source = !path.startsWith("http") && !path.startsWith("https") ? new File(path) : path;
        com.bumptech.glide.RequestBuilder requestBuilder = requestManager.asDrawable();
        requestBuilder.load(source);
        ((com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) requestBuilder.override(size, size)).placeholder(DrawableIds.icon_default)).error(DrawableIds.icon_default))
                .into(imageView);
    }

    /**
     * Row taps do nothing here; all actions go through the two listeners set in bindView.
     */
    @Override
    public void onItemClick(int position) {
    }

    private final class PhotoClickListener implements View.OnClickListener {
        public String path;
        public CheckBox checkBox;
        public int position;

        @Override
        public void onClick(View view) {
            if (view instanceof CheckBox) {
                // Writing the box state before the callback lets the listener read the new checked
                // value from the item.
                int index = (Integer) view.getTag(R.id.tag_1);
                ((PhotoItem) PhotoAdapter.itemsOf(PhotoAdapter.this).get(index)).checked = ((CheckBox) view).isChecked();
            }

            PhotoAdapter.listenerOf(PhotoAdapter.this).onPhotoClick(this.path, this.checkBox, this.position);
            // The listener may untick the box again (over the limit), so the item follows the box.
            if (view instanceof CheckBox) {
                int index = (Integer) view.getTag(R.id.tag_1);
                ((PhotoItem) PhotoAdapter.itemsOf(PhotoAdapter.this).get(index)).checked = ((CheckBox) view).isChecked();
            }
        }

        public PhotoClickListener(String path, CheckBox checkBox, int position) {
            this.path = path;
            this.checkBox = checkBox;
            this.position = position;
        }
    }

    public interface OnPhotoActionListener {
        void onPhotoClick(String path, CheckBox checkBox, int position);
    }

    public PhotoAdapter(Context context, List<PhotoItem> items, int mode) {
        this.context = context;
        this.items = items;
        this.mode = mode;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_photo;
    }

    @Override
    public AdapterPresenter asAdapter() {
        return this;
    }

    @Override
    public AdapterDecorator asDecorator() {
        return this;
    }

    // Accessors used by the inner click listener.
    public static List itemsOf(PhotoAdapter adapter) {
        return adapter.items;
    }

    public static OnPhotoActionListener listenerOf(PhotoAdapter adapter) {
        return adapter.listener;
    }
}
