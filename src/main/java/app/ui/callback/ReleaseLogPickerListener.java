package app.ui.callback;

import android.view.View;

import com.welviren.dating.view.log.ReleaseLogActivity;
import com.welviren.dating.viewimpl.ReleaseLogView;

import f.e.a.c.d_2;

import java.util.List;

public class ReleaseLogPickerListener implements d_2 {
    public final ReleaseLogView view;

    public ReleaseLogPickerListener(ReleaseLogView view) {
        this.view = view;
    }

    @Override
    public void a(int typeFileData, int options1, int option2, View v) {
        // Saves only when input validation passes; the picked index goes out as typeFileData + 1,
        // so the first option is sent as 1.
        if (this.view.validateInput()) {
            ((ReleaseLogActivity) this.view.activity).saveLog(ReleaseLogView.getColumnId(this.view), ReleaseLogView.getColumnName(this.view), ReleaseLogView.getSelectedTag(this.view), (List) ReleaseLogView.getPicData(this.view).getList(), typeFileData + 1, this.view.binding.titleInput.getText().toString().trim(), ReleaseLogView.getRichEditor(this.view).getHtml(), "2", ReleaseLogView.getMediaUrl(this.view));
        }
    }
}
