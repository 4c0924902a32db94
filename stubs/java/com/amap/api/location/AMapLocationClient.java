// Stand-in for the AMap SDK (com.amap.api), whose map needs native code no JVM loads: hands on the device location from Android's LocationManager (GPS and network providers).
package com.amap.api.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.List;

public class AMapLocationClient {
    private static final String[] PROVIDERS = {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER};
    private final LocationManager manager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;
    private boolean started;

    private final LocationListener waiting = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            handler.removeCallbacks(timeout);
            manager.removeUpdates(this);
            deliver(new AMapLocation(location));
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    private final Runnable timeout = new Runnable() {
        @Override
        public void run() {
            manager.removeUpdates(waiting);
            deliver(new AMapLocation("lbs", 13));
        }
    };

    private final Runnable round = new Runnable() {
        @Override
        public void run() {
            locate();
        }
    };

    /** The app tells the SDK its privacy policy was shown; the stand-in has nothing to keep. */
    public static void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
    }

    /**
     * This stub keeps nothing from either privacy call, unlike the AMap SDK, which records the
     * app's privacy consent here.
     */
    public static void updatePrivacyAgree(Context context, boolean isAgree) {
    }

    /**
     * This constructor never checks that consent was given and never throws, though it declares
     * Exception as the SDK's does; the SDK's constructor throws when the privacy calls did not
     * come first.
     */
    public AMapLocationClient(Context context) throws Exception {
        manager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    /** Delivers a fix every interval until stopped. */
    public void startLocation() {
        stopLocation();
        started = true;
        locate();
    }

    public void stopLocation() {
        started = false;
        handler.removeCallbacks(round);
        handler.removeCallbacks(timeout);
        manager.removeUpdates(waiting);
    }

    /** Stops and lets go of the listener: the client is done with. */
    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    /** One round: the newest last-known fix, else one update within the interval, else error 13 (12 without permission). */
    private void locate() {
        try {
            List<String> all = manager.getAllProviders();
            Location best = null;
            for (String provider : PROVIDERS) {
                Location last = all.contains(provider) ? manager.getLastKnownLocation(provider) : null;
                if (last != null && (best == null || last.getTime() > best.getTime())) {
                    best = last;
                }
            }
            if (best != null) {
                post(new AMapLocation(best));
                return;
            }
            boolean asked = false;
            for (String provider : PROVIDERS) {
                if (manager.isProviderEnabled(provider)) {
                    manager.requestSingleUpdate(provider, waiting, Looper.getMainLooper());
                    asked = true;
                }
            }
            if (asked) {
                handler.postDelayed(timeout, option.getInterval());
            } else {
                post(new AMapLocation("lbs", 13));
            }
        } catch (SecurityException e) {
            post(new AMapLocation("lbs", 12));
        }
    }

    private void post(final AMapLocation location) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                deliver(location);
            }
        });
    }

    private void deliver(AMapLocation location) {
        if (!started) {
            return;
        }
        if (listener != null) {
            listener.onLocationChanged(location);
        }
        if (started) {
            handler.postDelayed(round, option.getInterval());
        }
    }
}
