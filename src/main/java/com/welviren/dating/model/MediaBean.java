/*
 * Describes one tile in a media grid: either a real image or video, identified by its local path,
 * or a negative-typed placeholder tile for adding media. Equality and hashing use only viewType
 * and localPath, so url, tag and the upload flag can change without affecting set or map lookups.
 */
package com.welviren.dating.model;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

public class MediaBean {

    /**
     * Any negative viewType is treated as an add tile by isAdd.
     */
    public static final int TYPE_ADD_IMG = -1;
    public static final int TYPE_ADD_IMG_VIDEO = -2;
    public static final int TYPE_ADD_VIDEO = -2;

    public static final int TYPE_IMG = 1;
    public static final int TYPE_VIDEO = 2;

    public int viewType;
    public String localPath;
    public String url;
    public Object tag;
    public AtomicBoolean uploading = new AtomicBoolean(false);

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || MediaBean.class != o.getClass()) return false;
        MediaBean mediaBean = (MediaBean) o;
        return viewType == mediaBean.viewType && Objects.equals(localPath, mediaBean.localPath);
    }

    @Override
    public int hashCode() {
        return Objects.hash(viewType, localPath);
    }


    public boolean isImg(){
        return viewType == TYPE_IMG;
    }
    public boolean isVideo(){
        return viewType == TYPE_VIDEO;
    }
    public boolean isAdd(){
        return viewType < 0;
    }

    /**
     * Add tiles yield a fixed string instead of whatever localPath holds.
     */
    public String getLocalPath() {
        if (isAdd()){
            return "";
        }
        return localPath;
    }
}
