/*
 * Builds a tabbed screen. Subclasses supply the tab titles and the page fragments. onViewCreated
 * turns the titles into TabLayout tabs and selects the first page, and selectTab swaps child
 * fragments inside the R.id.fl container. TabSelectionListener is attached before any tab exists
 * and reacts to tab changes by calling selectTab and the two overridable callbacks. titles,
 * fragments and currentPosition are shared with that listener, and createTitles and
 * createFragments are each called once per onViewCreated.
 */
package app.home;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;

import com.welviren.dating.R;
import com.google.android.material.tabs.TabLayout;

import app.databinding.TabBaseBinding;
import app.ui.BaseBindingFragment;
import app.viewmodel.SimpleViewModel;

/**
 * 带有TabLayout的基类
 */

public abstract class BaseTabFragment<VM extends SimpleViewModel> extends BaseBindingFragment<VM, TabBaseBinding> {

    public String[] titles;
    public Fragment[] fragments;
    /**
     * -1 means no page is shown yet, so the first selectTab(0) is never skipped by the equality
     * check.
     */
    public int currentPosition = -1;

    public BaseTabFragment() {
    }

    /**
     * Static accessor that lets TabSelectionListener reach the protected binding of any host.
     */
    public static ViewDataBinding getBinding(BaseTabFragment fragment) {
        return fragment.binding;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_tab;
    }

    public boolean shouldAddAllTabs() {
        return (true);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        binding.setTabItem(this);
        binding.setTabViewModel(viewModel);
        // Adding the first tab to an empty TabLayout selects it, which can fire this listener
        // before fragments exists; selectTab then returns early on the null array, and the
        // explicit selectTab(0) below shows the first page.
        binding.tabLayout.addOnTabSelectedListener(new TabSelectionListener(this));

        titles = createTitles();
        for (String title : titles) {
            TabLayout tabLayout = binding.tabLayout;
            TabLayout.Tab tab = binding.tabLayout.newTab();
            tab.setText(title);
            tabLayout.addTab(tab);
        }

        // Created after the tabs, so indexes here must line up with the title order for tab
        // positions to map to pages.
        fragments = createFragments();

        if (!shouldAddAllTabs()) {
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            for (int i = 0; i < fragments.length; i++) {
                transaction.add(R.id.fl, fragments[i], getTabTag(fragments[i], i));
            }
        }
        selectTab(0);
    }

    /**
     * Shows the page at position and hides every other page its tag finds, all in one transaction.
     * If the manager holds a different instance under a tag, for example one restored after
     * recreation, that instance replaces the array entry so later calls act on it. Only the
     * selected page is added, and only when absent, so pages are created on first visit. For
     * example, going from 0 to 1 hides page 0 and adds and shows page 1. An empty array or the
     * current position does nothing.
     */
    public void selectTab(int position) {
        if (fragments == null || (fragments != null && fragments.length == 0)) return;
        if (currentPosition == position) return;
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            Fragment fragment = fragments[i];
            Fragment fragmentByTag = getChildFragmentManager().findFragmentByTag(getTabTag(fragment, i));
            if (fragmentByTag != null && fragmentByTag != fragment) {
                fragment = fragmentByTag;
                fragments[i] = fragment;
            }
            if (i == position) {
                if (fragmentByTag == null)
                    transaction.add(R.id.fl, fragment, getTabTag(fragment, i));
                transaction.show(fragment);
            } else {
                if (fragmentByTag != null) {
                    transaction.hide(fragment);
                }
            }
        }
        transaction.commit();
        currentPosition = position;
    }

    /**
     * The tag is the fragment's simple class name plus its index, so a Foo at index 2 gets
     * "Foo-2". The index keeps two pages of the same class apart.
     */
    public String getTabTag(Fragment fragment, int i) {
        return (fragment.getClass().getSimpleName() + "-" + i);
    }

    public abstract Fragment[] createFragments();

    public abstract String[] createTitles();

    public void onTabSelectedCallback(TabLayout.Tab tab) {
    }

    public void onTabUnselectedCallback(TabLayout.Tab tab) {
    }

}
