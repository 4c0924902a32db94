/*
 * Exercises the decision tab of MainActivity, the ui/second screens and DownloadPresenter under
 * Robolectric. Most tests start with openDecision, which logs in, launches MainActivity into the
 * main field and selects the second bottom tab; tab and follow then use that field. Sections,
 * pager and pages are reached through SecondFragment's fields, and the shown page of a pager is
 * found by its user-visible hint. Touches and pulls are built from MotionEvents while the main
 * looper's clock is advanced by hand. Host is a bare BaseActivity that hosts fragments and pagers
 * and records DownloadPresenter's callbacks in order.
 */
package com.david.weather.ui.second;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.david.weather.AppTest;
import com.david.weather.R;
import com.david.weather.bean.DownloadBean;
import com.david.weather.bean.PdfBean;
import com.david.weather.bean.SecondFragmentBean;
import com.david.weather.bean.event.PdfChangeEvent;
import com.david.weather.contact.DownloadContact;
import com.david.weather.db.DBHelper;
import com.david.weather.network.RetrofitUtil;
import com.david.weather.presenter.DownloadPresenter;
import com.david.weather.ui.MainActivity;
import com.david.weather.ui.MainFragment;
import com.david.weather.ui.login.PersionActivity;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.view.bottom.BottomBar;
import com.evverio.component.view.bottom.BottomBarTab;

import es.voghdev.pdfviewpager.library.RemotePDFViewPager;
import es.voghdev.pdfviewpager.library.adapter.PDFPagerAdapter;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The decision tab (J4.1-J4.6), the screens of ui/second that nothing starts, and DownloadPresenter (J12.1). */
public class DecisionTest extends AppTest {
    /**
     * The section titles in their default order; tests compare whole lists against it, so order
     * counts.
     */
    private static final List<String> SECTIONS = Arrays.asList("决策产品", "人影简报", "农业气象", "旬月季", "县局服务", "气候概览");
    /**
     * Set by openDecision and read by tab and the follow calls; a second openDecision replaces it.
     */
    private MainActivity main;

    /** Logs in, starts the main screen and taps 决策 on the bottom bar. */
    private SecondFragment openDecision(String phone) throws Exception {
        login(phone);
        main = launch(MainActivity.class);
        // the home tab shows the user's area once the areas and the profile are in
        waitUntil("the user's area", () -> ((TextView) main.findViewById(R.id.nice_spinner)).getText().length() > 0);
        // tab(1) is the second bottom tab, 决策; idle runs the click's fragment work before the
        // lookup.
        tab(1).performClick();
        idle();
        // MainFragment is found by its class-name tag, and SecondFragment among its child
        // fragments.
        return ((MainFragment) main.getSupportFragmentManager().findFragmentByTag(MainFragment.class.getName()))
                .findChildFragment(SecondFragment.class);
    }

    private BottomBarTab tab(int position) {
        return ((BottomBar) main.findViewById(R.id.bottomBar)).getTabs().get(position);
    }

    private static LinearLayout titles(SecondFragment second) {
        // The navigator is the indicator's first child; its title container holds one TextView per
        // section, in order.
        return ((CommonNavigator) second.magicIndicator.getChildAt(0)).getTitleContainer();
    }

    private static List<String> texts(ViewGroup group, int id) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < group.getChildCount(); i++) {
            // An id of 0 means each child is itself the TextView; any other id is looked up inside
            // each row.
            View child = id == 0 ? group.getChildAt(i) : group.getChildAt(i).findViewById(id);
            // Reads only the attached children, so a ListView or RecyclerView yields just the rows
            // it has laid out.
            out.add(((TextView) child).getText().toString());
        }
        return out;
    }

    /** The page a pager shows (its adapter marks it visible to the user). */
    private static Fragment shown(FragmentManager manager) {
        for (Fragment f : manager.getFragments()) {
            // Fragment pager adapters set the hint to true only on the current page, so the first
            // added fragment with the hint is the shown one; if none qualifies, the AssertionError
            // fails the test.
            if (f.getUserVisibleHint() && f.isAdded()) {
                return f;
            }
        }
        throw new AssertionError("no page shown");
    }

    /** The document list on the shown section page, inside its sub-tabs if it has them. */
    private static ListFragment shownList(SecondFragment second) {
        idle();
        Fragment page = shown(second.getChildFragmentManager());
        // A section with sub-tabs shows a SecondChildFragment whose own child manager holds the
        // lists, so one more lookup a level down finds the shown list. Other sections show the
        // ListFragment directly.
        return (ListFragment) (page instanceof ListFragment ? page : shown(page.getChildFragmentManager()));
    }

    /** The row titles of a list once it has loaded. */
    private static List<String> waitRows(ListFragment list) {
        // A list counts as loaded once mPdfBeans is set and the refresh spinner has stopped; idle
        // then lets the adapter lay out rows before titles are read.
        waitUntil("the list's rows", () -> list.mPdfBeans != null && !list.swipeRefreshLayout.isRefreshing());
        idle();
        return texts(list.listView, R.id.tv_title);
    }

    private static void touch(View view, int action, long down, float x, float y) {
        // The event time is now, while the down time stays at the gesture's start, so every event
        // of one gesture shares down; meta state is 0.
        MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0);
        view.dispatchTouchEvent(event);
        // Returned to the pool once dispatched.
        event.recycle();
    }

    /** The text of the last toast (ToastUtils puts it into its own view). */
    private static String toast() {
        // If the toast carries its own view, the text sits in its android.R.id.message; otherwise
        // the shadow's recorded text is used.
        View view = ShadowToast.getLatestToast().getView();
        return view == null ? ShadowToast.getTextOfLatestToast() : ((TextView) view.findViewById(android.R.id.message)).getText().toString();
    }

    /** A tap (ButterKnife ignores a second click until the main thread has run). */
    static void click(View view) {
        view.performClick();
        // Running the main thread after each tap lets the next tap through.
        idle();
    }

    private static void advance(long millis) {
        // Moves the paused main looper's clock forward and runs everything posted within that
        // time; long-press and animation timing depend on it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void sectionTabsComeFromTheMenuTableAndATitleClickSwitchesThePage() throws Exception {
        SecondFragment second = openDecision("13800000001");
        // Titles are compared with the container's direct children, so the id is 0.
        assertEquals(SECTIONS, texts(titles(second), 0));
        assertEquals(6, second.viewPager.getAdapter().getCount());

        // Tapping the fourth title, 旬月季, moves the pager to index 3.
        titles(second).getChildAt(3).performClick();
        idle();
        assertEquals(3, second.viewPager.getCurrentItem());
        // The selected title takes the highlight color and the others stay white.
        assertEquals(0xff408BF1, ((TextView) titles(second).getChildAt(3)).getCurrentTextColor());
        assertEquals(0xffffffff, ((TextView) titles(second).getChildAt(0)).getCurrentTextColor());
        SecondChildFragment child = (SecondChildFragment) shown(second.getChildFragmentManager());
        // 旬月季 has three sub-tabs, the first being 旬预报.
        assertEquals("旬预报", child.dachshTableLayout.getTabAt(0).getText());
        assertEquals(3, child.dachshTableLayout.getTabCount());
    }

    @Test
    public void menuDragReordersSectionsStoresTheOrderAndKeepsItOnRestart() throws Exception {
        SecondFragment second = openDecision("13800000001");
        // Tapping the indicator's menu shows the menu panel in place of the pager.
        click(second.indicatorMenuLayout);
        assertEquals(View.VISIBLE, second.menuContentLayout.getVisibility());
        assertEquals(View.GONE, second.viewPager.getVisibility());
        // The manage button first shows a hint toast about long-press dragging.
        click(second.menuManageTv);
        assertEquals("长按列表拖动排序", toast());

        // Long-press the first row and drag it below the second, as a finger does.
        RecyclerView menu = second.menuRecyclerView;
        assertEquals(SECTIONS, texts(menu, R.id.itemSecondMenuTv));
        View row = menu.getChildAt(0);
        // The finger starts at the centre of the first row.
        float x = row.getWidth() / 2f, y = row.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        touch(menu, MotionEvent.ACTION_DOWN, down, x, y);
        // Holds still past the long-press timeout plus the tap timeout, with 50 ms to spare, so
        // the drag starts.
        advance(ViewConfiguration.getLongPressTimeout() + ViewConfiguration.getTapTimeout() + 50);
        // Eight moves of a fifth of a row each take the finger 1.6 rows down, past the middle of
        // the second row. With a 100 px row the moves land at 20, 40 and so on up to 160 px, and
        // the two rows swap.
        for (int i = 1; i <= 8; i++) {
            touch(menu, MotionEvent.ACTION_MOVE, down, x, y + i * row.getHeight() * 0.2f);
            advance(20);
        }
        // Releases at the same 1.6-row offset; the following 500 ms let the drop animation settle.
        touch(menu, MotionEvent.ACTION_UP, down, x, y + row.getHeight() * 1.6f);
        advance(500);

        // Expected: the first two sections swapped and the rest unchanged.
        List<String> reordered = new ArrayList<>(SECTIONS);
        reordered.set(0, "人影简报");
        reordered.set(1, "决策产品");
        assertEquals(reordered, texts(titles(second), 0));
        // A second tap on manage closes the panel, and the shown page at index 0 is now 人影简报.
        click(second.menuManageTv);
        assertEquals(View.GONE, second.menuContentLayout.getVisibility());
        assertEquals(Arrays.asList("人工影响天气作业简报（第8期）"), waitRows(shownList(second)));

        // Relaunches the main screen, so the order must come from what was stored, not from the
        // old fragment.
        second = openDecision("13800000001");
        assertEquals(reordered, texts(titles(second), 0));
        assertEquals(Arrays.asList("人工影响天气作业简报（第8期）"), waitRows(shownList(second)));
    }

    @Test
    public void documentListsLoadPerSectionAndReloadOnPullAndReselect() throws Exception {
        SecondFragment second = openDecision("13900000002");
        // 决策产品: one category per sub-tab.
        assertEquals(Arrays.asList("重要天气报告（第12期）", "重要天气报告（第11期）"), waitRows(shownList(second)));
        // 旬月季: category 气象信息 with a forecast model per sub-tab.
        titles(second).getChildAt(3).performClick();
        // 旬月季's first sub-tab lists one forecast.
        assertEquals(Arrays.asList("下旬天气预报"), waitRows(shownList(second)));
        // 县局服务: category 服务材料 with a source per sub-tab; 长兴岛 has none.
        titles(second).getChildAt(4).performClick();
        assertEquals(Arrays.asList("旅顺口区气象服务材料"), waitRows(shownList(second)));
        SecondChildFragment county = (SecondChildFragment) shown(second.getChildFragmentManager());
        // The third sub-tab's list comes back with no rows and shows the no-data text in their
        // place.
        county.dachshTableLayout.getTabAt(2).select();
        ListFragment empty = shownList(second);
        assertEquals(0, waitRows(empty).size());
        assertEquals(View.VISIBLE, empty.noDataTv.getVisibility());
        assertEquals("暂无数据", empty.noDataTv.getText().toString());

        // 人影简报: read elsewhere, then a pull reloads the list with the file read.
        titles(second).getChildAt(1).performClick();
        ListFragment list = shownList(second);
        assertEquals(Arrays.asList("人工影响天气作业简报（第8期）"), waitRows(list));
        // Kept to tell the pulled list from the old one, since a reload installs a new adapter.
        android.widget.ListAdapter before = list.listView.getAdapter();
        String token = context().getSharedPreferences("data", 0).getString("access_token", "");
        // Marks file 108 read directly through the API, outside the app's view, so only a reload
        // can show the change.
        RetrofitUtil.getService().ReadFileByid(token, "108").execute();
        pull(list.swipeRefreshLayout);
        waitUntil("the pulled list", () -> list.listView.getAdapter() != before && !list.swipeRefreshLayout.isRefreshing());
        // After the reload the first row's unread marker is hidden.
        assertEquals(View.GONE, list.listView.getChildAt(0).findViewById(R.id.tv_unread).getVisibility());

        // Tapping 决策 again reloads the lists.
        android.widget.ListAdapter pulled = list.listView.getAdapter();
        tab(1).performClick();
        // Reselecting the tab starts a refresh at once, before any network answer.
        assertTrue(list.swipeRefreshLayout.isRefreshing());
        waitUntil("the reloaded list", () -> list.listView.getAdapter() != pulled && !list.swipeRefreshLayout.isRefreshing());
    }

    /** A finger pulling a SwipeRefreshLayout down past its trigger distance. */
    private static void pull(View layout) throws Exception {
        // The gesture runs down the horizontal middle of the layout.
        float x = layout.getWidth() / 2f;
        long down = SystemClock.uptimeMillis();
        touch(layout, MotionEvent.ACTION_DOWN, down, x, 10);
        // Ten moves of 60 px take the finger from y 10 to y 610, with 16 ms between steps so the
        // layout follows.
        for (int i = 1; i <= 10; i++) {
            touch(layout, MotionEvent.ACTION_MOVE, down, x, 10 + i * 60);
            advance(16);
        }
        // Releases at the end of the drag, 600 px below the start; 300 ms then pass for the
        // spinner's animation.
        touch(layout, MotionEvent.ACTION_UP, down, x, 610);
        advance(300);
        // Robolectric runs the spinner's view animation itself and skips the onAnimationEnd that
        // drawing calls at its end, where SwipeRefreshLayout calls its listener.
        for (int i = 0; i < ((ViewGroup) layout).getChildCount(); i++) {
            View child = ((ViewGroup) layout).getChildAt(i);
            // Ends the animation on every child except the ListView, the spinner among them.
            if (!(child instanceof ListView)) {
                // onAnimationEnd is protected, hence the reflective call.
                Method end = View.class.getDeclaredMethod("onAnimationEnd");
                end.setAccessible(true);
                end.invoke(child);
            }
        }
    }

    @Test
    public void tappingADocumentDownloadsAndShowsItMovesBetweenFilesAndMarksThemRead() throws Exception {
        // 13800000001: the J2.5 test reads everything of 18600000003.
        SecondFragment second = openDecision("13800000001");
        // The stored token lets the test call the API as this user.
        String token = context().getSharedPreferences("data", 0).getString("access_token", "");
        // Everything else this user could see is read already: the dot stays for the two reports only.
        for (int id = 103; id <= 112; id++) {
            // Ten synchronous calls, ids 103 through 112, each finished before the next.
            RetrofitUtil.getService().ReadFileByid(token, String.valueOf(id)).execute();
        }
        // The bottom tab's dot tracks unread files and appears once the server's answer arrives.
        waitUntil("the unread dot", () -> tab(1).isDotVisible());
        ListFragment list = shownList(second);
        assertEquals(2, waitRows(list).size());
        ListFragment other = null;
        // Finds the sibling ListFragment under the same sub-tab parent, the only other list there.
        for (Fragment f : list.getParentFragment().getChildFragmentManager().getFragments()) {
            other = f != list && f instanceof ListFragment ? (ListFragment) f : other;
        }
        // A final copy, so the lambdas below can use it.
        ListFragment information = other;
        waitRows(information);
        // Its first row unread, as a new file is.
        information.mPdfBeans.get(0).setIfRead(false);
        // Clicking row 0 of the report list opens the reader on the first report.
        list.listView.performItemClick(list.listView.getChildAt(0), 0, 0);
        PDFDatabaseActivity pdf = follow(main, PDFDatabaseActivity.class);
        waitUntil("the first report", () -> pdf.pdfView.getFile() != null);
        assertEquals("zytqbg_12.pdf", pdf.pdfView.getFile().getName());
        // The downloaded file must match the server's source byte for byte.
        assertArrayEquals(Files.readAllBytes(new File("stubs/server/data/files/docs/zytqbg_12.pdf").toPath()),
                Files.readAllBytes(pdf.pdfView.getFile().toPath()));
        assertEquals(2, pdf.pdfView.getPageCount());
        // The progress bar is hidden once the document is shown.
        assertEquals(View.GONE, pdf.findViewById(R.id.pb_bar).getVisibility());

        pdf.findViewById(R.id.left_iv).performClick();
        // On the first file the left arrow only toasts.
        assertEquals("已经是第一页了", toast());
        // The right arrow moves to the next file in the list the reader was given.
        pdf.findViewById(R.id.right_iv).performClick();
        waitUntil("the second report", () -> pdf.pdfView.getFile().getName().equals("zytqbg_11.pdf"));
        pdf.findViewById(R.id.right_iv).performClick();
        assertEquals("已经是最后一页了", toast());
        // Both reports are read on the server now: the dot goes, and the list marks the second one too.
        waitUntil("the dot to go", () -> !tab(1).isDotVisible());
        // The second row's unread marker is hidden without a reload.
        assertEquals(View.GONE, list.listView.getChildAt(1).findViewById(R.id.tv_unread).getVisibility());
        // The other live list (气象信息) keeps its row as it was: that file was not opened.
        assertFalse(information.mPdfBeans.get(0).getIfRead());
        pdf.findViewById(R.id.back).performClick();
        // The back button finishes the reader.
        assertTrue(pdf.isFinishing());
    }

    @Test
    public void documentThatCannotBeFetchedShowsTheErrorAndIsNotCached() throws Exception {
        login("13800000001");
        // A bean whose path has no file on the server.
        PdfBean missing = new PdfBean();
        missing.setID("199");
        missing.setFilePath("docs/missing.pdf");
        // getItnent builds the reader's intent from the bean list and a start index, here 0.
        PDFDatabaseActivity pdf = launch(PDFDatabaseActivity.class, PDFDatabaseActivity.getItnent(context(), new ArrayList<>(Arrays.asList(missing)), 0));
        waitUntil("the error", () -> "数据加载错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, pdf.findViewById(R.id.pb_bar).getVisibility());
        // A failed fetch leaves no file named after the path in the cache directory.
        assertFalse(new File(pdf.getCacheDir(), "missing.pdf").exists());

        // Cleared, so the next wait can only be met by a fresh toast.
        ShadowToast.reset();
        PdfBean report = new PdfBean();
        report.setID("101");
        report.setFilePath("docs/zytqbg_12.pdf");
        // A document that exists, fetched while the server is unreachable, ends in the same toast
        // with the bar hidden.
        serverDown(() -> {
            PDFDatabaseActivity offline = launch(PDFDatabaseActivity.class, PDFDatabaseActivity.getItnent(context(), new ArrayList<>(Arrays.asList(report)), 0));
            waitUntil("the error", () -> "数据加载错误".equals(ShadowToast.getTextOfLatestToast()));
            assertEquals(View.GONE, offline.findViewById(R.id.pb_bar).getVisibility());
        });
    }

    @Test
    public void climateOverviewShowsItsWebPage() throws Exception {
        SecondFragment second = openDecision("13800000001");
        titles(second).getChildAt(5).performClick();
        idle();
        DecisionWebFragment web = (DecisionWebFragment) shown(second.getChildFragmentManager());
        // The page loads from RetrofitUtil.HOST, the app's base URL.
        assertEquals(RetrofitUtil.HOST + "pages/climate-situation.html", shadowOf(web.webview).getLastLoadedUrl());
    }

    public static class Events {
        final List<String> types = new ArrayList<>();

        @Subscribe
        public void onPdfChange(PdfChangeEvent event) {
            types.add(event.type);
        }
    }

    @Test
    public void selectAreaPostsTheSectionAndPersonalOpensTheProfile() throws Exception {
        SecondFragment second = openDecision("13800000001");
        Events events = new Events();
        // Unregistered in finally, so a failed click leaves no subscriber on the default bus for
        // later tests.
        EventBus.getDefault().register(events);
        try {
            // Each tap posts the current section's type: first 决策产品, then 农业气象 after the switch to
            // the third title.
            click(second.imgSelectArea);
            titles(second).getChildAt(2).performClick();
            idle();
            click(second.imgSelectArea);
        } finally {
            EventBus.getDefault().unregister(events);
        }
        assertEquals(Arrays.asList("决策产品", "农业气象"), events.types);
        click(second.imgPersonal);
        // The personal button opens PersionActivity from the main screen.
        follow(main, PersionActivity.class);
    }

    /** A screen for the parts nothing starts: a fragment container, and the view of DownloadPresenter. */
    public static class Host extends BaseActivity<DownloadPresenter> implements DownloadContact.View {
        /**
         * Callbacks in arrival order: suc, fail with its message, or progress with its percentage.
         */
        final List<String> calls = new ArrayList<>();
        /**
         * The last file given to downloadSuc; null until a download succeeds.
         */
        File file;

        @Override
        protected int setLayoutID() {
            // Reuses activity_main for its fl_container.
            return R.layout.activity_main;
        }

        @Override
        protected void initView(@Nullable Bundle savedInstanceState) {
        }

        /**
         * Exposes the base class's mPresenter so tests can call it directly.
         */
        DownloadPresenter presenter() {
            return mPresenter;
        }

        ViewPager pager() {
            // A pager that hosts fragments needs an id. Each call adds one more pager to
            // fl_container.
            ViewPager pager = new ViewPager(this);
            pager.setId(R.id.viewPager);
            ((ViewGroup) findViewById(R.id.fl_container)).addView(pager);
            return pager;
        }

        Host show(Fragment fragment) {
            // commitNow attaches the fragment synchronously, so its views exist when this returns.
            getSupportFragmentManager().beginTransaction().add(R.id.fl_container, fragment).commitNow();
            return this;
        }

        @Override
        public void downloadSuc(DownloadBean bean, File file) {
            calls.add("suc");
            this.file = file;
        }

        @Override
        public void downloadFail(DownloadBean bean, String msg) {
            calls.add("fail " + msg);
        }

        @Override
        public void downloadProgress(DownloadBean bean, int progress) {
            calls.add("progress " + progress);
        }
    }

    @Test
    public void pdfDatabaseFragmentListsACategoryAndOpensAFileInItsPanel() throws Exception {
        login("13800000001");
        // A list of one category, 重要天气报告, hosted directly in Host.
        PDFDatabaseFragment fragment = PDFDatabaseFragment.newInstance("重要天气报告");
        launch(Host.class).show(fragment);
        ListView listView = fragment.findViewById(R.id.listView);
        waitUntil("the list", () -> listView.getAdapter() != null);
        assertEquals(Arrays.asList("重要天气报告（第12期）", "重要天气报告（第11期）"), texts(listView, R.id.tv_title));

        // PdfChangeEvent of its category switches to the panel (the first file, fetched with the list) and back.
        ViewGroup panel = fragment.findViewById(R.id.remote_pdf_root);
        // An event for another category leaves the list shown.
        EventBus.getDefault().post(new PdfChangeEvent("人影简报"));
        assertEquals(View.VISIBLE, listView.getVisibility());
        // An event for its own category toggles: the first shows the panel with the first file,
        // and the next returns to the list.
        EventBus.getDefault().post(new PdfChangeEvent("重要天气报告"));
        assertEquals(View.GONE, listView.getVisibility());
        assertEquals(View.VISIBLE, fragment.findViewById(R.id.pdf).getVisibility());
        waitUntil("the first file in the panel", () -> "zytqbg_12.pdf".equals(panelFile(panel)));
        EventBus.getDefault().post(new PdfChangeEvent("重要天气报告"));
        assertEquals(View.VISIBLE, listView.getVisibility());

        // Tapping the second row opens that file in the panel instead of the first.
        listView.performItemClick(listView.getChildAt(1), 1, 1);
        assertEquals(View.GONE, listView.getVisibility());
        assertEquals(View.VISIBLE, fragment.findViewById(R.id.pdf).getVisibility());
        waitUntil("the tapped file in the panel", () -> "zytqbg_11.pdf".equals(panelFile(panel)));
        // The viewer's adapter reports two pages for this file.
        assertEquals(2, ((RemotePDFViewPager) panel.getChildAt(0)).getAdapter().getCount());
        // The arrows step from the tapped file to its neighbour.
        fragment.findViewById(R.id.right_iv).performClick();
        waitUntil("the neighbour in the panel", () -> "zytqbg_12.pdf".equals(panelFile(panel)));

        // Stepped on to the second file, a refresh that finds one file left opens that one.
        fragment.findViewById(R.id.left_iv).performClick();
        waitUntil("the second file again", () -> "zytqbg_11.pdf".equals(panelFile(panel)));
        // For the duration of the block, serverWith serves files data with every line mentioning
        // zytqbg_11 removed.
        serverWith("files", data("files").replaceAll(".*zytqbg_11.*\n", ""), () -> {
            // The refresh listener is a private field of SwipeRefreshLayout; it is read by
            // reflection and called as a pull would.
            Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            ((SwipeRefreshLayout.OnRefreshListener) listener.get(fragment.findViewById(R.id.swipeRefreshLayout))).onRefresh();
            waitUntil("the shorter list", () -> listView.getAdapter().getCount() == 1);
            // With the open file gone from the list, the panel falls back to the one that remains.
            waitUntil("the remaining file in the panel", () -> "zytqbg_12.pdf".equals(panelFile(panel)));
        });
    }

    private static String panelFile(ViewGroup panel) {
        // Once a file is shown, the panel's only child is a RemotePDFViewPager; otherwise this
        // returns null.
        return panel.getChildCount() == 1 ? ((PDFPagerAdapter) ((RemotePDFViewPager) panel.getChildAt(0)).getAdapter()).getFile().getName() : null;
    }

    @Test
    public void secondAdaptersPageTheirFragmentsAndSecondAdapterPagesMoveWithTheirItems() throws Exception {
        login("13800000001");
        ViewPager pager = launch(Host.class).pager();
        SecondFragmentBean brief = new SecondFragmentBean("人影简报", ListFragment.newInstance("人影简报"));
        SecondFragmentBean farm = new SecondFragmentBean("农业气象", ListFragment.newInstance("农业专报"));
        List<SecondFragmentBean> beans = new ArrayList<>(Arrays.asList(brief, farm));
        // Uses the fragment manager of the Host that owns the pager.
        SecondAdapter adapter = new SecondAdapter(((FragmentActivity) pager.getContext()).getSupportFragmentManager());
        adapter.setFragmentList(beans);
        pager.setAdapter(adapter);
        assertEquals(Arrays.asList("人工影响天气作业简报（第8期）"), waitRows((ListFragment) brief.getFragment()));
        assertEquals(Arrays.asList("农业气象专报（春播）"), waitRows((ListFragment) farm.getFragment()));
        View briefView = brief.getFragment().getView();
        // Reversing the bean list swaps the two items, and notifyDataSetChanged makes the adapter
        // reposition its pages.
        Collections.reverse(beans);
        adapter.notifyDataSetChanged();
        idle();
        // The shown page keeps its fragment and view and moves to its item's new place.
        assertEquals(1, pager.getCurrentItem());
        assertSame(briefView, brief.getFragment().getView());
        pager.setCurrentItem(0, false);
        idle();
        // Page 0 now holds farm, which the adapter marks visible.
        assertTrue(farm.getFragment().getUserVisibleHint());

        Host host = launch(Host.class);
        ViewPager childPager = host.pager();
        TabLayout tabs = new TabLayout(host);
        ((ViewGroup) host.findViewById(R.id.fl_container)).addView(tabs, 0);
        SecondChildAdapter childAdapter = new SecondChildAdapter(host.getSupportFragmentManager());
        // Each list gets a category plus either a forecast model or a source, with null for the
        // unused one.
        childAdapter.setFragmentList(Arrays.asList(new SecondFragmentBean("旬预报", ListFragment.newInstance("气象信息", "旬预报", null)),
                new SecondFragmentBean("长海", ListFragment.newInstance("服务材料", null, "长海"))));
        childPager.setAdapter(childAdapter);
        // The tab titles come from the child adapter's page titles.
        tabs.setupWithViewPager(childPager);
        idle();
        assertEquals("长海", tabs.getTabAt(1).getText());
        // The child pager shows its first page, the forecast list.
        assertEquals(Arrays.asList("下旬天气预报"), waitRows((ListFragment) shown(host.getSupportFragmentManager())));
    }

    @Test
    public void downloadPresenterDownloadsOnceAndThenAnswersFromTheDatabase() throws Exception {
        Host host = launch(Host.class);
        DownloadBean bean = new DownloadBean();
        bean.setUrl(RetrofitUtil.HOST + "docs/ryjb_8.pdf");
        // The second call below is made while this download is still running.
        host.presenter().downloadUrl(bean);
        // A second request while it runs starts nothing and names no file yet.
        host.presenter().downloadUrl(bean);
        waitUntil("the download", () -> host.file != null);
        // Exactly one success despite two requests.
        assertEquals(1, Collections.frequency(host.calls, "suc"));
        // Progress is reported from the start (okdownload's own steps follow), then success.
        assertEquals("progress 0", host.calls.get(0));
        assertEquals("suc", host.calls.get(host.calls.size() - 1));
        File file = host.file;
        // The file is saved in a DLWeather directory.
        assertTrue(file.getParent().endsWith("DLWeather"));
        assertArrayEquals(Files.readAllBytes(new File("stubs/server/data/files/docs/ryjb_8.pdf").toPath()), Files.readAllBytes(file.toPath()));
        // The download's path is stored in the database and read back as the first DownloadBean
        // row.
        assertEquals(file.getPath(), DBHelper.getInstance().getDownloadBeanDao().loadAll().get(0).getPath());

        host.calls.clear();
        // A request after completion answers at once from the database: one success, the same file
        // and no progress.
        host.presenter().downloadUrl(bean);
        assertEquals(Arrays.asList("suc"), host.calls);
        assertEquals(file, host.file);
    }
}
