/*
 * Picker option-change listener whose constructor and callback both ignore their arguments, so
 * changing an option does nothing.
 */
package app.home;

import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;

public class EmptyCallback implements OnOptionsSelectChangeListener {
    public EmptyCallback(UserPhotoFragment home) {
    }

    @Override
    public void onOptionsSelectChanged(int index1, int index2, int index3) {
    }
}
