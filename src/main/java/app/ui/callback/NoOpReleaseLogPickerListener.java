package app.ui.callback;

import com.welviren.dating.viewimpl.ReleaseLogView;

import f.e.a.c.c_2;

/**
 * Receives picker selections and ignores them; the view is not kept.
 */
public class NoOpReleaseLogPickerListener implements c_2 {
    public NoOpReleaseLogPickerListener(final ReleaseLogView view) {
    }

    @Override
    public void a(int typeFileData, int options1, int option2) {

    }
}
