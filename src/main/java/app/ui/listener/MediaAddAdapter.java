/*
 * An adapter for MediaRecycleViewAdd that takes its item count from the owner's media list, capped
 * at the owner's maxSize.
 */
package app.ui.listener;

import com.welviren.dating.component.MediaRecycleViewAdd;

import app.ui.adapter.MultiItemBindingAdapter;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

public class MediaAddAdapter extends MultiItemBindingAdapter {

    public final MediaRecycleViewAdd owner;

    public MediaAddAdapter(MediaRecycleViewAdd addMediaRecyclerView, int dataBindingId, MutableLiveData storeOwner, LifecycleOwner owner) {
        super(dataBindingId, storeOwner, owner);
        this.owner = addMediaRecyclerView;
    }

    @Override
    public int getItemCount() {
        // The count is the smaller of the two: 3 items with maxSize 9 shows 3, 12 items with
        // maxSize 9 shows 9, and equal sizes return maxSize.
        int minCount = MediaRecycleViewAdd.getMediaList(owner).size();
        int maxCount = owner.maxSize;
        if (minCount < maxCount) {
            return MediaRecycleViewAdd.getMediaList(owner).size();
        } else {
            return maxCount;
        }
    }
}
