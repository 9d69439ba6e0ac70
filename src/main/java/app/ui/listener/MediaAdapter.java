/*
 * A multi-item binding adapter over String items whose layout for each view type is looked up in
 * the inherited layoutResIds.
 */
package app.ui.listener;

import androidx.databinding.ViewDataBinding;

import com.welviren.dating.component.MediaRecycleView;

import app.ui.adapter.MultiItemBindingAdapter;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

public class MediaAdapter extends MultiItemBindingAdapter<String, ViewDataBinding> {

    public MediaAdapter(MediaRecycleView mediaRecycleView, int dataBindingId, MutableLiveData storeOwner, LifecycleOwner owner) {
        super(dataBindingId, storeOwner, owner);
    }

    @Override
    public int getLayoutId(int viewType) {
        return layoutResIds.get(viewType);
    }
}
