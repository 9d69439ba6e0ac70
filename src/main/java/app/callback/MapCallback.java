/*
 * Callback that receives a latitude and longitude pair for the map.
 */
package app.callback;

/**
 * Told the coordinates of a position the map screen should show.
 */
public interface MapCallback {
    void onPositionUpdated(double latitude, double longitude);
}
