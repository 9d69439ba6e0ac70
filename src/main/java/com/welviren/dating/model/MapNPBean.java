/*
 * Response wrapper for nearby people on the map: datas holds a list of MapNPBeanItemItem, each a
 * UserBaseInfo extended with covers, labels and location. type picks the cover source: 2 reads
 * picVideoCoverDto and any other value reads picVideoCover, and all three cover getters follow
 * that rule. The first getCover() call that finds covers also starts Glide preloads for the whole
 * chosen list, once per item.
 */
package com.welviren.dating.model;

import com.welviren.dating.common.network.BaseResult;

import app.common.util.AppUtils;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.PreloadTarget;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import app.binding.BaseApplication;

import java.io.Serializable;
import java.util.List;

public class MapNPBean extends BaseResult {

    public MapNPBeanItem datas;

    public final class MapNPBeanItem implements Serializable {
        public List<MapNPBeanItemItem> data;
    }

    public final class MapNPBeanItemItem extends UserBaseInfoResult.UserBaseInfo implements Serializable {
        public int type;
        /**
         * Set by perloadPic before any request starts, so preloading runs at most once per item.
         */
        public boolean isPerload = false;
        public List<PhotoDataBean> picVideoCover;
        public List<PhotoDataBean> picVideoCoverDto;
        public List<LabelBean> interesRespDtos;
        public String cityCode;
        public double distance;
        public double latitude;
        public double longitude;
        public String age;
        public String adCode;

        /**
         * type 1 gives age, distance, " | " and labels; other types give labels then distance.
         * E.g. age "25", distance 2.0 and labels "a b " give "252.0 | a b ".
         */
        public String getAll() {
            if (type == 1) {
                return age + "" + getDistance() + " | " + getLabels();
            } else {
                return getLabels() + "" + getDistance();
            }
        }

        /**
         * Preloads every cover of the list chosen by type, keeping all cache variants on disk so
         * later loads of the same URLs can be served from cache.
         */
        private void perloadPic(){
            isPerload = true;
            if(type == 2){
                if(picVideoCoverDto != null && !picVideoCoverDto.isEmpty()){
                    for(PhotoDataBean data : picVideoCoverDto){
                        // 以原始尺寸预加载封面图片
                        RequestBuilder request = (RequestBuilder) Glide.with(BaseApplication.instance)
                                .load(data.picVideo)
                                .diskCacheStrategy(DiskCacheStrategy.ALL);
                        RequestManager requestManager = Glide.with(BaseApplication.instance);
                        request.into(PreloadTarget.obtain(requestManager, Integer.MIN_VALUE, Integer.MIN_VALUE));
                    }
                }
            } else {
                if (picVideoCover != null && !picVideoCover.isEmpty()) {
                    for(PhotoDataBean data : picVideoCover){
                        // 以原始尺寸预加载封面图片
                        RequestBuilder request = (RequestBuilder) Glide.with(BaseApplication.instance)
                                .load(data.picVideo)
                                .diskCacheStrategy(DiskCacheStrategy.ALL);
                        RequestManager requestManager = Glide.with(BaseApplication.instance);
                        request.into(PreloadTarget.obtain(requestManager, Integer.MIN_VALUE, Integer.MIN_VALUE));
                    }
                }
            }
        }

        /**
         * Falls back to getAvatar without preloading when the chosen list is null or empty;
         * otherwise triggers the one-time preload and returns the first cover's picVideo.
         */
        public String getCover() {
            if (type == 2) {
                if (picVideoCoverDto == null || picVideoCoverDto.isEmpty()) {
                    return getAvatar();
                }
                if(!isPerload) {
                    perloadPic();
                }
                return picVideoCoverDto.get(0).picVideo;
            } else {
                if (picVideoCover == null || picVideoCover.isEmpty()) {
                    return getAvatar();
                }
                if(!isPerload) {
                    perloadPic();
                }
                return picVideoCover.get(0).picVideo;
            }
        }

        /**
         * Returns 0 for a null or empty list, else its size, choosing the list as getCover does.
         */
        public int getCoverSize() {
            if (type == 2) {
                if (picVideoCoverDto == null || picVideoCoverDto.isEmpty()) {
                    return 0;
                }
                return picVideoCoverDto.size();
            } else {
                if (picVideoCover == null || picVideoCover.isEmpty()) {
                    return 0;
                }
                return picVideoCover.size();
            }
        }

        /**
         * Returns "", not the avatar, when the list is empty or position is past its end; e.g.
         * with two covers, position 2 gives "".
         */
        public String getCover(int position) {
            if (type == 2) {
                if (picVideoCoverDto == null || picVideoCoverDto.isEmpty()) {
                    return "";
                }
                if(position < picVideoCoverDto.size()) {
                    return picVideoCoverDto.get(position).picVideo;
                }
                return "";
            } else {
                if (picVideoCover == null || picVideoCover.isEmpty()) {
                    return "";
                }
                if(position < picVideoCover.size()) {
                    return picVideoCover.get(position).picVideo;
                }
                return "";
            }
        }

        /**
         * Values strictly between 0 and 1 become whole meters for AppUtils.formatMeters, e.g. 0.5
         * becomes 500, and 0.9999 becomes 999 since the cast truncates. Other values, 0 included,
         * print as the raw double, e.g. 2.0 gives "2.0".
         */
        public String getDistance() {
            if (distance > 0 &&  distance < 1) {
                return AppUtils.formatMeters(new StringBuilder(),
                        (int) (distance * 1000), "");
            } else {
                return distance + "";
            }
        }

        /**
         * Appends each labelName and a space, so the result ends with a trailing space; e.g.
         * labels a and b give "a b ", and a null or empty list gives "".
         */
        public String getLabels() {
            if (interesRespDtos == null || interesRespDtos.isEmpty()) {
                return "";
            }
            StringBuffer stringBuffer = new StringBuffer();
            for (LabelBean labelBean : interesRespDtos) {
                stringBuffer.append(labelBean.labelName);
                stringBuffer.append(" ");
            }
            return stringBuffer.toString();
        }
    }
}
