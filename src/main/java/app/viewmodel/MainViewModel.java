/*
 * Holds the main screen's selected tab in a single LiveData that is reachable under two field
 * names, so a value set through selectedTab is the value observers of tabLiveData see, since both
 * fields hold the same object.
 */
package app.viewmodel;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

/**
 * View model of the main screen: the tab the user picked (0 search, 1 timeline, 2 home, 3
 * messages, 4 me).
 */
public class MainViewModel extends SimpleViewModel {
    /** Set by MainActivity each time a tab is picked, also when the same tab is picked again. */
    public MutableLiveData<Integer> selectedTab = new MutableLiveData<>();
    /** The same value as seen by the home cards: picking the home tab (2) again acts on the top card. */
    public MutableLiveData<Integer> tabLiveData = selectedTab;

    public MainViewModel(Application application) {
        super(application);
    }
}
