package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.welviren.dating.model.UserInfoBean;

public abstract class UserInfoBaseBinding extends ViewDataBinding {
  public final TextView contentView;
  public final TextView numberView;
  public final ConstraintLayout rootLayout;
  /**
   * written by setUserInfo and may be null; ItemUserInfoBindingImpl checks for null before reading
   * its fields
   */
  public UserInfoBean mUserInfo;
  /**
   * contentView and numberView are both TextView, so their order must match the casts in
   * ItemUserInfoBindingImpl
   */
  public UserInfoBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
      , final ConstraintLayout rootLayout
      , final TextView contentView
      , final TextView numberView
      ) {
    super(_bindingComponent, _root, _localFieldCount
    );
    this.rootLayout = rootLayout;
    this.contentView = contentView;
    this.numberView = numberView;
  }
  public abstract void setUserInfo(UserInfoBean userInfo);
}
