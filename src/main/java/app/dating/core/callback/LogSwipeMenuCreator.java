/*
 * Adds no behaviour: it only passes the logs list view to LogCollectionSwipeMenuCreator, which
 * builds the menus.
 */
package app.dating.core.callback;

import com.welviren.dating.viewimpl.LogCollectionListView;

import app.ui.callback.LogCollectionSwipeMenuCreator;

/**
 * The favourite logs' swipe menu: one delete item on the right of every row.
 */
public class LogSwipeMenuCreator extends LogCollectionSwipeMenuCreator {

    public LogSwipeMenuCreator(LogCollectionListView listView) {
        super(listView);
    }
}
