// Stand-in for the Baidu map SDK's MKOLUpdateElement (no real SDK): the state of one city's offline map.
package com.baidu.mapapi.map.offline;

public class MKOLUpdateElement {
    public String cityName;
    /** 1 downloading, 3 suspended, 4 finished */
    public int status;
    /** percent done */
    public int ratio;
    /** a newer version is available */
    public boolean update;
}
