// Stand-in for the Baidu map SDK's overlay helper DrivingRouteOverlay (no real SDK): a start marker, an end
// marker and a line between them.
package com.baidu.mapapi.overlayutil;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.search.route.DrivingRouteLine;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Builds one marker at the start, one at the end and one straight line between them. Baidu's
 * overlay draws the route's step lines and node markers instead.
 */
public class DrivingRouteOverlay extends OverlayManager {
    private DrivingRouteLine route;

    public DrivingRouteOverlay(BaiduMap baiduMap) {
        super(baiduMap);
    }

    public void setData(DrivingRouteLine route) {
        this.route = route;
    }

    public BitmapDescriptor getStartMarker() { return null; }

    public BitmapDescriptor getTerminalMarker() { return null; }

    @Override
    public List<OverlayOptions> getOverlayOptions() {
        List<OverlayOptions> list = new ArrayList<>();
        if (route == null) return list;
        list.add(new MarkerOptions().position(route.start).icon(getStartMarker()));
        list.add(new MarkerOptions().position(route.end).icon(getTerminalMarker()));
        list.add(new PolylineOptions().points(Arrays.asList(route.start, route.end)));
        return list;
    }

    @Override
    public boolean onMarkerClick(Marker marker) { return false; }

    @Override
    public boolean onPolylineClick(Polyline polyline) { return false; }
}
