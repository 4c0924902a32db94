/*
 * Robolectric tests for the live-weather tab and the photo viewer its maps open. Each test opens
 * MainActivity as a logged-in user, clicks to a page, and checks table texts, the seek bar's frame
 * count and position, the URL the photo viewer is started with, and dialogs. find walks fragment
 * managers recursively and accepts only fragments that are added, not hidden, user-visible and
 * with a view, so pager pages off screen are skipped. Expected times come from the instance's hour
 * field. serverDown and serverWith wrap the steps that need a failing or altered reply.
 */
package com.david.weather.ui.three;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.david.weather.AppTest;
import com.david.weather.R;
import com.david.weather.base.UserManager;
import com.david.weather.bean.Element;
import com.david.weather.network.RetrofitUtil;
import com.david.weather.ui.MainActivity;
import com.david.weather.ui.PhotoBrowseActivity;
import com.evverio.component.view.bottom.BottomBar;
import com.warkiz.widget.IndicatorSeekBar;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.yokeyword.fragmentation.SupportActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * The 实况 tab (J5.1-J5.7) and the photo viewer its maps open (J10.3), as a logged-in user of
 * 大连市 reaches them, against the stand-in server. Times in the server's data are relative to
 * this hour.
 */
public class LiveTabTest extends AppTest {
    /**
     * Format of the tick labels under the frame bar.
     */
    private static final DateTimeFormatter HH_MM = DateTimeFormatter.ofPattern("HH:mm");
    /**
     * Format of the single data-time label on phase and satellite pages.
     */
    private static final DateTimeFormatter MINUTE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
    /**
     * Set by openLive or directly when MainActivity is launched. shown, waitShown, framesShown and
     * tapFrame all read it, so they need it set first.
     */
    private MainActivity main;
    /**
     * Truncated to the hour once per test instance. Expected labels add offsets; for example, hour
     * 14:00 with hhmm(-3) gives 11:00.
     */
    private final LocalDateTime hour = LocalDateTime.now().truncatedTo(ChronoUnit.HOURS);

    /**
     * The precipitation element: the tab labels, the frames of each area and scale, the station
     * table, and the station dialog.
     */
    @Test
    public void precipitationMapsAndStationTable() throws Exception {
        ElementFragment element = openPrecipitation();
        // Five element labels, in the order the layout draws them.
        assertEquals(Arrays.asList("站点", "1小时降水", "3小时降水", "24小时降水", "相态"), texts(element.getView().findViewById(R.id.dachshTableLayout)));
        // Before any element is chosen, a web page is shown.
        assertEquals(RetrofitUtil.HOST + "pages/weather-live/rainfall.html", url(shown(WebFragment.class)));

        // Choosing an element replaces the web page with per-area frame pages.
        tap(element.getView(), "1小时降水");
        assertEquals(Arrays.asList("大连市", "旅顺口区", "金州区", "长海县"), texts(shown(ElementLocationFragment.class).getView().findViewById(R.id.dachshTableLayout)));
        // Four frames means the seek bar's max is 3.
        View page = framesShown(ElementChildFragment.class, 4);
        assertEquals(Arrays.asList(hhmm(-3), hhmm(-2), hhmm(-1), hhmm(0)), ticks(page));
        // The first frame's full date and time, then the last frame's day and time.
        assertEquals("数据时间：" + hour.minusHours(3).format(DateTimeFormatter.ofPattern("yyyy年MM月dd日HH:mm")) + "-"
                + hour.format(DateTimeFormatter.ofPattern("dd日HH:mm")), text(page, R.id.tv_data_update));
        // Opens on the last frame, index 3, whose file ends in _4, with scale 0 and area 210200.
        assertEquals(RetrofitUtil.IMAGE_HOST + "images/rain/12_0_210200_4.png", tapFrame(page));
        // The station table loads separately from the frames, so the total station count is
        // polled.
        waitUntil("station table", () -> text(page, R.id.all_site).equals("12"));
        assertEquals(Arrays.asList("12", "3", "0.4mm", "3.4mm", "星海公园", "近1小时"), Arrays.asList(text(page, R.id.all_site), text(page, R.id.site_num),
                text(page, R.id.aver_precipitation), text(page, R.id.max_precipitation), text(page, R.id.max_site), text(page, R.id.time_rang)));
        // element 12 hides the hourly rows; levels without stations get no block
        assertEquals(View.GONE, page.findViewById(R.id.tv_site).getVisibility());
        // The level present lists its station count, then district--station and value pairs.
        assertEquals(Arrays.asList("0.1-9.9mm的站数", "3", "中山区--星海公园", "3.4mm", "甘井子区--甘井子", "1.2mm", "中山区--大连站", "0.3mm"), texts(page.findViewById(R.id.rootView)));

        // go_scale switches to scale 1, which has three frames, so the max becomes 2.
        page.findViewById(R.id.go_scale).performClick();
        waitUntil("scale 1 frames", () -> ((SeekBar) page.findViewById(R.id.seekBar)).getMax() == 2);
        // With three frames, the last one's file ends in _3.
        assertEquals(RetrofitUtil.IMAGE_HOST + "images/rain/12_1_210200_3.png", tapFrame(page));

        // Changing area reloads the frames: 210212 has three, and the last at scale 0 is _3.
        tap(shown(ElementLocationFragment.class).getView(), "旅顺口区");
        assertEquals(RetrofitUtil.IMAGE_HOST + "images/rain/12_0_210212_3.png", tapFrame(framesShown(ElementChildFragment.class, 3)));

        tap(element.getView(), "24小时降水");
        // Switching element keeps the selected area, and the 24-hour series has three frames.
        View day = framesShown(ElementChildFragment.class, 3);
        waitUntil("24 h table", () -> text(day, R.id.all_site).equals("12"));
        // The 24-hour view fills the hourly-maximum row, which the 1-hour view hides.
        assertEquals(Arrays.asList("21.7mm", "甘井子"), Arrays.asList(text(day, R.id.precipitation_hour), text(day, R.id.tv_site)));
        assertEquals(Arrays.asList("0.1-9.9mm的站数", "1", "沙河口区--黑石礁", "4.2mm", "10-24.9mm的站数", "1", "中山区--大连站", "18.4mm",
                "25-49.9mm的站数", "1", "中山区--星海公园", "31.0mm", "50mm以上的站数", "1", "甘井子区--甘井子", "55.3mm"), texts(day.findViewById(R.id.rootView)));
        // tv_site opens a dialog listing the stations.
        day.findViewById(R.id.tv_site).performClick();
        idle();
        // getLatestDialog returns the newest dialog; its container lists both station names.
        assertEquals(Arrays.asList("甘井子", "星海公园"), texts(ShadowDialog.getLatestDialog().findViewById(R.id.container)));
    }

    /**
     * An area without data, a failed refresh and its retry, and a reply naming no station.
     */
    @Test
    public void precipitationNoDataFailureAndRefresh() throws Exception {
        ElementFragment element = openPrecipitation();
        tap(element.getView(), "1小时降水");
        tap(shown(ElementLocationFragment.class).getView(), "长海县");
        // 长海县 has no frames, so framesShown cannot be used; waitShown only waits for the page.
        View empty = waitShown(ElementChildFragment.class).getView();
        waitUntil("no data", () -> shows(empty, "暂无数据"));

        tap(shown(ElementLocationFragment.class).getView(), "大连市");
        View page = framesShown(ElementChildFragment.class, 4);
        SwipeRefreshLayout refresh = page.findViewById(R.id.swipeRefreshLayout);
        // The failure lasts only inside the block, so the retry tap below reaches a working
        // server.
        serverDown(() -> {
            pull(refresh);
            waitUntil("failure", () -> shows(page, "加载失败，点击重试"));
        });
        // A failed refresh must turn the spinner off.
        assertFalse(refresh.isRefreshing());
        tap(page, "加载失败，点击重试");
        // Frames count as loaded when both the failure text and the loading text are gone.
        waitUntil("frames again", () -> !shows(page, "加载失败，点击重试") && !shows(page, "加载中..."));
        // After the retry the page opens on the last frame again.
        assertEquals(RetrofitUtil.IMAGE_HOST + "images/rain/12_0_210200_4.png", tapFrame(page));

        // An hour without rain names no station: the table fills and the station stays empty.
        serverWith("belowtable", data("belowtable").replaceAll("\"MaxHourRainStation\": \\[[^\\]]*\\]", "\"MaxHourRainStation\": []"), () -> {
            // Inside the block, the belowtable reply has an empty MaxHourRainStation list, made by
            // the regex above.
            tap(element.getView(), "24小时降水");
            View day = framesShown(ElementChildFragment.class, 3);
            waitUntil("24 h table", () -> text(day, R.id.all_site).equals("12"));
            // The empty list leaves tv_site holding an empty string.
            assertEquals("", text(day, R.id.tv_site));
        });
    }

    /** SeekSwitchHelper: one pass from the first frame back to it, then a scrub to a frame. */
    @Test
    public void imagePlayerPlaysAndScrubs() throws Exception {
        tap(openPrecipitation().getView(), "1小时降水");
        View page = framesShown(ElementChildFragment.class, 4);
        SeekBar seekBar = page.findViewById(R.id.seekBar);
        CheckBox play = page.findViewById(R.id.img_play);
        // Checking play starts the player, and idle runs its first posted step.
        play.performClick();
        idle();
        // Records the progress at start and after each 1500 ms of looper time, one frame per step.
        List<Integer> frames = new ArrayList<>(Arrays.asList(seekBar.getProgress()));
        for (int i = 0; i < 4; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
            frames.add(seekBar.getProgress());
        }
        // Plays 0 to 3, wraps to 0, and stops: play is unchecked after a single pass.
        assertEquals(Arrays.asList(0, 1, 2, 3, 0), frames);
        assertFalse(play.isChecked());

        // Two thirds of the track with a max of 3 lands on 2, whose file is _3.
        scrub(seekBar, 2 / 3f);
        assertEquals(2, seekBar.getProgress());
        assertEquals(RetrofitUtil.IMAGE_HOST + "images/rain/12_0_210200_3.png", tapFrame(page));
    }

    /** SeekSwitchHelper's arrows, shown on a page made with elementType 1: each step shows, and a tap opens, the frame stepped to. */
    @Test
    public void imagePlayerStepsWithArrows() throws Exception {
        login("13800000001");
        // A bare SupportActivity hosts the page alone, so started activities are recorded on the
        // host.
        SupportActivity host = launch(SupportActivity.class);
        Element.ChildElement hour = new Element.ChildElement();
        hour.setID("12");
        // elementType 1 with child ID 12 and area 210200; this layout shows the arrow buttons.
        ElementChildFragment child = ElementChildFragment.getInstance(1, hour, "210200");
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, child).commitNow();
        SeekBar seekBar = child.getView().findViewById(R.id.seekBar);
        // Four frames, with the page opening on the last, index 3.
        waitUntil("frames", () -> seekBar.getMax() == 3);
        // Each left step goes from 3 to 2, 1 and 0. The file index is frame + 1, so frame 0 gives
        // _1.
        for (int frame = 2; frame >= 0; frame--) {
            child.getView().findViewById(R.id.img_left).performClick();
            idle();
            assertEquals(frame, seekBar.getProgress());
            child.getView().findViewById(R.id.img_map2).performClick();
            // getNextStartedActivity consumes the intent, so each pass reads the one from its own
            // tap.
            assertEquals(RetrofitUtil.IMAGE_HOST + "images/rain/12_0_210200_" + (frame + 1) + ".png", shadowOf(host).getNextStartedActivity().getStringExtra("url"));
        }
        // From frame 0, a right step reaches 1.
        child.getView().findViewById(R.id.img_right).performClick();
        assertEquals(1, seekBar.getProgress());
    }

    /** The players stop with their views: a frame after the screen is gone would load into a destroyed activity. */
    @Test
    public void playersStopWithTheScreen() throws Exception {
        ElementFragment element = openPrecipitation();
        tap(element.getView(), "1小时降水");
        // Starts a player on each of the four frame pages in turn, all under the same activity.
        play(framesShown(ElementChildFragment.class, 4));
        tap(element.getView(), "相态");
        play(framesShown(XiangTaiFragment.class, 4));
        shown(ThreeFragment.class).getView().findViewById(R.id.tv_tab5).performClick();
        idle();
        play(framesShown(RadarChildFragment.class, 6));
        shown(ThreeFragment.class).getView().findViewById(R.id.tv_tab6).performClick();
        idle();
        play(framesShown(SatelliteChildFragment.class, 6));
        // Tears the activity down while the players run. The 10 s of looper time then runs any
        // step still queued, and the test passes if none throws.
        destroy(main);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
    }

    @Test
    public void phaseRefreshWithFewerFramesOpensOnTheFirst() throws Exception {
        tap(openPrecipitation().getView(), "相态");
        View page = framesShown(XiangTaiFragment.class, 4);
        play(page);
        // 4500 ms is three 1500 ms steps, from frame 0 to frame 3.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4500));
        assertEquals(3, ((SeekBar) page.findViewById(R.id.seekBar)).getProgress());
        // The regex drops every line naming phase_3 or phase_4 from the files listing, leaving two
        // frames.
        serverWith("files", data("files").replaceAll(".*phase_[34].*\n", ""), () -> {
            pull(page.findViewById(R.id.refreshLayout));
            waitUntil("two frames", () -> ((SeekBar) page.findViewById(R.id.seekBar)).getMax() == 1);
        });
        // After the refresh, the page opens on the first frame, phase_1, not on the old position
        // 3.
        assertEquals(RetrofitUtil.HOST + "images/phase/phase_1.png", tapFrame(page));
    }

    @Test
    public void phasePlayerAndHelp() throws Exception {
        tap(openPrecipitation().getView(), "相态");
        View page = framesShown(XiangTaiFragment.class, 4);
        // Only every other tick is labelled: three hours and one hour back.
        assertEquals(Arrays.asList(hhmm(-3), "", hhmm(-1), ""), ticks(page));
        // it opens on the first file
        assertEquals(hour.minusHours(3).format(MINUTE), text(page, R.id.tv_data_update));
        assertEquals(RetrofitUtil.HOST + "images/phase/phase_1.png", tapFrame(page));
        page.findViewById(R.id.ask).performClick();
        idle();
        // The phase help dialog has the same title as the radar help.
        assertEquals("雷达说明", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.title)).getText().toString());
    }

    @Test
    public void temperatureWindVisibilityPages() throws Exception {
        openLive();
        // Tabs and page names are paired by index.
        int[] tabs = {R.id.tv_tab2, R.id.tv_tab3, R.id.tv_tab4};
        String[] pages = {"temperature", "wind", "visibility"};
        for (int i = 0; i < 3; i++) {
            shown(ThreeFragment.class).getView().findViewById(tabs[i]).performClick();
            idle();
            // Index 1, wind, is a WindFragment; the other two are WebFragments.
            assertEquals(RetrofitUtil.HOST + "pages/weather-live/" + pages[i] + ".html", url(i == 1 ? shown(WindFragment.class) : shown(WebFragment.class)));
        }
    }

    @Test
    public void radarTypesStepsAndHelp() throws Exception {
        // Radar opens with six frames.
        View page = openLiveTab(R.id.tv_tab5, RadarChildFragment.class, 6);
        RadarFragment radar = shown(RadarFragment.class);
        assertEquals(Arrays.asList("大连雷达图", "东北拼图", "华北拼图"), texts(radar.getView().findViewById(R.id.dachshTableLayout)));
        // Radar opens on the last frame, 5, whose file is swan_11.
        assertEquals(5, ((SeekBar) page.findViewById(R.id.seekBar)).getProgress());
        assertEquals(RetrofitUtil.HOST + "images/radar/swan_11.png", tapFrame(page));
        // rtv_tab2 switches to a three-frame set, so the max becomes 2.
        page.findViewById(R.id.rtv_tab2).performClick();
        waitUntil("5-step frames", () -> ((SeekBar) page.findViewById(R.id.seekBar)).getMax() == 2);
        // Three ticks: one hour back, a blank middle, and this hour.
        assertEquals(Arrays.asList(hhmm(-1), "", hhmm(0)), ticks(page));
        page.findViewById(R.id.ask).performClick();
        idle();
        assertEquals("雷达说明", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.title)).getText().toString());

        tap(radar.getView(), "华北拼图");
        // Changing radar type reloads six frames; the last is northchina_06.
        assertEquals(RetrofitUtil.HOST + "images/radar/northchina_06.png", tapFrame(framesShown(RadarChildFragment.class, 6)));
    }

    @Test
    public void radarFailureAndNoData() throws Exception {
        View page = openLiveTab(R.id.tv_tab5, RadarChildFragment.class, 6);
        // The switch to rtv_tab2 fails inside the block; the tap after the block reloads against a
        // working server.
        serverDown(() -> {
            page.findViewById(R.id.rtv_tab2).performClick();
            waitUntil("failure", () -> shows(page, "加载失败，点击重试"));
        });
        tap(page, "加载失败，点击重试");
        waitUntil("5-step frames", () -> ((SeekBar) page.findViewById(R.id.seekBar)).getMax() == 2 && !shows(page, "加载中..."));
        // A radar reply of an empty JSON array shows the no-data text.
        serverWith("radar", "[]", () -> {
            page.findViewById(R.id.rtv_tab1).performClick();
            waitUntil("no data", () -> shows(page, "暂无数据"));
        });
    }

    @Test
    public void satelliteStepsAndDataTime() throws Exception {
        View page = openLiveTab(R.id.tv_tab6, SatelliteChildFragment.class, 6);
        // The data time shown is this hour, the time of the frame the page opens on.
        assertEquals(hour.format(MINUTE), text(page, R.id.tv_data_update));
        // Satellite opens on the last of its six frames, ir_09.
        assertEquals(RetrofitUtil.HOST + "images/satellite/ir_09.png", tapFrame(page));
        page.findViewById(R.id.rtv_tab2).performClick();
        waitUntil("4-step frames", () -> ((SeekBar) page.findViewById(R.id.seekBar)).getMax() == 2);
        // Three ticks spanning eight hours.
        assertEquals(Arrays.asList(hhmm(-8), "", hhmm(0)), ticks(page));
    }

    @Test
    public void satelliteScrubBeforeAnyFrameKeepsTheFailureView() throws Exception {
        login("13800000001");
        // The server fails from launch on, so the satellite page never receives a frame.
        serverDown(() -> {
            main = launch(MainActivity.class);
            ((BottomBar) main.findViewById(R.id.bottomBar)).getTabs().get(2).performClick();
            idle();
            shown(ThreeFragment.class).getView().findViewById(R.id.tv_tab6).performClick();
            idle();
            View page = waitShown(SatelliteChildFragment.class).getView();
            waitUntil("failure", () -> shows(page, "加载失败，点击重试"));
            // Scrubbing with no frames loaded must leave the failure view in place.
            scrub(page.findViewById(R.id.seekBar), 0.5f);
            assertTrue(shows(page, "加载失败，点击重试"));
        });
    }

    /** Each page change is logged once, for the page selected. */
    @Test
    public void pageEventsLoggedOncePerPage() throws Exception {
        openLive();
        shown(ThreeFragment.class).getView().findViewById(R.id.tv_tab2).performClick();
        idle();
        List<String> events = new ArrayList<>();
        // Only MobclickAgent entries starting with event third- are counted.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("MobclickAgent")) {
            if (item.msg.startsWith("event third-")) {
                events.add(item.msg);
            }
        }
        // One entry for the page shown on opening and one for tab2, with no repeats.
        assertEquals(Arrays.asList("event third-js", "event third-qw"), events);
    }

    /** Nothing starts SatelliteChildFragment2: hosted, it waits for the frames its caller hands it. */
    @Test
    public void satellitePageTwoShowsFramesHandedToIt() throws Exception {
        // The token login returns is used for the direct service call below.
        String token = login("13800000001");
        SupportActivity host = launch(SupportActivity.class);
        SatelliteChildFragment2 page = new SatelliteChildFragment2();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        idle();
        // Until frames are handed in, the page shows its loading text.
        assertTrue(shows(page.getView(), "加载中..."));
        // Fetches the satellite frames synchronously and passes the result data to setData.
        page.setData(RetrofitUtil.getService().getSatellite(token, "云图", "1").execute().body().getResultdata());
        idle();
        assertFalse(shows(page.getView(), "加载中..."));
        // Handed the frames, the page shows this hour as its data time.
        assertEquals(hour.format(MINUTE), text(page.getView(), R.id.tv_data_update));
        page.getView().findViewById(R.id.img_map2).performClick();
        assertEquals(RetrofitUtil.HOST + "images/satellite/ir_09.png", shadowOf(host).getNextStartedActivity().getStringExtra("url"));
    }

    @Test
    public void photoViewerShowsAndSavesTheTappedFrame() throws Exception {
        // Tapping the radar map opens the viewer on the current frame, swan_11.
        openLiveTab(R.id.tv_tab5, RadarChildFragment.class, 6).findViewById(R.id.img_map2).performClick();
        PhotoBrowseActivity photo = follow(main, PhotoBrowseActivity.class);
        assertEquals(RetrofitUtil.HOST + "images/radar/swan_11.png", photo.getIntent().getStringExtra("url"));
        // The image loads asynchronously, so its drawable is polled.
        waitUntil("the image", () -> ((ImageView) photo.findViewById(R.id.img_photo)).getDrawable() != null);

        photo.findViewById(R.id.btn_save).performClick();
        waitUntil("saved", () -> "图片已保存".equals(ShadowToast.getTextOfLatestToast()));
        // The save goes into the 大连决策天气 folder under external storage, which holds one file after
        // the first save.
        File[] saved = new File(Environment.getExternalStorageDirectory(), "大连决策天气").listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().matches("大连决策天气\\d+\\.jpg"));
        // The saved bytes must equal the file served from the data directory.
        assertArrayEquals(Files.readAllBytes(new File(dataDir(), "files/images/radar/swan_11.png").toPath()), Files.readAllBytes(saved[0].toPath()));
        List<Intent> broadcasts = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        // The last broadcast's data is the saved file's URI.
        assertEquals(Uri.fromFile(saved[0]), broadcasts.get(broadcasts.size() - 1).getData());

        serverDown(() -> {
            // With the server down, the second save fails and shows the failure toast.
            photo.findViewById(R.id.btn_save).performClick();
            waitUntil("failed save", () -> "图片保存失败".equals(ShadowToast.getTextOfLatestToast()));
        });
    }

    // ---- helpers

    private void openLive() throws Exception {
        login("13800000001");
        main = launch(MainActivity.class);
        // Areas are awaited before the tab switch; bottom-bar position 2 is the live tab.
        waitUntil("areas", () -> UserManager.getInstance().getAreas() != null);
        ((BottomBar) main.findViewById(R.id.bottomBar)).getTabs().get(2).performClick();
        idle();
    }

    private ElementFragment openPrecipitation() throws Exception {
        openLive();
        ElementFragment element = shown(ElementFragment.class);
        // The element tabs come from the server; five labels means they have loaded.
        waitUntil("element tabs", () -> texts(element.getView().findViewById(R.id.dachshTableLayout)).size() == 5);
        return element;
    }

    private <T extends Fragment> View openLiveTab(int tab, Class<T> type, int frames) throws Exception {
        openLive();
        shown(ThreeFragment.class).getView().findViewById(tab).performClick();
        idle();
        return framesShown(type, frames);
    }

    /** The view of the page of that class on screen once its player holds that many frames. */
    private <T extends Fragment> View framesShown(Class<T> type, int frames) {
        // Looks the fragment up again on each poll because the visible one can change. A max of
        // frames - 1 is required, so four frames means a max of 3.
        waitUntil(type.getSimpleName() + " frames", () -> find(main.getSupportFragmentManager(), type) != null
                && ((SeekBar) find(main.getSupportFragmentManager(), type).getView().findViewById(R.id.seekBar)).getMax() == frames - 1);
        return shown(type).getView();
    }

    private <T extends Fragment> T shown(Class<T> type) {
        T f = find(main.getSupportFragmentManager(), type);
        // Fails at once instead of returning null to the caller.
        if (f == null) {
            throw new AssertionError(type.getSimpleName() + " not on screen");
        }
        return f;
    }

    private <T extends Fragment> T waitShown(Class<T> type) {
        waitUntil(type.getSimpleName(), () -> find(main.getSupportFragmentManager(), type) != null);
        return shown(type);
    }

    /** The fragment of that class the user sees: it and its parents added, shown and on screen. */
    private static <T extends Fragment> T find(FragmentManager fm, Class<T> type) {
        for (Fragment f : fm.getFragments()) {
            // A fragment that is hidden, has a false user-visible hint, or has no view is skipped
            // together with its children.
            if (f.isAdded() && !f.isHidden() && f.getUserVisibleHint() && f.getView() != null) {
                // A match at this level wins; otherwise the fragment's child manager is searched
                // depth-first.
                T found = type.isInstance(f) ? type.cast(f) : find(f.getChildFragmentManager(), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void play(View page) {
        ((CheckBox) page.findViewById(R.id.img_play)).performClick();
        idle();
    }

    /** A finger put down on the bar at that fraction of its track and lifted. */
    private static void scrub(SeekBar seekBar, float fraction) {
        // Track x in pixels is the left padding plus a fraction of the inner width. For example,
        // 0.5 on a 200 px inner track with 10 px left padding gives 110.
        float x = seekBar.getPaddingLeft() + (seekBar.getWidth() - seekBar.getPaddingLeft() - seekBar.getPaddingRight()) * fraction;
        long t = SystemClock.uptimeMillis();
        // Down and up at the same x and at mid-height, 50 ms apart.
        seekBar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, seekBar.getHeight() / 2f, 0));
        seekBar.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, seekBar.getHeight() / 2f, 0));
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The texts of the visible TextViews under the view, in layout order. */
    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        // Empty texts are left out, so a blank cell adds no entry.
        if (view.getVisibility() == View.VISIBLE && view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        // A group that is not VISIBLE, whether INVISIBLE or GONE, stops the descent into its
        // children.
        for (int i = 0; view.getVisibility() == View.VISIBLE && view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out;
    }

    private static boolean shows(View root, String text) {
        // True only on an exact match with a visible text under root.
        return texts(root).contains(text);
    }

    /** Taps the visible text as a user does: the nearest clickable view holding it. */
    private static void tap(View root, String text) {
        View v = findText(root, text);
        if (v == null) {
            throw new AssertionError("no \"" + text + "\" on screen");
        }
        // Walks up to the nearest clickable ancestor, where a real touch would land.
        while (!v.isClickable()) {
            v = (View) v.getParent();
        }
        v.performClick();
        idle();
    }

    private static View findText(View view, String text) {
        // Checks each view's own visibility flag on the way down, rather than isShown.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = findText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Taps the map (the upper of its two images) and returns the URL the photo viewer is started with. */
    private String tapFrame(View page) {
        page.findViewById(R.id.img_map2).performClick();
        // Reads and consumes the next started intent; the class check makes the helper fail if the
        // tap started anything else.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(PhotoBrowseActivity.class.getName(), next.getComponent().getClassName());
        return next.getStringExtra("url");
    }

    /** The labels under the indicator bar's ticks (the bar only draws them). */
    private static List<String> ticks(View page) throws Exception {
        // Reads the private field by reflection; unlabelled ticks appear as empty strings.
        Field field = IndicatorSeekBar.class.getDeclaredField("tickTexts");
        field.setAccessible(true);
        return Arrays.asList((String[]) field.get(page.findViewById(R.id.indicatorSeekBar)));
    }

    private String hhmm(int plusHours) {
        return hour.plusHours(plusHours).format(HH_MM);
    }

    private static String url(Fragment page) {
        // The last URL the web view was asked to load, as Robolectric's shadow records it.
        return shadowOf((WebView) page.getView().findViewById(R.id.webview)).getLastLoadedUrl();
    }

    /**
     * A finger dragged down from the top of the refresh layout. The layout turns its spinner on and
     * calls its OnRefreshListener when the spinner's view animation ends; Robolectric draws no
     * frames to end it, so that call is made here.
     */
    private static void pull(SwipeRefreshLayout layout) throws Exception {
        // The drag runs down the horizontal middle of the layout.
        float x = layout.getWidth() / 2f;
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        // Ten moves of 60 px, 20 ms apart, go from 10 px to 610 px.
        for (int i = 1; i <= 10; i++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, x, 10 + i * 60, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 250, MotionEvent.ACTION_UP, x, 610, 0));
        // The touch handling alone must have turned the spinner on.
        assertTrue(layout.isRefreshing());
        // mListener is SwipeRefreshLayout's private field holding the listener.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
        // Runs the main-looper tasks that onRefresh queued.
        idle();
    }
}
