/*
 * A dismiss listener that keeps nothing from the fragment passed in and does nothing when a dialog
 * is dismissed.
 */
package app.home;

import android.content.DialogInterface;

public class DialogDismissListener implements DialogInterface.OnDismissListener {
    public DialogDismissListener(MapSquareFragment mapSquareFragment) {
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
    }
}
