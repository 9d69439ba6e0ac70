/*
 * Abstract base that keeps an icon and a label view plus two string variables, hint and subtitle,
 * each also having an m-prefixed counterpart; setHint and setSubtitle are left to the concrete
 * binding.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class StringPairBinding extends ViewDataBinding {

    public final ImageView icon;

    public final TextView label;


    /**
     * Declared alongside mHint and mSubtitle; which pair holds the values depends on the
     * subclass's setters.
     */
    public String hint;
    public String subtitle;
    /** hint and subtitle as the concrete binding stores them. */
    public String mHint;
    public String mSubtitle;

    public StringPairBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView ivIcon
        , View line
        , TextView label
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = ivIcon;
        this.label = label;
    }

    public abstract void setHint(String hint);

    public abstract void setSubtitle(String subtitle);

}
