/*
 * Saves the edited column when the user confirms a visibility option, passing the picture URL,
 * detail text, name text and the chosen option's visibility code to the activity.
 */
package app.ui.callback;

import android.view.View;

import com.welviren.dating.viewimpl.LogColumnEditView;

import app.core.UserSession;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.List;

public class LogColumnEditOptionListener implements OnOptionsSelectListener {
    public final LogColumnEditView editView;
    public final List options;

    public LogColumnEditOptionListener(LogColumnEditView editView, List options) {
        this.editView = editView;
        this.options = options;
    }

    @Override
    public void onOptionsSelect(int option1, int option2, int option3, View v) {
        // If the inputs are incomplete, the choice is dropped and nothing is saved.
        if (editView.isInputComplete()) {
            // options.get(option1) must be a String; only the first picker column is used.
            editView.activity.saveColumn(editView.columnPicUrl, editView.binding.detailInput.getText().toString(), editView.binding.nameInput.getText().toString(), "" + UserSession.toVisibilityCode((String) options.get(option1)));
        }
    }
}
