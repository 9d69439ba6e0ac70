// Stand-in for the Android support library (com.android.support, pre-AndroidX), whose classes the bytecode of arouter-api 1.5.2 names: only the members it uses.
package android.support.v4.app;

import android.os.Bundle;

/** Launch options (animations) for starting an activity. */
public class ActivityOptionsCompat {
    protected ActivityOptionsCompat() {
    }

    /** The options as a Bundle for startActivity; null: none. */
    public Bundle toBundle() {
        return null;
    }
}
