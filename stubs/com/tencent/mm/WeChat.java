// Stand-in for WeChat on the device, its app and open platform (outside sign-in and share services
// that can't run here). It counts as installed while an account is signed in to it: the one the
// "dating.wechat.account" setting names. It answers each request as WeChat does, by starting the
// asking app's <package>.wxapi.WXEntryActivity with the response: a sign-in with an auth code for
// that account, a share as sent.
package com.tencent.mm;

import android.content.Context;
import android.content.Intent;

public class WeChat {
    public static final String ACCOUNT_PROPERTY = "dating.wechat.account";
    /** Response types: a sign-in, a share. */
    public static final int TYPE_AUTH = 1;
    public static final int TYPE_SHARE = 2;

    private final Context context;

    public WeChat(Context context) {
        this.context = context;
    }

    public boolean isWXAppInstalled() {
        return System.getProperty(ACCOUNT_PROPERTY) != null;
    }

    /** Asks the signed-in account to grant the app a sign-in; false when WeChat is not installed. */
    public boolean sendAuth() {
        // The auth code sent back is the account name itself, not a one-time WeChat code.
        return answer(TYPE_AUTH, System.getProperty(ACCOUNT_PROPERTY));
    }

    /** Shares text to a chat or, with timeline, to moments; false when WeChat is not installed. */
    public boolean sendReq(String text, boolean timeline) {
        // text and timeline are ignored; each share reports success, with no cancel path.
        return answer(TYPE_SHARE, null);
    }

    private boolean answer(int type, String authCode) {
        if (!isWXAppInstalled()) {
            return false;
        }
        String app = context.getPackageName();
        Intent response = new Intent().setClassName(app, app + ".wxapi.WXEntryActivity")
                .putExtra("_wxapi_command_type", type)
                .putExtra("_wxapi_baseresp_errcode", 0)
                .putExtra("_wxapi_sendauth_resp_token", authCode)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(response);
        return true;
    }
}
