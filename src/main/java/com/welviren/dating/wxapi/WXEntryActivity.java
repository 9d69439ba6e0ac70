/*
 * Relays WeChat responses to one static callback. A caller registers it with setCallback before
 * sending a request; WeChat then starts this activity, and handleIntent reads the response fields
 * from the extras and passes them to deliverResult. The activity shows nothing and finishes right
 * after handling, whether it was started fresh or reused through onNewIntent.
 */
package com.welviren.dating.wxapi;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.share.WxShareUtils;

/**
 * WeChat result entry: hands the sign-in or share result carried by its intent to the callback
 * registered before the request went out, then closes.
 */
public class WXEntryActivity extends AppCompatActivity {
    /** Bundle keys and values of a WeChat SDK response. */
    public static final String KEY_ERR_CODE = "_wxapi_baseresp_errcode";
    public static final String KEY_ERR_STR = "_wxapi_baseresp_errstr";
    public static final String KEY_TYPE = "_wxapi_command_type";
    public static final String KEY_AUTH_CODE = "_wxapi_sendauth_resp_token";
    public static final int TYPE_AUTH = 1;
    public static final int ERR_OK = 0;
    public static final int ERR_USER_CANCEL = -2;

    /** The callback of the request in flight; null when none is waiting. */
    public static ShareCallback callback;

    /**
     * Result of a WeChat share or sign-in: success, the auth code (or a share tag), the error
     * code and the error text.
     */
    public interface ShareCallback {
        /**
         * deliverResult never passes null for msg or data; a missing value arrives as an empty
         * string.
         */
        void onWxResult(boolean success, String msg, int type, String data);

        /** Sign-in or share cancelled by the user; onWxResult follows with a failure. */
        default void onCancel() {
            WxShareUtils.handleCancel(this);
        }

        /** A share result reported by the caller itself. */
        default void onShareResult(boolean success, String msg, int type, String data) {
            // deliverResult never calls this; only callers that report a share outcome themselves
            // do.
            onWxResult(success, msg, type, data);
        }
    }

    /**
     * A callback that also hears when WeChat sign-in was granted.
     */
    public interface WxCallback extends ShareCallback {
        @Override
        void onWxResult(boolean success, String msg, int type, String data);

        /**
         * Called before onWxResult, and only when a sign-in response carries the OK code.
         */
        void onWxAuthSuccess();
    }

    /**
     * Overwrites any callback still waiting, and that earlier callback then hears nothing.
     */
    public static void setCallback(ShareCallback shareCallback) {
        callback = shareCallback;
    }

    /**
     * Delivers one WeChat response to the registered callback: a cancel first goes to onCancel, a
     * granted sign-in first to onWxAuthSuccess, and then every outcome to onWxResult. The
     * callback is released once the response is delivered.
     */
    public static void deliverResult(int commandType, int errCode, String code, String errStr) {
        ShareCallback target = callback;
        if (target == null) {
            return;
        }
        if (errCode == ERR_USER_CANCEL) {
            target.onCancel();
        } else if (errCode == ERR_OK && commandType == TYPE_AUTH && target instanceof WxCallback) {
            ((WxCallback) target).onWxAuthSuccess();
        }
        // The arguments are placed as msg = auth code, type = error code, data = error text. For
        // example, a cancel arrives as (false, code or "", -2, error text or "").
        target.onWxResult(errCode == ERR_OK, code == null ? "" : code, errCode, errStr == null ? "" : errStr);
        // Released only if it is still the same object, so a callback that registered a new one
        // during its own onWxResult keeps that new one.
        if (callback == target) {
            callback = null;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handleIntent(getIntent());
        finish();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent so later getIntent calls see this response rather than the first
        // one.
        setIntent(intent);
        handleIntent(intent);
        finish();
    }

    public void handleIntent(Intent intent) {
        if (intent == null || intent.getExtras() == null) {
            return;
        }
        Bundle extras = intent.getExtras();
        // Bundle.getInt gives 0 for a missing key, so a response without an error code counts as
        // ERR_OK, and one without a type is not treated as sign-in.
        deliverResult(extras.getInt(KEY_TYPE), extras.getInt(KEY_ERR_CODE), extras.getString(KEY_AUTH_CODE),
                extras.getString(KEY_ERR_STR));
    }
}
