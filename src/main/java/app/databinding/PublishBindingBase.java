/*
 * Base for the publish form binding that forwards the binding component, root view and local field
 * count to ViewDataBinding and stores public references to five mapped views: the root
 * ConstraintLayout, the text input, the picture LinearLayout, the RecyclerView and the submit
 * text. PublishBinding supplies them in that order from its bindings array.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class PublishBindingBase extends ViewDataBinding {
    public final ConstraintLayout contentLayout;
    public final AppCompatEditText etContent;
    public final LinearLayout llPic;
    public final RecyclerView recyclerView;
    public final TextView tvSubmit;

    public PublishBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
            ConstraintLayout contentLayout, AppCompatEditText etContent, LinearLayout llPic,
            RecyclerView recyclerView, TextView tvSubmit) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentLayout = contentLayout;
        this.etContent = etContent;
        this.llPic = llPic;
        this.recyclerView = recyclerView;
        this.tvSubmit = tvSubmit;
    }
}
