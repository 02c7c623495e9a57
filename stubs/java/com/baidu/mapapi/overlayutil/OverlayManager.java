// Stand-in for the Baidu map SDK's overlay helper OverlayManager (no real SDK): adds a group of overlays to a
// map, removes them, and centres the map on them.
package com.baidu.mapapi.overlayutil;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public abstract class OverlayManager {
    protected BaiduMap mBaiduMap;
    private final List<Overlay> overlays = new ArrayList<>();

    public OverlayManager(BaiduMap baiduMap) {
        mBaiduMap = baiduMap;
    }

    public abstract List<OverlayOptions> getOverlayOptions();

    public abstract boolean onMarkerClick(Marker marker);

    public abstract boolean onPolylineClick(Polyline polyline);

    public final void addToMap() {
        removeFromMap();
        for (OverlayOptions o : getOverlayOptions()) overlays.add(mBaiduMap.addOverlay(o));
    }

    public final void removeFromMap() {
        for (Overlay o : overlays) o.remove();
        overlays.clear();
    }

    /** centres the map on the overlays, with a zoom that fits their span */
    public void zoomToSpan() {
        List<LatLng> points = new ArrayList<>();
        for (Overlay o : overlays) {
            if (o instanceof Marker) points.add(((Marker) o).getPosition());
            else if (o instanceof Polyline) points.addAll(((Polyline) o).getPoints());
        }
        if (points.isEmpty()) return;
        double n = -90, s = 90, e = -180, w = 180;
        for (LatLng p : points) {
            n = Math.max(n, p.latitude);
            s = Math.min(s, p.latitude);
            e = Math.max(e, p.longitude);
            w = Math.min(w, p.longitude);
        }
        double span = Math.max(n - s, e - w);
        // Zoom is log2(360/span), capped at 18: a 0.5° span gives about 9.5, ignoring the view
        // size Baidu's helper fits.
        float zoom = span == 0 ? 18 : (float) Math.min(18, Math.log(360 / span) / Math.log(2));
        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLngZoom(new LatLng((n + s) / 2, (e + w) / 2), zoom));
    }
}
