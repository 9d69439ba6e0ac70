/*
 * Base for a tab layout binding. It keeps the icon and TabLayout views passed to its constructor
 * and declares setters for a tab fragment and a SimpleViewModel, which a subclass implements.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;

import app.home.BaseTabFragment;
import app.viewmodel.SimpleViewModel;

public abstract class TabBaseBinding extends ViewDataBinding {
    public SimpleViewModel tabViewModel;
    public final ImageView tabIcon;
    public final TabLayout tabLayout;

    public TabBaseBinding(Object bindingComponent, View root, int localFieldCount, FrameLayout cl, ImageView ivIcon, TabLayout tl) {
        super(bindingComponent, root, localFieldCount);
        this.tabIcon = ivIcon;
        this.tabLayout = tl;
    }

    /**
     * No field for the fragment is declared here; where it is kept is up to the implementation.
     */
    public abstract void setTabItem(BaseTabFragment tabItem);

    public abstract void setTabViewModel(SimpleViewModel tabViewModel);
}
