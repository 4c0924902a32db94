package com.david.weather.ui;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.david.weather.AppTest;
import com.david.weather.R;
import com.david.weather.ui.login.LoginActivity;

import org.junit.Test;

public class SmokeTest extends AppTest {
    @Test
    public void logsInAndShowsMain() throws Exception {
        LoginActivity login = launch(LoginActivity.class);
        ((EditText) login.findViewById(R.id.login_edittext_mobile)).setText("13800000001");
        login.findViewById(R.id.login_button).performClick();
        waitUntil("MainActivity", () -> shadowOf(login).peekNextStartedActivity() != null);
        MainActivity main = follow(login, MainActivity.class);
        idle();
        waitUntil("areas", () -> com.david.weather.base.UserManager.getInstance().getAreas() != null);
        assertNotNull(main);
    }
}
