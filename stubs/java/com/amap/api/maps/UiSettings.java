// Stand-in for the AMap SDK (com.amap.api), whose map needs native code no JVM loads: the map's on-screen controls (the plain map has none; the settings are kept).
package com.amap.api.maps;

public class UiSettings {
    private boolean myLocationButtonEnabled;
    private boolean zoomControlsEnabled = true;

    public void setMyLocationButtonEnabled(boolean enabled) {
        this.myLocationButtonEnabled = enabled;
    }

    public void setZoomControlsEnabled(boolean enabled) {
        this.zoomControlsEnabled = enabled;
    }
}
