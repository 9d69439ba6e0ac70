/*
 * Abstract binding for a conversation row. It holds the row's button, checkbox, avatar and three
 * text views, each stored under two field names, plus two ConversationBean variables that the
 * constructor leaves null.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.welviren.dating.model.ConversationBean;

public abstract class ConversationItemBinding extends ViewDataBinding {
  public final Button blockButton;

  public final CheckBox checkbox;

  public final ImageView imgAvatar;

  public final TextView name;

  public final TextView time;

  public final TextView tvMessage;

  /**
   * mData and conversation are separate fields of the same type. Assigning one does not change the
   * other.
   */
  public ConversationBean mData;

  /** The names the row binding uses: the select box, the avatar, the last message (messageText), the title (nameText) and the time (timeText). */
  public final CheckBox selectCheckBox;
  public final CheckBox checkBox;
  public final ImageView avatarImage;
  public final TextView messageText;
  public final TextView nameText;
  public final TextView timeText;
  public ConversationBean conversation;

  /**
   * The constructor accepts btnDel and mboundView0 but keeps neither. blockButton takes btnOne,
   * and the single checkbox is stored in three fields (checkbox, selectCheckBox, checkBox), so all
   * three refer to one view.
   */
  public ConversationItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnDel, Button btnOne, CheckBox checkbox, ConstraintLayout mboundView0,
      ImageView imgAvatar, TextView name, TextView time, TextView tvMessage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.blockButton = btnOne;
    this.checkbox = checkbox;
    this.imgAvatar = imgAvatar;
    this.name = name;
    this.time = time;
    this.tvMessage = tvMessage;
    this.selectCheckBox = checkbox;
    this.checkBox = checkbox;
    this.avatarImage = imgAvatar;
    this.messageText = tvMessage;
    this.nameText = name;
    this.timeText = time;
  }
}
