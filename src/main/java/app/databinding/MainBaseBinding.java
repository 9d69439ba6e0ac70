/*
 * Abstract binding base for the main screen. It keeps five tab buttons, the first a HomeButton and
 * the rest RadioButtons, plus the MainActivity in mActivity. It declares setters for the activity
 * and the MainViewModel for subclasses to implement.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.databinding.ViewDataBinding;

import com.welviren.dating.component.HomeButton;
import com.welviren.dating.view.main.MainActivity;

import app.viewmodel.MainViewModel;

public abstract class MainBaseBinding extends ViewDataBinding {
  public final HomeButton firstTabButton;

  public final RadioButton secondTabButton;

  public final RadioButton thirdTabButton;

  public final RadioButton fourthTabButton;

  public final RadioButton fifthTabButton;

  /**
   * Set through setActivity in a subclass; MainBinding reads it when a tab is clicked.
   */
  public MainActivity mActivity;

  public MainBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout fl, View line, HomeButton firstTabButton, RadioButton secondTabButton,
      RadioButton thirdTabButton, RadioButton fourthTabButton, RadioGroup rbTab,
      RadioButton fifthTabButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstTabButton = firstTabButton;
    this.secondTabButton = secondTabButton;
    this.thirdTabButton = thirdTabButton;
    this.fourthTabButton = fourthTabButton;
    this.fifthTabButton = fifthTabButton;
  }

  public abstract void setActivity(MainActivity activity);

  public abstract void setMainViewModel(MainViewModel mainViewModel);
}
