/*
 * Keeps the UserInfoDetailView whose birthdayText the date picker fills; nothing else is done with
 * the selected date.
 */
package app.ui.callback;

import com.welviren.dating.viewimpl.UserInfoDetailView;

import android.view.View;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Date;

/**
 * Writes the picked date (yyyy-MM-dd) into the birthday text.
 */
public class NoOpUserInfoPickerListener implements OnTimeSelectListener {
    public final UserInfoDetailView view;

    public NoOpUserInfoPickerListener(UserInfoDetailView view) {
        this.view = view;
    }

    @Override
    public void onTimeSelect(Date date, View v) {
        // A new SimpleDateFormat with the default locale is built on each selection, and month and
        // day are zero-padded to two digits.
        view.binding.birthdayText.setText(new java.text.SimpleDateFormat("yyyy-MM-dd").format(date));
    }
}
