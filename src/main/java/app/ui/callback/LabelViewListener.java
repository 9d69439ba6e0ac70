/*
 * Picker adapter that reads labelView.bubbles live: the count is the list's current size and each
 * position goes straight to get, so positions must stay below that size.
 */
package app.ui.callback;

import com.welviren.dating.viewimpl.LabelView;

import com.igalata.bubblepicker.adapter.BubblePickerAdapter;
import com.igalata.bubblepicker.model.PickerItem;

/**
 * Hands the bubbles built by labelView to its picker.
 */
public class LabelViewListener implements BubblePickerAdapter {
    public final LabelView labelView;

    public LabelViewListener(LabelView labelView) {
        this.labelView = labelView;
    }

    @Override
    public int getTotalCount() {
        return labelView.bubbles.size();
    }

    @Override
    public PickerItem getItem(int position) {
        return labelView.bubbles.get(position);
    }
}
