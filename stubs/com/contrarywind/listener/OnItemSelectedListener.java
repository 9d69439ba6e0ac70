// Stand-in for Android-PickerView's wheel selection listener (com.contrarywind:wheelview is served
// only from JCenter).
package com.contrarywind.listener;

public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
