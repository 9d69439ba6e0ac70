/*
 * Lays out a grouped photo list with two row types: type 0 is a date header and type 1 is a photo
 * or video cell. Every item is cast to PhotoDataBean, so every entity in the data must be one, or
 * the cast throws. Photo cells show a video marker, a selection indicator and a thumbnail. Taps on
 * the indicator and on the picture go through PhotoClickListener to the single registered
 * OnPhotoClickListener.
 */
package com.welviren.dating.adapter;

import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.welviren.dating.R;
import com.welviren.dating.model.PhotoDataBean;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class UserPhotosGroupAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity,BaseViewHolder> {

    /**
     * Must be set through setListener before any cell is tapped, because onClick calls it without
     * a null check.
     */
    public OnPhotoClickListener listener;


    public UserPhotosGroupAdapter(List<MultiItemEntity> data) {
        super(data);
        // The view type numbers here must match each item's type, because convert switches on the
        // same 0 and 1.
        addItemType(0,R.layout.item_user_photo_classification_title);
        addItemType(1,R.layout.item_user_photo_classification_secondary);
    }

    @Override
    public void convert(BaseViewHolder helper, MultiItemEntity item) {
        PhotoDataBean childBean = (PhotoDataBean) item;
        switch (helper.getItemViewType()){
            case 0:
                helper.setText(R.id.tv_title,childBean.dateStr);
                break;
            case 1:
                SimpleDraweeView mSdvPic=helper.getView(R.id.sdv_pic);
                ImageView mIvVideo=helper.getView(R.id.iv_video);
                ImageView mIvSelected=helper.getView(R.id.iv_selected);
                // Type 1 items hide the video marker and load picVideo, and other types show the
                // marker and load videoCutImg.
                mIvVideo.setVisibility(childBean.type==1?View.GONE:View.VISIBLE);
                mIvSelected.setVisibility(childBean.isShow?View.VISIBLE:View.GONE);
                // The indicator icon follows isSelected, and its visibility follows isShow.
                mIvSelected.setImageResource(childBean.isSelected?R.mipmap.icon_main_photo_true:
                        R.mipmap.icon_main_photo_y);
                // The second argument is a tap-target code rather than a list index: 0 means the
                // selection indicator and 1 means the picture.
                mIvSelected.setOnClickListener(new PhotoClickListener(childBean,0));
                mSdvPic.setImageURI(Uri.parse(childBean.type==1?childBean.picVideo:childBean.videoCutImg));
                mSdvPic.setOnClickListener(new PhotoClickListener(childBean,1));
                break;
            default:break;
        }
    }
    private final class PhotoClickListener implements View.OnClickListener{

        public PhotoDataBean bean;
        public int position;

        public PhotoClickListener(PhotoDataBean bean,int position){
            this.bean=bean;
            this.position=position;
        }

        @Override
        public void onClick(View view) {
            // Reaches the outer adapter's current listener through getListener, so a listener
            // replaced after binding still receives later taps.
            getListener(UserPhotosGroupAdapter.this).onPhotoClick(bean,position);
        }
    }

    public static OnPhotoClickListener getListener(UserPhotosGroupAdapter topicAdapter){
        return topicAdapter.listener;
    }

    public interface OnPhotoClickListener {
        void onPhotoClick(PhotoDataBean bean, int position);
    }

    public void setListener(OnPhotoClickListener listener){
        this.listener=listener;
    }

}
