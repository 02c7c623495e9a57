// Stand-in for the Baidu map SDK's Overlay (no real SDK): something drawn on a BaiduMap.
package com.baidu.mapapi.map;

public abstract class Overlay {
    BaiduMap map;

    /** takes it out of its map */
    public void remove() {
        if (map != null) map.overlays.remove(this);
        map = null;
    }
}
