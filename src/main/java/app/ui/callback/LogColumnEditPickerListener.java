package app.ui.callback;

import com.welviren.dating.viewimpl.LogColumnEditView;

import f.e.a.c.c_2;

/**
 * Picker callback that ignores every selection. The view argument is not kept.
 */
public class LogColumnEditPickerListener implements c_2 {

    public LogColumnEditPickerListener(LogColumnEditView columnView) {
    }

    @Override
    public void a(int options1, int option2, int options3) {

    }
}
