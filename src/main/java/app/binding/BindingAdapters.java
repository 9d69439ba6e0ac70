/*
 * Static adapters that data binding calls to push values into views and read them back. Text goes
 * through the framework adapters, heights go through layout params, and checked state goes through
 * compound or switch buttons. The height adapters treat a value that is not positive as no height
 * yet and change nothing. setVisibility and setVisible only forward to setScreenHeight.
 */
package app.binding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.welviren.dating.component.SwitchButton;

/** The app's binding adapters: the view setters and getters that the binding classes call. */
public class BindingAdapters {

    /** Shows the text unless the view already shows the same characters. */
    public static void setText(TextView view, String text) {
        TextViewBindingAdapter.setText(view, text);
    }

    /** The text of an input field, read back by two-way bindings. */
    public static String getText(EditText view) {
        return TextViewBindingAdapter.getTextString(view);
    }

    /** Gives the view the height (px) its view model holds, e.g. the screen height; 0 leaves it as it is. */
    public static void setScreenHeight(View view, int height) {
        // Negative heights are skipped as well, since the check is strictly greater than 0.
        if (height > 0) {
            ViewGroup.LayoutParams params = view.getLayoutParams();
            // A view with no params yet gets new ones that fill the parent's width, whereas
            // setHeight does nothing in that case.
            if (params == null) {
                params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
            }
            params.height = height;
            // setLayoutParams is called even though the same params object was edited, because
            // writing params.height alone does not request a new layout.
            view.setLayoutParams(params);
        }
    }

    /** Gives the view the height (px) that the binding computed; 0, or a view without layout params, is left as it is. */
    public static void setHeight(View view, int height) {
        if (height > 0) {
            ViewGroup.LayoutParams params = view.getLayoutParams();
            if (params != null) {
                params.height = height;
                view.setLayoutParams(params);
            }
        }
    }

    /** Same adapter as setScreenHeight, under the name the timeline binding uses. */
    public static void setVisibility(View view, int height) {
        setScreenHeight(view, height);
    }

    /** Same adapter as setScreenHeight, under the name the conversation list binding uses. */
    public static void setVisible(View view, int height) {
        setScreenHeight(view, height);
    }

    public static void setChecked(CompoundButton view, boolean checked) {
        CompoundButtonBindingAdapter.setChecked(view, checked);
    }

    /** Sets the check listener; attrChange hears every change so the binding can read it back. */
    public static void setListeners(CompoundButton view, CompoundButton.OnCheckedChangeListener listener,
            InverseBindingListener attrChange) {
        CompoundButtonBindingAdapter.setListeners(view, listener, attrChange);
    }

    public static void setButtonDrawable(CheckBox view, Drawable drawable) {
        view.setButtonDrawable(drawable);
    }

    /** Converts dp to whole pixels with the display density. */
    public static int dpToPx(float dp) {
        // Rounds to the nearest pixel: 10dp at density 2.75 gives 27.5 + 0.5, which truncates to
        // 28. It uses the system resources, so the density is that of the default display.
        return (int) (dp * android.content.res.Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    /** Sets a switch's checked state unless it already has it. */
    public static void setChecked(SwitchButton view, boolean checked) {
        // An equal value makes no setChecked call, so the switch's own change handling runs only
        // when the state really changes.
        if (view.isChecked() != checked) {
            view.setChecked(checked);
        }
    }
}
