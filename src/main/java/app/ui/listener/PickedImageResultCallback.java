/*
 * A result callback for an image picker. Returned paths become image MediaBeans that are prepended
 * to the media list of owner's adapterView, and then the given adapter is refreshed. A cancel does
 * nothing.
 */
package app.ui.listener;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.welviren.dating.component.MediaRecycleViewAdd;
import com.welviren.dating.model.MediaBean;

import app.result.callback.OnResultCallback;

import java.util.ArrayList;
import java.util.Collections;

public class PickedImageResultCallback implements OnResultCallback {

    public final MediaItemListener owner;
    public final RecyclerView.Adapter adapter;

    public PickedImageResultCallback(MediaItemListener owner, RecyclerView.Adapter adapter) {
        this.owner = owner;
        this.adapter = adapter;
    }

    @Override
    public void onResult(Intent data) {
        ArrayList<String> pics = data.getStringArrayListExtra("picPath");
        if (pics != null && !pics.isEmpty()) {//选图
            // The paths are reversed and each one is inserted at index 0, so the list ends up
            // starting with them in their returned order. For example, [a, b] becomes [b, a];
            // inserting b and then a yields a, b, followed by the older items.
            Collections.reverse(pics);
            for (String s : pics) {
                MediaBean dayTaskDataBean = new MediaBean();
                dayTaskDataBean.localPath = s;
                dayTaskDataBean.viewType = MediaBean.TYPE_IMG;
                MediaRecycleViewAdd.getMediaList((owner.adapterView)).add(0, dayTaskDataBean);
            }

            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onCancel() {

    }
}
