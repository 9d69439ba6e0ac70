/*
 * Listener that BaseTabFragment installs on its TabLayout. It gives each tab a custom text view,
 * styled large when selected and small when not, and forwards both events to the fragment's
 * callbacks. On selection it also switches the shown page through selectTab.
 */
package app.home;

import android.graphics.Typeface;
import android.util.TypedValue;
import android.widget.TextView;

import com.welviren.dating.R;
import com.google.android.material.tabs.TabLayout;

import app.databinding.TabBaseBinding;

public class TabSelectionListener implements TabLayout.OnTabSelectedListener {
    public final BaseTabFragment host;

    public TabSelectionListener(final BaseTabFragment host) {

        this.host = host;
    }

    // Selected tab: large label, then show its page
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // The custom view is created the first time a tab changes state, so both methods must
        // check for it.
        if(tab.getCustomView()==null){

            tab.setCustomView(R.layout.tab_text);
        }
        TextView tv=tab.getCustomView().findViewById(R.id.tv);
        // Copies the TabLayout's text color list, so the label colors still follow the layout's
        // selected and unselected settings.
        tv.setTextColor(((TabBaseBinding) BaseTabFragment.getBinding(host)).tabLayout.getTabTextColors());
        tv.setText(tab.getText());
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
        tv.setTypeface(Typeface.DEFAULT_BOLD);
        host.onTabSelectedCallback(tab);
        // A single page is never switched by tab clicks; while fragments is still null, selectTab
        // returns early on its own check.
        if(host.fragments==null||host.fragments.length!=1)host.selectTab(tab.getPosition());
    }

    // Unselected tab: small label
    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        if(tab.getCustomView()==null){

            tab.setCustomView(R.layout.tab_text);
        }
        TextView tv=tab.getCustomView().findViewById(R.id.tv);
        tv.setTextColor(((TabBaseBinding) BaseTabFragment.getBinding(host)).tabLayout.getTabTextColors());
        tv.setText(tab.getText());
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tv.setTypeface(Typeface.DEFAULT_BOLD);
        host.onTabUnselectedCallback(tab);
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}
