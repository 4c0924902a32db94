/*
 * Checks MainActivity and its bottom bar after a stored login, against the test server. The tests
 * cover the stored profile and push registration, tab switching with module-visit records, refresh
 * events on reselect, the unread dot and its timer poll, the re-login dialog after a login on
 * another device, and logout. Most tests call login from AppTest, launch MainActivity and then
 * wait on conditions, because server answers arrive after the calls that trigger them. Server-side
 * effects are read back through server.statistics(), filtered by call name and token. modules()
 * reaches the tab fragments through the first fragment's child manager; it supplies the tab order
 * and shows which module is on screen.
 */
package com.david.weather.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.david.weather.AppTest;
import com.david.weather.R;
import com.david.weather.base.UserManager;
import com.david.weather.bean.LoginBean;
import com.david.weather.bean.event.RefreshEvent;
import com.david.weather.encrypt.DesUtils;
import com.david.weather.network.Results;
import com.david.weather.network.RetrofitUtil;
import com.david.weather.ui.first.HomeTabFragment;
import com.david.weather.ui.five.HaiYangFragment;
import com.david.weather.ui.four.FourFragment;
import com.david.weather.ui.login.LoginActivity;
import com.david.weather.ui.login.PersionActivity;
import com.david.weather.ui.second.SecondFragment;
import com.david.weather.ui.six.YuJingFragment;
import com.david.weather.ui.three.ThreeFragment;
import com.evverio.component.view.bottom.BottomBar;
import com.evverio.component.view.bottom.BottomBarTab;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** J2.1-J2.7: MainActivity and its bottom bar after a remembered login. */
public class MainShellTest extends AppTest {

    /**
     * The profile arrives from a server call after launch, so this waits until UserManager holds
     * the same phone; callers can then read the profile straight away.
     */
    private MainActivity startMain(String phone) throws Exception {
        login(phone);
        MainActivity main = launch(MainActivity.class);
        waitUntil("the stored profile", () -> phone.equals(UserManager.getInstance().getPhone()));
        return main;
    }

    private static BottomBar bar(MainActivity main) {
        return main.findViewById(R.id.bottomBar);
    }

    /**
     * Assumes the activity's first fragment hosts the tab modules as its children, in tab order.
     * The method is package-private so other tests in this package can use it.
     */
    static List<Fragment> modules(MainActivity main) {
        return main.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager().getFragments();
    }

    /**
     * Keeps duplicates and sorts the ids, so an exact comparison with one through six also proves
     * each module was recorded once. For example, a second visit to position 3 would give
     * 1,2,3,4,4,5,6: containsAll would still pass, but equals would fail.
     */
    private static List<String> moduleIds(String token) {
        return server.statistics().stream().filter(r -> r.get("call").equals("SaveModuleInfo") && token.equals(r.get("token")))
                .map(r -> r.get("ModuleId")).sorted().collect(Collectors.toList());
    }

    /** J2.1: GetAbout's profile is stored; 3 s later the push service gets alias = phone, tags = {area code}. */
    @Test
    public void profileStoredAndPushRegistered() throws Exception {
        startMain("18600000003");
        UserManager user = UserManager.getInstance();
        assertEquals(Arrays.asList("18600000003", "金州区", "张磊", "210213"),
                Arrays.asList(user.getPhone(), user.getArea(), user.getUsername(), user.getAreaCodeU()));
        // idleFor advances the main looper's clock by three seconds, so the delayed push
        // registration runs without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("18600000003", JPushInterface.getAlias());
        // The tag set holds the user's area code and nothing else.
        assertEquals(Collections.singleton("210213"), JPushInterface.getTags());
    }

    /** J2.2 + J2.3: each tab shows its own module and hides the others; each switch records ModuleId = position + 1. */
    @Test
    public void bottomTabsSwitchModulesAndRecordThem() throws Exception {
        String token = login("13800000001");
        MainActivity main = launch(MainActivity.class);
        List<Fragment> modules = modules(main);
        assertEquals(Arrays.asList(HomeTabFragment.class, SecondFragment.class, ThreeFragment.class, FourFragment.class,
                YuJingFragment.class, HaiYangFragment.class), modules.stream().map(Object::getClass).collect(Collectors.toList()));
        // Tab 0 is already shown at launch, so clicking it first would be a reselect. Visiting 1
        // to 5 and ending on 0 makes each of the six a real switch that gets recorded.
        for (int position : new int[]{1, 2, 3, 4, 5, 0}) {
            bar(main).getTabs().get(position).performClick();
            idle();
            for (int i = 0; i < modules.size(); i++) {
                // isShown also checks every ancestor, so a module whose hidden container hides it
                // counts as not shown.
                assertEquals("tab " + position + ", module " + i, i == position, modules.get(i).getView().isShown());
            }
        }
        List<String> all = Arrays.asList("1", "2", "3", "4", "5", "6");
        // Records reach the server asynchronously. The test waits until all six ids are present
        // and only then compares the exact list.
        waitUntil("six module records", () -> moduleIds(token).containsAll(all));
        assertEquals(all, moduleIds(token));
    }

    /** J2.4: tapping the shown tab again posts RefreshEvent for its position. */
    @Test
    public void reselectPostsRefresh() throws Exception {
        login("13800000001");
        MainActivity main = launch(MainActivity.class);
        Heard heard = new Heard();
        // The default EventBus is process-wide, so the subscriber is registered only around the
        // clicks and unregistered in finally, even when a click throws.
        EventBus.getDefault().register(heard);
        try {
            // The first click lands on the already shown tab 0 and posts a refresh for 0. The
            // first click on 3 only switches, and the second click on 3 posts for 3. That gives
            // the expected list of 0 then 3.
            bar(main).getTabs().get(0).performClick();
            bar(main).getTabs().get(3).performClick();
            bar(main).getTabs().get(3).performClick();
            idle();
        } finally {
            EventBus.getDefault().unregister(heard);
        }
        assertEquals(Arrays.asList(0, 3), heard.positions);
    }

    /**
     * Collects the position of each RefreshEvent delivered while it is registered, in arrival
     * order.
     */
    public static class Heard {
        final List<Integer> positions = new ArrayList<>();

        @Subscribe
        public void on(RefreshEvent event) {
            positions.add(event.getPosition());
        }
    }

    /** J2.5: the 决策 dot shows while the user has unread files and goes when they are read (checked on entering 决策). */
    @Test
    public void unreadDotFollowsServer() throws Exception {
        String token = login("18600000003");
        // Timer threads alive before launch are remembered, so the one the activity starts can be
        // told apart from those that already existed.
        Set<Thread> before = timers();
        MainActivity main = launch(MainActivity.class);
        BottomBarTab decision = bar(main).getTabs().get(1);
        waitUntil("the unread dot", decision::isDotVisible);
        // Marks the files read directly on the server with the same token and area code. Entering
        // the tab then checks again and should find nothing unread.
        assertTrue(RetrofitUtil.getService().Read(token, "210213").execute().isSuccessful());
        decision.performClick();
        waitUntil("the dot to go", () -> !decision.isDotVisible());
        // The ten-minute poll ends with the screen.
        destroy(main);
        // The condition holds once every live Timer thread was already alive before launch, which
        // means the activity's timer has ended.
        waitUntil("the poll's timer to end", () -> before.containsAll(timers()));
    }

    /** The live threads of java.util.Timer. */
    private static Set<Thread> timers() {
        // Matches the default "Timer-" thread names of java.util.Timer; a timer created with its
        // own name would not be counted.
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t.getName().startsWith("Timer-") && t.isAlive()).collect(Collectors.toSet());
    }

    /** J2.6: a login on another device revokes the token (one device allowed); the next call brings the re-login dialog. */
    @Test
    public void revokedTokenAsksToLogInAgain() throws Exception {
        MainActivity main = startMain("13900000002");
        // The areas must be loaded first, so the later tab tap makes a server call with the old
        // token.
        waitUntil("the areas", () -> UserManager.getInstance().getAreas() != null);
        // Builds a login request for the same phone, with today's date followed by a space. It is
        // DES-encoded and sent as another device would send it, which revokes the token
        // MainActivity holds.
        String json = "{\"code\":\"second-device\",\"phone\":\"13900000002\",\"time\":\""
                + new java.text.SimpleDateFormat("yyyy-MM-dd ").format(new java.util.Date()) + "\"}";
        Results<LoginBean.ResultdataBean> other = RetrofitUtil.getService().login(DesUtils.encode("DES_KEY_PLACEHOLDER", json)).execute().body();
        // An errorcode of 0 means the second login was accepted.
        assertEquals(0, other.getErrorcode());
        // Tapping the shown tab reloads it, and the reload fails on the revoked token, which
        // brings up the dialog.
        bar(main).getTabs().get(0).performClick();
        waitUntil("the re-login dialog", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("登录设备数量超出上线，请重新登录", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // The positive button should open LoginActivity, finish this activity and store is_rember
        // as false.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.isFinishing());
        // The default of true makes this fail if the key is missing, so the flag must be stored as
        // false, not just removed.
        assertFalse(context().getSharedPreferences("data", Context.MODE_PRIVATE).getBoolean("is_rember", true));
    }

    /** J2.7: logout on the personal page (home tab's avatar) clears the stored login and lands on LoginActivity. */
    @Test
    public void logoutClearsLogin() throws Exception {
        login("13800000001");
        // Built with a controller instead of launch, so the test can drive pause, stop and destroy
        // itself.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        try {
            MainActivity main = controller.get();
            waitUntil("the stored profile", () -> "13800000001".equals(UserManager.getInstance().getPhone()));
            // The personal page opens from the avatar on the first module, the home tab.
            modules(main).get(0).getView().findViewById(R.id.img_personal).performClick();
            // Covered by the personal page, MainActivity is stopped as on a device.
            controller.pause().stop();
            PersionActivity personal = follow(main, PersionActivity.class);
            personal.findViewById(R.id.btn_logout).performClick();
            idle();
            // An empty getAll() means every key in the "data" preferences was removed, not only
            // the login flag.
            assertTrue(context().getSharedPreferences("data", Context.MODE_PRIVATE).getAll().isEmpty());
            assertTrue(personal.isFinishing());
            assertTrue(main.isFinishing());
            assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        } finally {
            // Destroyed in finally, so the activity is torn down even when an assertion fails.
            controller.destroy();
        }
    }
}
