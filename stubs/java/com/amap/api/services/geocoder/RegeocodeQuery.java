// Stand-in for the AMap SDK (com.amap.api), whose map needs native code no JVM loads: a reverse-geocode request for a point.
package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;

public class RegeocodeQuery {
    private final LatLonPoint point;

    /** The plain geocoder answers from the point alone; radius and coordinate type are not used. */
    public RegeocodeQuery(LatLonPoint point, float radius, String latLonType) {
        this.point = point;
    }

    public LatLonPoint getPoint() {
        return point;
    }
}
