/*
 * Abstract base for a message row. It keeps the root ConstraintLayout and content TextView that a
 * subclass passes in, and declares setMessage for the subclass to store and bind a Message.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.welviren.dating.model.Message;

public abstract class MessageItemBinding extends ViewDataBinding {

     public final ConstraintLayout rootLayout;
     public final TextView contentText;
     /**
      * The constructor does not set this field, so it stays null until assigned.
      */
     public Message message ;

  public MessageItemBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout rootLayout,TextView contentText){
      super(_bindingComponent, _root, _localFieldCount);
      this.rootLayout= rootLayout;
      this.contentText= contentText;
  }

    public abstract void setMessage(Message message);
}
