// Stand-in for Alipay's app sign-in (an outside sign-in service that can't run here): the account
// signed in to Alipay on the device is the one the "dating.alipay.account" setting names; it
// grants the app's request with an auth code for that account. With none the request is cancelled.
package com.alipay;

public final class AlipayAuth {
    public static final String ACCOUNT_PROPERTY = "dating.alipay.account";

    private AlipayAuth() {
    }

    /** Asks Alipay to sign the user in to the app: the auth code, or null when cancelled. */
    public static String auth() {
        return System.getProperty(ACCOUNT_PROPERTY);
    }
}
