/*
 * Holds the views of the map page for subclasses and callers. The constructor receives them in a
 * fixed order and stores most of them under two field names, so code written against either name
 * reaches the same view object. It adds no binding logic of its own and hands the local field
 * count straight to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.amap.api.maps.TextureMapView;
import com.welviren.dating.component.BarrageView;
import com.welviren.dating.component.MViewPager;
import com.welviren.dating.component.MessageView;
import com.welviren.dating.component.RecordVoiceButton;
import com.welviren.dating.component.measure.MapControllerLinearLayout;
import com.welviren.dating.component.measure.MapLogLinearLayout;
import com.facebook.drawee.view.SimpleDraweeView;
import com.qmuiteam.qmui.widget.QMUITabSegment;

/**
 * Abstract, so a concrete subclass supplies invalidateAll, executeBindings and the other
 * ViewDataBinding hooks. Every field is final and therefore set exactly once, in the constructor.
 */
public abstract class MainPageBaseBinding extends ViewDataBinding {
    /** The views under the names the map screen uses (the field names above do not follow the layout ids: e.g. avatar is iv_msg, cover is iv_voice). */
    public final LottieAnimationView animationView;
    /**
     * Holds the same SimpleDraweeView as picture.
     */
    public final SimpleDraweeView avatarView;
    public final LinearLayout bottomLayout;
    public final LinearLayout businessView;
    /**
     * Holds the navigationExit view.
     */
    public final TextView closeRouteView;
    public final ImageView collapsedView;
    public final LinearLayout conversationView;
    /**
     * Holds the navigationType view, while switchRouteView below holds fastText. The two pairs
     * cross, so check the constructor before relying on either name.
     */
    public final TextView fastView;
    public final ImageView inputSwitchView;
    public final LinearLayout locateView;
    public final TextureMapView mapView;
    public final LinearLayout menuEntryLayout;
    /**
     * Holds the avatar parameter, whereas collapsedView holds ivMessage.
     */
    public final ImageView messageImageView;
    public final LinearLayout routeLayout;
    /**
     * This is the same AppCompatEditText as input, so text set through either name shows through
     * the other.
     */
    public final AppCompatEditText searchInput;
    public final TextView switchRouteView;
    public final QMUITabSegment tabSegment;
    public final LinearLayout textInputView;
    public final MViewPager viewPager;
    public final ImageView cover;
    public final LinearLayout bottomEditLayout;
    public final LottieAnimationView animation;
    public final LinearLayout middleInputLayout;
    public final TextView navigationType;
    public final TextureMapView map;
    public final MessageView messageView;
    public final TextView navigationExit;
    public final QMUITabSegment tabs;
    public final ImageView avatar;
    public final RecordVoiceButton recordButton;
    public final TextView fastText;
    public final SimpleDraweeView picture;
    public final LinearLayout messageLayout;
    public final LinearLayout topLeftLayout;
    public final LinearLayout inputLayout;
    public final MViewPager pager;
    public final LinearLayout qrCodeLayout;
    public final LinearLayout locationLayout;
    public final CoordinatorLayout coordinatorRoot;
    public final ConstraintLayout constraintRoot;
    public final MapLogLinearLayout mapLog;
    public final AppCompatEditText input;

    /**
     * Several parameters share a type: seven LinearLayouts, three TextViews and three ImageViews.
     * The compiler cannot catch two swapped arguments of the same type, so the subclass must pass
     * them in exactly this order.
     */
    public MainPageBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
            BarrageView bv, CoordinatorLayout coordinatorRoot, ConstraintLayout constraintRoot, MapLogLinearLayout mapLog,
            AppCompatEditText input, ImageView ivMessage, ImageView avatar, SimpleDraweeView picture, ImageView cover,
            LinearLayout topLeftLayout, LinearLayout messageLayout, LinearLayout qrCodeLayout,
            LinearLayout locationLayout, LinearLayout inputLayout, LinearLayout middleInputLayout,
            LinearLayout bottomEditLayout, LottieAnimationView animation, TextureMapView map, MessageView messageView,
            QMUITabSegment tabs, RecordVoiceButton recordButton, TextView navigationType, TextView navigationExit,
            TextView fastText, MapControllerLinearLayout mapControllerLayout, View viewLine, MViewPager pager) {
        // The local field count is the number of observable fields the subclass watches;
        // MainPageBinding passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.animationView = animation;
        this.avatarView = picture;
        this.bottomLayout = messageLayout;
        this.businessView = bottomEditLayout;
        this.closeRouteView = navigationExit;
        this.collapsedView = ivMessage;
        this.conversationView = middleInputLayout;
        this.fastView = navigationType;
        this.inputSwitchView = cover;
        this.locateView = locationLayout;
        this.mapView = map;
        this.menuEntryLayout = qrCodeLayout;
        this.messageImageView = avatar;
        this.routeLayout = topLeftLayout;
        this.searchInput = input;
        this.switchRouteView = fastText;
        this.tabSegment = tabs;
        this.textInputView = inputLayout;
        this.viewPager = pager;
        // coordinatorRoot, constraintRoot, mapLog, messageView and recordButton are each kept
        // under a single name only.
        this.coordinatorRoot = coordinatorRoot;
        this.constraintRoot = constraintRoot;
        this.mapLog = mapLog;
        this.input = input;
        this.avatar = avatar;
        this.picture = picture;
        this.cover = cover;
        this.topLeftLayout = topLeftLayout;
        this.messageLayout = messageLayout;
        this.qrCodeLayout = qrCodeLayout;
        this.locationLayout = locationLayout;
        this.inputLayout = inputLayout;
        this.middleInputLayout = middleInputLayout;
        this.bottomEditLayout = bottomEditLayout;
        this.animation = animation;
        this.map = map;
        this.messageView = messageView;
        this.tabs = tabs;
        this.recordButton = recordButton;
        this.navigationType = navigationType;
        this.navigationExit = navigationExit;
        this.fastText = fastText;
        this.pager = pager;
    }

}
