/*
 * Handles child clicks in a media grid. When the R.id.iv_del view of a MediaBean row is clicked,
 * that position is removed from the list returned by MediaRecycleViewAdd.getMediaList and the
 * whole adapter is refreshed. onItemChildPreClick passes the event to
 * AdapterHelper.onItemChildClick together with this listener.
 */
package app.ui.listener;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.welviren.dating.R;
import com.welviren.dating.component.MediaRecycleViewAdd;
import com.welviren.dating.model.MediaBean;

import java.util.List;

import app.ui.adapter.AdapterHelper;
import app.ui.adapter.BaseBindingAdapter;

public class MediaDeleteListener implements BaseBindingAdapter.OnItemChildClickListener {
    public final MediaRecycleViewAdd mediaView;

    public MediaDeleteListener(MediaRecycleViewAdd mediaView) {
        this.mediaView = mediaView;
    }

    @Override
    public <T> void onItemChildClick(RecyclerView.Adapter adapter, View view, T data, int position) {
        if (data instanceof MediaBean) {
            if (view.getId() == R.id.iv_del) {
                final List<MediaBean> mediaList = MediaRecycleViewAdd.getMediaList(mediaView);
                // The removal acts on the list itself, and notifyDataSetChanged then rebinds every
                // row, so the rows after it shift down one index.
                mediaList.remove(position);

                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public <T> void onItemChildPreClick(RecyclerView.Adapter adapter, View view, T data, int position) {
        AdapterHelper.onItemChildClick(this, adapter, view, data, position);
    }
}
