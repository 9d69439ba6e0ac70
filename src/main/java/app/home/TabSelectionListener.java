package app.home;

import android.graphics.Typeface;
import android.util.TypedValue;
import android.widget.TextView;

import com.welviren.dating.R;
import com.google.android.material.tabs.TabLayout;

import app.databinding.TabBaseBinding;

/**
 * Styles tab labels in the tab layout's text colors: selected tabs at 22sp bold, unselected at
 * 16sp bold.
 */
public class TabSelectionListener implements TabLayout.c_2 {
    public final BaseTabFragment host;

    public TabSelectionListener(final BaseTabFragment host) {

        this.host = host;
    }

    // Selected tab: large label, then show its page
    @Override
    public void b(TabLayout.f_2 tab) {
        if(tab.e==null){

            tab.a(R.layout.tab_text);
        }
        TextView tv=tab.e.findViewById(R.id.tv);
        tv.setTextColor(((TabBaseBinding) BaseTabFragment.getBinding(host)).tabLayout.getTabTextColors());
        tv.setText(tab.b);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
        tv.setTypeface(Typeface.DEFAULT_BOLD);
        host.onTabSelectedCallback(tab);
        // When there is exactly one fragment, selectTab is not called from here.
        if(host.fragments==null||host.fragments.length!=1)host.selectTab(tab.d);
    }

    // Unselected tab: small label
    @Override
    public void c(TabLayout.f_2 tab) {
        if(tab.e==null){

            tab.a(R.layout.tab_text);
        }
        TextView tv=tab.e.findViewById(R.id.tv);
        tv.setTextColor(((TabBaseBinding) BaseTabFragment.getTabBinding(host)).tabLayout.getTabTextColors());
        tv.setText(tab.b);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tv.setTypeface(Typeface.DEFAULT_BOLD);
        host.onTabUnselectedCallback(tab);
    }

    @Override
    public void a(TabLayout.f_2 tab) {

    }
}
