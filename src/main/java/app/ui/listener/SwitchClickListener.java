/*
 * Turns every click into a call to SwitchButton.toggle for the stored button; the clicked view
 * argument is ignored.
 */
package app.ui.listener;

import android.view.View;

import com.welviren.dating.component.SwitchButton;

public class SwitchClickListener implements View.OnClickListener {
    public final SwitchButton switchButton;

    public SwitchClickListener(SwitchButton button) {
        this.switchButton = button;
    }

    @Override
    public void onClick(View v) {
        SwitchButton.toggle(switchButton);
    }
}
