/*
 * On a picker selection, saves a release log through ReleaseLogActivity.saveLog, but only if the
 * view's validateInput passes. The column, tag, picture list, trimmed title, rich-editor HTML and
 * media URL are all taken from ReleaseLogView.
 */
package app.ui.callback;

import android.view.View;

import com.welviren.dating.view.log.ReleaseLogActivity;
import com.welviren.dating.viewimpl.ReleaseLogView;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.List;

public class ReleaseLogPickerListener implements OnOptionsSelectListener {
    public final ReleaseLogView view;

    public ReleaseLogPickerListener(ReleaseLogView view) {
        this.view = view;
    }

    @Override
    public void onOptionsSelect(int typeFileData, int options1, int option2, View v) {
        // typeFileData is shifted by one, so the first option, index 0, is saved as type 1;
        // options1 and option2 are not used.
        if (this.view.validateInput()) {
            ((ReleaseLogActivity) this.view.activity).saveLog(ReleaseLogView.getColumnId(this.view), ReleaseLogView.getColumnName(this.view), ReleaseLogView.getSelectedTag(this.view), (List) ReleaseLogView.getPicData(this.view).getValue(), typeFileData + 1, this.view.binding.titleInput.getText().toString().trim(), ReleaseLogView.getRichEditor(this.view).getHtml(), "2", ReleaseLogView.getMediaUrl(this.view));
        }
    }
}
