/*
 * Abstract binding base that passes the component, root view and observed-field count to
 * ViewDataBinding and keeps the root constraint layout as rootLayout for subclasses and callers.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import cn.jzvd.JzvdStd;

import com.facebook.drawee.view.SimpleDraweeView;

public abstract class HeaderBaseBinding extends ViewDataBinding {
  public final ConstraintLayout rootLayout;

  public HeaderBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, JzvdStd videoPlayer, SimpleDraweeView headerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
  }
}
