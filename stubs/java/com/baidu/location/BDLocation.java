// Stand-in for the Baidu location SDK's BDLocation (no real SDK): one fix taken from the framework's LocationManager.
package com.baidu.location;

public class BDLocation {
    private final double latitude, longitude;
    private final int locType;

    public BDLocation(double latitude, double longitude, int locType) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.locType = locType;
    }

    public double getLatitude() { return latitude; }

    public double getLongitude() { return longitude; }

    /** 61 GPS, 161 network */
    public int getLocType() { return locType; }

    /** no address lookup here */
    public String getAddrStr() { return null; }
}
