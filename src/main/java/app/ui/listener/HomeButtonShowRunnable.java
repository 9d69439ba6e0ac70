/*
 * A Runnable that sets the given HomeButton as highlighted when run, so the change can be posted
 * for later.
 */
package app.ui.listener;

import com.welviren.dating.component.HomeButton;

public class HomeButtonShowRunnable implements Runnable {

    public final HomeButton button;

    public HomeButtonShowRunnable(HomeButton homeButton) {
        this.button = homeButton;
    }

    @Override
    public void run() {
        HomeButton.setHighlighted(button, true);
    }
}
