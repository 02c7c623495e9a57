// Stand-in for the Baidu map SDK's MKOfflineMap (an online service, no real SDK): keeps each city's offline
// state in memory; a download or update finishes at once and is reported to the listener.
package com.baidu.mapapi.map.offline;

import android.util.SparseArray;

public class MKOfflineMap {
    public static final int TYPE_DOWNLOAD_UPDATE = 0;
    public static final int TYPE_NEW_OFFLINE = 6;

    private final SparseArray<MKOLUpdateElement> cities = new SparseArray<>();
    private MKOfflineMapListener listener;

    public boolean init(MKOfflineMapListener listener) {
        this.listener = listener;
        return true;
    }

    /** null while the city was never downloaded */
    public MKOLUpdateElement getUpdateInfo(int cityId) {
        return cities.get(cityId);
    }

    public boolean start(int cityId) {
        MKOLUpdateElement e = cities.get(cityId);
        if (e == null) {
            e = new MKOLUpdateElement();
            e.cityName = "city " + cityId;
            cities.put(cityId, e);
        }
        e.status = 4;
        e.ratio = 100;
        e.update = false;
        // Called inside start, before it returns; the SDK reports download progress later.
        if (listener != null) listener.onGetOfflineMapState(TYPE_DOWNLOAD_UPDATE, cityId);
        return true;
    }

    public boolean update(int cityId) {
        return start(cityId);
    }

    public void destroy() {
        listener = null;
    }
}
