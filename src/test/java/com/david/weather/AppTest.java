package com.david.weather;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;

import com.david.weather.bean.LoginBean;
import com.david.weather.encrypt.DesUtils;
import com.david.weather.network.Results;
import com.david.weather.network.RetrofitUtil;
import com.david.weather.server.StandInServer;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Base of the app's tests: one stand-in server for the whole run, the app's host setting pointed at
 * it, activities started as the app starts them and destroyed after each test, and waits that idle
 * the main looper until a server answer has been handled.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static StandInServer server;
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    /** Starts the server once and points the app at it before any app class reads the setting. */
    public static synchronized StandInServer server() throws java.io.IOException {
        if (server == null) {
            server = new StandInServer();
            server.start(0);
            System.setProperty("weather.host", server.url());
        }
        return server;
    }

    @Before
    public void resetApp() throws Exception {
        server();
        // Each test is a new process start: no singleton of an earlier one's application survives.
        String[][] singletons = {{"com.david.weather.base.UserManager", "mInstance"},
                {"com.david.weather.network.TokenValidHelper", "mInstance"}, {"com.liulishuo.okdownload.OkDownload", "singleton"}};
        for (String[] singleton : singletons) {
            Field field = Class.forName(singleton[0]).getDeclaredField(singleton[1]);
            field.setAccessible(true);
            field.set(null, null);
        }
        // Android creates the manifest's content providers as the process starts (libraries init there).
        for (android.content.pm.ProviderInfo info : context().getPackageManager().getPackageInfo(context().getPackageName(),
                android.content.pm.PackageManager.GET_PROVIDERS).providers) {
            Robolectric.buildContentProvider(Class.forName(info.name).asSubclass(android.content.ContentProvider.class)).create(info);
        }
        // A device's storage has room (okdownload checks before writing).
        org.robolectric.shadows.ShadowStatFs.registerStats(android.os.Environment.getExternalStorageDirectory(), 1000, 1000, 1000);
    }

    @After
    public void destroyActivities() {
        for (int i = controllers.size() - 1; i >= 0; i--) {
            Activity activity = controllers.get(i).get();
            if (!activity.isDestroyed()) {
                controllers.get(i).pause().stop().destroy();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** Runs an activity through create/start/resume, as Android does for its intent. */
    protected <T extends Activity> T launch(Class<T> type, android.content.Intent intent) {
        ActivityController<T> controller = intent == null ? Robolectric.buildActivity(type) : Robolectric.buildActivity(type, intent);
        controllers.add(controller);
        controller.setup();
        idle();
        return controller.get();
    }

    protected <T extends Activity> T launch(Class<T> type) {
        return launch(type, null);
    }

    /** Pauses, stops and destroys the launched activity, as Android does when it is left for good. */
    protected void destroy(Activity activity) {
        for (ActivityController<?> controller : controllers) {
            if (controller.get() == activity) {
                controller.pause().stop().destroy();
            }
        }
        idle();
    }

    /** Starts the activity that the shown one asked for (startActivity), as Android would. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T follow(Activity from, Class<T> expected) {
        android.content.Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null || !expected.getName().equals(next.getComponent().getClassName())) {
            fail("expected " + expected.getSimpleName() + " to be started, got " + next);
        }
        return launch(expected, next);
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until the condition holds (server answers come on other threads). */
    protected static void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    protected interface Steps {
        void run() throws Exception;
    }

    /** Runs the steps while the server can't be reached, then brings it back on its port. */
    protected static void serverDown(Steps steps) throws Exception {
        int port = server.port();
        server.stop();
        try {
            steps.run();
        } finally {
            server.start(port);
        }
    }

    /** Runs the steps against a server on the same port whose data file name.json holds json (same files served). */
    protected static void serverWith(String name, String json, Steps steps) throws Exception {
        Path dir = Files.createTempDirectory("data");
        Files.createSymbolicLink(dir.resolve("files"), new File(dataDir(), "files").getAbsoluteFile().toPath());
        for (File f : dataDir().listFiles((d, n) -> n.endsWith(".json"))) {
            Files.copy(f.toPath(), dir.resolve(f.getName()));
        }
        Files.write(dir.resolve(name + ".json"), json.getBytes("UTF-8"));
        StandInServer other = new StandInServer(dir.toFile());
        int port = server.port();
        serverDown(() -> {
            other.start(port);
            try {
                steps.run();
            } finally {
                other.stop();
            }
        });
    }

    protected static File dataDir() {
        return new File(System.getProperty("weather.server.data", "stubs/server/data"));
    }

    /** The text of the server's data file name.json. */
    protected static String data(String name) throws IOException {
        return new String(Files.readAllBytes(new File(dataDir(), name + ".json").toPath()), "UTF-8");
    }

    /** Logs the phone in at the server as LoginActivity does, and stores the token as a remembered login. */
    protected String login(String phone) throws Exception {
        String json = "{\"code\":\"test-device\",\"phone\":\"" + phone + "\",\"time\":\"" + new java.text.SimpleDateFormat("yyyy-MM-dd ").format(new java.util.Date()) + "\"}";
        Results<LoginBean.ResultdataBean> body = RetrofitUtil.getService().login(DesUtils.encode("DES_KEY_PLACEHOLDER", json)).execute().body();
        String token = body.getResultdata().getAccess_token();
        context().getSharedPreferences("data", Context.MODE_PRIVATE).edit()
                .putBoolean("is_rember", true).putString("access_token", token).commit();
        return token;
    }
}
