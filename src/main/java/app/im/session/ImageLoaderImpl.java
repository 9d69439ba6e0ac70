/*
 * Loads banner images into plain ImageViews. GIF paths are passed to CommonUtils.loadImage; all
 * other paths go through Glide with a 5 dp corner transform and the default placeholder and error
 * image. Every image gets a click handler that opens the "/com/image" route with the path.
 */
package app.im.session;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import app.binding.DrawableIds;
import app.common.util.CornerTransform;

import app.common.util.CommonUtils;

import com.youth.banner.loader.ImageLoader;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;

public class ImageLoaderImpl extends ImageLoader {

    @Override
    public ImageView createImageView(Context context) {
        return new ImageView(context);
    }

    @Override
    public void displayImage(final Context context, final Object path, View imageView) {

        // Any path containing ".gif", even inside a query string, goes to CommonUtils.loadImage instead of Glide.
        if(path.toString().contains(".gif")){

            // The view must be an ImageView; both branches cast it.
            ImageView animatedImageView = (ImageView) imageView;
            CommonUtils.loadImage(context,path.toString(),animatedImageView);

        }else{
            String url = path.toString();
            // Corner radius in pixels, converted from 5 dp.
            int radius = CommonUtils.dp2px(5.0F);
            RequestManager requestManager = Glide.with(context);
            Object model = url;
            // Anything that does not start with "http" is treated as a local file path, so
            // relative paths and strings with other schemes also become File models.
            if (!url.startsWith("http") && !url.startsWith("https")) {
                model = new File(url);
            }
            RequestBuilder<Drawable> builder = requestManager.asDrawable().load(model);
            CornerTransform transform = new CornerTransform(context, radius);

                // Only the two bottom corners are rounded; the top corners stay square.
                transform.cornerTopLeft = false;
                transform.cornerTopRight = false;
                transform.cornerBottomLeft = true;
                transform.cornerBottomRight = true;
                ((RequestBuilder) ((RequestBuilder) builder
                        .apply(RequestOptions.bitmapTransform(transform)).placeholder(DrawableIds.icon_default))
                        .error(DrawableIds.icon_default))
                .into((ImageView) imageView);

        }




        // Set in both the GIF and static branches, and passes the original path string as "image".
        imageView.setOnClickListener((v) -> {
            ARouter.getInstance().build("/com/image")
                    .withString("image",path.toString())
                    .navigation(context);

        });
    }
}
