/*
 * Abstract base for a square feed row. It keeps the root LinearLayout, the icon and the content
 * text that a subclass passes in.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.welviren.dating.model.SquareMsgBeanItem;

public abstract class SquareItemBinding extends ViewDataBinding {

     public final LinearLayout rootLayout;
     public final ImageView icon;
     public final TextView contentText;
     /**
      * Public and null until assigned; no setter for it is declared in this class.
      */
     public SquareMsgBeanItem item ;

  public SquareItemBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout rootLayout,ImageView icon,TextView contentText){
      super(_bindingComponent, _root, _localFieldCount);
      this.rootLayout= rootLayout;
      this.icon= icon;
      this.contentText= contentText;
  }


}
