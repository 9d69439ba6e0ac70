/*
 * Fills each grid cell's text view with one string from the list the base adapter holds.
 */
package app.adapter;

import androidx.lifecycle.MutableLiveData;

import app.adapter2.BindingAdapter;
import app.databinding.AbstractTextBinding;

import java.util.List;

/**
 * Grid of plain text cells, one per string (the face panel's faces).
 */
public class LayoutListAdapter extends BindingAdapter<String, AbstractTextBinding> {

    public LayoutListAdapter(int layoutId, MutableLiveData<List<String>> items) {
        super(layoutId, items);
    }

    @Override
    public void bindView(AbstractTextBinding binding, String text, int position) {
        // The string is set as plain text, with no formatting or lookup.
        binding.tvText.setText(text);
    }
}
