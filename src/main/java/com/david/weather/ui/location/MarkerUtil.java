/*
 * Adds the temporary pin shown where the user taps or long-presses the map. The two helpers differ
 * only in their icon, and each returns the new marker to the caller.
 */
package com.david.weather.ui.location;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.animation.Animation;
import com.amap.api.maps.model.animation.ScaleAnimation;
import com.david.weather.R;

public class MarkerUtil {
    /**
     * 地图点击产生的Maker
     */
    public static Marker addClickMarker(AMap aMap, LatLng pLatLng) {
        // The marker is centered on the point, titled with a loading notice, and drawn at z-index
        // 1 so it sits above markers with a lower z-index.
        Marker clickMarker = aMap.addMarker(new MarkerOptions()
                .anchor(0.5f, 0.5f)
                .title("正在载入附近站点")
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.location_pin)));
        clickMarker.setPosition(pLatLng);
        clickMarker.setZIndex(1.0f);
        // Scales from zero to full size on both axes over 600 ms, so the pin grows in when it is
        // placed.
        Animation markerAnimation = new ScaleAnimation(0.f, 1.f, 0.f, 1.f);
        markerAnimation.setDuration(600);
        clickMarker.setAnimation(markerAnimation);
        clickMarker.startAnimation();
        return (clickMarker);
    }

    /**
     * 地图长按产生的Maker
     */
    public static Marker addLongClickMarker(AMap aMap, LatLng pLatLng) {
        // Same setup as addClickMarker except for the long-press icon.
        Marker clickMarker = aMap.addMarker(new MarkerOptions()
                .anchor(0.5f, 0.5f)
                .title("正在载入附近站点")
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.long_click_pin)));
        clickMarker.setPosition(pLatLng);
        clickMarker.setZIndex(1.0f);
        Animation markerAnimation = new ScaleAnimation(0.f, 1.f, 0.f, 1.f);
        markerAnimation.setDuration(600);
        clickMarker.setAnimation(markerAnimation);
        clickMarker.startAnimation();
        return (clickMarker);
    }
}
