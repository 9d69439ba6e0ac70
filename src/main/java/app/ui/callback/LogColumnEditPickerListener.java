/*
 * Selection-change listener for the column edit picker whose callback is empty; the view passed to
 * its constructor is not kept.
 */
package app.ui.callback;

import com.welviren.dating.viewimpl.LogColumnEditView;

import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;

public class LogColumnEditPickerListener implements OnOptionsSelectChangeListener {

    public LogColumnEditPickerListener(LogColumnEditView columnView) {
    }

    @Override
    public void onOptionsSelectChanged(int options1, int option2, int options3) {

    }
}
