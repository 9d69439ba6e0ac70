/*
 * LiveData observer that writes each new tip into the interest screen's tv_next button.
 */
package app.dating.core.callback;

import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.welviren.dating.R;
import com.welviren.dating.viewimpl.InterestView;

/**
 * Shows the sign-up tip, which says what is still to choose, on the interest screen's submit
 * button (tv_next).
 */
public class InterestTipObserver implements Observer<String> {

    public final InterestView view;

    public InterestTipObserver(InterestView view) {
        this.view = view;
    }

    @Override
    public void onChanged(String tip) {
        // Looked up from the binding root on every change, so the layout must already be inflated
        // when the first tip arrives.
        TextView nextView = view.binding.getRoot().findViewById(R.id.tv_next);
        nextView.setText(tip);
    }
}
