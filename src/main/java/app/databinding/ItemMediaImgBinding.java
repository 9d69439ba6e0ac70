/*
 * Abstract base for the media image item that keeps its single ImageView and the URL string that a
 * subclass binds into it.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

public abstract class ItemMediaImgBinding extends ViewDataBinding {
  public final ImageView imageView;

  /**
   * Written by the subclass's setImageUrl and read in executeBindings; it may be null.
   */
  public String mImageUrl;

  public ItemMediaImgBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
  }
}
