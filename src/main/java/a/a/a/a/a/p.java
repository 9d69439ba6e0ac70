package a.a.a.a.a;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

/**
 * The app's own binding helpers.
 */
public class p {
    /** Gives the view the height (px) that the binding computed; 0 leaves it as it is. */
    public static void a(View view, int height) {
        if (height > 0) {
            ViewGroup.LayoutParams params = view.getLayoutParams();
            if (params != null) {
                params.height = height;
                view.setLayoutParams(params);
            }
        }
    }

    public static void a(CheckBox checkBox, Drawable drawable) {
        checkBox.setButtonDrawable(drawable);
    }
}
