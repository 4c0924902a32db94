/*
 * Starts the app the way a device does and records what each screen shows: it prints the visible
 * texts and saves a PNG of each screen under target. The entry activity comes from the package
 * manager's launcher match, not from a named class, so whichever activity the manifest marks as
 * launcher is the one shown. When the login property holds a phone number, the test types it into
 * the first screen and clicks login. It then waits for the next activity and for the areas to
 * load, idles the main looper for about three seconds, and captures the main screen as well.
 */
package com.david.weather;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.david.weather.base.UserManager;
import com.david.weather.ui.MainActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (mvn -q test -Pstart): the stand-in server, then the manifest's launcher
 * activity as Android starts it. Prints the texts on screen and saves target/start-login.png.
 * With -Dlogin=PHONE it also logs in on that screen and saves target/start-home.png of the home tab.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp extends AppTest {
    @Test
    public void start() throws Exception {
        System.out.println("stand-in server at " + server().url());
        // ACTION_MAIN with CATEGORY_LAUNCHER, limited to this package, is the same query a home
        // screen uses to find an app's entry activity.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context().getPackageName());
        // Only the first match is used; if no launcher activity is declared, the list is empty and
        // get(0) throws IndexOutOfBoundsException.
        ResolveInfo info = context().getPackageManager().queryIntentActivities(launcher, 0).get(0);
        // Naming the resolved component explicitly makes the intent start exactly the activity
        // that was found.
        launcher.setClassName(info.activityInfo.packageName, info.activityInfo.name);
        Activity first = launch(Class.forName(info.activityInfo.name).asSubclass(Activity.class), launcher);
        show(first, "start-login.png");
        String phone = System.getProperty("login");
        // With no phone, or an empty one, the run ends after the login screenshot.
        if (phone == null || phone.isEmpty()) {
            return;
        }
        ((EditText) first.findViewById(R.id.login_edittext_mobile)).setText(phone);
        first.findViewById(R.id.login_button).performClick();
        // The login click starts the next activity only after the server answers, so the test
        // waits for a started intent before following it.
        waitUntil("the main screen", () -> shadowOf(first).peekNextStartedActivity() != null);
        Activity main = follow(first, MainActivity.class);
        waitUntil("the home tab's data", () -> UserManager.getInstance().getAreas() != null);
        // There is no signal for the home tab being fully drawn, so the looper is idled every 20
        // ms for a fixed three seconds to let late responses land before the screenshot.
        long end = System.currentTimeMillis() + 3000;
        while (System.currentTimeMillis() < end) {
            idle();
            Thread.sleep(20);
        }
        show(main, "start-home.png");
    }

    /**
     * The decor view is drawn at its laid-out size, so the activity must already be laid out; a
     * zero width or height would make createBitmap throw. The target directory must already exist
     * for the file to be written.
     */
    private static void show(Activity activity, String png) throws Exception {
        View root = activity.getWindow().getDecorView();
        System.out.println("== " + activity.getClass().getSimpleName() + " ==");
        printTexts(root);
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File out = new File("target", png);
        try (FileOutputStream stream = new FileOutputStream(out)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("screenshot: " + out.getPath());
    }

    /**
     * Walks the tree depth first. An invisible or gone view is skipped together with its whole
     * subtree, so only texts a user could see are printed.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            // For an EditText the hint is printed instead of its content, so empty input fields
            // still show what they ask for.
            CharSequence text = view instanceof EditText ? ((EditText) view).getHint() : ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                System.out.println("  " + text);
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
