/*
 * Base for a list row binding that holds the row's WenWenBean in mItem and public references to
 * the grade and avatar images and the content, name and time texts. The constructor forwards the
 * binding component, root and local field count to ViewDataBinding; of the nine views it receives,
 * it stores those five.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.welviren.dating.model.WenWenBean;

public abstract class WenWenItemBindingBase extends ViewDataBinding {
    /**
     * Assigned by WenWenItemBinding.setItem(), which also marks the row for rebinding.
     */
    public WenWenBean mItem;
    public final ImageView gradeImage;
    public final ImageView avatarImage;
    public final TextView contentText;
    public final TextView nameText;
    public final TextView timeText;

    public WenWenItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
            Guideline guidelineEnd, Guideline guidelineStart, ImageView gradeImage,
            ImageView avatarImage, View line, TextView contentText, CheckBox goodCheckBox,
            TextView nameText, TextView timeText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.gradeImage = gradeImage;
        this.avatarImage = avatarImage;
        this.contentText = contentText;
        this.nameText = nameText;
        this.timeText = timeText;
    }
}
