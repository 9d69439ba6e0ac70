/*
 * Handles taps in a media grid. Tapping a MediaBean that is the add tile opens the media picker,
 * limited to the slots left, and results go to a PickedImageResultCallback built from this
 * listener and the adapter. Pre-clicks are forwarded to ItemClickUtils.dispatchItemClick with this
 * listener.
 */
package app.ui.listener;

import androidx.recyclerview.widget.RecyclerView;

import app.common.util.ToastUtils;

import app.ui.adapter.BaseBindingAdapter;
import app.ui.adapter.ItemClickUtils;

import com.welviren.dating.component.MediaRecycleViewAdd;
import com.welviren.dating.model.MediaBean;

public class MediaItemListener implements BaseBindingAdapter.OnItemClickListener {

    public final MediaRecycleViewAdd adapterView;
    public MediaItemListener(MediaRecycleViewAdd adapterView) {
        this.adapterView = adapterView;
    }

    @Override
    public <T> void onItemClick(RecyclerView.Adapter adapter, T data , int position) {
        if (data instanceof MediaBean) {
            MediaBean bean = (MediaBean) data;

            if (bean.isAdd()){
                // The slots left are maxSize minus countMedia's result; for example, a maximum of
                // 9 with 4 counted allows 5 picks.
                int condition = adapterView.maxSize - MediaRecycleViewAdd.countMedia(adapterView);
                ToastUtils.pickMedia(condition, false, new PickedImageResultCallback(this, adapter));
                return;
            }

            if (!bean.isImg()) {
                bean.isVideo();
            }
        }
    }

    @Override
    public <T> void onItemPreClick(RecyclerView.Adapter adapter, T data, int position) {
        ItemClickUtils.dispatchItemClick(this, adapter, data, position);
    }
}
