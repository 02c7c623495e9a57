// Stand-in for the Baidu map SDK's UiSettings (a renderer, no real SDK): no effect.
package com.baidu.mapapi.map;

public class UiSettings {
    public void setCompassEnabled(boolean enabled) {}
}
