// Stand-in for Fresco's drawee (com.facebook.fresco 2.6.0 is served, but it shows no pictures here,
// even with its native code off: the host reports its activities' windows as hidden, so a drawee
// never sends its request, and its decoder gives up because the host's BitmapFactory ignores
// inBitmap): only the members this app calls. Images are loaded with Glide.
package com.facebook.drawee.view;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.facebook.drawee.interfaces.DraweeController;

/**
 * An ImageView that loads the image at a uri: http(s)://, file:// and the other schemes Glide
 * reads, or a plain number, which is taken as a resource id.
 */
public class SimpleDraweeView extends ImageView {
    public SimpleDraweeView(Context context) {
        super(context);
    }

    public SimpleDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImageURI(String uriString) {
        setImageURI(uriString == null ? null : Uri.parse(uriString));
    }

    @Override
    public void setImageURI(Uri uri) {
        // This loads with animate set to true, so a GIF plays by itself here, while Fresco's
        // setImageURI leaves animations stopped unless a controller turns on auto-play.
        load(uri, true);
    }

    /** Shows the image of the controller's uri. */
    public void setController(DraweeController draweeController) {
        if (draweeController instanceof PipelineDraweeController) {
            PipelineDraweeController controller = (PipelineDraweeController) draweeController;
            load(controller.getUri(), controller.isAutoPlayAnimations());
        }
    }

    private void load(Uri uri, boolean animate) {
        if (uri == null) {
            Glide.with(this).clear(this);
            setImageDrawable(null);
            return;
        }
        String text = uri.toString();
        Object model = uri;
        if (uri.getScheme() == null && TextUtils.isDigitsOnly(text) && !text.isEmpty()) {
            model = Integer.valueOf(text);
        }
        if (animate) {
            Glide.with(this).load(model).into(this);
        } else {
            Glide.with(this).asBitmap().load(model).into(this);
        }
    }
}
