/*
 * Routes taps on the five main-screen tab buttons to MainActivity.selectTab. The constructor
 * builds five ClickHandler listeners numbered 1 to 5, and executeBindings attaches them to the
 * buttons on a full rebind. onClick maps each number back to a tab index, using the activity
 * stored by setActivity. Because onClick reads mActivity at tap time, setting the activity needs
 * no listener rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.welviren.dating.R;
import com.welviren.dating.component.HomeButton;
import com.welviren.dating.view.main.MainActivity;

import app.generated.callback.ClickHandler;
import app.viewmodel.MainViewModel;

public class MainBinding extends MainBaseBinding implements ClickHandler.ClickCallback {
  /**
   * Only the frame, line and radio group have ids; the five buttons in slots 1 to 5 have no entry
   * here.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.fl, 6);
    sViewsWithIds.put(R.id.line, 7);
    sViewsWithIds.put(R.id.rb_tab, 8);
  }
  public final ConstraintLayout mboundView0;

  public final View.OnClickListener mCallback2;
  public final View.OnClickListener mCallback4;
  public final View.OnClickListener mCallback3;
  public final View.OnClickListener mCallback5;
  public final View.OnClickListener mCallback1;

  public MainBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
  }

  private MainBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Constructor position decides the role: slot 3 is firstTabButton, 5 is second, 4 is third, 1
    // is fourth and 2 is fifth.
    super(bindingComponent, root, 0
        , (FrameLayout) bindings[6]
        , (View) bindings[7]
        , (HomeButton) bindings[3]
        , (RadioButton) bindings[5]
        , (RadioButton) bindings[4]
        , (RadioButton) bindings[1]
        , (RadioGroup) bindings[8]
        , (RadioButton) bindings[2]
        );
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.thirdTabButton.setTag(null);
    this.fourthTabButton.setTag(null);
    this.fifthTabButton.setTag(null);
    this.secondTabButton.setTag(null);
    this.firstTabButton.setTag(null);
    root.setTag(androidx.databinding.library.R.id.dataBinding, this);
    // Each ClickHandler gets this binding and a number, and onClick below switches on that number.
    mCallback5 = new ClickHandler(this, 5);
    mCallback3 = new ClickHandler(this, 3);
    mCallback4 = new ClickHandler(this, 4);
    mCallback1 = new ClickHandler(this, 1);
    mCallback2 = new ClickHandler(this, 2);
    invalidateAll();
  }

  public void invalidateAll() {
    synchronized(this) {
      // 0x4 is the full-rebind bit, the only bit executeBindings tests.
      mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    if (6 == variableId) {
      setActivity((MainActivity) variable);
    }
    else if (1 == variableId) {
      setMainViewModel((MainViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setActivity(MainActivity Activity) {
    this.mActivity = Activity;
    synchronized(this) {
      // 0x1 lies outside the 0x4 mask, so setting the activity triggers a rebind pass that changes
      // no listener.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(6);
    super.requestRebind();
  }

  @Override
  public void setMainViewModel(MainViewModel MainViewModel) {
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    MainActivity activity = mActivity;
        // The listener fields are final, so reattaching them only on a full rebind keeps the same
        // handler objects on the buttons.
        if ((dirtyFlags & 0x4L) != 0) {
            // Worked mapping: firstTabButton gets callback 3 and so selectTab(2); second gets 5
            // and tab 4, third 4 and tab 3, fourth 1 and tab 0, fifth 2 and tab 1.
            this.firstTabButton.setOnClickListener(mCallback3);
            this.secondTabButton.setOnClickListener(mCallback5);
            this.thirdTabButton.setOnClickListener(mCallback4);
            this.fourthTabButton.setOnClickListener(mCallback1);
            this.fifthTabButton.setOnClickListener(mCallback2);
        }
  }

  // click ids 1..5 select tabs 0..4
  @Override
  public final void onClick(int value, View viewArg) {
    // Read at click time, so a tap before setActivity, or after it is set to null, does nothing.
    MainActivity activity = mActivity;

    switch(value) {
      case 1: {
                if (activity != null) {
                    activity.selectTab(0);
                }
        break;
      }
      case 2: {
                if (activity != null) {
                    activity.selectTab(1);
                }
        break;
      }
      case 3: {
                if (activity != null) {
                    activity.selectTab(2);
                }
        break;
      }
      case 4: {
                if (activity != null) {
                    activity.selectTab(3);
                }
        break;
      }
      case 5: {
                if (activity != null) {
                    activity.selectTab(4);
                }
        break;
      }
    }
  }
  // dirty flags: 0x1 activity, 0x4 full rebind
  public long mDirtyFlags = 0xffffffffffffffffL;
}
