/*
 * Abstract binding base for a video item with five image views, five text views and a JzvdStd
 * player, plus a mMapLogItem field for the bound log entry. The constructor stores each view by
 * position. Because the field declarations are in a different order from the parameters, position
 * in the constructor call is what decides which view lands in which field.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import cn.jzvd.JzvdStd;

import com.welviren.dating.model.MapLogBean;

public abstract class VideoItemBaseBinding extends ViewDataBinding {
  public final ImageView fifthImageView;

  public final ImageView firstImageView;

  public final ImageView fourthImageView;

  public final ImageView secondImageView;

  public final ImageView thirdImageView;

  public final TextView firstTextView;

  public final TextView fifthTextView;

  public final TextView fourthTextView;

  public final TextView secondTextView;

  public final TextView thirdTextView;

  public final JzvdStd videoPlayer;

  /**
   * Public and not assigned in this class.
   */
  public MapLogBean.MapLogBeanItem mMapLogItem;

  public VideoItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView firstImageView, ImageView secondImageView, ImageView thirdImageView,
      ImageView fourthImageView, ImageView fifthImageView, View vMask, TextView firstTextView,
      TextView secondTextView, TextView thirdTextView, TextView fourthTextView,
      TextView fifthTextView, JzvdStd jzvdPlayer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstImageView = firstImageView;
    this.secondImageView = secondImageView;
    this.thirdImageView = thirdImageView;
    this.fourthImageView = fourthImageView;
    this.fifthImageView = fifthImageView;
    this.firstTextView = firstTextView;
    this.secondTextView = secondTextView;
    this.thirdTextView = thirdTextView;
    this.fourthTextView = fourthTextView;
    this.fifthTextView = fifthTextView;
    // The player arrives as jzvdPlayer and is kept as videoPlayer.
    this.videoPlayer = jzvdPlayer;
  }
}
