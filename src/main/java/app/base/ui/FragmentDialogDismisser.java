/*
 * Runnable that closes whatever dialog the given fragment's dialog field holds when it runs.
 */
package app.base.ui;

public class FragmentDialogDismisser implements Runnable {
	public final BaseFragment fragment;

	public FragmentDialogDismisser(BaseFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.dialog.dismiss();
	}
}
