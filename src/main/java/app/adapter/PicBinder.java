/*
 * Binds a PicBean to a thumbnail: type 1 entries show their own picVideo image with no video icon,
 * and every other type shows the icon over a fixed remote image.
 */
package app.adapter;

import android.net.Uri;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.welviren.dating.model.PicBean;

import app.adapter2.BindingAdapter;
import app.databinding.VideoItemBindingBase;

public class PicBinder extends BindingAdapter {
    @Override
    public void bindItem(ViewDataBinding binding, Object data, int position) {
        VideoItemBindingBase itemBinding = (VideoItemBindingBase) binding;
        PicBean bean = (PicBean) data;
        itemBinding.videoIcon.setVisibility(bean.type == 1 ? View.GONE : View.VISIBLE);
        if(bean.type == 1)
        {
            // picVideo is parsed as a URI exactly as it is, so it must already carry its scheme.
            itemBinding.picture.setImageURI(Uri.parse(bean.picVideo));
        }
        else {
            itemBinding.picture.setImageURI(Uri.parse("http://photocdn.sohu.com/20120213/Img334502666.jpg"));
        }

    }
    public PicBinder(int layoutId, androidx.lifecycle.MutableLiveData data) {
        super(layoutId, data);
    }
}
