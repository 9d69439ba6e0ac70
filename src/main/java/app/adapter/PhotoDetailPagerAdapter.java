/*
 * Pages through a list of photo and video entries, inflating one view per page. Entries with a
 * videoCutImg play picVideo in a JzvdStd player with that image as the poster, and the others show
 * picVideo in a SimpleDraweeView. The page view is also the key object, so isViewFromObject
 * compares by identity. Touches on a page hide the keyboard of the hosting
 * PhotoVideoDetailActivity.
 */
package app.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.PagerAdapter;

import app.common.util.CommonUtils;

import cn.jzvd.JzvdStd;

import com.welviren.dating.R;
import com.welviren.dating.model.PhotoListBeanItem;
import com.welviren.dating.view.user.PhotoVideoDetailActivity;
import com.facebook.drawee.view.SimpleDraweeView;

import com.bumptech.glide.Glide;

import java.util.List;

public class PhotoDetailPagerAdapter extends PagerAdapter implements View.OnTouchListener {
    public Context context;
    public List<PhotoListBeanItem.PhotoListBeanItemItem> photos;
    /**
     * Each instantiateItem call overwrites this field, so it holds the player of the most recently
     * created page, which need not be the page on screen.
     */
    public JzvdStd videoView;
    /**
     * Set in setPrimaryItem to the page view the pager reports as current.
     */
    public View currentView;

    @Override
    public int getCount() {
        return this.photos.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        this.currentView = (View) object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflated without a parent and added to the container below, since PagerAdapter expects
        // instantiateItem to add its page itself.
        View itemView = LayoutInflater.from(this.context).inflate(R.layout.item_photo_detail, (ViewGroup) null);
        ConstraintLayout itemLayout = itemView.findViewById(R.id.cl_item);
        SimpleDraweeView picture = itemView.findViewById(R.id.sdv_pic);
        this.videoView = itemView.findViewById(R.id.js_video);
        // Entries with a video cover image are shown in the video player.
        if (CommonUtils.hasContent(this.photos.get(position).videoCutImg)) {
            picture.setVisibility(View.GONE);
            this.videoView.setVisibility(View.VISIBLE);
            JzvdStd videoView = this.videoView;
            String picVideo = this.photos.get(position).picVideo;
            String videoCutImg = this.photos.get(position).videoCutImg;
            videoView.backButton.setVisibility(View.GONE);
            // The empty string is the player title, and the player's back button is hidden just
            // before this call.
            videoView.setUp(picVideo, "");
            com.bumptech.glide.RequestBuilder<Drawable> requestBuilder = Glide.with(context).asDrawable();
            requestBuilder.load(videoCutImg);
            requestBuilder.into(videoView.posterImageView);
        } else {
            picture.setVisibility(View.VISIBLE);
            this.videoView.setVisibility(View.GONE);
            picture.setImageURI(this.photos.get(position).picVideo);
        }

        itemLayout.setOnTouchListener(this);
        container.addView(itemView);
        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        JzvdStd videoView = this.videoView;
        // Releases every Jzvd player, not only this page's, whenever any page is destroyed.
        cn.jzvd.Jzvd.releaseAllVideos();
        container.removeView((View) object);
    }

    public PhotoDetailPagerAdapter(Context context, List<PhotoListBeanItem.PhotoListBeanItemItem> photos) {
        this.context = context;
        this.photos = photos;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // The context must be a PhotoVideoDetailActivity, or this cast throws; returning false
        // leaves the touch unconsumed, so other handlers still receive it.
        CommonUtils.hideKeyboard((PhotoVideoDetailActivity) this.context);
        return false;
    }
}
