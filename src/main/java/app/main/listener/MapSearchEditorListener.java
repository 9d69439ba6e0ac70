package app.main.listener;

import android.view.KeyEvent;
import android.widget.TextView;

import b.u.N;

import com.welviren.dating.view.main.MapActivity;

/**
 * On editor action, runs a search if the trimmed input passes the N.m check. The box is cleared
 * and N.a is called in every case.
 */
public class MapSearchEditorListener implements TextView.OnEditorActionListener {
    public final MapActivity activity;

    public MapSearchEditorListener(MapActivity mapActivity) {
        this.activity = mapActivity;
    }

    @Override
    public boolean onEditorAction(TextView view, int keyCode, KeyEvent event) {
        if (N.m(MapActivity.getViewOf(activity).binding.searchInput.getText().toString().trim())) {
            // requestByKey receives the untrimmed text.
            activity.requestByKey(MapActivity.getViewOf(activity).binding.searchInput.getText().toString());
        }
        MapActivity.getViewOf(activity).binding.searchInput.setText("");
        N.a(activity);
        // Returns true so the action is always consumed.
        return true;
    }
}
