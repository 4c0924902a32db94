/*
 * Robolectric tests that drive the warnings screens through their real views. Each test logs a
 * phone in, opens MainActivity through main, which waits until UserManager holds the expected area
 * code, and then reaches a tab or activity by clicking. The fragments shown are located by tag:
 * child looks through MainFragment's child manager, and page uses the adapter tag of a ViewPager.
 * Views are then inspected with text, or with rows and assertTitle for RecyclerView lists. Results
 * that come from the network arrive asynchronously, so each assertion on loaded data is preceded
 * by the inherited waitUntil.
 */
package com.david.weather.ui.six;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.david.weather.AppTest;
import com.david.weather.R;
import com.david.weather.base.UserManager;
import com.david.weather.encrypt.DesUtils;
import com.david.weather.network.RetrofitUtil;
import com.david.weather.ui.MainActivity;
import com.david.weather.ui.MainFragment;
import com.david.weather.ui.first.HomeTabFragment;
import com.david.weather.ui.warn.WarnActivity;
import com.david.weather.ui.warn.WarnDetailActivity;
import com.david.weather.ui.warn.WarnFragment;
import com.evverio.component.view.bottom.BottomBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;

/** The warnings jobs: the 预警 tab (J7.1, J7.2), the home badge (J7.3) and the per-area warning list (J7.4). */
public class WarningsTest extends AppTest {

    /** Logs the phone in, starts the main screen and waits until the home tab has selected the user's area. */
    private MainActivity main(String phone, String areaCode) throws Exception {
        // The login must come first so the launched activity starts with a session.
        login(phone);
        MainActivity main = launch(MainActivity.class);
        // Both conditions are polled together: the areas list must be non-null and the current
        // code must equal the expected one, for example 210200 for phone 13800000001, before any
        // area-dependent page is read.
        waitUntil("the user's area", () -> UserManager.getInstance().getAreas() != null && areaCode.equals(UserManager.getInstance().getAreaCode()));
        return main;
    }

    /** Taps the bottom-bar tab and returns the MainFragment child it shows. */
    public static <T extends Fragment> T tab(MainActivity main, int position, Class<T> type) {
        ((BottomBar) main.findViewById(R.id.bottomBar)).getTabs().get(position).performClick();
        // Runs the queued fragment transaction from the click, so the child is already added when
        // it is looked up by tag.
        idle();
        return child(main, type);
    }

    /** The tab fragment of that class in MainFragment. */
    public static <T extends Fragment> T child(MainActivity main, Class<T> type) {
        // Only the first MainFragment found is searched. Its child manager tags each tab with its
        // class name, so a tab not yet added gives null, and a different fragment under that tag
        // makes type.cast throw ClassCastException.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MainFragment) {
                return type.cast(f.getChildFragmentManager().findFragmentByTag(type.getName()));
            }
        }
        // Reached when no MainFragment is among the activity's fragments.
        return null;
    }

    /** The page a FragmentPagerAdapter made for position of the pager R.id.viewPager. */
    public static Fragment page(FragmentManager fm, int position) {
        // The tag follows FragmentPagerAdapter's scheme, android:switcher:<pager id>:<position>. A
        // position the adapter has not instantiated yields null.
        return fm.findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + position);
    }

    /** The shown TextView with that text under root, or null. */
    public static TextView text(View root, String text) {
        // A match needs exactly equal text and isShown true, so a hidden TextView with the same
        // text is skipped and the search goes on.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString()) && root.isShown()) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            // Depth-first in child order, so the first shown match in layout order is returned.
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = text(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The web view's page as the stand-in server serves it (Robolectric's WebView fetches nothing). */
    public static void assertServed(String url) throws java.io.IOException {
        // Opens a real HTTP connection to the URL. Any status other than 200 fails, with the URL
        // as the message.
        java.net.HttpURLConnection connection = (java.net.HttpURLConnection) new java.net.URL(url).openConnection();
        assertEquals(url, 200, connection.getResponseCode());
        connection.disconnect();
    }

    /**
     * For a 大连市 user, checks the tab's first page and its header.
     */
    @Test
    public void warningTabShowsCityWarningPage() throws Exception {
        // Position 4 of the bottom bar holds YuJingFragment. Area 210200 selects the
        // dalian-warning page checked below.
        YuJingFragment yuJing = tab(main("13800000001", "210200"), 4, YuJingFragment.class);
        // YuJingFragment's own pager puts the web view on page 0.
        WebView web = page(yuJing.getChildFragmentManager(), 0).getView().findViewById(R.id.webview);
        assertEquals(RetrofitUtil.HOST + "pages/warning-info/dalian-warning.html", shadowOf(web).getLastLoadedUrl());
        // The URL checked is the one the shadow recorded, so the load is confirmed against the
        // server separately.
        assertServed(shadowOf(web).getLastLoadedUrl());
        // The tab's instance (type 0): personal icon, no back button, no title.
        assertTrue(yuJing.personalIv.isShown());
        assertFalse(yuJing.backIv.isShown() || yuJing.titleTv.isShown());
    }

    /**
     * The second page lists the area's documents once the reply arrives.
     */
    @Test
    public void disasterWarningDocumentsOfTheArea() throws Exception {
        YuJingFragment yuJing = tab(main("13800000001", "210200"), 4, YuJingFragment.class);
        // The second header tab switches the inner pager to page 1, the document list.
        yuJing.tvTab2.performClick();
        idle();
        View list = page(yuJing.getChildFragmentManager(), 1).getView();
        // The list fills only after a network reply, so the count is polled until it reaches two.
        waitUntil("the documents", () -> ((ListView) list.findViewById(R.id.listView)).getCount() == 2);
        assertNotNull(text(list, "大连市暴雨灾害预警（第5期）"));
        assertNotNull(text(list, "大连市大风灾害预警（第4期）"));
        // With rows present, the empty-text view stays hidden.
        assertFalse(list.findViewById(R.id.noDataTv).isShown());
        // Two tabs, two pages: no further list to swipe to.
        assertEquals(2, ((android.support.v4.view.ViewPager) yuJing.getView().findViewById(R.id.viewPager)).getAdapter().getCount());
    }

    /**
     * Phone 18600000003's area, 210213, is expected to have no documents.
     */
    @Test
    public void noDisasterWarningForAnAreaWithout() throws Exception {
        YuJingFragment yuJing = tab(main("18600000003", "210213"), 4, YuJingFragment.class);
        yuJing.tvTab2.performClick();
        View list = page(yuJing.getChildFragmentManager(), 1).getView();
        // The view is taken right after the click; the wait then polls the empty text inside it.
        waitUntil("the empty text", () -> text(list, "当前无预警") != null);
        // The empty state comes with an empty adapter, not just a hidden list.
        assertEquals(0, ((ListView) list.findViewById(R.id.listView)).getCount());
    }

    /**
     * Covers the second way into the warnings screen: as its own activity from the home badge.
     */
    @Test
    public void homeBadgeOpensWarningsWithBackButton() throws Exception {
        MainActivity main = main("13800000001", "210200");
        // The badge is in the home tab's view and shows only after loading, so it is waited for
        // before the click.
        View badge = child(main, HomeTabFragment.class).getView().findViewById(R.id.img_warn);
        waitUntil("the warning badge", badge::isShown);
        badge.performClick();
        // follow returns the activity the click started. There the fragment sits in R.id.container
        // rather than in the bottom-bar tabs.
        YuJingActivity warnings = follow(main, YuJingActivity.class);
        YuJingFragment yuJing = (YuJingFragment) warnings.getSupportFragmentManager().findFragmentById(R.id.container);
        // Opened as an activity, the header is the reverse of the tab's: back and title visible,
        // personal icon hidden.
        assertTrue(yuJing.backIv.isShown() && yuJing.titleTv.isShown());
        assertFalse(yuJing.personalIv.isShown());
        WebView web = page(yuJing.getChildFragmentManager(), 0).getView().findViewById(R.id.webview);
        // The activity instance loads the same city page as the tab.
        assertEquals(RetrofitUtil.HOST + "pages/warning-info/dalian-warning.html", shadowOf(web).getLastLoadedUrl());
        yuJing.backIv.performClick();
        // The back icon finishes the hosting activity.
        assertTrue(warnings.isFinishing());
    }

    /**
     * Checks WarnActivity's area tabs, its per-area lists, the refresh, and the detail screen.
     */
    @Test
    public void warnActivityListsEachAreasWarnings() throws Exception {
        // Phone 13900000002 has area 210212, which appears as tab index 1 in WarnActivity.
        main("13900000002", "210212");
        // Started with a plain intent carrying no extras, so the initial area comes from the
        // logged-in user.
        WarnActivity warn = launch(WarnActivity.class, new Intent(context(), WarnActivity.class));
        ViewGroup tabs = warn.findViewById(R.id.ll_tab);
        // Tab order is fixed: the city first, then the districts.
        assertEquals("大连市 旅顺口区 金州区 长海县", ((TextView) tabs.getChildAt(0)).getText() + " " + ((TextView) tabs.getChildAt(1)).getText()
                + " " + ((TextView) tabs.getChildAt(2)).getText() + " " + ((TextView) tabs.getChildAt(3)).getText());
        // Opens on the user's area, its tab marked.
        int primary = ContextCompat.getColor(warn, R.color.colorPrimary);
        // The selected tab is coloured colorPrimary. Tab 0 must differ, so only the user's tab is
        // marked.
        assertEquals(primary, ((TextView) tabs.getChildAt(1)).getCurrentTextColor());
        assertFalse(primary == ((TextView) tabs.getChildAt(0)).getCurrentTextColor());
        // Pager position matches tab index, so page 1 is 旅顺口区's list. rows waits until both rows
        // are bound.
        RecyclerView lvshun = rows(page(warn.getSupportFragmentManager(), 1), 2);
        // Title colour follows the warning level: red for this row, blue for the next.
        assertTitle(warn, lvshun, 0, "旅顺口区气象台发布暴雨红色预警信号", R.color.red);
        assertTitle(warn, lvshun, 1, "旅顺口区气象台发布大风蓝色预警信号", R.color.blue);

        // A pull on the list asks the server again; the answer ends the refresh.
        SmartRefreshLayout refresh = page(warn.getSupportFragmentManager(), 1).getView().findViewById(R.id.refreshLayout);
        // The drag alone must start the refresh before any reply arrives.
        pull(refresh);
        assertTrue(refresh.isRefreshing());
        waitUntil("the reload", () -> !refresh.isRefreshing());
        // After the reload the list still holds two rows, not four.
        assertEquals(2, lvshun.getAdapter().getItemCount());

        // Clicking tab 0 moves the pager to page 0, the city list, whose single row is checked.
        tabs.getChildAt(0).performClick();
        assertTitle(warn, rows(page(warn.getSupportFragmentManager(), 0), 2), 0, "大连市气象台发布暴雨黄色预警信号", R.color.orange);
        tabs.getChildAt(2).performClick();
        View jinzhou = page(warn.getSupportFragmentManager(), 2).getView();
        // Page 2, 金州区, has no warnings, so its empty tip appears once loading ends.
        waitUntil("the empty tip", () -> text(jinzhou, "暂无警告信息") != null);

        // A row opens its detail.
        tabs.getChildAt(1).performClick();
        // Lets the pager settle back on page 1 so row 0's holder can be clicked.
        idle();
        lvshun.findViewHolderForAdapterPosition(0).itemView.performClick();
        WarnDetailActivity detail = follow(warn, WarnDetailActivity.class);
        TextView title = detail.findViewById(R.id.tv_warn_title);
        assertEquals("旅顺口区气象台发布暴雨红色预警信号", title.getText().toString());
        assertEquals(ContextCompat.getColor(detail, R.color.red), title.getCurrentTextColor());
        // Only the date and hour vary; minutes and seconds are fixed at 10:00 in the expected
        // data.
        assertTrue(((TextView) detail.findViewById(R.id.tv_warn_time)).getText().toString().matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:10:00"));
        assertEquals("过去3小时旅顺口区降雨量已达100毫米以上，且降雨将持续。", ((TextView) detail.findViewById(R.id.tv_warn_content)).getText().toString());
        ImageView image = detail.findViewById(R.id.img_warn);
        // The detail image loads asynchronously, so its drawable is polled.
        waitUntil("the warning image", () -> image.getDrawable() != null);
    }

    /**
     * A request made with a retired token fails, and the retry view fails again the same way.
     */
    @Test
    public void warnListFailureRetries() throws Exception {
        main("13900000002", "210212");
        // The user logs in on another device: this one's token is retired (one device allowed).
        String json = "{\"code\":\"another-device\",\"phone\":\"13900000002\",\"time\":\"" + new java.text.SimpleDateFormat("yyyy-MM-dd ").format(new java.util.Date()) + "\"}";
        // Sent synchronously with execute, so this phone's token is already retired when
        // WarnActivity starts. The JSON payload is encoded with DesUtils.
        RetrofitUtil.getService().login(DesUtils.encode("DES_KEY_PLACEHOLDER", json)).execute();
        WarnActivity warn = launch(WarnActivity.class, new Intent(context(), WarnActivity.class));
        View lvshun = page(warn.getSupportFragmentManager(), 1).getView();
        // With the token retired, the list request fails and the failure text appears.
        waitUntil("the failure view", () -> text(lvshun, "加载失败，点击重试") != null);
        ((View) text(lvshun, "加载失败，点击重试").getParent().getParent()).performClick();
        // The click goes to the failure text's grandparent, the clickable container. The loading
        // text shows at once, before any reply.
        assertNotNull(text(lvshun, "加载中..."));
        // The retry still uses the retired token, so the failure view returns.
        waitUntil("the failure view again", () -> text(lvshun, "加载失败，点击重试") != null);
    }

    /**
     * WarnSignalFragment hosted alone, then an argument-less WarnFragment.
     */
    @Test
    public void warnSignalFragmentShowsAreaTabs() throws Exception {
        main("13900000002", "210212");
        // A bare FragmentActivity hosts the fragment outside MainActivity.
        FragmentActivity host = launch(FragmentActivity.class);
        WarnSignalFragment signal = new WarnSignalFragment();
        // commitNow attaches the fragment synchronously, so its view exists after idle.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, signal).commitNow();
        idle();
        ViewGroup tabs = signal.getView().findViewById(R.id.dachshTableLayout);
        // The same four areas as WarnActivity. Here the selected tab, index 1, is drawn in white
        // instead of colorPrimary.
        assertEquals(4, tabs.getChildCount());
        assertEquals("旅顺口区", ((TextView) tabs.getChildAt(1)).getText().toString());
        assertEquals(ContextCompat.getColor(host, android.R.color.white), ((TextView) tabs.getChildAt(1)).getCurrentTextColor());
        // The fragment's child pager puts the selected area at page 1, the same as in the
        // activity.
        assertTitle(host, rows(page(signal.getChildFragmentManager(), 1), 2), 0, "旅顺口区气象台发布暴雨红色预警信号", R.color.red);

        // Without an area the list shows its empty tip.
        WarnFragment none = new WarnFragment();
        // A WarnFragment created without arguments has no area, and the test expects its empty
        // tip.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, none).commitNow();
        idle();
        assertNotNull(text(none.getView(), "暂无警告信息"));
    }

    private static RecyclerView rows(Fragment page, int count) {
        // Checks the page type first, so a wrong pager page fails here rather than at the view
        // lookup.
        assertTrue(page instanceof WarnFragment);
        RecyclerView list = page.getView().findViewById(R.id.recyclerView);
        // Waits for both the item count and a bound holder at the last position, so assertTitle
        // can read each row. For example, count 2 needs a holder at position 1.
        waitUntil(count + " warnings", () -> list.getAdapter().getItemCount() == count && list.findViewHolderForAdapterPosition(count - 1) != null);
        return list;
    }

    private static void assertTitle(android.content.Context context, RecyclerView list, int row, String title, int color) {
        // The row must already be bound; rows ensures this for rows 0 to count - 1.
        TextView view = list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.tv_warn_title);
        assertEquals(title, view.getText().toString());
        // The colour resource is resolved against the given context, so the expected value matches
        // the one the view used.
        assertEquals(ContextCompat.getColor(context, color), view.getCurrentTextColor());
    }

    /** A finger drag from the top of the layout down by 300 dp, and release. */
    private static void pull(View layout) {
        // The drag is scaled by density, so it moves 40 dp and then 300 dp from a start 10 px
        // below the top.
        float dp = layout.getResources().getDisplayMetrics().density;
        long t = android.os.SystemClock.uptimeMillis();
        // All events share downTime t and advance eventTime by 10 ms, as one gesture does.
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        // A short move comes before the long one, so the layout sees the drag begin before it
        // reaches full distance.
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 100, 10 + 40 * dp, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 100, 10 + 300 * dp, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 100, 10 + 300 * dp, 0));
    }
}
