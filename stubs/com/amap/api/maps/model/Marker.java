// Stand-in for the AMap map SDK's marker (the SDK is served, but its map needs native code and
// AMap's servers): a marker
// the map keeps until remove() or AMap.clear().
package com.amap.api.maps.model;

public final class Marker {
    /** Takes a removed marker out of its map. */
    public interface Owner {
        void removeMarker(Marker marker);
    }

    private final Owner owner;
    private final LatLng position;
    private final BitmapDescriptor icon;
    private final String title;
    private String snippet;
    private boolean visible;
    private boolean removed;

    public Marker(Owner owner, MarkerOptions options) {
        this.owner = owner;
        this.position = options.getPosition();
        this.icon = options.getIcon();
        this.title = options.getTitle();
        this.snippet = options.getSnippet();
        this.visible = options.isVisible();
    }

    public LatLng getPosition() {
        return position;
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }

    public void setSnippet(String snippet) {
        this.snippet = snippet;
    }

    public boolean isVisible() {
        return visible && !removed;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void remove() {
        if (!removed) {
            removed = true;
            if (owner != null) {
                owner.removeMarker(this);
            }
        }
    }
}
