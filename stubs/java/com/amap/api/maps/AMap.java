// Stand-in for the AMap SDK (com.amap.api), whose map needs native code no JVM loads: the map controller: keeps markers, camera, my-location and the listeners, and calls them back.
package com.amap.api.maps;

import android.location.Location;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.animation.Animation;

import java.util.ArrayList;
import java.util.List;

public class AMap {
    private final MapView mapView;
    private final List<Marker> markers = new ArrayList<>();
    private final UiSettings uiSettings = new UiSettings();
    private OnMarkerClickListener onMarkerClickListener;
    private OnMapLongClickListener onMapLongClickListener;
    private OnMyLocationChangeListener onMyLocationChangeListener;
    private MyLocationStyle myLocationStyle = new MyLocationStyle();
    private AMapLocationClient locationClient;
    private Location myLocation;
    private LatLng cameraTarget;
    private LatLngBounds cameraBounds;

    private final Marker.Host host = new Marker.Host() {
        @Override
        public void onMarkerChanged(Marker marker) {
            mapView.refresh();
        }

        @Override
        public void onMarkerRemoved(Marker marker) {
            markers.remove(marker);
            mapView.refresh();
        }

        @Override
        public void onMarkerAnimation(Marker marker, Animation animation) {
            mapView.animate(marker, animation);
        }
    };

    AMap(MapView mapView) {
        this.mapView = mapView;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options, host);
        markers.add(marker);
        mapView.refresh();
        return marker;
    }

    /** The markers on the map, in the order added. */
    public List<Marker> getMarkers() {
        return new ArrayList<>(markers);
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void moveCamera(CameraUpdate update) {
        if (update.target == null) {
            return;
        }
        cameraTarget = update.target;
        cameraBounds = update.bounds;
        mapView.refresh();
    }

    /** Centre of the camera; null until it first moves. */
    public LatLng getCameraTarget() {
        return cameraTarget;
    }

    /** The box the camera was last fitted to; null after a move to a point. */
    public LatLngBounds getCameraBounds() {
        return cameraBounds;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        this.onMarkerClickListener = listener;
    }

    public void setOnMapLongClickListener(OnMapLongClickListener listener) {
        this.onMapLongClickListener = listener;
    }

    /** Called once the map view is shown. */
    public void setOnMapLoadedListener(final OnMapLoadedListener listener) {
        mapView.post(new Runnable() {
            @Override
            public void run() {
                listener.onMapLoaded();
            }
        });
    }

    public void setOnMyLocationChangeListener(OnMyLocationChangeListener listener) {
        this.onMyLocationChangeListener = listener;
    }

    /** A click on a marker (its row in the plain map): the listener, else the marker's info window. */
    public boolean performMarkerClick(Marker marker) {
        boolean handled = onMarkerClickListener != null && onMarkerClickListener.onMarkerClick(marker);
        if (!handled) {
            marker.showInfoWindow();
        }
        return handled;
    }

    /** A long press on the map at point. */
    public void performMapLongClick(LatLng point) {
        if (onMapLongClickListener != null) {
            onMapLongClickListener.onMapLongClick(point);
        }
    }

    public void setMyLocationStyle(MyLocationStyle myLocationStyle) {
        this.myLocationStyle = myLocationStyle;
    }

    /** The last fix handed to the my-location listener (lat/lon 0 when locating failed). */
    public Location getMyLocation() {
        return myLocation;
    }

    /** true: locates the device (see AMapLocationClient) and hands each fix to the my-location listener. */
    public void setMyLocationEnabled(boolean enabled) {
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient = null;
        }
        if (!enabled) {
            return;
        }
        try {
            locationClient = new AMapLocationClient(mapView.getContext());
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        final AMapLocationClient client = locationClient;
        client.setLocationOption(new AMapLocationClientOption().setInterval(myLocationStyle.getInterval()));
        client.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation location) {
                if (myLocationStyle.getMyLocationType() == MyLocationStyle.LOCATION_TYPE_LOCATE) {
                    client.stopLocation();
                    if (location.getErrorCode() == 0) {
                        cameraTarget = new LatLng(location.getLatitude(), location.getLongitude());
                        cameraBounds = null;
                    }
                }
                myLocation = location;
                mapView.refresh();
                if (onMyLocationChangeListener != null) {
                    onMyLocationChangeListener.onMyLocationChange(location);
                }
            }
        });
        client.startLocation();
    }

    void destroy() {
        setMyLocationEnabled(false);
        markers.clear();
        mapView.refresh();
    }

    public interface OnMarkerClickListener {
        /** true: handled, the map does nothing more. */
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapLongClickListener {
        void onMapLongClick(LatLng latLng);
    }

    public interface OnMapLoadedListener {
        void onMapLoaded();
    }

    public interface OnMyLocationChangeListener {
        void onMyLocationChange(Location location);
    }
}
