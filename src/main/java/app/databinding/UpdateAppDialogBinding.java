/*
 * Abstract base for the app update dialog. It keeps the confirm button, progress bar, title text
 * and message text, and declares setters for maximum, progress, loading state, handler and update
 * data that a subclass must implement. The public fields handler, updateData, forceUpdate,
 * progress and maxProgress start as null, false and 0 until set.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.home.UpdateAppDialog;

import com.welviren.dating.model.UpdateAppResult;

public abstract class UpdateAppDialogBinding extends ViewDataBinding {

     public final Button confirmButton;
     public final ProgressBar progressBar;
     public final TextView titleText;
     public final TextView messageText;
     public UpdateAppDialog handler ;
     public UpdateAppResult.Data updateData ;
     public boolean forceUpdate;
     public int progress;
     public int maxProgress;

  /**
   * The views arrive in this fixed order. titleText, M1TextView and messageText share a type, so
   * the compiler cannot catch a swap among them.
   */
  public UpdateAppDialogBinding(Object _bindingComponent, View _root, int _localFieldCount, Button confirmButton,ProgressBar progressBar,TextView titleText,TextView M1TextView,TextView messageText,View dialogView){
      super(_bindingComponent, _root, _localFieldCount);
      this.confirmButton= confirmButton;
      this.progressBar= progressBar;
      this.titleText= titleText;
      this.messageText= messageText;
  }

    public abstract void setMaxValue(int maxProgress);

    public abstract void setProgressValue(int pregress);

    public abstract void setLoading(boolean loading);

    public abstract void setHandler(UpdateAppDialog handler);

    public abstract void setUpdateData(UpdateAppResult.Data updateData);
}
