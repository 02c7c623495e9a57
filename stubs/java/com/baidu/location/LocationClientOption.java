// Stand-in for the Baidu location SDK's LocationClientOption (no real SDK): only the scan span is used.
package com.baidu.location;

public class LocationClientOption {
    public enum LocationMode { Hight_Accuracy }

    int scanSpan;

    public void setScanSpan(int ms) { scanSpan = ms; }

    public void setLocationMode(LocationMode mode) {}

    /**
     * Ignored; coordinates stay WGS84, not converted as Baidu does.
     */
    public void setCoorType(String type) {}

    public void setIsNeedAddress(boolean b) {}

    public void setOpenGps(boolean b) {}

    public void setLocationNotify(boolean b) {}

    public void setIsNeedLocationDescribe(boolean b) {}

    public void setIsNeedLocationPoiList(boolean b) {}

    public void setIgnoreKillProcess(boolean b) {}

    public void SetIgnoreCacheException(boolean b) {}

    public void setEnableSimulateGps(boolean b) {}
}
