/*
 * Pages through a fixed list of prebuilt views: each page's view is added to the pager when
 * instantiated, removed by position when destroyed, and used as its own key object.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class ViewPagerAdapter extends PagerAdapter {
    public List<? extends View> views;

    @Override
    public int getCount() {
        return this.views.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(this.views.get(position));
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = this.views.get(position);
        // The view must have no parent at this point, because addView throws for a child that
        // already has one.
        container.addView(view);
        return view;
    }

    public ViewPagerAdapter(Context context, List<? extends View> views) {
        this.views = views;
    }
}
