/*
 * Observer that clears focus from a posted view when that view is the tv_name EditText; any other
 * view is ignored.
 */
package app.home;

import android.view.View;
import android.widget.EditText;

import androidx.lifecycle.Observer;

import com.welviren.dating.R;

public class FocusClearObserver implements Observer<View> {

    public FocusClearObserver(FriendFragment fragment) {
    }

    @Override
    public void onChanged(View view) {
        if (view.getId() == R.id.tv_name && view instanceof EditText) {
            view.clearFocus();
        }
    }
}
