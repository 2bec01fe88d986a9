package com.sytanex;

import android.app.Activity;
import android.graphics.Rect;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import com.sytanex.driver.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app in its host here, Robolectric, and does the host's part: location granted, a
 * position, the messaging token delivered. It follows the screens the app opens and prints each
 * one's name and visible text. Given -Demail and -Dpassword it signs in and goes online.
 * Run: mvn test -Dtest=RunApp [-Demail=... -Dpassword=...]
 */
@RunWith(RobolectricTestRunner.class)
public class RunApp {

    @Test
    public void run() throws Exception {
        TestHost.startBackend();
        TestHost.grantLocation();
        Robolectric.buildService(TokenService.class).create().get().onTokenRefresh();
        Activity screen = TestHost.launch();
        show(screen);
        TestHost.idleFor(3000);
        screen = TestHost.next(screen);
        show(screen);
        String email = System.getProperty("email"), password = System.getProperty("password");
        if (email == null || password == null) return;
        ((TextView) screen.findViewById(R.id.login_email_et)).setText(email);
        ((TextView) screen.findViewById(R.id.login_password_et)).setText(password);
        screen.findViewById(R.id.login_button).performClick();
        screen = TestHost.awaitNext(screen);
        final Switch online = (Switch) ((Toolbar) screen.findViewById(R.id.toolbar)).getMenu().findItem(R.id.my_switch).getActionView();
        online.setChecked(true);
        final Activity home = screen;
        TestHost.waitFor("the home screen online", () -> "Online".contentEquals(home.getTitle()));
        TestHost.idleFor(3000);
        show(home);
    }

    private static void show(Activity screen) {
        StringBuilder text = new StringBuilder();
        collect(screen.getWindow().getDecorView(), text);
        System.out.println("== " + screen.getClass().getSimpleName() + " ==" + text);
    }

    private static void collect(View view, StringBuilder text) {
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
            text.append("\n  ").append(((TextView) view).getText());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), text);
    }
}
