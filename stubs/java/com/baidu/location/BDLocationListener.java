// Stand-in for the Baidu location SDK's BDLocationListener (no real SDK).
package com.baidu.location;

public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
