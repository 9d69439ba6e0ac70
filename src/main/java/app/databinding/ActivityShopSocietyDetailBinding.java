/*
 * Abstract holder for the shop society detail views. The constructor takes twelve views after the
 * base binding arguments and keeps nine of them in final fields. customerView, moreArrow and
 * viewLine are accepted but never stored, so no field reaches them afterwards.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.youth.banner.Banner;

public abstract class ActivityShopSocietyDetailBinding extends ViewDataBinding {
  public final Banner bannerView;
  public final TextView hintView;
  public final TextView moreView;
  public final TextView tagView;
  public final TextView priceView;
  public final TextView timeView;
  public final TextView countView;
  public final TextView statusView;
  public final RecyclerView listView;
  /**
   * names shift between arguments and fields: tagView is labelView, countView is tvFocus,
   * statusView is tvTitle and listView is favoriteList; seven arguments are TextView, so the
   * caller's order must match exactly
   */
  public ActivityShopSocietyDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
      , final Banner bannerView
      , final ImageView customerView
      , final RecyclerView favoriteList
      , final TextView hintView
      , final ImageView moreArrow
      , final TextView moreView
      , final TextView labelView
      , final TextView priceView
      , final TextView timeView
      , final TextView tvFocus
      , final TextView tvTitle
      , final View viewLine
      ) {
    // Only the component, root and observed-field count reach the base class; the views live in
    // this class's fields alone.
    super(_bindingComponent, _root, _localFieldCount
    );
    this.bannerView = bannerView;
    this.hintView = hintView;
    this.moreView = moreView;
    this.tagView = labelView;
    this.priceView = priceView;
    this.timeView = timeView;
    this.countView = tvFocus;
    this.statusView = tvTitle;
    this.listView = favoriteList;
  }
}
