// Stand-in for Android-PickerView 4.1's options picker (served only from JCenter): up to three
// linked wheels (the second shows the list for the first's choice, the third for the first two);
// confirm reports the chosen positions to the select listener and closes the picker.
package com.bigkoo.pickerview.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;

import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {
    private WheelView wheel1;
    private WheelView wheel2;
    private WheelView wheel3;
    private List<T> options1Items;
    private List<List<T>> options2Items;
    private List<List<List<T>>> options3Items;

    public OptionsPickerView(PickerOptions pickerOptions) {
        super(pickerOptions.context);
        mPickerOptions = pickerOptions;
        initView();
    }

    private void initView() {
        View custom = initViews();
        if (custom != null) {
            wheel1 = findNamedView(custom, "options1");
            wheel2 = findNamedView(custom, "options2");
            wheel3 = findNamedView(custom, "options3");
        }
        if (wheel1 == null || wheel2 == null || wheel3 == null) {
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(LinearLayout.HORIZONTAL);
            wheel1 = newWheel();
            wheel2 = newWheel();
            wheel3 = newWheel();
            row.addView(wheel1, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            row.addView(wheel2, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            row.addView(wheel3, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            contentContainer.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        } else {
            styleWheel(wheel1);
            styleWheel(wheel2);
            styleWheel(wheel3);
        }
        wheel2.setVisibility(View.GONE);
        wheel3.setVisibility(View.GONE);
        wheel1.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                fillSecond(wheel2.getCurrentItem());
                fillThird(wheel3.getCurrentItem());
                notifyChanged();
            }
        });
        wheel2.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                fillThird(wheel3.getCurrentItem());
                notifyChanged();
            }
        });
        wheel3.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                notifyChanged();
            }
        });
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items,
                          List<List<List<T>>> options3Items) {
        this.options1Items = options1Items;
        this.options2Items = options2Items;
        this.options3Items = options3Items;
        wheel1.setAdapter(new ListWheelAdapter<>(options1Items));
        wheel2.setVisibility(options2Items == null ? View.GONE : View.VISIBLE);
        wheel3.setVisibility(options3Items == null ? View.GONE : View.VISIBLE);
        applySelection();
    }

    public void setSelectOptions(int option1, int option2, int option3) {
        mPickerOptions.option1 = option1;
        mPickerOptions.option2 = option2;
        mPickerOptions.option3 = option3;
        applySelection();
    }

    private void applySelection() {
        if (options1Items == null) {
            return;
        }
        wheel1.setCurrentItem(mPickerOptions.option1);
        fillSecond(mPickerOptions.option2);
        fillThird(mPickerOptions.option3);
    }

    private void fillSecond(int keep) {
        if (options2Items == null) {
            return;
        }
        int first = wheel1.getCurrentItem();
        wheel2.setAdapter(new ListWheelAdapter<>(first < options2Items.size() ? options2Items.get(first) : null));
        wheel2.setCurrentItem(keep);
    }

    private void fillThird(int keep) {
        if (options3Items == null) {
            return;
        }
        int first = wheel1.getCurrentItem();
        int second = wheel2.getCurrentItem();
        List<List<T>> forFirst = first < options3Items.size() ? options3Items.get(first) : null;
        List<T> items = forFirst != null && second < forFirst.size() ? forFirst.get(second) : null;
        wheel3.setAdapter(new ListWheelAdapter<>(items));
        wheel3.setCurrentItem(keep);
    }

    private int[] currentItems() {
        return new int[]{
                wheel1.getCurrentItem(),
                options2Items == null ? 0 : wheel2.getCurrentItem(),
                options3Items == null ? 0 : wheel3.getCurrentItem()};
    }

    private void notifyChanged() {
        if (mPickerOptions.optionsSelectChangeListener != null) {
            int[] items = currentItems();
            mPickerOptions.optionsSelectChangeListener.onOptionsSelectChanged(items[0], items[1], items[2]);
        }
    }

    /** Reports the chosen positions to the select listener. */
    @Override
    public void returnData() {
        if (mPickerOptions.optionsSelectListener != null) {
            int[] items = currentItems();
            mPickerOptions.optionsSelectListener.onOptionsSelect(items[0], items[1], items[2], clickView);
        }
    }
}
