/*
 * Abstract base for a pager screen binding that keeps its views as public final fields. The first
 * constructor argument, an AppCompatEditText, is stored under three names, commentInput,
 * commentEdit and searchInput, so all three refer to one view and a change made through any of
 * them shows through the others.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

public abstract class ViewPagerBinding extends ViewDataBinding {
    /** The comment input (searchInput) under the names the detail screens use. */
    public final AppCompatEditText commentInput;
    public final AppCompatEditText commentEdit;

    public final AppCompatEditText searchInput;

    public final ImageView backIcon;

    public final LinearLayout topBar;

    public final LinearLayout bottomBar;

    public final RecyclerView list;

    public final TextView titleText;

    public final TextView counterText;

    public final View divider;

    public final ViewPager pager;

    /**
     * Apart from the edit text, takes the back icon, top and bottom bars, list, two texts, divider
     * and pager, storing each unchanged in its like-named field.
     */
    public ViewPagerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatEditText searchInput
        , ImageView backIcon
        , LinearLayout topBar
        , LinearLayout bottomBar
        , RecyclerView list
        , TextView titleText
        , TextView counterText
        , View divider
        , ViewPager pager
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.commentInput = searchInput;
        this.commentEdit = searchInput;
        this.searchInput = searchInput;
        this.backIcon = backIcon;
        this.topBar = topBar;
        this.bottomBar = bottomBar;
        this.list = list;
        this.titleText = titleText;
        this.counterText = counterText;
        this.divider = divider;
        this.pager = pager;
    }

}
