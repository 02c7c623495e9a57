// Stand-in for the Baidu map SDK's BaiduMap (a renderer, not rebuilt): keeps the overlays, map status and
// listeners the app sets.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    final List<Overlay> overlays = new ArrayList<>();
    private MapStatus status = new MapStatus(12, new LatLng(39.915, 116.404));
    private OnMarkerClickListener markerClickListener;
    private final UiSettings uiSettings = new UiSettings();

    public Overlay addOverlay(OverlayOptions options) {
        Overlay o = options.newOverlay();
        o.map = this;
        overlays.add(o);
        return o;
    }

    public void clear() {
        for (Overlay o : overlays) o.map = null;
        overlays.clear();
    }

    /** a copy of the overlays on the map, oldest first */
    public List<Overlay> getOverlays() { return new ArrayList<>(overlays); }

    public void setOnMarkerClickListener(OnMarkerClickListener l) { markerClickListener = l; }

    public OnMarkerClickListener getOnMarkerClickListener() { return markerClickListener; }

    public MapStatus getMapStatus() { return status; }

    public void setMapStatus(MapStatusUpdate u) {
        float zoom = u.zoom != null ? Math.max(3, Math.min(21, u.zoom)) : status.zoom;
        status = new MapStatus(zoom, u.target != null ? u.target : status.target);
    }

    /** no animation: the status changes at once */
    public void animateMapStatus(MapStatusUpdate u) { setMapStatus(u); }

    public UiSettings getUiSettings() { return uiSettings; }
}
