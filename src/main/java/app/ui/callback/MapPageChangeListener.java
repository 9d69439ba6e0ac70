/*
 * Page-change listener for the map screen whose three callbacks are all empty; the MapView passed
 * in is not stored.
 */
package app.ui.callback;

import androidx.viewpager.widget.ViewPager;

import com.welviren.dating.viewimpl.MapView;

public class MapPageChangeListener implements ViewPager.OnPageChangeListener {
    public MapPageChangeListener(MapView mapView) {
    }

    @Override
    public void onPageScrolled(int position, float v, int i2) {

    }

    @Override
    public void onPageSelected(int i) {

    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }
}
