package f.k.a;

import android.app.Activity;
import android.content.Intent;

import app.common.util.CommonUtils;

/**
 * The app's own result callback for an activity started for a result: a(result) on RESULT_OK,
 * onCancel() otherwise.
 */
public interface e_2 extends CommonUtils.ResultCallback {
    void a(Intent result);

    void onCancel();

    @Override
    default void onActivityResult(int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            a(data);
        } else {
            onCancel();
        }
    }
}
