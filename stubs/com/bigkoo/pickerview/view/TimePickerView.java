// Stand-in for Android-PickerView 4.1's time picker (served only from JCenter): year / month /
// day (and, if asked for, hour / minute / second) wheels, in the default layout or in the app's
// custom layout under the library's ids; returnData reports the chosen date to the listener.
// setLunarCalendar only records the mode: the wheels keep showing solar dates.
package com.bigkoo.pickerview.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;

import java.util.Calendar;

public class TimePickerView extends BasePickerView {
    private static final String[] WHEEL_NAMES = {"year", "month", "day", "hour", "min", "second"};

    private final WheelView[] wheels = new WheelView[6];
    private int startYear;

    public TimePickerView(PickerOptions pickerOptions) {
        super(pickerOptions.context);
        mPickerOptions = pickerOptions;
        initView();
    }

    private void initView() {
        View custom = initViews();
        LinearLayout row = null;
        for (int i = 0; i < wheels.length; i++) {
            WheelView wheel = custom != null ? this.<WheelView>findNamedView(custom, WHEEL_NAMES[i]) : null;
            if (wheel == null) {
                if (row == null) {
                    LinearLayout timepicker = custom != null ? this.<LinearLayout>findNamedView(custom, "timepicker") : null;
                    row = timepicker != null ? timepicker : new LinearLayout(context);
                    if (timepicker == null) {
                        row.setOrientation(LinearLayout.HORIZONTAL);
                        contentContainer.addView(row, new LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    }
                }
                wheel = newWheel();
                row.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            } else {
                styleWheel(wheel);
            }
            wheel.setVisibility(mPickerOptions.type[i] ? View.VISIBLE : View.GONE);
            wheels[i] = wheel;
        }

        Calendar start = mPickerOptions.startDate;
        Calendar end = mPickerOptions.endDate;
        startYear = start != null ? start.get(Calendar.YEAR) : 1900;
        int endYear = end != null ? end.get(Calendar.YEAR) : 2100;
        Calendar date = mPickerOptions.date != null ? mPickerOptions.date : Calendar.getInstance();

        wheels[0].setAdapter(new NumericWheelAdapter(startYear, Math.max(startYear, endYear)));
        wheels[1].setAdapter(new NumericWheelAdapter(1, 12));
        wheels[3].setAdapter(new NumericWheelAdapter(0, 23));
        wheels[4].setAdapter(new NumericWheelAdapter(0, 59));
        wheels[5].setAdapter(new NumericWheelAdapter(0, 59));
        wheels[0].setCurrentItem(date.get(Calendar.YEAR) - startYear);
        wheels[1].setCurrentItem(date.get(Calendar.MONTH));
        fillDays(date.get(Calendar.DAY_OF_MONTH) - 1);
        wheels[3].setCurrentItem(date.get(Calendar.HOUR_OF_DAY));
        wheels[4].setCurrentItem(date.get(Calendar.MINUTE));
        wheels[5].setCurrentItem(date.get(Calendar.SECOND));

        OnItemSelectedListener monthChanged = new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                fillDays(wheels[2].getCurrentItem());
            }
        };
        wheels[0].setOnItemSelectedListener(monthChanged);
        wheels[1].setOnItemSelectedListener(monthChanged);
    }

    private void fillDays(int keep) {
        Calendar month = Calendar.getInstance();
        month.clear();
        month.set(startYear + wheels[0].getCurrentItem(), wheels[1].getCurrentItem(), 1);
        wheels[2].setAdapter(new NumericWheelAdapter(1, month.getActualMaximum(Calendar.DAY_OF_MONTH)));
        wheels[2].setCurrentItem(keep);
    }

    public void setLunarCalendar(boolean lunar) {
        mPickerOptions.isLunarCalendar = lunar;
    }

    public boolean isLunarCalendar() {
        return mPickerOptions.isLunarCalendar;
    }

    /** Reports the date on the wheels to the time select listener. */
    @Override
    public void returnData() {
        if (mPickerOptions.timeSelectListener != null) {
            Calendar calendar = Calendar.getInstance();
            calendar.clear();
            calendar.set(startYear + wheels[0].getCurrentItem(), wheels[1].getCurrentItem(),
                    wheels[2].getCurrentItem() + 1, wheels[3].getCurrentItem(),
                    wheels[4].getCurrentItem(), wheels[5].getCurrentItem());
            mPickerOptions.timeSelectListener.onTimeSelect(calendar.getTime(), clickView);
        }
    }
}
