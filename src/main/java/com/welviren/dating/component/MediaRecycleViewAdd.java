/*
 * A three-column grid for picking media, backed by mediaList of MediaBean, which it hands to a
 * MediaAddAdapter built with the add-item layout. Item taps go to a MediaItemListener and taps on
 * the iv_del child to a MediaDeleteListener, both holding this view. getList, getListFile and
 * countMedia read mediaList and skip every entry whose isAdd() is true.
 */
package com.welviren.dating.component;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welviren.dating.R;
import com.welviren.dating.model.MediaBean;

import app.ui.adapter.MultiItemBindingAdapter;
import app.ui.listener.MediaAddAdapter;
import app.ui.listener.MediaDeleteListener;
import app.ui.listener.MediaItemListener;
import app.common.util.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MediaRecycleViewAdd extends RecyclerView {
    public int maxSize = 9;
    public GridLayoutManager layoutManager;
    public MultiItemBindingAdapter adapter;

    public MediaRecycleViewAdd(Context context) {
        this(context, null);
    }

    public MediaRecycleViewAdd(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MediaRecycleViewAdd(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // This runs before the adapter exists. mediaList is already set because field initialisers
        // run before the constructor body, and the null adapter means the notify is skipped.
        showEmptyPlaceholder();
        layoutManager = new GridLayoutManager(getContext(), 3);
        adapter = new MediaAddAdapter(this, R.layout.item_media_img_add, null, null);
        setAdapter(adapter);
        setLayoutManager(layoutManager);
        adapter.itemClickListener = new MediaItemListener(this);
        adapter.itemChildClickListener = new MediaDeleteListener(this);
        adapter.childClickViewIds = Arrays.asList(R.id.iv_del);
        adapter.setData(mediaList);
        ToastUtils.init(this);
    }

    public void showEmptyPlaceholder() {
        if (mediaList == null) {
            mediaList = new ArrayList<>();
        }
        // A list that is exactly one placeholder (viewType -2) is left as it is. Anything else,
        // such as three chosen items, is cleared down to one new placeholder, and the adapter is
        // told to refresh.
        if (mediaList.size() == 1 && mediaList.get(0) != null && mediaList.get(0).viewType == -2) {
            return;
        }
        mediaList.clear();
        MediaBean emptyPlaceholder = new MediaBean();
        emptyPlaceholder.viewType = -2;
        mediaList.add(emptyPlaceholder);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public List<MediaBean> mediaList = new ArrayList<>();

    public List<MediaBean> getList() {
        List<MediaBean> mediaList = new ArrayList<>();
        for (MediaBean mediaBean : this.mediaList) {
            if (!mediaBean.isAdd()) {
                mediaList.add(mediaBean);
            }
        }
        return mediaList;
    }

    public List<File> getListFile() {
        List<File> mediaList = new ArrayList<>();
        for (MediaBean mediaBean : this.mediaList) {
            if (!mediaBean.isAdd()) {
                mediaList.add(new File(mediaBean.localPath));
            }
        }
        return mediaList;
    }

    public void setMAX_SIZE(int MAX_SIZE) {
        this.maxSize = MAX_SIZE;
    }

    /**
     * Returns the live field, not a copy, so changes made through it change what the view holds.
     */
    public static List getMediaList(MediaRecycleViewAdd viewAdd){
        return viewAdd.mediaList;
    }

    /**
     * Uses the same filter as getList but counts the entries instead of collecting them.
     */
    public static int countMedia(MediaRecycleViewAdd viewAdd){
        int count = 0;
        for (MediaBean mediaBean : viewAdd.mediaList) {
            if (!mediaBean.isAdd()) {
                count++;
            }
        }
        return count;
    }
}
