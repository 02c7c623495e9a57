// Stand-in for the Baidu map SDK's OverlayOptions (no real SDK): makes the overlay the map keeps.
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
    abstract Overlay newOverlay();
}
