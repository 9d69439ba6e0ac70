/*
 * A ViewPager subclass that adds nothing beyond the two standard constructors, so it behaves as a
 * plain ViewPager.
 */
package com.welviren.dating.component.measure;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

public class UserInfoViewPager extends ViewPager {
    public UserInfoViewPager(Context context) {
        super(context);
    }

    public UserInfoViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
