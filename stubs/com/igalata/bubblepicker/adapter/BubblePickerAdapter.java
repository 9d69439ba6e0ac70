// Stand-in for igalata's Bubble-Picker adapter (served only from JitPack): the picker asks it for
// the number of bubbles and for each bubble's item.
package com.igalata.bubblepicker.adapter;

import com.igalata.bubblepicker.model.PickerItem;

public interface BubblePickerAdapter {
    int getTotalCount();

    PickerItem getItem(int position);
}
