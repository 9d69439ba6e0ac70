/*
 * Glide request listener that turns a loaded drawable into an AMap marker icon. The drawable
 * becomes a bitmap, ToastUtils.composeIcon combines it with a big male or female frame, and the
 * marker described by the given options is added to the map. The frame is chosen from the "sex"
 * value read through SpHelper, not from any field of the loaded model.
 */
package app.im.session;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.MarkerOptions;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.welviren.dating.R;

import app.common.util.SpHelper;
import app.common.util.ToastUtils;
import app.common.util.BarUtils;

public final class MapIconLoadCallback implements RequestListener {

    public final Context context;
    public final MarkerOptions options;
    public final AMap map;

    public MapIconLoadCallback(Context context, MarkerOptions options, AMap map) {
        this.context = context;
        this.options = options;
        this.map = map;
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        Bitmap uiHead = ToastUtils.drawableToBitmap((Drawable) resource);
        // Both inset arguments are 3.6 dp converted to pixels. A stored value of "1" picks the men
        // frame, and any other value, such as "2", picks the girl frame.
        Bitmap stroke = ToastUtils.composeIcon(SpHelper.getInstance().getString(this.context, "sex").equals("1") ? BitmapFactory.decodeResource(this.context.getResources(), R.mipmap.icon_map_big_men) : BitmapFactory.decodeResource(this.context.getResources(), R.mipmap.icon_map_big_girl), uiHead, BarUtils.dpToPx(3.6f), BarUtils.dpToPx(3.6f));
        BitmapDescriptor descriptor = BitmapDescriptorFactory.fromBitmap(stroke);
        this.options.icon(descriptor);
        this.map.addMarker(this.options);
        // Returning false lets Glide still deliver the drawable to its target as usual.
        return false;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
        // On failure no marker is added, and false lets Glide run its normal failure handling on
        // the target.
        return false;
    }
}
