// Stand-in for Android-PickerView's wheel item text contract (com.contrarywind:wheelview is served
// only from JCenter): a wheel shows getPickerViewText() for items that implement it.
package com.contrarywind.interfaces;

public interface IPickerViewData {
    String getPickerViewText();
}
