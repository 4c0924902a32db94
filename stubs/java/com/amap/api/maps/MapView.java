// Stand-in for the AMap SDK (com.amap.api), whose map needs native code no JVM loads: a plain map view: a line with the camera and my location (long-press picks the camera centre) over a list of the markers (click a row to click its marker).
package com.amap.api.maps;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.animation.Animation;

import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Unlike the AMap SDK's MapView, which draws map tiles and markers with native rendering, this
 * stub shows only a text line for the camera and location above a scrolling list with one row per
 * visible marker.
 */
public class MapView extends FrameLayout {
    private final TextView header;
    private final LinearLayout list;
    private final Map<Marker, View> rows = new HashMap<>();
    private AMap map;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        header = new TextView(context);
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        header.setPadding(padding, padding, padding, padding);
        header.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                LatLng target = getMap().getCameraTarget();
                if (target != null) {
                    getMap().performMapLongClick(target);
                }
                return target != null;
            }
        });
        column.addView(header, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ScrollView scroll = new ScrollView(context);
        list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(list, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        column.addView(scroll, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        addView(column, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    public void onCreate(Bundle savedInstanceState) {
        getMap();
        refresh();
    }

    /** Nothing runs between frames in the plain map. */
    public void onResume() {
    }

    /**
     * Empty here, whereas the SDK's onPause pauses map rendering until onResume.
     */
    public void onPause() {
    }

    /** Stops locating and drops the markers. */
    public void onDestroy() {
        getMap().destroy();
    }

    public AMap getMap() {
        if (map == null) {
            map = new AMap(this);
        }
        return map;
    }

    /** Rebuilds the camera line and the marker rows (higher z-index first). */
    void refresh() {
        LatLng target = map.getCameraTarget();
        String text = "Camera: " + (target == null ? "-" : format(target.latitude, target.longitude));
        if (map.getMyLocation() != null) {
            text += "\nMy location: " + format(map.getMyLocation().getLatitude(), map.getMyLocation().getLongitude());
        }
        header.setText(text);
        list.removeAllViews();
        rows.clear();
        List<Marker> markers = map.getMarkers();
        Collections.sort(markers, new Comparator<Marker>() {
            @Override
            public int compare(Marker a, Marker b) {
                return Float.compare(b.getZIndex(), a.getZIndex());
            }
        });
        for (final Marker marker : markers) {
            if (!marker.isVisible()) {
                continue;
            }
            LinearLayout row = new LinearLayout(getContext());
            row.setGravity(Gravity.CENTER_VERTICAL);
            ImageView icon = new ImageView(getContext());
            BitmapDescriptor descriptor = marker.getIcon();
            if (descriptor != null && descriptor.getBitmap() != null) {
                icon.setImageBitmap(descriptor.getBitmap());
            } else if (descriptor != null) {
                icon.setImageResource(descriptor.getResId());
            }
            row.addView(icon, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            TextView label = new TextView(getContext());
            LatLng position = marker.getPosition();
            label.setText((marker.getTitle() == null ? "" : marker.getTitle() + " ")
                    + (position == null ? "" : format(position.latitude, position.longitude)));
            row.addView(label, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            row.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    map.performMarkerClick(marker);
                }
            });
            list.addView(row, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            rows.put(marker, row);
        }
    }

    void animate(Marker marker, Animation animation) {
        View row = rows.get(marker);
        if (row != null) {
            row.startAnimation(animation.toViewAnimation());
        }
    }

    private static String format(double latitude, double longitude) {
        return String.format(Locale.US, "%.5f, %.5f", latitude, longitude);
    }
}
