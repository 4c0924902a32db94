// Stand-in for the AMap SDK (com.amap.api), whose map needs native code no JVM loads: a location fix; error code 0 when it holds a device location.
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
    /** 12: no location permission, 13: no fix from any provider. */
    int errorCode;

    public AMapLocation(Location location) {
        super(location);
    }

    AMapLocation(String provider, int errorCode) {
        super(provider);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
