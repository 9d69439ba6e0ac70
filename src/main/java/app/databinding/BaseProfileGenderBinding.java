/*
 * Holds the two gender icons, the bottom layout and its two text views in final fields, set once
 * by the constructor. ProfileGenderBinding supplies these views from its mapped array.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class BaseProfileGenderBinding extends ViewDataBinding {
    public final ImageView manIcon;
    public final ImageView wumenIcon;
    public final LinearLayout bottomLayout;
    public final TextView bottomLeftText;
    public final TextView bottomRightText;


    /**
     * The subclass casts each argument from a fixed slot, so the order of the view parameters here
     * must match those casts.
     */
    public BaseProfileGenderBinding(Object bindingComponent, View root, int localFieldCount, ImageView manIcon, ImageView wumenIcon, LinearLayout bottomLayout, TextView aboutText,  TextView bottomLeftText,TextView bottomRightText,TextView genderText) {
        super(bindingComponent, root, localFieldCount);
        this.manIcon = manIcon;
        this.wumenIcon = wumenIcon;
        this.bottomLayout = bottomLayout;
        this.bottomLeftText = bottomLeftText;
        this.bottomRightText = bottomRightText;
    }
}
