// Stand-in for the AMap SDK (com.amap.api), whose map needs native code no JVM loads: a marker the map keeps (position, title, icon, object) and lists.
package com.amap.api.maps.model;

import com.amap.api.maps.model.animation.Animation;

public class Marker {
    private final Host host;
    private LatLng position;
    private final String title;
    private final BitmapDescriptor icon;
    private Object object;
    private float zIndex;
    private boolean visible = true;
    private boolean infoWindowShown;
    private Animation animation;

    /** host: the map that shows this marker. */
    public Marker(MarkerOptions options, Host host) {
        this.host = host;
        this.position = options.position;
        this.title = options.title;
        this.icon = options.icon;
    }

    public void remove() {
        host.onMarkerRemoved(this);
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
        host.onMarkerChanged(this);
    }

    public String getTitle() {
        return title;
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }

    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    /** Higher first in the map's list. */
    public float getZIndex() {
        return zIndex;
    }

    public void setZIndex(float zIndex) {
        this.zIndex = zIndex;
        host.onMarkerChanged(this);
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
        host.onMarkerChanged(this);
    }

    public boolean isInfoWindowShown() {
        return infoWindowShown;
    }

    /**
     * Only sets a flag and tells the host, whereas the SDK draws an info window above the marker
     * on the map.
     */
    public void showInfoWindow() {
        infoWindowShown = true;
        host.onMarkerChanged(this);
    }

    public void hideInfoWindow() {
        infoWindowShown = false;
        host.onMarkerChanged(this);
    }

    public void setAnimation(Animation animation) {
        this.animation = animation;
    }

    public void startAnimation() {
        if (animation != null) {
            host.onMarkerAnimation(this, animation);
        }
    }

    /** The map showing a marker. */
    public interface Host {
        void onMarkerChanged(Marker marker);

        void onMarkerRemoved(Marker marker);

        void onMarkerAnimation(Marker marker, Animation animation);
    }
}
