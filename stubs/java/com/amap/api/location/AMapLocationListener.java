// Stand-in for the AMap SDK (com.amap.api), whose map needs native code no JVM loads: receives fixes on the main thread.
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
