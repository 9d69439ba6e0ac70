/*
 * Abstract binding base that receives three text views and keeps the article and wenwen views as
 * fields for subclasses such as ArticleBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TwoTextBaseBinding extends ViewDataBinding {
  public final TextView articleView;

  public final TextView wenwenView;

  public TwoTextBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleView, TextView articleView, TextView wenwenView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.articleView = articleView;
    this.wenwenView = wenwenView;
  }
}
