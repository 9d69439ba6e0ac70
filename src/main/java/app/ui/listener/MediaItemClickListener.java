/*
 * A click listener for MediaRecycleView items. Pre-clicks are passed to
 * ItemClickUtils.dispatchItemClick, and a click on a String item navigates through ARouter to the
 * "/com/image" route with the string as the "image" extra.
 */
package app.ui.listener;

import androidx.recyclerview.widget.RecyclerView;

import com.welviren.dating.component.MediaRecycleView;

import com.alibaba.android.arouter.launcher.ARouter;

import app.ui.adapter.BaseBindingAdapter;
import app.ui.adapter.ItemClickUtils;

public class MediaItemClickListener implements BaseBindingAdapter.OnItemClickListener {

    public MediaItemClickListener(MediaRecycleView mediaRecycleView) {

    }

    @Override
    public <T> void onItemPreClick(RecyclerView.Adapter adapter, T item, int position) {
        ItemClickUtils.dispatchItemClick(this, adapter, item, position);
    }

    @Override
    public <T> void onItemClick(RecyclerView.Adapter adapter, T item, int position) {
        // Items of any other type are ignored.
        if (item instanceof String) {
            ARouter.getInstance().build("/com/image").withString("image", (String) item).navigation();
        }
    }
}
