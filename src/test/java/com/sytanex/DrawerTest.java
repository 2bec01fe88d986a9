/*
 * Drives the home screen's navigation drawer under Robolectric against a backend that TestHost
 * starts for each test, with a fresh driver account and token. Each test picks a drawer item
 * through onNavigationItemSelected, takes the activity started next, and works its views. It then
 * checks both the screen and the data the server holds, through session-login or other direct
 * calls. Requests complete asynchronously, so results are awaited with TestHost.waitFor polling,
 * and idleFor is used where nothing is expected to change.
 */
package com.sytanex;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.sytanex.activities.ChangePasswordActivity;
import com.sytanex.activities.JobHistoryActivity;
import com.sytanex.activities.ProfileActivity;
import com.sytanex.driver.R;
import com.sytanex.home.MainActivity;
import com.sytanex.loginsignup.Login;
import com.sytanex.utils.API;
import com.sytanex.utils.Utils;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.Base64;

/** The drawer's screens from the home screen: profile, job history, help, settings, log out. */
@RunWith(RobolectricTestRunner.class)
public class DrawerTest {
    /**
     * Image bytes written to a temp file as the picked photo, then compared byte for byte with
     * what the server serves back.
     */
    static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==");
    /**
     * A new address for each test instance, so each test registers its own driver on the backend.
     */
    final String email = TestHost.uniqueEmail();
    JSONObject user;
    String token;
    MainActivity home;

    @After
    public void tearDown() throws Exception {
        TestHost.stopNetwork();
    }

    @Before
    public void setUp() throws Exception {
        TestHost.startBackend();
        TestHost.grantLocation();
        // newDriver returns the user JSON, whose user_token authenticates every direct server call
        // below.
        user = TestHost.newDriver(email, "secret1");
        token = user.getString("user_token");
    }

    private void select(int item) throws Exception {
        // The home screen is resumed once, with the user stored, and reused for later selections
        // in the same test.
        if (home == null) home = (MainActivity) TestHost.resume(user);
        NavigationView nav = home.findViewById(R.id.nav_view);
        home.onNavigationItemSelected(nav.getMenu().findItem(item));
    }

    private Activity open(int item) throws Exception {
        select(item);
        // open expects the item to start an activity. Items that only show a dialog use select
        // instead.
        return TestHost.next(home);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String snack(Activity a) {
        TextView tv = a.findViewById(R.id.snackbar_text);
        // Null means no snackbar is showing in that activity.
        return tv == null ? null : tv.getText().toString();
    }

    private JSONObject server() throws Exception {
        // Reads the driver as the server holds it now, independent of what the app displays.
        return TestHost.post("/session-login", "user_token", token).getJSONObject("data");
    }

    private JSONObject call(String path, String... keyValues) throws Exception {
        JSONObject res = TestHost.post(path, keyValues);
        // On failure, the message carries the path and the whole response, so a refused setup step
        // shows the server's reason.
        assertTrue(path + ": " + res, API.success(res));
        return res;
    }

    /** A customer's ride that the driver takes to its end: paid, or cancelled after accepting. */
    private String ride(String pickup, boolean cancel) throws Exception {
        String id = call("/customer/ride-request", "customer_name", "Carla Customer", "customer_contact", "0611111111",
                "pickup_address", pickup, "pickup_latitude", "52.3731", "pickup_longitude", "4.8922",
                "drop_address", "Museumplein 6", "drop_latitude", "52.3580", "drop_longitude", "4.8810",
                "driver_id", String.valueOf(user.getInt("id"))).getJSONObject("data").getString("ride_request_id");
        // The driver accepts with action 1. A cancelled ride then gets status 0, while a finished
        // one gets 1, 2 and 3 in order, and only a finished ride is paid.
        call("/driver-change-ride-action", "user_token", token, "ride_request_id", id, "ride_action_status", "1");
        for (String s : cancel ? new String[]{"0"} : new String[]{"1", "2", "3"})
            call("/change-ride-status", "user_token", token, "ride_request_id", id, "ride_request_status", s);
        if (!cancel) call("/payment", "user_token", token, "ride_request_id", id);
        return id;
    }

    private void driverOnline(boolean online) throws Exception {
        // Status 0 puts the driver online and 3 offline, and the location update is sent in both
        // cases.
        call("/change-driver-status", "user_token", token, "status", online ? "0" : "3");
        call("/update-location", "user_token", token, "latitude", String.valueOf(TestHost.LAT),
                "longitude", String.valueOf(TestHost.LNG));
    }

    @Test
    public void profileShowsTheDriverAndSavesNamesAndPhoto() throws Exception {
        ProfileActivity profile = (ProfileActivity) open(R.id.nav_profile);
        assertEquals("Dana Driver", text(profile, R.id.profile_name));
        assertEquals(email, text(profile, R.id.profile_email_tv));
        assertEquals(user.getString("user_contact"), text(profile, R.id.profile_phone_tv));

        EditText first = profile.findViewById(R.id.profile_first_et), last = profile.findViewById(R.id.profile_last_et);
        // A blank first name is refused on the client, before any request is sent.
        first.setText(" ");
        profile.findViewById(R.id.profile_save_button).performClick();
        assertEquals("Please enter your first name", first.getError().toString());

        // Names alone (no photo), with letters beyond ASCII: the form must reach the server whole.
        first.setText("Zoë");
        last.setText("Ørsted");
        profile.findViewById(R.id.profile_save_button).performClick();
        TestHost.waitFor("the names saved", () -> text(profile, R.id.profile_name).equals("Zoë Ørsted"));
        assertEquals("Zoë", server().getString("user_first_name"));
        assertEquals("Ørsted", server().getString("user_last_name"));

        first.setText("Nora");
        last.setText("Newman");
        // The photo button must start a GET_CONTENT pick for a result, and the test answers it
        // with a file URI.
        profile.findViewById(R.id.profile_photo_button).performClick();
        Intent pick = shadowOf(profile).peekNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        File photo = File.createTempFile("face", ".png");
        Files.write(photo.toPath(), PNG);
        shadowOf(profile).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        profile.findViewById(R.id.profile_save_button).performClick();
        TestHost.waitFor("the profile saved", () -> text(profile, R.id.profile_name).equals("Nora Newman"));

        JSONObject saved = server();
        assertEquals("Nora", saved.getString("user_first_name"));
        assertEquals("Newman", saved.getString("user_last_name"));
        // The stored photo is fetched by its URL and must match the uploaded bytes exactly.
        try (InputStream in = new URL(saved.getString("user_profile_image_url")).openStream()) {
            assertArrayEquals(PNG, in.readAllBytes());
        }
    }

    @Test
    public void jobHistoryLoadsItsSecondPageAtTheEndOfTheList() throws Exception {
        driverOnline(true);
        // Twelve rides with every fourth one cancelled (4, 8 and 12), so they fill a first page of
        // ten and a second page of two.
        for (int i = 1; i <= 12; i++) ride("Stop " + i, i % 4 == 0);
        driverOnline(false);
        JobHistoryActivity history = (JobHistoryActivity) open(R.id.nav_jobs_history);
        RecyclerView list = history.findViewById(R.id.job_history_rv);
        TestHost.waitFor("the first page", () -> list.getAdapter().getItemCount() == 10);
        // Idling without scrolling shows that the second page is not fetched before the end of the
        // list is reached.
        TestHost.idleFor(500);
        assertEquals(10, list.getAdapter().getItemCount());
        TestHost.waitFor("the second page", () -> {
            // The scroll past the end is repeated inside the poll until the adapter grows, in case
            // an early scroll lands before the first page is ready to load more.
            list.scrollBy(0, 10000);
            return list.getAdapter().getItemCount() == 12;
        });
        for (int i = 0; i < 12; i++) {
            list.scrollToPosition(i);
            TestHost.idleFor(100);
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            // The list is newest first, so row 0 is Stop 12 and row 11 is Stop 1. Stops divisible
            // by 4 show the cancelled label, and the others keep it INVISIBLE.
            int n = 12 - i;
            assertEquals("Stop " + n, ((TextView) row.findViewById(R.id.picked_location)).getText().toString());
            assertEquals(n % 4 == 0 ? View.VISIBLE : View.INVISIBLE, row.findViewById(R.id.adp_cancel_tv).getVisibility());
        }
        // A further wait must not append a third page or duplicate rows.
        TestHost.idleFor(500);
        assertEquals(12, list.getAdapter().getItemCount());
    }

    @Test
    public void helpShowsTheCompanysEmailAndTelephone() throws Exception {
        Activity help = open(R.id.nav_help);
        assertEquals("downtown@citycabs.example", text(help, R.id.help_email_tv));
        assertEquals("+1 555 0100", text(help, R.id.help_phone_tv));
    }

    @Test
    public void settingsShowTheDriverSummary() throws Exception {
        driverOnline(true);
        // There is one paid ride rated 4 and one cancelled ride. The summary counts only the paid
        // trip, so the screen shows 1 trip and a rating of 4.
        call("/customer/rate-ride", "ride_request_id", ride("Dam 1", false), "rating", "4");
        ride("Dam 2", true);
        driverOnline(false);
        // Earnings are read from the server rather than worked out here, and the screen must show
        // them with a dollar sign in front.
        JSONObject summary = call("/driver-summary", "user_token", token).getJSONObject("data");
        Activity settings = open(R.id.nav_settings);
        RatingBar rating = settings.findViewById(R.id.settings_rating);
        // The rating bar becoming visible marks the point at which the summary response has been
        // handled.
        TestHost.waitFor("the summary", () -> rating.getVisibility() == View.VISIBLE);
        assertEquals("Dana", text(settings, R.id.settings_name_tv));
        assertEquals("$" + summary.getString("total_earnings"), text(settings, R.id.settings_total_ear_tv));
        assertTrue(Double.parseDouble(summary.getString("total_earnings")) > 0);
        assertEquals("1", text(settings, R.id.settings_total_trips_tv));
        assertEquals(4f, rating.getRating(), 0);
    }

    @Test
    public void settingsChangeTheCompanyCode() throws Exception {
        Activity settings = open(R.id.nav_settings);
        settings.findViewById(R.id.settings_company_click).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextInputLayout field = dialog.findViewById(R.id.cc_company_l);
        EditText code = dialog.findViewById(R.id.cc_company_et);
        // An empty code is refused in the dialog without sending a request.
        dialog.findViewById(R.id.cc_submit_button).performClick();
        assertEquals("Please enter taxi company Id.", String.valueOf(field.getError()));

        code.setText("NOPE1");
        dialog.findViewById(R.id.cc_submit_button).performClick();
        // A refused code keeps the dialog open with the server's message on the field, and the
        // server keeps the driver's original code.
        TestHost.waitFor("the refusal", () -> "The company code is invalid.".equals(String.valueOf(field.getError())));
        assertTrue(dialog.isShowing());
        assertEquals("CITY01", server().getString("company_code"));

        code.setText("BAY10");
        dialog.findViewById(R.id.cc_submit_button).performClick();
        // An accepted code closes the dialog and is confirmed with a snackbar on the settings
        // screen.
        TestHost.waitFor("the dialog closed", () -> !dialog.isShowing());
        assertEquals("You now drive for Bayside Taxi.", snack(settings));
        assertEquals("BAY10", server().getString("company_code"));
    }

    @Test
    public void settingsChangeThePassword() throws Exception {
        Activity settings = open(R.id.nav_settings);
        settings.findViewById(R.id.settings_password_click).performClick();
        ChangePasswordActivity change = (ChangePasswordActivity) TestHost.next(settings);
        EditText old = change.findViewById(R.id.cp_old_password_et), pw = change.findViewById(R.id.cp_new_password_et),
                confirm = change.findViewById(R.id.cp_con_password_et);
        View submit = change.findViewById(R.id.cp_cubmit_button);

        submit.performClick();
        // The client checks run in order: an empty old password, then a three-letter new password,
        // then the mismatch toast, all before any request is sent.
        assertEquals(change.getString(R.string.err_new_pass), old.getError().toString());
        old.setText("secret1");
        pw.setText("abc");
        submit.performClick();
        assertEquals(change.getString(R.string.err_mssg_password), pw.getError().toString());
        pw.setText("better2");
        confirm.setText("better3");
        submit.performClick();
        assertEquals("New password and Confirm password not matched", ShadowToast.getTextOfLatestToast());

        // A wrong old password reaches the server. Its refusal appears as a snackbar, and the
        // screen stays open.
        old.setText("wrong99");
        confirm.setText("better2");
        submit.performClick();
        TestHost.waitFor("the refusal", () -> "The old password is incorrect.".equals(snack(change)));
        assertFalse(change.isFinishing());

        old.setText("secret1");
        submit.performClick();
        TestHost.waitFor("the change", change::isFinishing);
        assertEquals("Password changed successfully.", ShadowToast.getTextOfLatestToast());
        // Afterwards the server accepts only the new password.
        assertFalse(API.success(TestHost.post("/login", "email", email, "password", "secret1")));
        assertTrue(API.success(TestHost.post("/login", "email", email, "password", "better2")));
    }

    @Test
    public void logOutAsksThenClearsTheUserAndOpensLogin() throws Exception {
        select(R.id.nav_logout);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Do you want to logout?", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // Declining does nothing: no activity starts and the stored user remains.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        TestHost.idleFor(0);
        assertNull(shadowOf(home).peekNextStartedActivity());
        assertNotNull(Utils.getUser(home));

        select(R.id.nav_logout);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestHost.idleFor(0);
        assertNull(Utils.getUser(home));
        assertTrue(home.isFinishing());
        assertEquals(Login.class, TestHost.next(home).getClass());
    }

    @Test
    public void anExpiredSessionOpensLoginWithStoredDataCleared() throws Exception {
        home = (MainActivity) TestHost.resume(user);
        // Logging in again straight through the server makes the token the app holds stale. The
        // settings screen's next request is therefore answered as an expired session, and
        // API.checkSession sends the app to Login.
        assertTrue(API.success(TestHost.post("/login", "email", email, "password", "secret1")));
        Activity settings = open(R.id.nav_settings);
        TestHost.waitFor("Login", () -> shadowOf(settings).peekNextStartedActivity() != null);
        assertEquals(Login.class, TestHost.next(settings).getClass());
        // checkSession finishes the activity it was given and clears the stored user.
        assertTrue(settings.isFinishing());
        assertNull(Utils.getUser(settings));
    }
}
