package app.adapter;

import android.net.Uri;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.common.util.CommonUtils;

import com.welviren.dating.model.PicBean;
import com.facebook.drawee.view.SimpleDraweeView;

import app.adapter2.BindingAdapter;
import app.databinding.ImageItemBaseBinding;
import app.common.util.AppUtils;

public class PhotoBinder extends BindingAdapter {
    public OnPicClickListener listener2;

    @Override
    public void bindItem(ViewDataBinding binding, Object data, int position) {
        ImageItemBaseBinding itemBinding = (ImageItemBaseBinding) binding;
        PicBean bean = (PicBean) data;
        // The marker starts hidden, and only the two checks below turn it on.
        itemBinding.imageSecond.setVisibility(View.GONE);
        if(bean.picVideo.startsWith("http://") || bean.picVideo.startsWith("https://"))
        {
            itemBinding.imageThird.setImageURI(bean.picVideo);
        }
        else {
            itemBinding.imageThird.setImageURI(Uri.parse(AppUtils.startBuilder("file://").append(bean.picVideo).toString()));
        }
        // Local video entries carry a "_video" suffix after the cover image path.
        String picVideo = bean.picVideo;
        int suffixStart = bean.picVideo.length() - 6;
        int length = bean.picVideo.length();
        String suffix = picVideo.substring(suffixStart, length);
        if (suffix.equals("_video"))
        {
            itemBinding.imageSecond.setVisibility(View.VISIBLE);
            SimpleDraweeView imageView = itemBinding.imageThird;
            String videoPath = bean.picVideo;
            int start = 0;
            int end = bean.picVideo.length() - 6;
            String coverPath = videoPath.substring(start, end);
            imageView.setImageURI(Uri.parse(AppUtils.startBuilder("file://").append(coverPath).toString()));
        }
        if (CommonUtils.hasContent(bean.videoUrl))
        {
            itemBinding.imageSecond.setVisibility(View.VISIBLE);
        }
        // listener2 must be assigned before a tap, because the click calls it directly.
        itemBinding.imageFirst.setOnClickListener((v) -> listener2.onPicClick(bean));
    }
    public PhotoBinder(int layoutId, androidx.lifecycle.MutableLiveData data) {
        super(layoutId, data);
    }

    public interface OnPicClickListener {
        void onPicClick(PicBean bean);
    }

}
