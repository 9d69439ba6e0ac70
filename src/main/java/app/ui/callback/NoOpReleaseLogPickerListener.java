/*
 * Option-change listener for the release log picker; it ignores its constructor argument and every
 * selection change.
 */
package app.ui.callback;

import com.welviren.dating.viewimpl.ReleaseLogView;

import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;

public class NoOpReleaseLogPickerListener implements OnOptionsSelectChangeListener {
    public NoOpReleaseLogPickerListener(final ReleaseLogView view) {
    }

    @Override
    public void onOptionsSelectChanged(int typeFileData, int options1, int option2) {

    }
}
