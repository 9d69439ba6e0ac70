/*
 * A RecyclerView that shows a list of media strings through a MediaAdapter created on first use.
 * Item clicks go to a MediaItemClickListener that holds this view.
 */
package com.welviren.dating.component;

import android.content.Context;
import android.util.AttributeSet;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.common.util.CommonUtils;
import app.ui.adapter.MultiItemBindingAdapter;
import app.ui.listener.MediaAdapter;
import app.ui.listener.MediaItemClickListener;
import app.common.util.ToastUtils;

import java.util.List;

public class MediaRecycleView extends RecyclerView {
    public MultiItemBindingAdapter<String, ViewDataBinding> adapter;

    public MediaRecycleView(Context context) {
        this(context, null);
    }

    public MediaRecycleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MediaRecycleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        CommonUtils.dp2px(3.0F);
        // The prefetch count of 9 applies only if a GridLayoutManager is already attached while
        // the constructor runs.
        LayoutManager layoutManager = getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            ((GridLayoutManager) layoutManager).setInitialPrefetchItemCount(9);
        }
        ToastUtils.init(this);
        setHasFixedSize(true);
    }


    /**
     * The adapter is built on the first call only, so the layoutId passed on later calls is
     * ignored. The data is posted, so it is set on a later pass of the UI thread's message queue.
     */
    public void setItems(List<String> mediaList, int layoutId) {
        if (adapter == null) {
            adapter = new MediaAdapter(this, layoutId, null, null);
            adapter.itemClickListener = new MediaItemClickListener(this);
            setAdapter(adapter);
        }
        post(() -> adapter.setData(mediaList));
    }

}
