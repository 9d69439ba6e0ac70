/*
 * Reuses InterestLabelBinder unchanged; the constructor only forwards the row layout id and the
 * untyped LiveData of labels to it.
 */
package app.dating.core.adapters;

import androidx.lifecycle.MutableLiveData;

import app.adapter.InterestLabelBinder;

/**
 * The interest labels of the sign-up interest screen, laid out and coloured like the filter
 * screen's labels.
 */
public class InterestLabelAdapter extends InterestLabelBinder {

    public InterestLabelAdapter(int layoutId, MutableLiveData items) {
        super(layoutId, items);
    }
}
