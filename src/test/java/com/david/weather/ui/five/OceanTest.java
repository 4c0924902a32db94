/*
 * Robolectric tests for the app's fifth bottom tab and for the generic web-view screen. The tab
 * test logs in, opens MainActivity and waits for the user's areas before it touches
 * HaiYangFragment. It then checks that each ViewPager page loaded its expected URL and that the
 * server answers that URL. It also checks that reselecting the tab reloads only the pages that
 * still hold a view, and that a detach/attach rebuild keeps three pages. The second test starts
 * CommonWebViewActivity from url and title extras and checks its title, loaded URL and back
 * button.
 */
package com.david.weather.ui.five;

import static com.david.weather.ui.six.WarningsTest.assertServed;
import static com.david.weather.ui.six.WarningsTest.page;
import static com.david.weather.ui.six.WarningsTest.tab;
import static com.david.weather.ui.six.WarningsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.david.weather.AppTest;
import com.david.weather.R;
import com.david.weather.base.UserManager;
import com.david.weather.network.RetrofitUtil;
import com.david.weather.ui.CommonWebViewActivity;
import com.david.weather.ui.MainActivity;
import com.david.weather.ui.login.PersionActivity;
import com.david.weather.utli.ProgressWebView;

import org.junit.Test;
import org.robolectric.shadows.ShadowWebView;

/** The 海洋 tab (J8.1) and CommonWebViewActivity (JOBS.md section 11). */
public class OceanTest extends AppTest {

    @Test
    public void oceanTabPagesReloadOnReselect() throws Exception {
        login("13800000001");
        MainActivity main = launch(MainActivity.class);
        // UserManager's areas arrive from the server after launch, so the tab is opened only once
        // they are non-null.
        waitUntil("the areas", () -> UserManager.getInstance().getAreas() != null);
        HaiYangFragment ocean = tab(main, 5, HaiYangFragment.class);
        assertPage("pages/ocean-live.html", web(ocean, 0));
        // Tapping the title in the indicator selects page 2, and idle() runs the main looper so
        // the pager settles on it.
        text(ocean.magicIndicator, "台风路径").performClick();
        idle();
        assertEquals(2, ((ViewPager) ocean.getView().findViewById(R.id.viewPager)).getCurrentItem());
        // Page 1 still has a view after the move to page 2 because a ViewPager keeps one neighbour
        // each side by default; page 0 was checked before the move for the same reason.
        assertPage("pages/ocean-weather.html", web(ocean, 1));
        assertPage("pages/typhoon-path.html", web(ocean, 2));

        // Reselecting 海洋 reloads the pages that have a view (page 0's went off screen).
        tab(main, 5, HaiYangFragment.class);
        // One reselect means exactly one reload on each page that still has a view.
        assertEquals(1, web(ocean, 1).getReloadInvocations());
        assertEquals(1, web(ocean, 2).getReloadInvocations());

        // A rebuilt view holds the same three pages.
        ocean.getFragmentManager().beginTransaction().detach(ocean).commitNow();
        ocean.getFragmentManager().beginTransaction().attach(ocean).commitNow();
        assertEquals(3, ((ViewPager) ocean.getView().findViewById(R.id.viewPager)).getAdapter().getCount());

        // The profile icon must start PersionActivity, which follow() checks against the main
        // activity.
        ocean.imgPersonal.performClick();
        follow(main, PersionActivity.class);
    }

    @Test
    public void commonWebViewShowsPageAndTitle() {
        String url = RetrofitUtil.HOST + "pages/typhoon-path.html";
        CommonWebViewActivity activity = launch(CommonWebViewActivity.class,
                new Intent(context(), CommonWebViewActivity.class).putExtra("url", url).putExtra("title", "台风路径"));
        assertEquals("台风路径", ((TextView) activity.findViewById(R.id.titleTv)).getText().toString());
        // ProgressWebView is cast so that shadowOf yields a ShadowWebView, which records the last
        // URL passed to loadUrl.
        assertEquals(url, shadowOf((ProgressWebView) activity.findViewById(R.id.webview)).getLastLoadedUrl());
        activity.findViewById(R.id.back).performClick();
        // isFinishing() turns true once the back button's handler has called finish().
        assertTrue(activity.isFinishing());
    }

    /**
     * Passes only if the URL is exactly RetrofitUtil.HOST plus the path and assertServed then
     * accepts it.
     */
    private static void assertPage(String path, ShadowWebView web) throws java.io.IOException {
        assertEquals(RetrofitUtil.HOST + path, web.getLastLoadedUrl());
        assertServed(web.getLastLoadedUrl());
    }

    /**
     * The page at this position must currently have a view; a page whose view was dropped, like
     * page 0 after moving to page 2, fails here on getView().
     */
    private static ShadowWebView web(HaiYangFragment ocean, int position) {
        return shadowOf((ProgressWebView) page(ocean.getChildFragmentManager(), position).getView().findViewById(R.id.webview));
    }
}
