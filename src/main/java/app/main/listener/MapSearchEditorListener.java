package app.main.listener;

import android.view.KeyEvent;
import android.widget.TextView;

import app.common.util.CommonUtils;

import com.welviren.dating.view.main.MapActivity;

/**
 * On editor action, runs a search if the trimmed input passes the CommonUtils.hasContent check. The box is cleared
 * and CommonUtils.hideKeyboard is called in every case.
 */
public class MapSearchEditorListener implements TextView.OnEditorActionListener {
    public final MapActivity activity;

    public MapSearchEditorListener(MapActivity mapActivity) {
        this.activity = mapActivity;
    }

    @Override
    public boolean onEditorAction(TextView view, int keyCode, KeyEvent event) {
        if (CommonUtils.hasContent(MapActivity.getViewOf(activity).binding.searchInput.getText().toString().trim())) {
            // requestByKey receives the untrimmed text.
            activity.requestByKey(MapActivity.getViewOf(activity).binding.searchInput.getText().toString());
        }
        MapActivity.getViewOf(activity).binding.searchInput.setText("");
        CommonUtils.hideKeyboard(activity);
        // Returns true so the action is always consumed.
        return true;
    }
}
