// Stand-in for the AMap SDK (com.amap.api), whose map needs native code no JVM loads: makes camera moves.
package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

public class CameraUpdateFactory {
    /** Shows the whole box, padding px inside the view's edges; the camera centres on the box. */
    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        LatLng centre = bounds.southwest == null ? null : new LatLng((bounds.southwest.latitude + bounds.northeast.latitude) / 2,
                (bounds.southwest.longitude + bounds.northeast.longitude) / 2);
        return new CameraUpdate(centre, bounds, padding);
    }
}
