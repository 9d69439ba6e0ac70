/*
 * Wires up the custom layout of the user info picker. The top bar gets IdleClickListener.INSTANCE,
 * the finish button reports the picked data and then dismisses the picker, and the first two
 * children of ll_time become tabs.
 */
package app.ui.callback;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welviren.dating.R;
import com.welviren.dating.viewimpl.UserInfoDetailView;

import com.bigkoo.pickerview.listener.CustomListener;

public class UserInfoCustomViewBinder implements CustomListener {
    public final UserInfoDetailView view;

    public UserInfoCustomViewBinder(UserInfoDetailView view) {
        this.view = view;
    }

    @Override
    public void customLayout(View v) {
        final View ok_top_view = v.findViewById(R.id.rl_top_view);
        final TextView tv_finish = (TextView) v.findViewById(R.id.tv_finish);
        LinearLayout ll_time = (LinearLayout) v.findViewById(R.id.ll_time);
        ok_top_view.setOnClickListener(IdleClickListener.INSTANCE);
        tv_finish.setOnClickListener(v1 -> { UserInfoDetailView.getPickerView(view).returnData(); UserInfoDetailView.getPickerView(view).dismiss(); });
        // Exactly two children are read and cast to TextView. Each tab gets a ToggleClickListener
        // with its index, and tab 0 is recorded as the selected view.
        for (int i = 0; i < 2; ++i) {
            TextView tabView = (TextView) ll_time.getChildAt(i);
            tabView.setOnClickListener(view.new ToggleClickListener(i, tabView));
            if (i == 0) {
                UserInfoDetailView.setSelectedView(view, tabView);
            }
        }
    }
}
