/*
 * Single-method callback asking the receiver to refresh.
 */
package app.callback;

public interface RefreshListener {
    void onRefresh();
}
