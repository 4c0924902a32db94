/*
 * Robolectric tests of LocationActivity, covering: the permission dialog; weather, address and
 * nearby stations at the device fix, a picked area and a long-pressed point; station markers; and
 * filling the area spinner from the server. openFromHome logs in and launches MainActivity once
 * per test, then taps its location button on every call. allowLocation and deviceAt set the
 * granted permission, the saved flag and the last GPS fix before the screen opens. The shows
 * helper fetches the 24-hour weather and the station list directly from the service and waits
 * until the screen matches both. Station markers carry an object; the click and long-press pins
 * carry none and differ by icon.
 */
package com.david.weather.ui.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.design.widget.BottomSheetBehavior;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListPopupWindow;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.david.weather.AppTest;
import com.david.weather.R;
import com.david.weather.bean.Area;
import com.david.weather.bean.StationInfoItem;
import com.david.weather.bean.Weather24HourItem;
import com.david.weather.bean.Weather24HourResult;
import com.david.weather.network.RetrofitUtil;
import com.david.weather.ui.MainActivity;
import com.david.weather.weight.nicespinner.NiceSpinner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowListPopupWindow;

/** J9.1-J9.4: the location screen against the stand-in server and the map/location/geocoder stand-ins. */
public class LocationTest extends AppTest {
    /**
     * Kept so that repeated openFromHome calls in one test reuse the same login and home screen.
     */
    private MainActivity main;

    /** Logs in, waits for the home tab's areas and taps its location button. */
    private LocationActivity openFromHome() throws Exception {
        // Only the first call logs in and launches; later calls just tap the location button
        // again.
        if (main == null) {
            login("13800000001");
            main = launch(MainActivity.class);
            // TextView.length() is the length of the spinner's text, so this waits until an area
            // name is shown.
            waitUntil("home areas", () -> ((TextView) main.findViewById(R.id.nice_spinner)).length() > 0);
        }
        main.findViewById(R.id.tv_location).performClick();
        return follow(main, LocationActivity.class);
    }

    /** The state J9.1 leaves: permission held and remembered. */
    private void allowLocation() {
        // The permissions are granted in the shadow application, so permission checks in the
        // activity succeed.
        shadowOf((Application) context()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // commit() writes synchronously, so the flag is in place before the activity reads it on
        // start.
        context().getSharedPreferences("data", Context.MODE_PRIVATE).edit().putBoolean("location", true).commit();
    }

    private void deviceAt(double lat, double lon) {
        // The fix is stamped with the current time and set as the last known location for the GPS
        // provider only.
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lon);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) context().getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Markers are compared through LatLng.toString(), so the order and exact coordinates both
     * matter.
     */
    private static List<String> positions(List<Marker> markers) {
        List<String> out = new ArrayList<>();
        for (Marker m : markers) {
            out.add(m.getPosition().toString());
        }
        return out;
    }

    private static AMap map(LocationActivity a) {
        return ((MapView) a.findViewById(R.id.mapView)).getMap();
    }

    /**
     * Only station markers carry an object, so this filters out the pins.
     */
    private static List<Marker> stations(LocationActivity a) {
        List<Marker> out = new ArrayList<>();
        for (Marker m : map(a).getMarkers()) {
            if (m.getObject() != null) {
                out.add(m);
            }
        }
        return out;
    }

    /** The click or the long-press pin (by its icon): no station object. */
    private static Marker pin(LocationActivity a, int icon) {
        for (Marker m : map(a).getMarkers()) {
            if (m.getObject() == null && m.getIcon().getResId() == icon) {
                return m;
            }
        }
        return null;
    }

    /** Opens the spinner's list and picks an entry; returns how many entries it offered. */
    private static int pick(NiceSpinner spinner, int position) {
        spinner.performClick();
        // The popup opened by the click is the latest ListPopupWindow that Robolectric recorded.
        ListPopupWindow list = ShadowListPopupWindow.getLatestListPopupWindow();
        // The entry count is read before the click, while the list is still open.
        int count = list.getListView().getCount();
        list.performItemClick(position);
        idle();
        return count;
    }

    @Test
    public void permissionGateClosesOnRefusalAndRemembersGrant() throws Exception {
        LocationActivity refused = openFromHome();
        // Without a saved grant, opening the screen shows a confirmation dialog first.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The negative button closes the screen without asking Android for anything.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertTrue(refused.isFinishing());

        // Agreeing, then refusing Android's request, closes it too: there is no map to locate on.
        LocationActivity denied = openFromHome();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        ShadowActivity.PermissionsRequest asked = shadowOf(denied).getLastRequestedPermission();
        // The request is answered by hand with both permissions denied, as Android's dialog would.
        denied.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        idle();
        assertTrue(denied.isFinishing());

        LocationActivity a = openFromHome();
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // Robolectric records requestPermissions as a started activity with the platform's
        // permission-request action.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(a).getNextStartedActivity().getAction());
        ShadowActivity.PermissionsRequest request = shadowOf(a).getLastRequestedPermission();
        // The grant is also applied in the shadow application, so later permission checks agree
        // with the result passed in.
        shadowOf((Application) context()).grantPermissions(request.requestedPermissions);
        a.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        idle();
        // A grant is remembered in the "data" preferences under "location".
        assertTrue(context().getSharedPreferences("data", Context.MODE_PRIVATE).getBoolean("location", false));
        // No fix: after 2 s the location error (0, 0) is geocoded outside Dalian and falls back to the city centre.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // 38.909029, 121.645715 is the fallback point the screen settles on, and its address and
        // pin are checked.
        shows(a, 38.909029, 121.645715, "中山区人民路街道", R.drawable.location_pin);

        a.findViewById(R.id.img_back).performClick();
        idle();
        LocationActivity again = openFromHome();
        // The latest dialog is still the earlier one, so no new dialog was shown: the grant was
        // remembered.
        assertSame(dialog, ShadowDialog.getLatestDialog());
        // A long press geocodes the pressed point and shows its address.
        map(again).performMapLongClick(new LatLng(39.05, 121.78));
        waitUntil("long press", () -> text(again, R.id.currentDesTv).equals("金州区友谊街道"));
    }

    @Test
    public void weatherAtDeviceLocationAreaPickAndLongPress() throws Exception {
        allowLocation();
        // The fix is set before opening, so the screen starts at this point.
        deviceAt(38.85, 121.27);
        LocationActivity a = openFromHome();
        shows(a, 38.85, 121.27, "旅顺口区登峰街道", R.drawable.location_pin);
        // After the first fix the bottom sheet is expanded.
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, BottomSheetBehavior.from(a.findViewById(R.id.bottom_sheet)).getState());

        // Entry 2 of the spinner is the area whose centre 39.052745, 121.789413 is checked next.
        pick(a.findViewById(R.id.locationNiceSpinner), 2);
        shows(a, 39.052745, 121.789413, "金州区友谊街道", R.drawable.location_pin);

        map(a).performMapLongClick(new LatLng(38.953, 121.525));
        // A long press uses the long_click_pin icon instead of location_pin.
        shows(a, 38.953, 121.525, "甘井子区周水子街道", R.drawable.long_click_pin);

        // Moving the fix and tapping the locate button makes the screen read the new last known
        // location.
        deviceAt(39.27, 122.58);
        a.findViewById(R.id.locationIv).performClick();
        shows(a, 39.27, 122.58, "长海县大长山岛镇", R.drawable.location_pin);
    }

    @Test
    public void stationMarkerShowsItsLatestHourAndForecastCancelAndBack() throws Exception {
        allowLocation();
        deviceAt(38.9, 121.6333);
        LocationActivity a = openFromHome();
        // Five stations are near this fix; the one at 38.9, 121.6333 is picked by its position
        // string.
        waitUntil("stations", () -> stations(a).size() == 5);
        Marker dalian = stations(a).get(positions(stations(a)).indexOf(new LatLng(38.9, 121.6333).toString()));
        map(a).performMarkerClick(dalian);
        idle();
        // Tapping a station swaps the current-location view for the selected-station view.
        assertEquals(View.GONE, a.findViewById(R.id.currentView).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.selectedView).getVisibility());
        assertEquals("大连站 当前实况", text(a, R.id.firstDesTv));
        // The latest hour arrives after the tap, so the test waits for its temperature before
        // reading the other fields.
        waitUntil("latest hour", () -> text(a, R.id.firstTempTv).equals("12.6"));
        // The observation time is shown as month-day and a whole hour.
        assertTrue(text(a, R.id.firstDateTv).matches("\\d\\d-\\d\\d \\d\\d:00"));
        assertEquals("3.4", text(a, R.id.firstWindTv));
        assertEquals("58", text(a, R.id.firstHumTv));
        assertEquals("0.0", text(a, R.id.firstRainTv));
        assertEquals("大连站 逐时天气预报", text(a, R.id.secondDesTv));
        RecyclerView hours = a.findViewById(R.id.secondLocationRv);
        // The station's hourly forecast list holds 24 entries.
        waitUntil("station hours", () -> hours.getAdapter().getItemCount() == 24);

        // The click pin carries no station: tapping it changes nothing.
        map(a).performMarkerClick(pin(a, R.drawable.location_pin));
        idle();
        assertEquals(View.VISIBLE, a.findViewById(R.id.selectedView).getVisibility());

        // Cancel brings back the current-location view and collapses the bottom sheet.
        a.findViewById(R.id.selectedCancelIv).performClick();
        idle();
        assertEquals(View.VISIBLE, a.findViewById(R.id.currentView).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.selectedView).getVisibility());
        assertEquals(BottomSheetBehavior.STATE_COLLAPSED, BottomSheetBehavior.from(a.findViewById(R.id.bottom_sheet)).getState());
        a.findViewById(R.id.img_back).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void spinnerFilledFromAreaListWhenNoAreasHandedIn() throws Exception {
        login("13800000001");
        allowLocation();
        // An empty "areas" list makes the activity fetch the area list itself before showing the
        // spinner.
        LocationActivity a = launch(LocationActivity.class, new Intent(context(), LocationActivity.class)
                .putParcelableArrayListExtra("areas", new ArrayList<Area>()));
        NiceSpinner spinner = a.findViewById(R.id.locationNiceSpinner);
        waitUntil("area list", () -> spinner.getVisibility() == View.VISIBLE);
        assertEquals("大连市", spinner.getText().toString());
        // The fetched list offers four entries, and entry 1 shows 旅顺口区登峰街道.
        assertEquals(4, pick(spinner, 1));
        waitUntil("旅顺口区", () -> text(a, R.id.currentDesTv).equals("旅顺口区登峰街道"));
    }

    /** The point's address, its pin, the server's 24 hours at it (row texts, update time) and one marker per station near it. */
    private static void shows(LocationActivity a, double lat, double lon, String address, int pinIcon) throws Exception {
        // The service takes longitude before latitude, both as strings, for the 24-hour weather
        // and the stations.
        Weather24HourResult hours = RetrofitUtil.getService().get24HourWeather(String.valueOf(lon), String.valueOf(lat)).execute().body().getResultdata();
        List<StationInfoItem> near = RetrofitUtil.getService().getStationInfo(String.valueOf(lon), String.valueOf(lat)).execute().body().getResultdata();
        List<String> expected = new ArrayList<>();
        for (StationInfoItem s : near) {
            expected.add(new LatLng(s.getLatitude(), s.getLongitude()).toString());
        }
        // The markers must equal the service's stations in the same order and at the same
        // positions.
        waitUntil("stations near " + address, () -> positions(stations(a)).equals(expected));
        waitUntil("address " + address, () -> text(a, R.id.currentDesTv).equals(address));
        // The pin with this icon must sit exactly on the requested point.
        assertEquals(new LatLng(lat, lon).toString(), pin(a, pinIcon).getPosition().toString());
        RecyclerView rv = a.findViewById(R.id.currentLocationRv);
        Weather24HourItem first = hours.getDataList().get(0);
        // The adapter holds 24 hours, and row 0 must be bound with the first hour's wind direction
        // before its other texts are read.
        waitUntil("24 hours", () -> rv.getAdapter().getItemCount() == 24 && rv.getChildCount() > 0
                && text(rv.getChildAt(0), R.id.windTv).equals(first.getDirection()));
        // The first row is labelled 现在 instead of a time.
        assertEquals("现在", text(rv.getChildAt(0), R.id.dateTv));
        assertEquals(first.getSpeedLevel(), text(rv.getChildAt(0), R.id.windSpeedTv));
        assertEquals(first.getWeather(), text(rv.getChildAt(0), R.id.statusTv));
        // The update label is the first 16 characters of createTime followed by 更新.
        assertEquals(hours.getCreateTime().substring(0, 16) + "更新", text(a, R.id.timeTv));
    }
}
