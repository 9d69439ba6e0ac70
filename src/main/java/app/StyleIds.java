/*
 * Re-exports five style resource ids from the app's R class as constants, so dialog code in app
 * refers to StyleIds rather than R.
 */
package app;

import com.welviren.dating.R;

/**
 * Dialog and popup styles under the names the dialogs use.
 */
public class StyleIds {
    public static final int BottomCustomDialog = R.style.BottomCustomDialog;
    public static final int ScaleDialog = R.style.ScaleDialog;
    public static final int CustomDialog = R.style.CustomDialog;
    public static final int PopupAnimation = R.style.PopupAnimation;
    public static final int CustomProgressDialog = R.style.CustomProgressDialog;
}
