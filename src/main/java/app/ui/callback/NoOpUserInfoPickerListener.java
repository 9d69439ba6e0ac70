package app.ui.callback;

import com.welviren.dating.viewimpl.UserInfoDetailView;

import android.view.View;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Date;

/**
 * Holds the view reference; a picked time is ignored.
 */
public class NoOpUserInfoPickerListener implements OnTimeSelectListener {
    public final UserInfoDetailView view;

    public NoOpUserInfoPickerListener(UserInfoDetailView view) {
        this.view = view;
    }

    @Override
    public void onTimeSelect(Date date, View v) {
    }
}
