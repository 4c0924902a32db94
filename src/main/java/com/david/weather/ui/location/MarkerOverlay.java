/*
 * Places station markers on an AMap map and moves the camera so they fit. setNewDatas removes the
 * markers it added last time, inflates a text label per station and adds one marker per station,
 * tagging each with its list index. The zoom methods build bounds from the stored station list,
 * and one variant also keeps a given center point in the middle. setListener routes marker clicks
 * to a caller's listener and consumes them. The stored list, center point and marker list are
 * shared by these calls, so zooming reflects whichever list was set last.
 */
package com.david.weather.ui.location;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.david.weather.R;
import com.david.weather.bean.StationInfoItem;

import java.util.ArrayList;
import java.util.List;

public class MarkerOverlay {
    private AMap aMap;

    private Context mContext;

    /**
     * Center used by zoomToSpanWithCenter; it stays null when the short constructor is used and
     * setCenterPoint is never called.
     */
    private LatLng centerPoint;

    private Marker centerMarker;

    /**
     * Stations whose positions drive the zoom bounds; the marker tags are indexes into this list.
     */
    private List<StationInfoItem> pointList = new ArrayList<>();

    /**
     * Holds only markers added by setNewDatas, so removeFromMap leaves the center marker and any
     * other map markers alone.
     */
    private ArrayList<Marker> mMarkers = new ArrayList<>();

    /**
     * 构造函数
     */
    public MarkerOverlay(Context ctx, AMap aMap) {
        this.aMap = aMap;
        this.mContext = ctx;
    }

    public MarkerOverlay(Context ctx, AMap aMap, List<StationInfoItem> list, LatLng centerPoint) {
        this.aMap = aMap;
        this.mContext = ctx;
        this.centerPoint = centerPoint;
        initPointList(list);
    }

    private void initPointList(List<StationInfoItem> list) {
        // A null or empty list leaves pointList as the empty list it started with; otherwise the
        // items are copied into the overlay's own list.
        if (list == null || list.size() <= 0)
            return;
        for (StationInfoItem cityItem : list) {
            pointList.add(cityItem);
        }
    }

    private void initCenterMarker() {
        // The centered anchor puts the middle of the icon on centerPoint.
        centerMarker = aMap.addMarker(new MarkerOptions()
                .anchor(0.5f, 0.5f)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_openmap_mark))
                .position(centerPoint));
        centerMarker.showInfoWindow();
    }

    public void setCenterPoint(LatLng centerPoint) {
        this.centerPoint = centerPoint;
    }

    /**
     * 设置点击监听
     */
    public void setListener(final AMap.OnMarkerClickListener listener) {
        // Replaces any marker-click listener already set on the map. Returning true marks the
        // click as handled, so the map skips its default reaction, such as showing the info
        // window.
        aMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {

            @Override
            public boolean onMarkerClick(Marker marker) {
                listener.onMarkerClick(marker);
                return true;
            }
        });
    }

    /**
     * 从地图上删除Marker覆盖物
     */
    private void removeFromMap() {
        for (Marker mark : mMarkers) {
            mark.remove();
        }
        mMarkers.clear();
    }

    public void setNewDatas(List<StationInfoItem> pointList) {
        // Old markers are removed first so that repeated calls don't stack duplicates.
        removeFromMap();
        // The passed list itself is kept, so a marker's index tag stays meaningful only while that
        // list is unchanged.
        this.pointList = pointList;
        // Any failure, including a null list, is printed and stops the loop, leaving on the map
        // only the markers added so far.
        try {
            Context mCon = this.mContext;
            for (int i = 0; i < this.pointList.size(); i++) {
                StationInfoItem item = this.pointList.get(i);
                // Each station gets its own inflated label view, which is turned into that
                // marker's icon showing the station name.
                View mView = LayoutInflater.from(mCon).inflate(R.layout.map_pop_layout, null);
                TextView tv = mView.findViewById(R.id.popTv);
                // 1.设置文字
                tv.setText(item.getStationName());
                LatLng latlng = new LatLng(item.getLatitude(), item.getLongitude());
                // 2. 添加Marker
                Marker mark = aMap.addMarker(new MarkerOptions().position(latlng).icon(
                        BitmapDescriptorFactory.fromView(mView)));
                // 3. 设置传递对象
                mark.setObject(i);
                mMarkers.add(mark);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 以中心点为中心缩放地图，使所有标注点可见
     */
    public void zoomToSpanWithCenter() {
        if (pointList != null && pointList.size() > 0) {
            if (aMap == null)
                return;
            // The bounds include each station and its mirror through the center, which keeps the
            // center in the middle of the view; 50 is the padding in pixels around the bounds.
            LatLngBounds bounds = getLatLngBounds(centerPoint, pointList);
            aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 50));
        }
    }

    /**
     * 计算包含各标注点及其关于中心点对称点的范围
     */
    private LatLngBounds getLatLngBounds(LatLng centerpPoint, List<StationInfoItem> list) {
        LatLngBounds.Builder b = LatLngBounds.builder();
        if (centerpPoint == null) {
            // With no center, no point is included, so the result comes from an empty builder.
            return b.build();
        }
        for (int i = 0; i < list.size(); i++) {
            StationInfoItem item = list.get(i);
            LatLng p = new LatLng(item.getLatitude(), item.getLongitude());
            // This is the mirror point through the center. A center of (30, 120) and a station at
            // (31, 121) give (29, 119), so the bounds span 29 to 31 and 119 to 121 with the center
            // exactly in the middle.
            LatLng p2 = new LatLng(
                    centerpPoint.latitude * 2 - p.latitude,
                    centerpPoint.longitude * 2 - p.longitude);
            b.include(p);
            b.include(p2);
        }
        return b.build();
    }

    public void zoomToSpan() {
        if (pointList != null && pointList.size() > 0) {
            if (aMap == null)
                return;
            // Hides the center marker, if one was added, because this view is fitted to the
            // stations alone.
            if (centerMarker != null)
                centerMarker.setVisible(false);
            LatLngBounds bounds = getLatLngBounds(pointList);
            aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 50));
        }
    }

    /**
     * Returns the smallest bounds that contain every station; zoomToSpan pads them by 50 pixels.
     */
    private LatLngBounds getLatLngBounds(List<StationInfoItem> list) {
        LatLngBounds.Builder b = LatLngBounds.builder();
        for (int i = 0; i < list.size(); i++) {
            StationInfoItem item = list.get(i);
            LatLng p = new LatLng(item.getLatitude(), item.getLongitude());
            b.include(p);
        }
        return b.build();
    }
}
