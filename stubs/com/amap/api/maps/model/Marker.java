// Stand-in for the AMap map SDK's marker (the SDK is served, but its map needs native code and
// AMap's servers): a marker
// the map keeps until remove() or AMap.clear().
package com.amap.api.maps.model;

public final class Marker extends MapOverlay {
    private final LatLng position;
    private final BitmapDescriptor icon;
    private final String title;
    private String snippet;
    private boolean visible;

    public Marker(Owner owner, MarkerOptions options) {
        super(owner);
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

    @Override
    public boolean isVisible() {
        return visible && super.isVisible();
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }
}
