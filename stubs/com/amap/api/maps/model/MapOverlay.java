// Stand-in for the AMap map SDK (the SDK is not served and needs native code): what its marker and
// line share, the map that keeps them until remove() or AMap.clear().
package com.amap.api.maps.model;

public abstract class MapOverlay {
    /** Takes a removed marker or line out of its map. */
    public interface Owner {
        void remove(MapOverlay overlay);
    }

    private final Owner owner;
    private boolean removed;

    MapOverlay(Owner owner) {
        this.owner = owner;
    }

    public boolean isVisible() {
        return !removed;
    }

    public void remove() {
        if (!removed) {
            removed = true;
            if (owner != null) {
                owner.remove(this);
            }
        }
    }
}
