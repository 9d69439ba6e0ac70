// Stand-in for the RongCloud IM SDK 2.x (IMLib/IMKit: 2.x is not served on Maven Central, and the
// IM runs on RongCloud's servers): only the members this app calls.
package io.rong.imkit;

import android.view.View;
import android.view.ViewGroup;

/** Told by RongExtension about clicks on its input bar. */
public interface IExtensionClickListener {
    /** The send button was clicked with the text of the input box (which is cleared). */
    void onSendToggleClick(View v, String text);

    /** The voice/text switch was clicked; inputBar is the bar that holds the input box. */
    void onSwitchToggleClick(View v, ViewGroup inputBar);
}
