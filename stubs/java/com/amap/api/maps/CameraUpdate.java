// Stand-in for the AMap SDK (com.amap.api), whose map needs native code no JVM loads: a camera move: to a box (with padding) or a point.
package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

public class CameraUpdate {
    final LatLng target;
    final LatLngBounds bounds;
    final int padding;

    CameraUpdate(LatLng target, LatLngBounds bounds, int padding) {
        this.target = target;
        this.bounds = bounds;
        this.padding = padding;
    }
}
