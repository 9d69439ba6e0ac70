// Stand-in for Android-PickerView 4.1's time picker (served only from JCenter): year / month /
// day (and, if asked for, hour / minute / second) wheels, in the default layout or in the app's
// custom layout under the library's ids; returnData reports the chosen date to the listener.
// In lunar mode (setLunarCalendar) the wheels show the lunar year, month (leap months too) and day
// of the same date (android.icu's ChineseCalendar), and the date reported is the one picked.
package com.bigkoo.pickerview.view;

import android.icu.util.ChineseCalendar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class TimePickerView extends BasePickerView {
    private static final String[] WHEEL_NAMES = {"year", "month", "day", "hour", "min", "second"};
    private static final String[] LUNAR_MONTHS = {"正月", "二月", "三月", "四月", "五月", "六月", "七月", "八月", "九月", "十月", "冬月", "腊月"};
    private static final String DIGITS = "十一二三四五六七八九";
    /** A lunar year's number in ICU's count (EXTENDED_YEAR), less the solar year it mostly falls in. */
    private static final int LUNAR_YEAR_OFFSET = 2637;

    private final WheelView[] wheels = new WheelView[6];
    private int startYear;
    /** In lunar mode, the months of the year on the wheel: {ICU month, 1 when it is the leap one}. */
    private final List<int[]> lunarMonths = new ArrayList<>();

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
        wheels[3].setAdapter(new NumericWheelAdapter(0, 23));
        wheels[4].setAdapter(new NumericWheelAdapter(0, 59));
        wheels[5].setAdapter(new NumericWheelAdapter(0, 59));
        show(date);
        wheels[3].setCurrentItem(date.get(Calendar.HOUR_OF_DAY));
        wheels[4].setCurrentItem(date.get(Calendar.MINUTE));
        wheels[5].setCurrentItem(date.get(Calendar.SECOND));

        OnItemSelectedListener monthChanged = new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                fill(wheels[0].getCurrentItem(), wheels[1].getCurrentItem(), wheels[2].getCurrentItem());
            }
        };
        wheels[0].setOnItemSelectedListener(monthChanged);
        wheels[1].setOnItemSelectedListener(monthChanged);
    }

    /** Puts the date's year, month and day on the wheels, solar or lunar as the mode is. */
    private void show(Calendar date) {
        if (!mPickerOptions.isLunarCalendar) {
            fill(date.get(Calendar.YEAR) - startYear, date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH) - 1);
            return;
        }
        ChineseCalendar lunar = new ChineseCalendar();
        lunar.setTimeInMillis(date.getTimeInMillis());
        int year = lunar.get(ChineseCalendar.EXTENDED_YEAR) - LUNAR_YEAR_OFFSET;
        List<int[]> months = lunarMonths(year);
        int month = 0;
        while (months.get(month)[0] != lunar.get(ChineseCalendar.MONTH) || months.get(month)[1] != lunar.get(ChineseCalendar.IS_LEAP_MONTH)) {
            month++;
        }
        fill(year - startYear, month, lunar.get(ChineseCalendar.DAY_OF_MONTH) - 1);
    }

    /** Sets the year, then fills the month and day wheels for it and sets them (each kept within its wheel). */
    private void fill(int year, int month, int day) {
        wheels[0].setCurrentItem(year);
        if (mPickerOptions.isLunarCalendar) {
            lunarMonths.clear();
            lunarMonths.addAll(lunarMonths(startYear + wheels[0].getCurrentItem()));
            List<String> names = new ArrayList<>();
            for (int[] each : lunarMonths) {
                names.add((each[1] == 1 ? "闰" : "") + LUNAR_MONTHS[each[0]]);
            }
            wheels[1].setAdapter(new ListWheelAdapter<>(names));
            wheels[1].setCurrentItem(month);
            List<String> days = new ArrayList<>();
            for (int i = 1; i <= lunarDate(0).getActualMaximum(ChineseCalendar.DAY_OF_MONTH); i++) {
                days.add(i == 10 ? "初十" : i == 20 ? "二十" : i == 30 ? "三十" : "初十廿".charAt(i / 10) + "" + DIGITS.charAt(i % 10));
            }
            wheels[2].setAdapter(new ListWheelAdapter<>(days));
        } else {
            wheels[1].setAdapter(new NumericWheelAdapter(1, 12));
            wheels[1].setCurrentItem(month);
            Calendar first = Calendar.getInstance();
            first.clear();
            first.set(startYear + wheels[0].getCurrentItem(), wheels[1].getCurrentItem(), 1);
            wheels[2].setAdapter(new NumericWheelAdapter(1, first.getActualMaximum(Calendar.DAY_OF_MONTH)));
        }
        wheels[2].setCurrentItem(day);
    }

    /** The months of the lunar year, in order: {ICU month, 1 for a leap month}. */
    private static List<int[]> lunarMonths(int year) {
        ChineseCalendar lunar = new ChineseCalendar();
        lunar.clear();
        lunar.set(ChineseCalendar.EXTENDED_YEAR, year + LUNAR_YEAR_OFFSET);
        lunar.set(ChineseCalendar.DAY_OF_MONTH, 1);
        List<int[]> months = new ArrayList<>();
        while (lunar.get(ChineseCalendar.EXTENDED_YEAR) == year + LUNAR_YEAR_OFFSET) {
            months.add(new int[]{lunar.get(ChineseCalendar.MONTH), lunar.get(ChineseCalendar.IS_LEAP_MONTH)});
            lunar.add(ChineseCalendar.MONTH, 1);
        }
        return months;
    }

    /** The lunar date on the year and month wheels, on the day given (0 for the first). */
    private ChineseCalendar lunarDate(int day) {
        int[] month = lunarMonths.get(wheels[1].getCurrentItem());
        ChineseCalendar lunar = new ChineseCalendar();
        lunar.clear();
        lunar.set(ChineseCalendar.EXTENDED_YEAR, startYear + wheels[0].getCurrentItem() + LUNAR_YEAR_OFFSET);
        lunar.set(ChineseCalendar.MONTH, month[0]);
        lunar.set(ChineseCalendar.IS_LEAP_MONTH, month[1]);
        lunar.set(ChineseCalendar.DAY_OF_MONTH, day + 1);
        return lunar;
    }

    /** The (solar) date on the wheels, at the hour, minute and second on theirs. */
    private Calendar picked() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        if (mPickerOptions.isLunarCalendar) {
            calendar.setTimeInMillis(lunarDate(wheels[2].getCurrentItem()).getTimeInMillis());
        } else {
            calendar.set(startYear + wheels[0].getCurrentItem(), wheels[1].getCurrentItem(), wheels[2].getCurrentItem() + 1);
        }
        calendar.set(Calendar.HOUR_OF_DAY, wheels[3].getCurrentItem());
        calendar.set(Calendar.MINUTE, wheels[4].getCurrentItem());
        calendar.set(Calendar.SECOND, wheels[5].getCurrentItem());
        return calendar;
    }

    /** Shows the wheels' date as lunar or solar dates. */
    public void setLunarCalendar(boolean lunar) {
        Calendar date = picked();
        mPickerOptions.isLunarCalendar = lunar;
        show(date);
    }

    /** Reports the date on the wheels to the time select listener. */
    @Override
    public void returnData() {
        if (mPickerOptions.timeSelectListener != null) {
            mPickerOptions.timeSelectListener.onTimeSelect(picked().getTime(), clickView);
        }
    }
}
