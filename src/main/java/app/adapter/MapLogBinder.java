/*
 * Binds a map log entry into an ItemLogBinding row. The row holds the avatar, like and collect
 * icons, counts, three action buttons, and either a video player or up to three pictures. Each
 * action button gets an ActionClickListener that records the action and row on callback, which
 * must be a LogUserFragment. The listener then calls like or collect on that fragment's view
 * model. Players set up for a video are collected in videoPlayers.
 */
package app.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import app.common.util.CommonUtils;

import cn.jzvd.JzvdStd;

import com.welviren.dating.R;
import com.welviren.dating.model.MapLogBean;
import com.facebook.drawee.view.SimpleDraweeView;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import app.adapter2.BindingAdapter;
import app.databinding.ItemLogBinding;
import app.home.LogUserFragment;
import app.viewmodel.LogActionService;
import app.common.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class MapLogBinder extends BindingAdapter {
    /**
     * It is declared as the empty MapLogCallback but cast to LogUserFragment on each click, so it
     * must be that fragment before any action is tapped.
     */
    public MapLogCallback callback;
    /**
     * The list grows by one entry for each bind that shows a video. add does not check for
     * duplicates, so a player bound twice appears twice.
     */
    public List<JzvdStd> videoPlayers=new ArrayList<>();

    public MapLogBinder(int layoutId, androidx.lifecycle.MutableLiveData items) {
        super(layoutId, items);
        videoPlayers.clear();
    }

    public interface MapLogCallback {}
    @Override
    public void bind(ViewDataBinding mBinding, Object item, int position) {
        ItemLogBinding binding = (ItemLogBinding) mBinding;
        MapLogBean.MapLogBeanItem mapLogBeanItem =(MapLogBean.MapLogBeanItem) item;
        binding.setItem(mapLogBeanItem);
        CommonUtils.loadImage(context, mapLogBeanItem.avatar, binding.headerImage, CommonUtils.dp2px(40f), CommonUtils.dp2px(40f));
        // The picture layout is hidden up front; the media branch below shows it again only for
        // entries with pictures and no video.
        binding.picLayout.setVisibility(View.GONE);
        // Flag 0 means not yet liked or collected; any other value shows the filled icon.
        binding.likeIcon.setImageResource(mapLogBeanItem.good==0? R.mipmap.icon_log_good: R.mipmap.icon_log_good_true);
        binding.collectionIcon.setImageResource(mapLogBeanItem.collect==0? R.mipmap.icon_log_collection: R.mipmap.icon_log_collection_true);
        // A zero count shows a fixed label instead of the number.
        binding.infoText.setText(mapLogBeanItem.likeNumber==0?"点赞":mapLogBeanItem.likeNumber + "");
        binding.commentText.setText(mapLogBeanItem.commentNumber==0?"评论":mapLogBeanItem.commentNumber + "");

        LinearLayout itemLayout = binding.itemLayout;
        // itemLayout must have at least three LinearLayout children. Index 0 is like, 1 is comment
        // and 2 is collect, matching the switch in ActionClickListener.
        for (int i=0;i<3;i++) {
            LinearLayout childItem = (LinearLayout) itemLayout.getChildAt(i);
            childItem.setOnClickListener(new ActionClickListener(i, position));
        }
        //多图
        String videoCutImg = mapLogBeanItem.videoCutImg;
        String personalVideo = mapLogBeanItem.personalVideo;
        String personalImages = mapLogBeanItem.personalImages;
        LinearLayout picLayout = binding.picLayout;
        JzvdStd videoPlayer = binding.videoPlayer;

        // A video thumbnail takes priority: when present, the player is shown and the pictures
        // stay hidden.
        if(CommonUtils.hasContent(videoCutImg)){
            videoPlayer.setVisibility(View.VISIBLE);
            videoPlayers.add(videoPlayer);
            // The video URL comes from personalVideo, while Glide loads the poster image from the
            // thumbnail URL.
            videoPlayer.setUp(personalVideo, "");
            com.bumptech.glide.RequestBuilder<Drawable> request = com.bumptech.glide.Glide.with(context).asDrawable();
            request.load(videoCutImg);
            request.into(videoPlayer.posterImageView);
        }else {
            videoPlayer.setVisibility(View.GONE);
            if(CommonUtils.hasContent(personalImages)){
                picLayout.setVisibility(View.VISIBLE);
                String[] split = personalImages.split(",");
                // At most three pictures are shown, so picLayout needs at least three
                // SimpleDraweeView children. With 5 URLs, 3 are shown; with 2, children 0 and 1
                // are set and child 2 is hidden.
                int picSize = split.length>=3?3:split.length;
                for (int i=0;i<3;i++) {
                    SimpleDraweeView simpleDraweeView =(SimpleDraweeView) picLayout.getChildAt(i);
                    if (i < picSize) {
                        simpleDraweeView.setVisibility(View.VISIBLE);
                        simpleDraweeView.setImageURI(split[i]);
                    } else {
                        // Unused slots are cleared and made INVISIBLE rather than GONE, so the
                        // shown pictures keep their places in the row.
                        simpleDraweeView.setImageURI((String) null);
                        simpleDraweeView.setVisibility(View.INVISIBLE);
                    }
                }
            }else{
                picLayout.setVisibility(View.GONE);
            }
        }
    }

    private final class ActionClickListener implements View.OnClickListener {
        public int position;
        public int rowIndex;
        /**
         * It is called as new ActionClickListener(i, position), so the field named position holds
         * the action index and rowIndex holds the adapter position.
         */
        public ActionClickListener(int position,int rowIndex) {
            this.position = position;
            this.rowIndex = rowIndex;
        }

        @Override
        public void onClick(View v) {
            ((LogUserFragment) callback).type = position;
            ((LogUserFragment) callback).position = rowIndex;
            // The fragment's type and position are set first. For actions 0 and 2, a loading
            // dialog is shown, and the entry id at rowIndex in the fragment's logs is sent with
            // that dialog to like or collect.
            switch (position) {
                case 0:
                    ((LogUserFragment) callback).showDialog(QMUITipDialog.Builder.ICON_TYPE_LOADING,"",null);
                    ((LogActionService)((LogUserFragment) callback).viewModel).like(((LogUserFragment) callback).logs.getValue().get(rowIndex).id,((LogUserFragment) callback).dialog);
                    break;
                // The comment action only shows a toast.
                case 1:
                    ToastUtils.show("评论");
                    break;
                case 2:
                    ((LogUserFragment) callback).showDialog(QMUITipDialog.Builder.ICON_TYPE_LOADING,"",null);
                    ((LogActionService)((LogUserFragment) callback).viewModel).collect(((LogUserFragment) callback).logs.getValue().get(rowIndex).id,((LogUserFragment) callback).dialog);
                    break;
            }
        }
    }
}
