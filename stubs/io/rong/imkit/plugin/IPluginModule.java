// Stand-in for the RongCloud IM SDK 2.x (IMLib/IMKit: 2.x is not served on Maven Central, and the
// IM runs on RongCloud's servers): only the members this app calls.
package io.rong.imkit.plugin;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;

import androidx.fragment.app.Fragment;

import io.rong.imkit.RongExtension;

/** One entry of the extension's plugin board (photo, camera...). */
public interface IPluginModule {
    Drawable obtainDrawable(Context context);

    String obtainTitle(Context context);

    /** Clicked on the board of extension, shown in currentFragment. */
    void onClick(Fragment currentFragment, RongExtension extension);

    void onActivityResult(int requestCode, int resultCode, Intent data);
}
