/*
 * Holds the views of a user info row: a ConstraintLayout root, an icon, a title and a subtitle. It
 * also declares two string variables, title and subtitle, whose abstract setters a concrete
 * subclass implements. The constructor stores the four views by argument position.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class UserInfoItemBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final ImageView ivIcon;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvSubtitle;
    public String title;
    public String subtitle;

    public UserInfoItemBinding(Object bindingComponent, View rootView, int localFieldCount, ConstraintLayout clRoot, ImageView ivIcon, TextView tvTitle,TextView tvSubtitle, View dividerView){
        super(bindingComponent, rootView, localFieldCount);
        this.root = clRoot;
        this.ivIcon = ivIcon;
        this.tvTitle = tvTitle;
        this.tvSubtitle = tvSubtitle;
    }

    public abstract void setTitle(@Nullable
                                     String title);

    public abstract void setSubtitle(@Nullable
                                     String subtitle);
}
