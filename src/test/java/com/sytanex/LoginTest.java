/*
 * Exercises the Login screen reached from the splash, against a backend started for each test. A
 * driver signs in and is sent home with the session stored, while blank and wrong input produce
 * field errors or an alert. A driver without documents is routed to DocumentsActivity with a
 * working token, and the forgot-password dialog validates its field before sending. Accounts come
 * from TestHost.newDriver or TestHost.signUp; of the tests here, only the one using newDriver and
 * the right password reaches MainActivity.
 */
package com.sytanex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.TextView;

import com.google.firebase.iid.FirebaseInstanceId;
import com.sytanex.driver.R;
import com.sytanex.home.MainActivity;
import com.sytanex.loginsignup.DocumentsActivity;
import com.sytanex.loginsignup.Login;
import com.sytanex.utils.Global;
import com.sytanex.utils.Utils;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Logging in, its refusals, and the forgotten password. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    Login login;

    @Before
    public void setUp() throws Exception {
        TestHost.startBackend();
        TestHost.grantLocation();
        // A messaging token is made before the app starts, so the device_token saved at login has
        // a value to compare against.
        Robolectric.buildService(TokenService.class).create().get().onTokenRefresh();
        Activity splash = TestHost.launch();
        // Three idle seconds let the splash hand over; the next activity it started must be Login.
        TestHost.idleFor(3000);
        login = (Login) TestHost.next(splash);
    }

    private void type(int id, String text) {
        ((EditText) login.findViewById(id)).setText(text);
    }

    private void signIn(String email, String password) {
        type(R.id.login_email_et, email);
        type(R.id.login_password_et, password);
        login.findViewById(R.id.login_button).performClick();
    }

    private CharSequence error(int layout) {
        // Returns the TextInputLayout's error text, null when none is set.
        return ((TextInputLayout) login.findViewById(layout)).getError();
    }

    /** Waits for the app's answer dialog and returns its message. */
    private static String alert() throws InterruptedException {
        // Only a showing support AlertDialog counts, so a different dialog that happens to be the
        // latest is not taken as the answer.
        TestHost.waitFor("a dialog", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().isShowing());
        // The message is read from the platform's android.R.id.message view inside the dialog.
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestHost.idleFor(0);
    }

    @Test
    public void registeredDriverLogsIn() throws Exception {
        String email = TestHost.uniqueEmail();
        TestHost.newDriver(email, "secret1");
        signIn(email, "secret1");
        // A successful login must land on MainActivity as the next started activity.
        assertEquals(MainActivity.class, TestHost.awaitNext(login).getClass());
        // The signed-in user is stored as JSON under Global.USER, and its device_token must equal
        // the token the Firebase instance reports.
        JSONObject stored = new JSONObject(Utils.getUserPreferences(login, Global.USER));
        assertEquals(email, stored.getString("email"));
        assertEquals(FirebaseInstanceId.getInstance().getToken(), stored.getString("device_token"));
    }

    @Test
    public void blankFieldsAndRefusedLoginsShowErrors() throws Exception {
        // Each tap checks the empty fields in turn, email before password.
        login.findViewById(R.id.login_button).performClick();
        assertEquals("Please enter your email.", error(R.id.login_email_l));
        type(R.id.login_email_et, "someone@mail.example");
        login.findViewById(R.id.login_button).performClick();
        assertEquals("Please enter your password.", error(R.id.login_password_l));
        // No dialog at all means no login request went out for the incomplete form.
        assertTrue("a blank form sent a request", ShadowDialog.getShownDialogs().isEmpty());

        String email = TestHost.uniqueEmail();
        TestHost.newDriver(email, "secret1");
        signIn(email, "wrong-password");
        assertEquals("Invalid email or password.", alert());
        confirm();
        // A refused login starts no activity and stores no user.
        assertNull(shadowOf(login).getNextStartedActivity());
        assertNull(Utils.getUserPreferences(login, Global.USER));
    }

    @Test
    public void driverWithoutDocumentsIsSentToUploadThem() throws Exception {
        String email = TestHost.uniqueEmail();
        // signUp, unlike newDriver, leaves the account without documents.
        TestHost.signUp(email, "secret1");
        signIn(email, "secret1");
        assertEquals("Login successfull. Please upload your documents for verification.", alert());
        // The user is not saved even though the login itself succeeded.
        assertNull(Utils.getUserPreferences(login, Global.USER));
        confirm();
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(DocumentsActivity.class.getName(), next.getComponent().getClassName());
        // The token handed to DocumentsActivity must be a live session: session-login answers code
        // 1 with the same email.
        JSONObject session = TestHost.post("/session-login", "user_token", next.getStringExtra("token"));
        assertEquals("1", session.getString("code"));
        assertEquals(email, session.getJSONObject("data").getString("email"));
    }

    @Test
    public void forgotPasswordSendsTheEmail() throws Exception {
        String email = TestHost.uniqueEmail();
        TestHost.newDriver(email, "secret1");
        login.findViewById(R.id.login_forgot_click).performClick();
        Dialog forgot = ShadowDialog.getLatestDialog();
        forgot.findViewById(R.id.fp_submit_button).performClick();
        // An empty email gives a field error and keeps the dialog open.
        assertEquals("Please enter your email.", ((TextInputLayout) forgot.findViewById(R.id.ca_email_l)).getError());
        assertTrue(forgot.isShowing());

        ((EditText) forgot.findViewById(R.id.ca_email_et)).setText(email);
        forgot.findViewById(R.id.fp_submit_button).performClick();
        assertEquals("A password reset link has been sent to " + email + ".", alert());
        // After a successful send the forgot dialog is dismissed and the answer alert takes its
        // place.
        assertFalse(forgot.isShowing());
    }
}
