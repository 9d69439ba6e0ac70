/*
 * Reuses LogItemBinder unchanged; the constructor forwards the row layout id and the untyped
 * LiveData of logs.
 */
package app.dating.core.adapters;

import androidx.lifecycle.MutableLiveData;

import app.adapter.LogItemBinder;

/**
 * The favourite logs list: each log as a post row (picture, counters, headline, date).
 */
public class LogAdapter extends LogItemBinder {

    public LogAdapter(int layoutId, MutableLiveData items) {
        super(layoutId, items);
    }
}
