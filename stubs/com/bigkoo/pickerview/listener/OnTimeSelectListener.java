// Stand-in for Android-PickerView 4.1's time-chosen listener (served only from JCenter).
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
