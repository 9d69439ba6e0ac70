/*
 * Single-method callback receiving the added marker's latitude and longitude.
 */
package app.dating.core.listener;

/**
 * Told the coordinates of a marker once it has been added to the map.
 */
public interface OnMarkerAddedListener {
    void onMarkerAdded(double latitude, double longitude);
}
