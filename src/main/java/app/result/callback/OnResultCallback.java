/*
 * Splits the two-argument activity result into two callbacks: only Activity.RESULT_OK reaches
 * onResult, with data possibly null, while RESULT_CANCELED and any other code reach onCancel.
 */
package app.result.callback;

import android.app.Activity;
import android.content.Intent;

import app.common.util.CommonUtils;

/**
 * Result of an activity started for a result: onResult(data) on RESULT_OK, onCancel() otherwise.
 */
public interface OnResultCallback extends CommonUtils.ResultCallback {
    void onResult(Intent intent);

    void onCancel();

    @Override
    default void onActivityResult(int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            onResult(data);
        } else {
            onCancel();
        }
    }
}
