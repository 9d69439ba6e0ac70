/*
 * Base binding for a two-tab screen that holds a back button, two tab labels and a
 * NoScrollViewPager for the pages.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.welviren.dating.common.view.NoScrollViewPager;

public abstract class AbstractHomeTabsBinding extends ViewDataBinding {
    /** The two tab labels under the names the selection screen uses. */
    public final TextView firstTabTitle;
    public final TextView secondTabTitle;

    public final ImageView ivBack;
    public final TextView tvPeople;
    public final TextView tvSociety;
    public final NoScrollViewPager viewPager;

    /**
     * firstTabTitle and tvPeople receive the same TextView, and so do secondTabTitle and
     * tvSociety, so a change made through either name shows on the same view; rlTitle is accepted
     * but not stored.
     */
    public AbstractHomeTabsBinding(Object bindingComponent, View root_, int localFieldCount,
                                   ImageView ivBack, RelativeLayout rlTitle, TextView tvPeople,
                                   TextView tvSociety, NoScrollViewPager viewPager) {
        super(bindingComponent, root_, localFieldCount);
        this.firstTabTitle = tvPeople;
        this.secondTabTitle = tvSociety;
        this.ivBack = ivBack;
        this.tvPeople = tvPeople;
        this.tvSociety = tvSociety;
        this.viewPager = viewPager;
    }

}
