// Stand-in for the Baidu map SDK's DrivingRouteLine (no real SDK): a route from start to end.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.model.LatLng;

public class DrivingRouteLine {
    public final LatLng start, end;

    DrivingRouteLine(LatLng start, LatLng end) {
        this.start = start;
        this.end = end;
    }
}
