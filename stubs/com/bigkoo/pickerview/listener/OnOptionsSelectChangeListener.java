// Stand-in for Android-PickerView 4.1's wheel-moved listener (served only from JCenter).
package com.bigkoo.pickerview.listener;

public interface OnOptionsSelectChangeListener {
    void onOptionsSelectChanged(int options1, int options2, int options3);
}
