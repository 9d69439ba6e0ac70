/*
 * Runnable that closes whatever dialog the given activity's dialog field holds when it runs.
 */
package app.base.ui;

public class ActivityDialogDismisser implements Runnable {
	public final BaseActivity activity;

	public ActivityDialogDismisser(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.dialog.dismiss();
	}
}
