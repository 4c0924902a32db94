/*
 * Drives the home tab of MainActivity after a login against the test server. It checks the header,
 * the area spinner, the charts, the forecast pages, the warning badge, the refresh paths, the
 * failure views and the version update. open() logs in, launches the activity and picks the
 * HomeTabFragment out of the tab modules. It then waits until the update time, the rain chart and
 * the seven-day list are filled, and settle() waits until the server goes quiet. Assertions read
 * the fragment's fields directly and look at the server's request log from the index @Before
 * records. The helpers at the end find each top page's chart, read its labels and series, and
 * locate the cover view that sits beside each content view.
 */
package com.david.weather.ui.first;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.daivd.chart.core.BarLineChart;
import com.daivd.chart.data.BarLineData;
import com.david.weather.AppTest;
import com.david.weather.R;
import com.david.weather.bean.Area;
import com.david.weather.network.RetrofitUtil;
import com.david.weather.ui.MainActivity;
import com.david.weather.ui.location.LocationActivity;
import com.david.weather.ui.login.PersionActivity;
import com.david.weather.ui.six.YuJingActivity;
import com.david.weather.utli.Utils;
import com.david.weather.weight.weatherview.SingleWeatherView;
import com.evverio.component.view.bottom.BottomBar;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The home tab (J3.1-J3.10): MainActivity's first tab after a remembered login, against the stand-in server. */
public class HomeTabTest extends AppTest {
    /**
     * Request paths that a full reload of an area sends; counts() tallies them so a reload can be
     * proven to have asked for each one again.
     */
    private static final String CHARTS = "obs_aws_minute/GetDataByTimeAndSort", LIVE = "obs_aws_minute/GetNewRealData",
            WARNINGS = "forecast_warning/GetWarningEnable", WEEK = "forecast_weather_middleterm/Get7Day";
    private MainActivity main;
    private HomeTabFragment home;
    /**
     * Size of the server's request log before this test. requests() drops everything before this
     * index, so requests from earlier tests are not counted.
     */
    private int firstRequest;

    @Before
    public void freshImagesAndRequestLog() throws Exception {
        // Dropping Glide's shared instance clears what earlier tests cached, so image loads this
        // test expects show up in the request log.
        Glide.tearDown();
        firstRequest = server().requests().size();
    }

    @Test
    public void areasPreselectedAndThePickedAreaReloadsTheTab() throws Exception {
        open("13900000002");
        // J3.1: the four areas, the user's own shown
        assertEquals("旅顺口区", home.niceSpinner.getText().toString());
        // The popup list holds the area names in the order the server sent them; positions 0 to 3
        // are used by the later tests to pick areas.
        ListView list = openSpinner();
        List<Object> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            names.add(list.getAdapter().getItem(i));
        }
        assertEquals(Arrays.asList("大连市", "旅顺口区", "金州区", "长海县"), names);
        // J3.3 rain branch: precipitation in the large slot, temperature in the small one
        assertHeader("1.2mm", "气温", "10.1℃", "小雨");
        assertEquals("91%", home.tvHumidity.getText().toString());
        assertEquals("5.2m/s 东北风", home.tvAir.getText() + " " + home.tvAirName.getText());
        assertTrue(home.tvUpdate.getText().toString().matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:00:00 更新"));
        // The header background is created from a mipmap chosen per area, and getCreatedFromResId
        // reports which one.
        assertEquals(R.mipmap.lushun, shadowOf(home.imgHeader.getBackground()).getCreatedFromResId());
        assertEquals(0, home.viewPager.getCurrentItem());

        // J3.2: picking 大连市 reloads header, image, charts, forecasts and warnings for it
        list.performItemClick(null, 0, 0);
        // Header, chart labels, week row and warning image each arrive with their own response, so
        // all four are waited for in one condition.
        waitUntil("大连市's data", () -> "晴".equals(home.tvWeather.getText().toString())
                && xLabels(rainChart()).equals(Arrays.asList("甘井子", "星海", "大连"))
                && weekItem(1, R.id.tv_weather).equals("晴") && requests().contains("icons/warn/rain_yellow.png"));
        // An area change is answered by several requests, so the test waits for quiet before
        // reading the settled state.
        settle();
        assertEquals("大连市", home.niceSpinner.getText().toString());
        // J3.3 no-rain branch: temperature large, the hour's precipitation small
        assertHeader("12.6℃", "1小时降水", "0.0mm", "晴");
        assertEquals(R.mipmap.dalian, shadowOf(home.imgHeader.getBackground()).getCreatedFromResId());
        // no station had rain: the first load of the area opens the temperature page
        assertEquals(1, home.viewPager.getCurrentItem());
        assertEquals("多云", weekItem(2, R.id.tv_weather));
    }

    @Test
    public void warningBadgeAndHeaderButtonsOpenTheirScreens() throws Exception {
        open("13900000002");
        // J3.4: the badge shows the first warning's image
        assertEquals(View.VISIBLE, home.imgWarn.getVisibility());
        // Only the first warning's image is fetched for the badge; the second warning's image must
        // not be requested.
        assertTrue(requests().contains("icons/warn/rain_red.png"));
        assertFalse(requests().contains("icons/warn/wind_blue.png"));
        home.imgWarn.performClick();
        assertNotNull(follow(main, YuJingActivity.class));
        // J3.9: the location screen gets the areas
        home.getView().findViewById(R.id.tv_location).performClick();
        idle();
        // getNextStartedActivity takes the intent off the shadow's queue and returns it, so the
        // extras can be read directly.
        Intent location = shadowOf(main).getNextStartedActivity();
        assertEquals(LocationActivity.class.getName(), location.getComponent().getClassName());
        List<Area> areas = location.getParcelableArrayListExtra("areas");
        assertEquals(4, areas.size());
        assertEquals("长海县", areas.get(3).getAreaName());
        // J3.10
        home.getView().findViewById(R.id.img_personal).performClick();
        assertNotNull(follow(main, PersionActivity.class));

        // an area without warnings hides the badge and the live-data time; one with warnings shows them again
        openSpinner().performItemClick(null, 2, 2);
        waitUntil("金州区's warnings", () -> home.imgWarn.getVisibility() == View.GONE && home.tvUpdate.getVisibility() == View.GONE);
        openSpinner().performItemClick(null, 0, 0);
        waitUntil("大连市's warnings", () -> home.imgWarn.getVisibility() == View.VISIBLE && home.tvUpdate.getVisibility() == View.VISIBLE);
    }

    @Test
    public void chartsHoldTheSeriesTabsSwitchThemEmptyDataShowsNoData() throws Exception {
        open("13900000002");
        // J3.5 (and issue 7): each chart holds the server's series; the tab buttons switch pages
        assertEquals(Arrays.asList("正海", "旅顺", "铁山", "双岛"), xLabels(rainChart()));
        assertEquals(Arrays.asList(6.4, 4.8, 2.2, 0.6), series(rainChart()).get(0));
        // Listed from rtvTab4 down to rtvTab1, so tabs[i] should land on page 3 - i. For example,
        // rtvTab4 gives page 3 and rtvTab1 gives page 0.
        View[] tabs = {home.rtvTab4, home.rtvTab3, home.rtvTab2, home.rtvTab1};
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].performClick();
            idle();
            assertEquals(3 - i, home.viewPager.getCurrentItem());
        }
        // the temperature page: current, highest and lowest lines
        assertTrue(series(chart(1)).contains(Arrays.asList(8.1, 7.6, 8.3, 9.9, 11.2, 10.6, 10.3, 10.1)));
        // A null cover means the chart content is showing.
        assertNull(cover(chart(1)));
        assertTrue(series(chart(2)).contains(Arrays.asList(2.0, 2.6, 3.3, 4.1, 5.0, 5.8, 6.4, 7.1)));
        // Page 3 is a column chart with exactly one series of three values.
        assertEquals(Arrays.asList(Arrays.asList(6800.0, 850.0, 4200.0)), series(chart(3)));

        // 长海县 has no observations: the no-data views
        openSpinner().performItemClick(null, 3, 3);
        waitUntil("长海县's empty charts", () -> "当前无降水".equals(cover(rainChart())) && "暂无降水".equals(cover(chart(1))));
    }

    @Test
    public void forecastStripShowsWeekHoursAndText() throws Exception {
        open("13900000002");
        // J3.6: the 7-day list with its curve, nothing covering it
        WeatherFirstFragment2 week = home.weatherFragments[0];
        assertEquals(7, week.recyclerView.getAdapter().getItemCount());
        assertNull(cover(week.mNestedScrollView));
        assertNull(cover(week.recyclerView));
        assertEquals("昨天 多云", weekItem(0, R.id.tv_weather_time) + " " + weekItem(0, R.id.tv_weather));
        assertEquals("今天 小雨", weekItem(1, R.id.tv_weather_time) + " " + weekItem(1, R.id.tv_weather));
        // The curve's data list is private, so it is read by reflection from the first row's view;
        // that view must hold all seven days.
        Field datas = home.getClass().getClassLoader().loadClass("com.david.weather.weight.weatherview.SingleWeatherView").getDeclaredField("datas");
        datas.setAccessible(true);
        assertEquals(7, ((List<?>) datas.get(week.recyclerView.getChildAt(0).findViewById(R.id.weatherView))).size());
        assertTrue(home.tvRainTime.getText().toString().matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:00更新"));
        // the 24-hour list
        home.rtvTab22.performClick();
        // The 24-hour list fills only after its tab is chosen, so the test waits for rows to
        // appear.
        waitUntil("the 24-hour page", () -> home.weatherFragments[1].recyclerView.getChildCount() > 0);
        WeatherFirstFragment2 hours = home.weatherFragments[1];
        assertEquals(8, hours.recyclerView.getAdapter().getItemCount());
        assertNull(cover(hours.mNestedScrollView));
        View first = hours.recyclerView.getChildAt(0);
        assertTrue(((TextView) first.findViewById(R.id.dateTv)).getText().toString().matches("\\d\\d时"));
        assertEquals("小雨", ((TextView) first.findViewById(R.id.statusTv)).getText().toString());
        // a curve cell drawn before its data paints only its background
        SingleWeatherView<?> blank = new SingleWeatherView<>(context());
        blank.layout(0, 0, 100, 100);
        blank.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(100, 100, android.graphics.Bitmap.Config.ARGB_8888)));
        // the short-term text
        home.rtvTab23.performClick();
        idle();
        // The third button of the forecast strip selects page 2 of the second pager.
        assertEquals(2, home.viewPager2.getCurrentItem());
        WeatherFirstFragment2 text = home.weatherFragments[2];
        assertEquals("未来6小时，旅顺口区有中雨，东北风4到5级，请注意防范。", text.sms.getText().toString());
        assertNull(cover(text.mNestedScrollView));
        assertNull(cover(text.recyclerView));
    }

    @Test
    public void pullToRefreshAndReselectingTheTabReload() throws Exception {
        open("13900000002");
        // J3.7: the pull gesture's listener, then the 首页 tab tapped again
        final int[] before = counts();
        // Pull first, then reselect the tab. Each reload must raise all four request counts, and
        // the spinner must stop each time.
        pull();
        waitUntil("the pulled reload", () -> reloaded(before) && !home.refreshLayout.isRefreshing());
        // Stray answers from the pull are allowed to finish, so the second snapshot is stable.
        settle();
        final int[] pulled = counts();
        ((BottomBar) main.findViewById(R.id.bottomBar)).getTabs().get(0).performClick();
        assertTrue(home.refreshLayout.isRefreshing());
        waitUntil("the reselect reload", () -> reloaded(pulled) && !home.refreshLayout.isRefreshing());
    }

    @Test
    public void serverDownLeavesRetryableViews() throws Exception {
        login("13900000002");
        // The port is kept so the restarted server answers at the same address the app already
        // uses.
        int port = server.port();
        server.stop();
        try {
            // the area list fails: the pull's spinner stops, nothing else is loaded
            launchMain();
            pull();
            waitUntil("the failed area list", () -> !home.refreshLayout.isRefreshing());
            // With no area list, the spinner stays empty and the rain chart keeps its initial
            // loading tip, because no chart request was made.
            assertEquals("", home.niceSpinner.getText().toString());
            assertEquals("数据加载中", cover(rainChart()));
        } finally {
            server.start(port);
        }
        // with no area yet a pull loads the list first, then the rest
        pull();
        waitUntil("the home tab filled", this::filled);
        settle();
        server.stop();
        try {
            // a network failure: failure views on the charts and the 7-day list
            pull();
            waitUntil("the failure views", () -> "加载失败，点击重试".equals(cover(rainChart()))
                    && "加载失败，点击重试".equals(cover(home.weatherFragments[0].recyclerView)) && !home.refreshLayout.isRefreshing());
        } finally {
            server.start(port);
        }
        // tapping each failure view retries it
        coverOf(rainChart()).performClick();
        // Four labels mean the rain chart holds the stations of the area chosen before the
        // failure.
        waitUntil("the charts again", () -> cover(rainChart()) == null && xLabels(rainChart()).size() == 4);
        coverOf(home.weatherFragments[0].recyclerView).performClick();
        waitUntil("the 7-day list again", () -> home.weatherFragments[0].recyclerView.getAdapter().getItemCount() == 7
                && cover(home.weatherFragments[0].recyclerView) == null);
    }

    @Test
    public void unknownUserGetsTheFirstArea() throws Exception {
        // no stored token: the profile call fails with the server's message shown, the area list
        // still loads with its first area chosen
        launchMain();
        waitUntil("the home tab filled", this::filled);
        assertTrue(ShadowToast.showedToast("用户未登录"));
        assertEquals("大连市", home.niceSpinner.getText().toString());
        assertEquals("晴", home.tvWeather.getText().toString());
    }

    @Test
    public void newerVersionOffersTheDownload() throws Exception {
        open("13900000002");
        // J3.8: 1.0 installed, 1.1 on the server
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        assertEquals("1.新增雷达拼图\n2.优化预警信息显示\n3.修复已知问题",
                ((TextView) popup.getContentView().findViewById(R.id.tv_update_content)).getText().toString());
        popup.getContentView().findViewById(R.id.update_button).performClick();
        assertFalse(popup.isShowing());
        // The local path comes from the download URL through Utils.getSaveFilePath. It is later
        // compared byte for byte with the file the server serves.
        File apk = new File(Utils.getSaveFilePath(RetrofitUtil.HOST + "update/DLWeather-1.1.apk"));
        byte[] served = Files.readAllBytes(new File("stubs/server/data/files/update/DLWeather-1.1.apk").toPath());
        // The download is finished when the latest dialog is a ProgressDialog that is no longer
        // showing.
        waitUntil("the download", () -> ShadowDialog.getLatestDialog() instanceof ProgressDialog && !ShadowDialog.getLatestDialog().isShowing());
        ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
        // Both the maximum and the progress equal the file's byte count, so the progress bar ran
        // to completion.
        assertEquals(served.length, progress.getMax());
        assertEquals(served.length, progress.getProgress());
        assertTrue(Arrays.equals(served, Files.readAllBytes(apk.toPath())));
        // the file is not this app (no signature, other package): no installer
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void leavingDuringTheUpdateDownload() throws Exception {
        open("13900000002");
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.update_button).performClick();
        // The activity is destroyed right after the download starts. The download must still write
        // the whole file.
        destroy(main);
        File apk = new File(Utils.getSaveFilePath(RetrofitUtil.HOST + "update/DLWeather-1.1.apk"));
        long size = new File("stubs/server/data/files/update/DLWeather-1.1.apk").length();
        waitUntil("the download", () -> apk.length() == size);
        // Waits for quiet, so no request from this test is still running when the next one starts.
        settle();
    }

    /** WeatherFirstFragment, which nothing starts: made with a position, it asks for that page's data. */
    @Test
    public void weatherFirstFragmentLoadsItsPage() throws Exception {
        open("13900000002");
        // A bare FragmentActivity hosts the fragment alone in android.R.id.content. commitNow
        // attaches it synchronously before the wait.
        FragmentActivity host = launch(FragmentActivity.class);
        WeatherFirstFragment hours = new WeatherFirstFragment();
        Bundle args = new Bundle();
        // Position 1 selects the 24-hour page.
        args.putInt("position", 1);
        hours.setArguments(args);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, hours).commitNow();
        waitUntil("the 24 hours", () -> hours.recyclerView.getAdapter().getItemCount() > 0 && cover(hours.recyclerView) == null);
        assertNull(cover(hours.mNestedScrollView));
    }

    @Test
    public void upToDateAppOffersNoUpdate() throws Exception {
        // The installed versionName is set to 1.1, the same as the server's. The version check
        // must still be requested, and no popup may appear.
        shadowOf(context().getPackageManager()).getInternalMutablePackageInfo(context().getPackageName()).versionName = "1.1";
        open("13900000002");
        assertTrue(requests().contains("VersionManage/Version/CheckVersion"));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
    }

    private void open(String phone) throws Exception {
        login(phone);
        launchMain();
        waitUntil("the home tab filled", this::filled);
        settle();
    }

    /**
     * Keeps the HomeTabFragment found among the tab modules. If none is found, home keeps its old
     * value, which is null on a fresh test instance.
     */
    private void launchMain() {
        main = launch(MainActivity.class);
        for (Fragment tab : main.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager().getFragments()) {
            if (tab instanceof HomeTabFragment) {
                home = (HomeTabFragment) tab;
            }
        }
    }

    /**
     * Three separate responses fill the tab: the update time, the rain chart data and the seven
     * forecast rows. The tab counts as filled only when all three have arrived.
     */
    private boolean filled() {
        return home.tvUpdate.getText().length() > 0 && rainChart().getChartData() != null
                && home.weatherFragments[0].recyclerView.getAdapter().getItemCount() == 7;
    }

    /** Idles until the server has had no request for a while (area loads are answered several times). */
    private static void settle() throws InterruptedException {
        // Polls every 20 ms. quiet counts the polls in a row where the request count did not
        // change, and any new request resets it to 0. It returns after 20 unchanged polls, so at
        // least about 400 ms. seen starts at -1, so the first poll never counts as quiet.
        int quiet = 0;
        for (int seen = -1; quiet < 20; Thread.sleep(20)) {
            idle();
            int now = server.requests().size();
            quiet = now == seen ? quiet + 1 : 0;
            seen = now;
        }
    }

    /** What a pull does: the spinner shows, then the layout calls its listener. */
    private void pull() throws Exception {
        // The spinner is switched on first, as the gesture would do. The layout's private
        // mListener is then read by reflection and called directly, because no touch gesture is
        // simulated.
        home.refreshLayout.setRefreshing(true);
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(home.refreshLayout)).onRefresh();
    }

    /** The requests the server received in this test. */
    private List<String> requests() {
        // firstRequest was taken in @Before, so only this test's requests are returned.
        List<String> all = server.requests();
        return all.subList(firstRequest, all.size());
    }

    private int[] counts() {
        List<String> all = requests();
        // The order is charts, live data, warnings, week; reloaded() compares the counts by this
        // index.
        return new int[]{Collections.frequency(all, CHARTS), Collections.frequency(all, LIVE),
                Collections.frequency(all, WARNINGS), Collections.frequency(all, WEEK)};
    }

    /**
     * Every count must have grown. For example, before {2,2,2,2} and now {3,3,2,3} is not a
     * reload, because the warnings were not requested again.
     */
    private boolean reloaded(int[] before) {
        int[] now = counts();
        for (int i = 0; i < now.length; i++) {
            if (now[i] <= before[i]) {
                return false;
            }
        }
        return true;
    }

    private ListView openSpinner() {
        // Clicking opens the spinner's popup, which is the application's latest popup window; its
        // content view is the area list.
        home.niceSpinner.performClick();
        idle();
        return (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    private void assertHeader(String big, String smallName, String small, String weather) {
        // Value and unit are separate TextViews. They are joined with "" so that, for example,
        // "1.2" and "mm" compare against "1.2mm".
        assertEquals(big, home.tvTemp.getText() + "" + home.tvTempUnit.getText());
        assertEquals(smallName, home.tvRainName.getText().toString());
        assertEquals(small, home.tvPrecipitation.getText() + "" + home.tvRainUnit.getText());
        assertEquals(weather, home.tvWeather.getText().toString());
    }

    private String weekItem(int position, int id) {
        RecyclerView list = home.weatherFragments[0].recyclerView;
        // The holder is null while the row is not laid out. Returning "" then lets the wait
        // conditions keep polling instead of throwing.
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? "" : ((TextView) holder.itemView.findViewById(id)).getText().toString();
    }

    private BarLineChart<?, ?> rainChart() {
        return chart(0);
    }

    private BarLineChart<?, ?> chart(int page) {
        // Pages 0 and 3 hold a column chart, and pages 1 and 2 a line chart. A page whose fragment
        // has no view yet gives null.
        View view = ((Fragment) home.topFragments[page]).getView();
        return view == null ? null : (BarLineChart<?, ?>) view.findViewById(page == 0 || page == 3 ? R.id.columnChart : R.id.lineChart);
    }

    private static List<String> xLabels(BarLineChart<?, ?> chart) {
        // Gives an empty list while the chart or its data is missing, so comparisons inside the
        // wait conditions just fail and retry.
        return chart == null || chart.getChartData() == null ? Collections.<String>emptyList() : chart.getChartData().getCharXDataList();
    }

    /**
     * One list of Y values for each column data entry, in chart order. The chart must already have
     * data, because nothing here checks for null.
     */
    private static List<List<Double>> series(BarLineChart<?, ?> chart) {
        List<List<Double>> out = new ArrayList<>();
        for (BarLineData column : chart.getChartData().getColumnDataList()) {
            out.add(column.getChartYDataList());
        }
        return out;
    }

    private static View coverOf(View content) {
        // Expects the content's parent to hold the content at index 0 and its cover at index 1.
        return ((ViewGroup) content.getParent()).getChildAt(1);
    }

    /** The tip on the empty view's cover over content, or null when the content shows. */
    private static String cover(View content) {
        if (content == null) {
            return null;
        }
        View cover = coverOf(content);
        // The tip text is the second child of the cover's first child. A cover that is not visible
        // yields null.
        return cover.getVisibility() != View.VISIBLE ? null
                : ((TextView) ((ViewGroup) ((ViewGroup) cover).getChildAt(0)).getChildAt(1)).getText().toString();
    }
}
