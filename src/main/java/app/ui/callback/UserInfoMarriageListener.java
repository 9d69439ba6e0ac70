/*
 * Writes the picked marital status from list into textView and keeps the partner row in step with
 * that choice.
 */
package app.ui.callback;

import android.view.View;
import android.widget.TextView;

import com.welviren.dating.viewimpl.UserInfoDetailView;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.List;

public class UserInfoMarriageListener implements OnOptionsSelectListener {
    public final UserInfoDetailView view;
    public final TextView textView;
    public final List list;

    public UserInfoMarriageListener(UserInfoDetailView view, TextView textView, List list) {
        this.view = view;
        this.textView = textView;
        this.list = list;
    }

    @Override
    public void onOptionsSelect(int options1, int option2, int options3, View v) {
        textView.setText((CharSequence) list.get(options1));
        // Picking 已婚 (married) sets the partner text to 伙伴 and disables the partner row; any other
        // choice re-enables the row, and only touches it when it was disabled.
        if ("已婚".equals(list.get(options1))) {
            view.binding.partnerText.setText("伙伴");
            view.binding.partnerLayout.setEnabled(false);
        } else if (!view.binding.partnerLayout.isEnabled()) {
            view.binding.partnerLayout.setEnabled(true);
        }
    }
}
