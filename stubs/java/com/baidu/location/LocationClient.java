// Stand-in for the Baidu location SDK's LocationClient (a device, no real SDK): while started, hands the
// framework LocationManager's last fix (GPS, else network) to the listeners every scan span.
package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Gives the listeners, on the main looper, the framework's last known GPS fix, else its network
 * fix, and repeats while started. Unlike Baidu's client, a scan span under 1000 ms repeats every
 * second here rather than locating once.
 */
public class LocationClient {
    private final Context context;
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    private final Runnable scan = new Runnable() {
        @Override
        public void run() {
            LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            Location l = lm.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            int type = 61;
            if (l == null) {
                l = lm.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                type = 161;
            }
            if (l != null) {
                BDLocation loc = new BDLocation(l.getLatitude(), l.getLongitude(), type);
                for (BDLocationListener li : new ArrayList<>(listeners)) li.onReceiveLocation(loc);
            }
            if (started) handler.postDelayed(this, Math.max(option.scanSpan, 1000));
        }
    };

    public LocationClient(Context context) {
        this.context = context;
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void start() {
        if (started) return;
        started = true;
        handler.post(scan);
    }

    public void stop() {
        started = false;
        handler.removeCallbacks(scan);
    }
}
