/*
 * Drives LoginActivity under Robolectric. Each test launches the screen, types a phone and clicks
 * login, then checks dialogs, toasts, started activities, the "data" SharedPreferences and the
 * records the test server keeps. The permission test launches three times in order: the first
 * grants, the second refuses and stores not_agree, and the third relies on that stored refusal.
 * Toast checks read only the latest toast, so each one must follow the action that shows it.
 */
package com.david.weather.ui.login;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;

import com.android.tu.loadingdialog.LoadingDailog;
import com.david.weather.AppTest;
import com.david.weather.R;
import com.david.weather.base.UserManager;
import com.david.weather.ui.MainActivity;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;

import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J1.1-J1.3: the login screen as the launcher opens it, against the stand-in server. */
public class LoginJobsTest extends AppTest {

    /**
     * The preferences file the login screen writes; the tests read the keys not_agree,
     * access_token and is_rember from it.
     */
    private SharedPreferences data() {
        return context().getSharedPreferences("data", Context.MODE_PRIVATE);
    }

    /**
     * Launches a fresh LoginActivity, types the phone and clicks login without waiting. Results
     * that depend on the network therefore need a waitUntil afterwards.
     */
    private LoginActivity logIn(String phone) {
        LoginActivity login = launch(LoginActivity.class);
        ((EditText) login.findViewById(R.id.login_edittext_mobile)).setText(phone);
        login.findViewById(R.id.login_button).performClick();
        return login;
    }

    /**
     * Matches only the latest toast, so an earlier toast with the same text stops counting once
     * another toast appears.
     */
    private static void waitForToast(String text) {
        waitUntil("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** J1.1: 同意 asks Android for the storage permissions; 不同意 is stored and the prompt stays away. */
    @Test
    public void storagePermissionPrompt() {
        LoginActivity first = launch(LoginActivity.class);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the positive click's queued work so the permission request is recorded before it is
        // read back.
        idle();
        // Robolectric records the last permission request; its requestCode is needed to route the
        // result back to the activity.
        ShadowActivity.PermissionsRequest asked = shadowOf(first).getLastRequestedPermission();
        assertArrayEquals(Permission.Group.STORAGE, asked.requestedPermissions);
        // Returns one grant per requested permission, two here, with the request's own code, as
        // Android would after the user accepts.
        first.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        idle();
        // Once the result is delivered, XXPermissions' request fragment is gone and no refusal has
        // been stored.
        assertNull(first.getSupportFragmentManager().findFragmentByTag(XXPermissions.FRAGMENT_TAG));
        assertFalse(data().getBoolean("not_agree", false));

        // The prompt appears again on the second launch, because only a refusal writes not_agree.
        LoginActivity second = launch(LoginActivity.class);
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        ((AlertDialog) prompt).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        // The negative button stores the refusal and asks Android for nothing.
        assertTrue(data().getBoolean("not_agree", false));
        assertNull(shadowOf(second).getLastRequestedPermission());

        // Clears the shadow's dialog record, so the null check that follows sees only dialogs from
        // the third launch.
        ShadowDialog.reset();
        launch(LoginActivity.class);
        assertNull(ShadowDialog.getLatestDialog());
    }

    /**
     * J1.2 + J1.3 (and issue 8's login test): the DES credential is read by the server, the token of a
     * remembered login is stored, the login statistics reach the server and MainActivity opens.
     */
    @Test
    public void goodPhoneLogsInRemembersTokenAndRecordsStatistics() {
        LoginActivity login = logIn("13800000001");
        // Login goes over the network, so the test waits for the next started activity before
        // asserting on it.
        waitUntil("MainActivity", () -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertTrue(login.isFinishing());
        // Reading with an empty default makes a missing token fail the isEmpty check.
        String token = data().getString("access_token", "");
        assertFalse(token.isEmpty());
        assertTrue(data().getBoolean("is_rember", false));
        // UserManager's in-memory session holds the same token as the preferences.
        assertEquals(token, UserManager.getInstance().getToken());
        // Statistics arrive asynchronously after MainActivity starts. The test waits for a record
        // carrying this login's token, and the next line picks the first such record.
        waitUntil("login statistics", () -> server.statistics().stream().anyMatch(r -> token.equals(r.get("token"))));
        Map<String, String> record = server.statistics().stream().filter(r -> token.equals(r.get("token"))).findFirst().get();
        assertEquals("SaveLoginInfo", record.get("call"));
        assertEquals("13800000001", record.get("phone"));
    }

    /** Unticked 记住登录: not remembered, but the session keeps its token, and the statistics carry it. */
    @Test
    public void unrememberedLoginKeepsTheSessionToken() {
        LoginActivity login = launch(LoginActivity.class);
        // Unticks 记住登录 before login; idle runs the checkbox's listener before the phone is typed.
        login.findViewById(R.id.login_check).performClick();
        idle();
        ((EditText) login.findViewById(R.id.login_edittext_mobile)).setText("13800000001");
        login.findViewById(R.id.login_button).performClick();
        waitUntil("MainActivity", () -> shadowOf(login).peekNextStartedActivity() != null);
        // Reading is_rember with a default of true shows that the flag was written as false, not
        // merely left unset.
        assertFalse(data().getBoolean("is_rember", true));
        String token = data().getString("access_token", "");
        assertFalse(token.isEmpty());
        waitUntil("login statistics", () -> server.statistics().stream().anyMatch(r -> token.equals(r.get("token")) && "13800000001".equals(r.get("phone"))));
    }

    /** J1.2 refusals: the server's message for an unknown phone; a malformed phone or no network sends nothing. */
    @Test
    public void refusedLogins() {
        // A well-formed but unregistered phone still reaches the server, whose refusal text comes
        // back as a toast.
        LoginActivity unknown = logIn("13700000009");
        waitForToast("该手机号未注册");
        assertNull(shadowOf(unknown).getNextStartedActivity());
        assertFalse(unknown.isFinishing());

        // The loading dialog is shown right before the request goes out.
        LoginActivity malformed = logIn("1380000");
        // The format check runs before any request, so the toast is already there without waiting,
        // and no LoadingDailog was shown.
        assertEquals("请输入完整或输入的格式不正确", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog() instanceof LoadingDailog);

        ConnectivityManager cm = (ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the activity refuses locally; the network stays cleared for the
        // rest of this test.
        shadowOf(cm).setActiveNetworkInfo(null);
        LoginActivity offline = logIn("13800000001");
        assertEquals("当前网络不可用", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog() instanceof LoadingDailog);
        assertNull(shadowOf(malformed).getNextStartedActivity());
        assertNull(shadowOf(offline).getNextStartedActivity());
        // None of the three refused attempts stored a token.
        assertEquals("", data().getString("access_token", ""));
    }
}
