/*
 * Robolectric tests of the forecast tab (FourFragment with its sub-tabs), plus GirdImageFragment,
 * GridTabFragment and ForecastChildFragment hosted directly in a plain FragmentActivity. Each test
 * fetches the same response through RetrofitUtil's service, synchronously and with the same token,
 * and compares it with what the screen shows. The fields token, main and top are set by
 * openForecastTab or host. They must be set before bottomTab (which reads main) or nextPhoto
 * (which reads top) runs. The helpers simulate a pull-to-refresh drag, find pager pages by their
 * FragmentPagerAdapter tag, collect view texts and probe URLs over HTTP.
 */
package com.david.weather.ui.four;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bin.david.form.data.table.MapTableData;
import com.daivd.chart.data.LineData;
import com.david.weather.AppTest;
import com.david.weather.R;
import com.david.weather.bean.Area;
import com.david.weather.bean.GetRainImageInfoBean;
import com.david.weather.bean.RefinementImage;
import com.david.weather.bean.RefinementResult;
import com.david.weather.bean.Weather7DayResult;
import com.david.weather.bean.Weather7Item;
import com.david.weather.helper.ImageDownloader;
import com.david.weather.network.RetrofitUtil;
import com.david.weather.ui.MainActivity;
import com.david.weather.ui.PhotoBrowseActivity;
import com.evverio.component.view.bottom.BottomBar;

import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Test;

/**
 * The 预报 tab (J6.1-J6.4) reached from the bottom bar after login, and the forecast fragments that
 * nothing starts (GirdImageFragment, GridTabFragment, ForecastChildFragment) hosted as their code
 * expects, against the stand-in server.
 */
public class ForecastTabTest extends AppTest {
    /**
     * The login token; it is passed to direct service calls and appears in the township page URLs.
     */
    private String token;
    /**
     * Set only by openForecastTab; bottomTab dereferences it, so tests that use host() must not
     * call bottomTab.
     */
    private MainActivity main;
    /**
     * The activity whose started intents nextPhoto reads: main after openForecastTab, or the plain
     * host activity after host().
     */
    private android.app.Activity top;

    @Test
    public void sevenDayForecastPerArea() throws Exception {
        // The phone number chooses which test user logs in, and the user decides the area list and
        // the starting tab.
        FourFragment four = openForecastTab("13900000002");
        ForecastFragment forecast = find(four.getChildFragmentManager(), ForecastFragment.class);
        // The city comes first and its districts follow, so index 1 is the user's own area.
        assertEquals(Arrays.asList("大连市", "旅顺口区", "金州区", "长海县"), tabTitles(forecast.dachshTableLayout));
        // Opens on the user's area (旅顺口区).
        assertEquals(1, forecast.dachshTableLayout.getSelectedTabPosition());
        assertEquals(1, forecast.viewPager.getCurrentItem());
        ForecastChild2Fragment page = areaPage(forecast, "210212");
        // execute() runs the call synchronously on the test thread, giving the same data the page
        // requests.
        Weather7DayResult week = RetrofitUtil.getService().get7DayWeather(token, "210212", "决策服务").execute().body().getResultdata();
        // One row view is added to lineChart per forecast item, so a matching child count means
        // the list is fully drawn.
        waitUntil("7-day rows", () -> page.lineChart.getChildCount() == week.getItems().size());
        // createTime is parsed with FULL and reformatted to the "dd日HH时更新" pattern that the page
        // shows.
        assertEquals(new SimpleDateFormat("dd日HH时更新").format(FULL.parse(week.getCreateTime())), ((TextView) page.findViewById(R.id.update_time)).getText().toString());

        String today = new SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
        // 86400000 ms is 24 hours, so this is the calendar date one day before the device clock.
        String yesterday = new SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date(System.currentTimeMillis() - 86400000L));
        for (int i = 0; i < week.getItems().size(); i++) {
            Weather7Item item = week.getItems().get(i);
            View row = page.lineChart.getChildAt(i);
            java.util.Date date = FULL.parse(item.getForecastTime());
            assertEquals(new SimpleDateFormat("MM月").format(date), text(row, R.id.month));
            assertEquals(new SimpleDateFormat("dd").format(date), text(row, R.id.day));
            // The four day fields are compared as one concatenation; (int) drops the fraction
            // toward zero, so a maximum of 12.7 expects "12" and -3.5 expects "-3".
            assertEquals(item.getWeaterDay() + (int) item.getTempMax() + item.getWSDay() + item.getWDDay(),
                    text(row, R.id.day_weather) + text(row, R.id.max_temp) + text(row, R.id.day_ws) + text(row, R.id.day_wd));
            assertEquals(item.getWeatherNight() + (int) item.getTempMin() + item.getWSNight() + item.getWDNight(),
                    text(row, R.id.night_weather) + text(row, R.id.min_temp) + text(row, R.id.night_ws) + text(row, R.id.night_wd));
            // Only yesterday's row shows the yesterday marker and gets the grey 0xffebebeb
            // background; every other row hides the marker with GONE.
            boolean isYesterday = item.getForecastTime().startsWith(yesterday);
            assertEquals(isYesterday ? View.VISIBLE : View.GONE, row.findViewById(R.id.yeaterday).getVisibility());
            if (isYesterday) {
                assertEquals(0xffebebeb, ((ColorDrawable) row.findViewById(R.id.left_rl).getBackground()).getColor());
            }
            // Today's row is marked by the primary-colour day number and the orange 0xfffa6400
            // line.
            if (item.getForecastTime().startsWith(today)) {
                assertEquals(row.getResources().getColor(R.color.colorPrimary), ((TextView) row.findViewById(R.id.day)).getCurrentTextColor());
                assertEquals(0xfffa6400, ((ColorDrawable) row.findViewById(R.id.line).getBackground()).getColor());
            }
            // Icons are fetched asynchronously after the row is built, so each row waits for both
            // drawables.
            waitUntil("weather icons", () -> ((ImageView) row.findViewById(R.id.day_img)).getDrawable() != null
                    && ((ImageView) row.findViewById(R.id.night_img)).getDrawable() != null);
        }

        // Pull-to-refresh and reselecting 预报 (RefreshEvent 3) both redraw the rows from the server.
        View first = page.lineChart.getChildAt(0);
        // The first row view is kept before the pull so the wait below can tell that the rows were
        // rebuilt.
        pull(page.swipeRefreshLayout);
        // A different view object at index 0 proves the rows were recreated from the new response;
        // the spinner must also have stopped.
        waitUntil("rows after pull", () -> page.lineChart.getChildAt(0) != first && !page.swipeRefreshLayout.isRefreshing());
        View second = page.lineChart.getChildAt(0);
        bottomTab(3);
        // Reselecting the tab puts the layout into refreshing at once, before any response
        // arrives.
        assertTrue(page.swipeRefreshLayout.isRefreshing());
        waitUntil("rows after reselect", () -> page.lineChart.getChildAt(0) != second && !page.swipeRefreshLayout.isRefreshing());
        // The rows redrawn after both refreshes still number one per forecast item.
        assertEquals(week.getItems().size(), page.lineChart.getChildCount());
    }

    @Test
    public void sevenDayFailureViewRetries() throws Exception {
        ForecastChild2Fragment page = areaPage(find(openForecastTab("13900000002").getChildFragmentManager(), ForecastFragment.class), "210212");
        waitUntil("7-day rows", () -> page.lineChart.getChildCount() > 0);
        // The failure cover is taken as the second child of the scroll view's parent, so this
        // relies on that layout order.
        View cover = ((ViewGroup) page.mScroll.getParent()).getChildAt(1);
        // While serverDown's block runs the request fails, and the cover must appear with the
        // spinner stopped.
        serverDown(() -> {
            pull(page.swipeRefreshLayout);
            waitUntil("failure view", () -> cover.getVisibility() == View.VISIBLE && !page.swipeRefreshLayout.isRefreshing());
            assertTrue(texts(cover).contains("加载失败，点击重试"));
        });
        // By now the server is back up, so tapping the cover retries and the cover hides again.
        cover.performClick();
        waitUntil("retried", () -> cover.getVisibility() == View.GONE);
    }

    @Test
    public void townshipPagesPerArea() throws Exception {
        // A different user, whose profile gives the township list checked below.
        FourFragment four = openForecastTab("18600000003");
        four.tvTab3.performClick();
        TownshipPredictionFragment township = find(four.getChildFragmentManager(), TownshipPredictionFragment.class);
        // The township tabs are built from a server response, so the test waits until there are
        // three.
        waitUntil("township tabs", () -> township.dachshTableLayout.getTabCount() == 3);
        assertEquals(Arrays.asList("旅顺口区", "金州区", "长海县"), tabTitles(township.dachshTableLayout));
        // The page after the pager starts on index 1, and with the default offscreen limit of 1
        // all three pages have views, so each loaded URL can be read.
        assertEquals(1, township.viewPager.getCurrentItem());
        String[] pages = {"lvshun", "jinpuxinqu", "changhai"};
        for (int i = 0; i < pages.length; i++) {
            // Each township page URL carries the login token as a query parameter.
            String url = RetrofitUtil.HOST + "pages/towns-weather/" + pages[i] + ".html?token=" + token;
            assertEquals(url, loadedUrl(township, i));
            // A real HTTP request to the same URL must answer 200.
            assertEquals(200, status(url));
        }
    }

    @Test
    public void fineForecastPages() throws Exception {
        FourFragment four = openForecastTab("13900000002");
        four.tvTab4.performClick();
        idle();
        RefinementFragment fine = find(four.getChildFragmentManager(), RefinementFragment.class);
        assertEquals(Arrays.asList("市县逐时", "港区逐时", "海岛逐时", "景区逐时"), tabTitles(fine.dachshTableLayout));
        String[] pages = {"city", "port", "island", "scenic"};
        for (int i = 0; i < pages.length; i++) {
            // Tapping each tab selects its page, so that page surely has a view when its WebView
            // is read.
            tabView(fine.dachshTableLayout, i).performClick();
            idle();
            assertEquals(i, fine.viewPager.getCurrentItem());
            String url = RetrofitUtil.HOST + "pages/fine-forecast/" + pages[i] + "-forecast.html";
            assertEquals(url, loadedUrl(fine, i));
            assertEquals(200, status(url));
        }
        // Page 3's WebView is kept because it is the selected page, and only it is checked for a
        // reload.
        WebView shown = pageView(fine, 3).findViewById(R.id.webview);
        bottomTab(3);
        // Reselecting the bottom tab must reload the shown fine-forecast page exactly once.
        assertEquals(1, shadowOf(shown).getReloadInvocations());
    }

    @Test
    public void rainAreaMaps() throws Exception {
        FourFragment four = openForecastTab("13900000002");
        four.tvTab2.performClick();
        idle();
        UnloadingFragment rain = find(four.getChildFragmentManager(), UnloadingFragment.class);
        assertEquals(Arrays.asList("12H降水落区", "24H降水落区"), tabTitles(rain.dachshTableLayout));

        UnloadingChildFragment p12 = rainPage(rain, 0);
        // Only the visible chips are listed: the 12H rain page offers four time spans.
        assertEquals("12H 24H 36H 48H", chips(p12));
        // shows() asks the server for type "12" at 12 hours and checks the image, the data time
        // and the chip selection.
        shows(p12, "12", "12");
        p12.rtvTab3.performClick();
        // Right after a chip tap the enlarge button is hidden, and shows() then waits for it to
        // reappear with the new image.
        assertEquals(View.GONE, p12.goBig.getVisibility());
        shows(p12, "12", "36");
        p12.goBig.performClick();
        // The enlarge button opens the photo viewer on the 36-hour image now shown.
        assertEquals(RetrofitUtil.HOST + "images/rainarea/12h_36.png", nextPhoto());

        // The second rain tab lists 24H, 48H and 72H, and rtvTab4 picks 72 on it.
        tabView(rain.dachshTableLayout, 1).performClick();
        UnloadingChildFragment p24 = rainPage(rain, 1);
        assertEquals("24H 48H 72H", chips(p24));
        shows(p24, "24", "24");
        p24.rtvTab4.performClick();
        shows(p24, "24", "72");
        p24.imgMap.performClick();
        assertEquals(RetrofitUtil.HOST + "images/rainarea/24h_72.png", nextPhoto());

        pull(p24.refreshLayout);
        // The layout reports refreshing as soon as the drag ends, before the response arrives.
        assertTrue(p24.refreshLayout.isRefreshing());
        waitUntil("pull answered", () -> !p24.refreshLayout.isRefreshing());
        bottomTab(3);
        assertTrue(p24.refreshLayout.isRefreshing());
        waitUntil("reselect answered", () -> !p24.refreshLayout.isRefreshing());
        // The 72-hour choice survives both the pull and the reselect refresh.
        shows(p24, "24", "72");
    }

    @Test
    public void rainAreaFailureViewRetries() throws Exception {
        FourFragment four = openForecastTab("13900000002");
        four.tvTab2.performClick();
        idle();
        UnloadingChildFragment p12 = rainPage(find(four.getChildFragmentManager(), UnloadingFragment.class), 0);
        shows(p12, "12", "12");
        // The failure cover is the second child of the map image's parent, so this relies on the
        // layout order.
        View cover = ((ViewGroup) p12.imgMap.getParent()).getChildAt(1);
        // Restarting on the saved port lets the URLs the app already built reach the server again.
        int port = server.port();
        server.stop();
        try {
            pull(p12.refreshLayout);
            waitUntil("failure view", () -> cover.getVisibility() == View.VISIBLE && !p12.refreshLayout.isRefreshing());
            assertTrue(texts(cover).contains("加载失败，点击重试"));
        } finally {
            server.start(port);
        }
        cover.performClick();
        waitUntil("retried", () -> cover.getVisibility() == View.GONE);
        shows(p12, "12", "12");
    }

    @Test
    public void gridImageStepsThroughModelFrames() throws Exception {
        token = login("13900000002");
        // The "position" argument 0 selects the Rain12 model frames in GirdImageFragment.
        GirdImageFragment grid = host(new GirdImageFragment(), "position", 0);
        List<RefinementImage> frames = RetrofitUtil.getService().getForecastModelImageInfo("Rain12").execute().body().getResultdata();
        // The fragment shows the first frame once its time label is filled in.
        waitUntil("first frame", () -> grid.tvDataUpdate.getText().length() > 0);
        SimpleDateFormat shown = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
        for (int i = 0; i < frames.size(); i++) {
            assertEquals("数据时间：" + shown.format(FULL.parse(frames.get(i).getTime())), grid.tvDataUpdate.getText().toString());
            // The left arrow is dimmed to 0.2 only on the first frame and the right arrow only on
            // the last; a frame in between has both at full alpha.
            assertEquals(i == 0 ? 0.2f : 1f, grid.imgLeft.getAlpha(), 0);
            assertEquals(i == frames.size() - 1 ? 0.2f : 1f, grid.imgRight.getAlpha(), 0);
            // The click after the last frame must not move on, because one left step afterwards
            // has to land on frame size - 2; the test therefore needs at least two frames.
            grid.imgRight.performClick();
            idle();
        }
        // The two map views take turns: the third frame went into img_map.
        waitUntil("frame image", () -> grid.imgMap.getDrawable() != null);
        grid.imgMap.performClick();
        // The full-size photo URL uses IMAGE_HOST, not HOST, plus the frame's file path.
        assertEquals(RetrofitUtil.IMAGE_HOST + frames.get(frames.size() - 1).getFilePath(), nextPhoto());
        grid.imgLeft.performClick();
        assertEquals("数据时间：" + shown.format(FULL.parse(frames.get(frames.size() - 2).getTime())), grid.tvDataUpdate.getText().toString());
    }

    @Test
    public void gridTableHoldsServerRows() throws Exception {
        token = login("13900000002");
        // Position 1 makes GridTabFragment load the "Temp" table.
        GridTabFragment grid = host(new GridTabFragment(), "position", 1);
        RefinementResult temp = RetrofitUtil.getService().getForecastTableDataInfo("Temp").execute().body().getResultdata();
        waitUntil("table", () -> grid.smartTable.getTableData() != null);
        java.util.Date time = FULL.parse(temp.getForecastTime());
        // The headline takes only the hour of forecastTime, while the second label takes the full
        // date and minute.
        assertEquals(new SimpleDateFormat("HH").format(time) + "点更新 温度预报", grid.tvDataUpdate.getText().toString());
        assertEquals("数据时间:" + new SimpleDateFormat("yyyy年MM月dd日 HH:mm").format(time), grid.tvDataUpdate2.getText().toString());
        MapTableData table = grid.smartTable.getTableData();
        List<String> titles = new ArrayList<>();
        titles.add("站点");
        for (String t : temp.getTimeList()) {
            // Each time-list entry is read with the "yyyy/MM/dd HH:mm:ss" pattern and kept as its
            // hour plus 时, after the 站点 column.
            titles.add(new SimpleDateFormat("HH时").format(new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").parse(t)));
        }
        assertEquals(titles, table.getColumnTitles());
        assertEquals(temp.getTableData().size(), table.getRowCount());
        for (int r = 0; r < table.getRowCount(); r++) {
            Map<String, String> row = temp.getTableData().get(r);
            // Column 0 holds the station name; the time columns start at 1.
            assertEquals(row.get("StationName"), table.getText(r, 0));
            for (int c = 1; c < titles.size(); c++) {
                // c - 1 maps table column c back to the time list, which has no station entry.
                String value = row.get(temp.getTimeList().get(c - 1));
                // One decimal, cut not rounded ("11.05" shows 11.0).
                assertEquals(value.substring(0, Math.min(value.length(), value.indexOf('.') + 2)), table.getText(r, c));
            }
        }
    }

    @Test
    public void sevenDayChartHoldsHighsAndLows() throws Exception {
        token = login("13900000002");
        // ForecastChildFragment reads an Area parcelable; only the area code is set, and it must
        // match the code in the direct request below.
        Area area = new Area();
        area.setAreaCode("210213");
        ForecastChildFragment chart = host(new ForecastChildFragment(), "area", area);
        List<Weather7Item> items = RetrofitUtil.getService().get7DayWeather(token, "210213", "决策服务").execute().body().getResultdata().getItems();
        waitUntil("chart data", () -> chart.lineChart.getChartData() != null);
        List<LineData> lines = chart.lineChart.getChartData().getColumnDataList();
        assertEquals(Arrays.asList("最高气温", "最低气温"), Arrays.asList(lines.get(0).getName(), lines.get(1).getName()));
        for (int i = 0; i < items.size(); i++) {
            // The plotted highs sit 3 above tempMax and the lows 3 below tempMin; a max of 20
            // plots at 23.
            assertEquals(items.get(i).getTempMax() + 3, lines.get(0).getChartYDataList().get(i), 1e-9);
            assertEquals(items.get(i).getTempMin() - 3, lines.get(1).getChartYDataList().get(i), 1e-9);
        }
        assertEquals(items.size(), lines.get(0).getChartYDataList().size());
        // Drawing the columns fetches each shown day's icons for the next draw.
        chart.lineChart.draw(new Canvas(Bitmap.createBitmap(chart.lineChart.getWidth(), chart.lineChart.getHeight(), Bitmap.Config.ARGB_8888)));
        // The icons are cached under HOST plus the item's icon path, and the first day's two icons
        // are awaited as proof that the fetch happened.
        waitUntil("column icons", () -> ImageDownloader.getInstance().getBitmapFromMemCache(RetrofitUtil.HOST + items.get(0).getWeathercDayIcon()) != null
                && ImageDownloader.getInstance().getBitmapFromMemCache(RetrofitUtil.HOST + items.get(0).getWeatherNightIcon()) != null);
    }

    // ---- helpers ----

    private static final SimpleDateFormat FULL = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    /**
     * Sets token, main and top, then opens bottom tab 3 and returns FourFragment found anywhere in
     * the nested fragment managers.
     */
    private FourFragment openForecastTab(String phone) throws Exception {
        token = login(phone);
        main = launch(MainActivity.class);
        top = main;
        // the home tab shows the user's area once the areas and the profile are in
        waitUntil("the user's area", () -> ((TextView) main.findViewById(R.id.nice_spinner)).getText().length() > 0);
        bottomTab(3);
        idle();
        return find(main.getSupportFragmentManager(), FourFragment.class);
    }

    /**
     * Taps the bottom bar's tab at this index; the forecast tests use 3 both to open and to
     * reselect the forecast tab.
     */
    private void bottomTab(int position) {
        ((BottomBar) main.findViewById(R.id.bottomBar)).getTabs().get(position).performClick();
    }

    /** Hosts the fragment in a plain activity with the one argument its code reads. */
    private <T extends Fragment> T host(T fragment, String key, Object value) {
        Bundle args = new Bundle();
        // Integers go in with putInt and anything else is cast to Area for putParcelable, so any
        // other value type throws ClassCastException.
        if (value instanceof Integer) {
            args.putInt(key, (Integer) value);
        } else {
            args.putParcelable(key, (Area) value);
        }
        fragment.setArguments(args);
        FragmentActivity activity = launch(FragmentActivity.class);
        top = activity;
        // The fragment fills android.R.id.content; commitNow attaches it synchronously, and idle()
        // then lets its first requests start.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        idle();
        return fragment;
    }

    /**
     * Finds the area page whose "area" argument has this code; each child fragment must carry that
     * argument, and no match fails the test.
     */
    private ForecastChild2Fragment areaPage(ForecastFragment forecast, String code) {
        for (Fragment f : forecast.getChildFragmentManager().getFragments()) {
            if (code.equals(((Area) f.getArguments().getParcelable("area")).getAreaCode())) {
                return (ForecastChild2Fragment) f;
            }
        }
        throw new AssertionError("no page for " + code);
    }

    private UnloadingChildFragment rainPage(UnloadingFragment rain, int position) {
        UnloadingChildFragment page = (UnloadingChildFragment) pageFragment(rain, position);
        // The page fragment can exist before its view does, so this waits until the view is
        // created.
        waitUntil("rain page " + position, () -> page.getView() != null);
        return page;
    }

    /** The rain-area image, its data time and the chips shown for the type and hours the server is asked. */
    private void shows(UnloadingChildFragment page, String type, String hours) throws Exception {
        // The expected image comes from the same service call the page makes, for this token, type
        // and hour count.
        GetRainImageInfoBean info = RetrofitUtil.getService().GetRainImageInfoNew(token, type, hours).execute().body().getResultdata();
        // Unlike the grid pages there is no space between 日 and the hour here.
        String time = "数据时间：" + new SimpleDateFormat("yyyy年MM月dd日HH:mm").format(FULL.parse(info.getObservTime()));
        // The check waits until the enlarge button is visible, the map has a drawable and the time
        // label matches.
        waitUntil(type + "/" + hours + " image", () -> page.goBig.getVisibility() == View.VISIBLE && page.imgMap.getDrawable() != null
                && time.equals(page.tvDataUpdate.getText().toString()));
        for (TextView chip : Arrays.asList(page.rtvTab1, page.rtvTab2, page.rtvTab3, page.rtvTab4)) {
            // The chip of the hours shown is the one selected (white text).
            assertEquals(chip.getText().toString().equals(hours + "H"), chip.getCurrentTextColor() == android.graphics.Color.WHITE);
        }
        page.imgMap.performClick();
        assertEquals(RetrofitUtil.HOST + info.getFilePath(), nextPhoto());
    }

    /**
     * Joins the texts of the visible chips with single spaces, in order; with none visible it
     * returns an empty string.
     */
    private String chips(UnloadingChildFragment page) {
        StringBuilder s = new StringBuilder();
        for (TextView chip : Arrays.asList(page.rtvTab1, page.rtvTab2, page.rtvTab3, page.rtvTab4)) {
            if (chip.getVisibility() == View.VISIBLE) {
                s.append(s.length() > 0 ? " " : "").append(chip.getText());
            }
        }
        return s.toString();
    }

    private String nextPhoto() {
        // getNextStartedActivity removes the intent it returns, so each call consumes one start of
        // top.
        Intent intent = shadowOf(top).getNextStartedActivity();
        assertEquals(PhotoBrowseActivity.class.getName(), intent.getComponent().getClassName());
        return intent.getStringExtra("url");
    }

    private static Fragment pageFragment(Fragment parent, int position) {
        ViewPager pager = parent.getView().findViewById(R.id.viewPager);
        // FragmentPagerAdapter tags its pages "android:switcher:" plus the pager id and the
        // position, so this returns null for a page not yet created.
        return parent.getChildFragmentManager().findFragmentByTag("android:switcher:" + pager.getId() + ":" + position);
    }

    private static View pageView(Fragment parent, int position) {
        Fragment page = pageFragment(parent, position);
        assertNotNull("page " + position, page);
        return page.getView();
    }

    private static String loadedUrl(Fragment parent, int position) {
        return shadowOf((WebView) pageView(parent, position).findViewById(R.id.webview)).getLastLoadedUrl();
    }

    /**
     * Sends a real request to the URL and returns its status code; the connection is closed even
     * if reading fails.
     */
    private static int status(String url) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            return connection.getResponseCode();
        } finally {
            connection.disconnect();
        }
    }

    private static List<String> tabTitles(TabLayout tabs) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            // String.valueOf turns a tab with no text into "null" rather than failing.
            titles.add(String.valueOf(tabs.getTabAt(i).getText()));
        }
        return titles;
    }

    private static View tabView(TabLayout tabs, int position) {
        // The TabLayout's first child is the strip that holds one view per tab, and clicking that
        // view selects the tab.
        return ((ViewGroup) tabs.getChildAt(0)).getChildAt(position);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Depth-first concatenation of every TextView's text with no separators, so callers check
     * contents with contains().
     */
    private static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        StringBuilder s = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                s.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return s.toString();
    }

    /**
     * A finger dragged down the refresh layout and let go. Robolectric runs the spinner's animation
     * but calls no View.onAnimationEnd (a device does as it draws), so that is called here.
     */
    private static void pull(SwipeRefreshLayout layout) throws Exception {
        long t = SystemClock.uptimeMillis();
        // The drag runs down the middle of the layout, starting 5 px from its top.
        float x = layout.getWidth() / 2f;
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 5, 0));
        // Moves every 25 px down to 1200, each 1 ms after the last (t + y / 25 runs from 1 to 48),
        // so the drag goes well past the trigger distance.
        for (int y = 25; y <= 1200; y += 25) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + y / 25, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        // The finger lifts at t + 60, later than the last move at t + 48.
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, x, 1200, 0));
        // Half a second of looper time lets the spinner's animation run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // onAnimationEnd is protected on View, so reflection with setAccessible is needed to call
        // it.
        java.lang.reflect.Method end = View.class.getDeclaredMethod("onAnimationEnd");
        end.setAccessible(true);
        for (int i = 0; i < layout.getChildCount(); i++) {
            // The spinner child is matched by its simple class name, since its class is not
            // public.
            if (layout.getChildAt(i).getClass().getSimpleName().equals("CircleImageView")) {
                end.invoke(layout.getChildAt(i));
            }
        }
    }

    /**
     * Depth-first: each fragment is checked and then its own children before the next sibling;
     * returns null when nothing matches.
     */
    static <T extends Fragment> T find(FragmentManager fm, Class<T> type) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
            T inner = find(f.getChildFragmentManager(), type);
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }
}
