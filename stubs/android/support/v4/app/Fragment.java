// Stand-in for the Android support library (com.android.support, pre-AndroidX), whose classes the bytecode of arouter-api 1.5.2 names: only the members it uses.
package android.support.v4.app;

import android.os.Bundle;

/**
 * The support library's fragment. ARouter hands a route's extras to a fragment it creates of
 * this type; the app has none (its fragments are androidx ones).
 */
public class Fragment {
    private Bundle mArguments;

    public void setArguments(Bundle args) {
        mArguments = args;
    }
}
