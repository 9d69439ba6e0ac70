/*
 * Lazily created singleton holding two shared LiveData string channels.
 */
package app.im.session;

import androidx.lifecycle.MutableLiveData;

/**
 * App-wide observable state shared between screens: the user-info change signal and the
 * registration tip text.
 */
public class AppState {

    public static volatile AppState instance;

    public final MutableLiveData<String> userInfo = new MutableLiveData<>();
    public final MutableLiveData<String> registerTip = new MutableLiveData<>();

    public static AppState getInstance() {
        // Double-checked locking: the outer check skips the lock once the object exists, and the
        // inner check stops two racing threads from both creating one; volatile makes the finished
        // object visible to other threads.
        if (instance == null) {
            synchronized (AppState.class) {
                if (instance == null) {
                    instance = new AppState();
                }
            }
        }
        return instance;
    }
}
