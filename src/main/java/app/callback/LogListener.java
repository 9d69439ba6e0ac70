/*
 * Callback reporting either a loaded LogBean or, with no argument, an empty result.
 */
package app.callback;

import com.welviren.dating.model.LogBean;

public interface LogListener {
    void onLogItemLoaded(LogBean bean);
    void onLogEmpty();
}
