// Stand-in for the AMap SDK (com.amap.api), whose map needs native code no JVM loads: a plain reverse geocoder that answers from the coordinates alone, on the main thread.
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;

public class GeocodeSearch {
    /**
     * Plain stand-in data, not a real gazetteer: approximate centres of Dalian's districts with one
     * township each (name, township, latitude, longitude). A point gets the nearest one.
     */
    private static final Object[][] DISTRICTS = {
            {"中山区", "人民路街道", 38.918, 121.644},
            {"西岗区", "人民广场街道", 38.915, 121.612},
            {"沙河口区", "星海湾街道", 38.905, 121.594},
            {"甘井子区", "周水子街道", 38.953, 121.525},
            {"旅顺口区", "登峰街道", 38.852, 121.262},
            {"金州区", "友谊街道", 39.050, 121.782},
            {"普兰店区", "丰荣街道", 39.392, 121.963},
            {"瓦房店市", "共济街道", 39.627, 122.008},
            {"庄河市", "城关街道", 39.681, 122.967},
            {"长海县", "大长山岛镇", 39.272, 122.588},
    };
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) throws AMapException {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    /** Answers with result code 1000 on the main thread. */
    public void getFromLocationAsyn(RegeocodeQuery query) {
        final RegeocodeResult result = new RegeocodeResult(query, addressOf(query.getPoint()));
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onRegeocodeSearched(result, AMapException.CODE_AMAP_SUCCESS);
                }
            }
        });
    }

    /** "大连市" and the nearest district inside the Dalian box (lat 38.7-40.2, lon 120.9-123.6), else "未知城市". */
    private static RegeocodeAddress addressOf(LatLonPoint point) {
        double lat = point.getLatitude();
        double lon = point.getLongitude();
        if (lat < 38.7 || lat > 40.2 || lon < 120.9 || lon > 123.6) {
            return new RegeocodeAddress("未知城市", "", "", new StreetNumber("", ""));
        }
        Object[] nearest = DISTRICTS[0];
        double best = Double.MAX_VALUE;
        for (Object[] district : DISTRICTS) {
            double dLat = lat - (Double) district[2];
            double dLon = lon - (Double) district[3];
            if (dLat * dLat + dLon * dLon < best) {
                best = dLat * dLat + dLon * dLon;
                nearest = district;
            }
        }
        return new RegeocodeAddress("大连市", (String) nearest[0], (String) nearest[1], new StreetNumber("", ""));
    }

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }
}
