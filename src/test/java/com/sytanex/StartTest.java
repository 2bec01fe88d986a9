/*
 * Robolectric tests of how the app starts. Most tests launch through the permission gate, follow
 * the splash screen to whichever screen it opens, and check that choice against the stored session
 * and the backend's answers. TestHost does the outside work: setUp starts or reuses the backend
 * and grants location, sessions are planted in preferences before launch, and the main looper is
 * advanced by hand so delayed and network-driven screen changes happen. Backend state outlives a
 * single test, so each driver gets a unique email. The permission test instead drives the gate
 * directly through Robolectric's permission shadows.
 */
package com.sytanex;

import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.sytanex.activities.SplashActivity;
import com.sytanex.home.MainActivity;
import com.sytanex.loginsignup.Login;
import com.sytanex.utils.PermissionsClass;
import com.sytanex.utils.Utils;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * Runs before every test. The backend must answer before any signup, and location is granted
     * so the gate started by launch() has a next screen to return; the permission test overrides
     * this grant.
     */
    @Before
    public void setUp() throws Exception {
        TestHost.startBackend();
        TestHost.grantLocation();
    }

    @Test
    public void withoutStoredUserTheSplashOpensLogin() {
        Activity splash = TestHost.launch();
        assertTrue(splash instanceof SplashActivity);
        // Advances the looper clock 3 s so the splash's delayed work runs; next() then reads the
        // started screen at once, without polling.
        TestHost.idleFor(3000);
        assertEquals(Login.class, TestHost.next(splash).getClass());
    }

    @Test
    public void storedSessionResumesOnTheHomeScreen() throws Exception {
        // A driver with documents uploaded resumes to the home screen; the last test shows that a
        // signup without documents is sent to Login instead.
        JSONObject user = TestHost.newDriver(TestHost.uniqueEmail(), "secret1");
        Activity home = TestHost.resume(user);
        assertEquals(MainActivity.class, home.getClass());
        assertEquals("Offline", home.getTitle().toString());

        // Before the push service has delivered a messaging token, the session resumes all the same.
        RuntimeEnvironment.getApplication().getSharedPreferences("MyPref", Context.MODE_PRIVATE).edit().clear().commit();
        // Same stored user but no messaging token. The splash's choice comes only after its
        // request returns, so awaitNext polls the looper for up to 15 s where next() would fail at
        // once.
        Activity splash = TestHost.launch();
        TestHost.idleFor(3000);
        assertEquals(MainActivity.class, TestHost.awaitNext(splash).getClass());
    }

    @Test
    public void aSessionThatCannotReachTheServerLeadsToLogin() throws Exception {
        TestHost.signedIn(TestHost.newDriver(TestHost.uniqueEmail(), "secret1"));
        // Kills the backend process that TestHost started; the test is skipped if the backend was
        // started elsewhere, and the next setUp restarts it empty.
        TestHost.stopBackend();
        Activity splash = TestHost.launch();
        TestHost.idleFor(3000);
        TestHost.waitFor("the failure", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the tasks the click posted, so the splash has started its next screen before next()
        // reads it.
        TestHost.idleFor(0);
        assertEquals(Login.class, TestHost.next(splash).getClass());
    }

    @Test
    public void aDeniedLocationIsAskedAgainOnlyUntilTheUserSaysNeverAgain() {
        String[] fine = {ACCESS_FINE_LOCATION};
        int[] denied = {PackageManager.PERMISSION_DENIED};
        // Overrides the grant from setUp, so the gate must ask.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(ACCESS_FINE_LOCATION);
        // Building and setting up the gate runs its lifecycle, which requests fine location.
        PermissionsClass gate = Robolectric.buildActivity(PermissionsClass.class).setup().get();
        ShadowActivity.PermissionsRequest asked = shadowOf(gate).getLastRequestedPermission();
        assertEquals(ACCESS_FINE_LOCATION, asked.requestedPermissions[0]);

        ShadowPackageManager packages = shadowOf(gate.getPackageManager());
        // A rationale to show means the user denied without choosing never again, so the gate asks
        // again and a new request object is recorded.
        packages.setShouldShowRequestPermissionRationale(ACCESS_FINE_LOCATION, true);
        gate.onRequestPermissionsResult(1, fine, denied);
        assertNotSame(asked, shadowOf(gate).getLastRequestedPermission());

        asked = shadowOf(gate).getLastRequestedPermission();
        // No rationale after a denial means never again: the gate does not ask, and the last
        // request stays the same object.
        packages.setShouldShowRequestPermissionRationale(ACCESS_FINE_LOCATION, false);
        gate.onRequestPermissionsResult(1, fine, denied);
        assertSame(asked, shadowOf(gate).getLastRequestedPermission());
    }

    @Test
    public void sessionWithoutDocumentsOrRefusedLeadsToLogin() throws Exception {
        // Signed up with no document upload, so this user has no documents on the server.
        JSONObject signup = TestHost.post("/signup", "user_first_name", "No", "user_last_name", "Docs", "country_code", "31",
                "user_contact", "0655500011", "company_location_code", "CITY01", "email", TestHost.uniqueEmail(),
                "password", "secret1", "street_address", "Dam 2", "city", "Amsterdam", "state", "NH", "country", "NL",
                "postcode", "1012AA").getJSONObject("data");
        Activity login = TestHost.resume(signup);
        assertEquals(Login.class, login.getClass());
        // Being sent to Login also removed the user that resume() stored.
        assertNull(Utils.getUser(login));

        // A copy carrying a token the backend never issued, so the splash's session check is
        // refused.
        JSONObject expired = new JSONObject(signup.toString()).put("user_token", "unknown");
        TestHost.signedIn(expired);
        Activity splash = TestHost.launch();
        TestHost.idleFor(3000);
        TestHost.waitFor("the refusal", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog refusal = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Session expired", ((TextView) refusal.findViewById(android.R.id.message)).getText().toString());
        refusal.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestHost.idleFor(0);
        assertEquals(Login.class, TestHost.next(splash).getClass());
    }
}
