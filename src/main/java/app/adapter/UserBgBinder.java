/*
 * Binds a background-image entry to a tile with its name as the title, loading the image with
 * Glide at a third of the screen width by 80 dp with rounded corners. The context given at
 * construction and kept in context2 supplies both the screen size and the Glide request manager.
 */
package app.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import app.common.util.CommonUtils;

import com.welviren.dating.model.UserBgBean;

import app.adapter2.BindingAdapter;
import app.databinding.AbstractImageTextBinding;
import app.binding.DrawableIds;

import java.io.File;
import java.util.List;

public class UserBgBinder extends BindingAdapter {
    public Context context2;

    @Override
    public void bindItem(ViewDataBinding binding, Object data, int position) {
        AbstractImageTextBinding itemBinding = (AbstractImageTextBinding) binding;
        UserBgBean.UserBgBeanItem item = (UserBgBean.UserBgBeanItem) data;
        Context context = this.context2;
        String path = item.path;
        ImageView imageView = itemBinding.ivIcon;
        // On a 1080-pixel-wide screen this gives 360 pixels, and the height is 80 dp converted to
        // pixels.
        int width = CommonUtils.getScreenSize(context, 0) / 3;
        int height = CommonUtils.dp2px(80.0f);
        com.bumptech.glide.RequestManager requestManager = com.bumptech.glide.Glide.with(context);
        // Local paths are loaded as files, remote ones by URL.
        Object source = !path.startsWith("http") && !path.startsWith("https") ? new File(path) : path;
        com.bumptech.glide.RequestBuilder<Drawable> requestBuilder = requestManager.asDrawable();
        requestBuilder.load(source);
        ((com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) requestBuilder.apply(com.bumptech.glide.request.RequestOptions.bitmapTransform(new com.bumptech.glide.load.resource.bitmap.RoundedCorners(5))).override(width, height))
                .placeholder(DrawableIds.icon_default)).error(DrawableIds.icon_default)).into(imageView);
        itemBinding.tvTitle.setText(item.name);
    }

    public UserBgBinder(int layoutId, androidx.lifecycle.MutableLiveData<List<UserBgBean.UserBgBeanItem>> items, Context context) {
        super(layoutId, items);
        this.context2 = context;
    }
}
