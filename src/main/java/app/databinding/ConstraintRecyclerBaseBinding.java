/*
 * Abstract data-binding base that keeps final references to two ConstraintLayouts, a RecyclerView
 * and three TextViews. A subclass finds these views and hands them to the constructor. The
 * constructor must call ViewDataBinding first and only then stores each reference, and after
 * construction none of the fields can be reassigned.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ConstraintRecyclerBaseBinding extends ViewDataBinding {

    public ConstraintRecyclerBaseBinding(Object bindingComponent, View root, int localFieldCount,
            ConstraintLayout topLayout, ConstraintLayout middleLayout, RecyclerView recyclerView,
            TextView titleText, TextView contentText, TextView extraText) {

        // localFieldCount tells ViewDataBinding how many observable slots to allocate for later
        // registration; zero means the subclass observes nothing.
        super(bindingComponent, root, localFieldCount);

        this.topLayout = topLayout;
        this.middleLayout = middleLayout;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
        this.contentText = contentText;
        this.extraText = extraText;
        this.rootLayout = middleLayout;
    }

    public final ConstraintLayout topLayout;
    public final ConstraintLayout middleLayout;
    public final RecyclerView recyclerView;
    public final TextView titleText;
    public final TextView contentText;
    public final TextView extraText;
    /** The root (middleLayout) under the name the screen binding uses. */
    public final ConstraintLayout rootLayout;
}
