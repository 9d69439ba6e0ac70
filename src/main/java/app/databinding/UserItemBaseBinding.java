/*
 * Abstract binding base for a user row that keeps an avatar drawee view and three text views, for
 * add, age and name, after passing the component, root and field count to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;

public abstract class UserItemBaseBinding extends ViewDataBinding {
  public final SimpleDraweeView avatarView;

  public final TextView addView;

  public final TextView ageView;

  public final TextView nameView;

  public UserItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SimpleDraweeView avatarView, TextView addView, TextView ageView, TextView nameView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarView = avatarView;
    this.addView = addView;
    this.ageView = ageView;
    this.nameView = nameView;
  }
}
