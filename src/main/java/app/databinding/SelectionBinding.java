/*
 * Abstract base holding the views of the filter selection layout, filled in by subclasses such as
 * FilterBinding from their mapped bindings array. The constructor forwards the local field count
 * to ViewDataBinding and copies fourteen views into public final fields. The scroll view, the age,
 * label, interest and marriage titles, and the children and marriage status texts are taken as
 * parameters but not kept.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class SelectionBinding extends ViewDataBinding {

    /**
     * Each field holds whatever view the subclass passes at the matching parameter position, so
     * check the subclass's argument list before relying on a field name.
     */
    public final androidx.recyclerview.widget.RecyclerView ageRecycler;

    public final androidx.recyclerview.widget.RecyclerView interestRecycler;

    public final androidx.recyclerview.widget.RecyclerView labelRecycler;

    public final androidx.recyclerview.widget.RecyclerView marriageRecycler;

    public final androidx.recyclerview.widget.RecyclerView childrenRecycler;

    public final LinearLayout bottomLayout;

    public final com.welviren.dating.common.view.ChangeTextView interestChangeText;

    public final TextView manText;

    public final TextView womenText;

    public final TextView ageText;

    public final com.welviren.dating.common.view.ChangeTextView labelChangeText;

    public final TextView reasonText;

    public final TextView friendText;

    public final TextView marriageText;

    /**
     * Parameter position is the contract with subclasses. In FilterBinding, manText receives slot
     * 20, which is mapped from tv_clear, and ageText receives slot 13, mapped from tv_friend, so a
     * field name alone does not tell which view it holds.
     */
    public SelectionBinding(Object _bindingComponent, View _root, int _localFieldCount
            , LinearLayout bottomLayout
            , androidx.recyclerview.widget.RecyclerView ageRecycler
            , androidx.recyclerview.widget.RecyclerView interestRecycler
            , androidx.recyclerview.widget.RecyclerView labelRecycler
            , androidx.recyclerview.widget.RecyclerView marriageRecycler
            , androidx.recyclerview.widget.RecyclerView childrenRecycler
            , android.widget.ScrollView selectionScroll
            , android.widget.TextView ageTitle
            , com.welviren.dating.common.view.ChangeTextView interestChangeText
            , android.widget.TextView childrenStatusText
            , android.widget.TextView manText
            , android.widget.TextView womenText
            , android.widget.TextView ageText
            , android.widget.TextView labelTitle
            , android.widget.TextView interestTitle
            , com.welviren.dating.common.view.ChangeTextView labelChangeText
            , android.widget.TextView reasonText
            , android.widget.TextView friendText
            , android.widget.TextView marriageTitle
            , android.widget.TextView marriageStatusText
            , android.widget.TextView marriageText
            ) {
        // Only the local field count reaches ViewDataBinding; every view is assigned afterwards,
        // and the seven not listed below are discarded.
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomLayout = bottomLayout;
        this.ageRecycler = ageRecycler;
        this.interestRecycler = interestRecycler;
        this.labelRecycler = labelRecycler;
        this.marriageRecycler = marriageRecycler;
        this.childrenRecycler = childrenRecycler;
        this.interestChangeText = interestChangeText;
        this.manText = manText;
        this.womenText = womenText;
        this.ageText = ageText;
        this.labelChangeText = labelChangeText;
        this.reasonText = reasonText;
        this.friendText = friendText;
        this.marriageText = marriageText;
    }

}
