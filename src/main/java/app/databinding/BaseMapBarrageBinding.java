/*
 * Holds a barrage view, a map view, two icons, a bottom layout and two text views in final fields,
 * each set once from the constructor argument of the same name. The first three arguments go on to
 * ViewDataBinding unchanged. A subclass must pass the views in parameter order, because the two
 * icons and the two text views share types and would still compile if swapped.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.amap.api.maps.TextureMapView;
import com.welviren.dating.component.BarrageView;

public abstract class BaseMapBarrageBinding extends ViewDataBinding {
    public final BarrageView barrageView;
    public final ImageView leftIcon;
    public final ImageView rightIcon;
    public final LinearLayout bottomLayout;
    public final TextureMapView mapView;
    public final TextView titleText;
    public final TextView subtitleText;

    public BaseMapBarrageBinding(Object bindingComponent, View root, int localFieldCount, BarrageView barrageView, ImageView leftIcon, ImageView rightIcon, LinearLayout bottomLayout, TextureMapView mapView, TextView titleText, TextView subtitleText) {
        super(bindingComponent, root, localFieldCount);
        this.barrageView = barrageView;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.bottomLayout = bottomLayout;
        this.mapView = mapView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }
}
