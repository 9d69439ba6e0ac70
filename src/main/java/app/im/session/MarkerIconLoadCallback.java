/*
 * Glide request listener that builds one AMap marker for a MarkerBean once its image load
 * completes. Beans of type 1 get the loaded avatar framed by ToastUtils.composeIcon in a small or
 * big, male or female frame. Other types get the fixed society icon and ignore the loaded image.
 * The marker's snippet joins type, avatar and gender with commas, and its title is the given uid
 * or else the bean id. After the marker is added, the optional OnMarkerAddedListener is told the
 * bean's coordinates.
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
import com.welviren.dating.model.MarkerBean;

import app.common.util.ToastUtils;
import app.dating.core.listener.OnMarkerAddedListener;
import app.common.util.BarUtils;

public final class MarkerIconLoadCallback implements RequestListener {

    public final MarkerBean bean;
    public final int sizeType;
    public final Context context;
    public final MarkerOptions options;
    public final String uid;
    public final AMap map;
    public final OnMarkerAddedListener listener;

    public MarkerIconLoadCallback(MarkerBean bean, int sizeType, Context context, MarkerOptions options, String uid, AMap map, OnMarkerAddedListener listener) {
        this.bean = bean;
        this.sizeType = sizeType;
        this.context = context;
        this.options = options;
        this.uid = uid;
        this.map = map;
        this.listener = listener;
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        Bitmap uiHead;
        Bitmap stroke;
        BitmapDescriptor descriptor;
        // Only type 1 uses the downloaded image; gender 1 picks the men frames and any other value
        // the girl frames.
        if (this.bean.type == 1) {
            // Small frames inset the avatar by 2.5 dp and 3.0 dp, big frames by 3.6 dp on both
            // arguments, each converted to pixels.
            uiHead = ToastUtils.drawableToBitmap((Drawable) resource);
            // sizeType 1 uses the small marker frame, anything else the big one
            stroke = ToastUtils.composeIcon(
                    this.sizeType == 1 ? (this.bean.gender == 1 ? BitmapFactory.decodeResource(this.context.getResources(), R.mipmap.icon_map_small_men) : BitmapFactory.decodeResource(this.context.getResources(), R.mipmap.icon_map_small_girl)) : (this.bean.gender == 1 ? BitmapFactory.decodeResource(this.context.getResources(), R.mipmap.icon_map_big_men) : BitmapFactory.decodeResource(this.context.getResources(), R.mipmap.icon_map_big_girl)),
                    uiHead,
                    BarUtils.dpToPx(this.sizeType == 1 ? 2.5f : 3.6f),
                    BarUtils.dpToPx(this.sizeType == 1 ? 3.0f : 3.6f)
            );
            descriptor = BitmapDescriptorFactory.fromBitmap(stroke);
        } else {
            descriptor = BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(this.context.getResources(), R.mipmap.icon_map_society));
        }
        this.options.icon(descriptor);
        // Example: type 1, avatar "a.jpg" and gender 2 give the snippet "1,a.jpg,2".
        this.options.snippet(this.bean.type + "," + this.bean.avatar + "," + this.bean.gender);
        // With info windows off, tapping the marker does not open AMap's default bubble.
        this.options.infoWindowEnable(false);
        // A uid that BarUtils.hasText accepts becomes the title; otherwise the bean's id is used.
        if (BarUtils.hasText(this.uid)) {
            this.options.title(this.uid);
        } else {
            this.options.title(this.bean.id);
        }
        this.map.addMarker(this.options);
        // The listener is optional; a null listener skips the notification, and the marker is
        // already on the map either way.
        if (this.listener != null) {
            MarkerBean markerBean = this.bean;
            this.listener.onMarkerAdded(markerBean.latitude, markerBean.longitude);
        }
        // Returning true tells Glide the resource was handled here, so the target itself receives
        // no drawable.
        return true;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
        // A failed load adds no marker, not even the society icon for other types, and true stops
        // Glide's own failure handling on the target.
        return true;
    }
}
