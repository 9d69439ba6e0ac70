/*
 * Adds no behaviour: it only passes the logs list view to LogCollectionItemClickListener, which
 * holds all the click handling.
 */
package app.dating.core.callback;

import com.welviren.dating.viewimpl.LogCollectionListView;

import app.ui.callback.LogCollectionItemClickListener;

/**
 * The delete item of the favourite logs' swipe menu: removes the row's log from the favourites.
 */
public class LogMenuItemClickListener extends LogCollectionItemClickListener {

    public LogMenuItemClickListener(LogCollectionListView listView) {
        super(listView);
    }
}
