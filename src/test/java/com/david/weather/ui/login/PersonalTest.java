/*
 * Logs in as a second user, opens the personal page from the home tab's avatar and checks the
 * profile fields, the update dialog and the About page. Control passes from MainActivity to
 * PersionActivity and then to UserAbout through follow, and the About URL is finally fetched
 * directly over HTTP.
 */
package com.david.weather.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.david.weather.AppTest;
import com.david.weather.R;
import com.david.weather.base.UserManager;
import com.david.weather.ui.MainActivity;
import com.david.weather.ui.user.UserAbout;

import java.net.HttpURLConnection;
import java.net.URL;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** J10.1 + J10.2: the personal page as the home tab's avatar opens it (logout is J2.7 in MainShellTest). */
public class PersonalTest extends AppTest {

    /**
     * Assumes the id names a TextView and returns its text as a String.
     */
    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void personalPageShowsUserChecksVersionAndOpensAbout() throws Exception {
        login("13900000002");
        MainActivity main = launch(MainActivity.class);
        // The profile loads asynchronously; the avatar is tapped only once UserManager holds this
        // user's phone.
        waitUntil("the stored profile", () -> "13900000002".equals(UserManager.getInstance().getPhone()));
        // The avatar is reached through nested fragments: the activity's first fragment, then its
        // first child, whose view holds img_personal.
        main.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager().getFragments().get(0)
                .getView().findViewById(R.id.img_personal).performClick();
        PersionActivity personal = follow(main, PersionActivity.class);
        assertEquals("李娜", text(personal, R.id.tv_username));
        assertEquals("13900000002", text(personal, R.id.tv_phone));
        assertEquals("旅顺口区", text(personal, R.id.tv_area));

        // The app is 1.0, the server holds 1.1.
        personal.findViewById(R.id.ll_update).performClick();
        // The version answer comes over the network, and the dialog appears only when it arrives;
        // its message lists the newer version's changes.
        waitUntil("the version answer", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog update = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("1.新增雷达拼图\n2.优化预警信息显示\n3.修复已知问题",
                ((TextView) update.findViewById(android.R.id.message)).getText().toString());
        // Dismissed so that the About screen opens with no dialog in front.
        update.dismiss();

        personal.findViewById(R.id.ll_about).performClick();
        UserAbout about = follow(personal, UserAbout.class);
        String url = shadowOf((android.webkit.WebView) about.findViewById(R.id.webview)).getLastLoadedUrl();
        // The WebView loads a page under the test server's base URL.
        assertEquals(server.url() + "pages/about.html", url);
        // Robolectric's WebView only records the URL, so the page is requested with plain
        // HttpURLConnection to check that it answers 200 with HTML.
        HttpURLConnection page = (HttpURLConnection) new URL(url).openConnection();
        assertEquals(200, page.getResponseCode());
        assertTrue(page.getContentType().startsWith("text/html"));
    }
}
