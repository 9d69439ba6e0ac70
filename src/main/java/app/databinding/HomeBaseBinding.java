/*
 * Abstract binding base for a layout with a visitor panel, a list and several image and text
 * views. The constructor stores eight views and then points six alias fields at six of those same
 * objects, so either name reaches one view. It also declares setters for the two model fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.JzvdStd;

import com.youth.banner.Banner;

import app.main.listener.ShopInfoDialog;
import app.viewmodel.ArticleViewModel;

public abstract class HomeBaseBinding extends ViewDataBinding {
  public final ConstraintLayout clVisitorDetail;

  public final ConstraintLayout contentLayout;

  public final ImageView effectView;

  public final RecyclerView listView;

  public final ImageView refreshView;

  public final TextView titleView;

  public final TextView visitorCount;

  public final TextView visitorIcon;

  /**
   * Held for subclasses; this class only declares the field and its abstract setter.
   */
  public ArticleViewModel mArticleViewModel;

  public ShopInfoDialog mChatRoomModel;

  /** The names the shop dialog binding uses: the info header, the avatar frame the friends' lines point at, the avatar, the shop link, the confirm button and the name. */
  public final ConstraintLayout headerLayout;
  public final ImageView avatarView;
  public final ImageView backgroundView;
  public final TextView nameView;
  public final TextView timeView;
  public final TextView tagView;

  public HomeBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Banner bannerView, ConstraintLayout clVisitorDetail, ConstraintLayout contentLayout,
      ImageView effectView, RecyclerView listView,
      RecyclerView rvChatMsg, ImageView refreshView, TextView titleView, TextView visitorCount,
      TextView visitorIcon, JzvdStd videoPlayer, View vBlur) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clVisitorDetail = clVisitorDetail;
    this.contentLayout = contentLayout;
    this.effectView = effectView;
    this.listView = listView;
    this.refreshView = refreshView;
    this.titleView = titleView;
    this.visitorCount = visitorCount;
    this.visitorIcon = visitorIcon;
    // These are aliases, not copies. headerLayout is clVisitorDetail, avatarView is effectView,
    // backgroundView is refreshView, nameView is titleView, timeView is visitorCount and tagView
    // is visitorIcon, so a change through either name affects the same view.
    this.headerLayout = clVisitorDetail;
    this.avatarView = effectView;
    this.backgroundView = refreshView;
    this.nameView = titleView;
    this.timeView = visitorCount;
    this.tagView = visitorIcon;
  }

  public abstract void setArticleViewModel(ArticleViewModel articleViewModel);

  public abstract void setChatRoomModel(ShopInfoDialog chatRoomModel);
}
