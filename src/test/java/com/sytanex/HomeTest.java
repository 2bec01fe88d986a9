/*
 * Drives the driver's home screen under Robolectric against a backend started for each test. Each
 * test creates a fresh driver, resumes MainActivity for that driver and flips the toolbar's online
 * switch. The test then plays the customer by posting ride requests and status changes straight to
 * the backend. Checks read the server's view through session-login and ride-status posts, and the
 * app's view through dialogs, bottom sheets and views. Waits pair TestHost.idleFor with
 * TestHost.waitFor so the app's own periodic work runs between checks, and the view helpers assume
 * goOnline has already set home.
 */
package com.sytanex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.support.design.widget.BottomSheetBehavior;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import com.sytanex.driver.R;
import com.sytanex.home.MainActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Going online and offline, and rides from the request to the payment. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * The driver made in setUp: its user_token authenticates the session-login reads and its id
     * addresses each ride request to this driver.
     */
    JSONObject user;
    /**
     * Null until goOnline resumes the activity, so every helper that looks up views must run after
     * goOnline.
     */
    MainActivity home;

    @After
    public void tearDown() throws Exception {
        // Runs after every test, pass or fail, so the network is stopped even when an assertion
        // threw midway.
        TestHost.stopNetwork();
    }

    @Before
    public void setUp() throws Exception {
        TestHost.startBackend();
        TestHost.grantLocation();
        // The phone plays any sound it is given, the request's beep among them.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(300, 0));
        // A new unique email each time gives each test its own driver and its own rides on the
        // backend.
        user = TestHost.newDriver(TestHost.uniqueEmail(), "secret1");
    }

    private Switch onlineSwitch() {
        Toolbar toolbar = home.findViewById(R.id.toolbar);
        // The switch is the action view of the toolbar menu's my_switch item, so it is reached
        // through the toolbar's menu.
        return (Switch) toolbar.getMenu().findItem(R.id.my_switch).getActionView();
    }

    private JSONObject server() throws Exception {
        // Reads the driver as the backend sees it by logging the session in again with the stored
        // token; the returned data carries status and latitude among other fields.
        return TestHost.post("/session-login", "user_token", user.getString("user_token")).getJSONObject("data");
    }

    /**
     * Wraps the checked exceptions of server() in an AssertionError so it can be called inside a
     * waitFor condition; the conditions here catch checked exceptions themselves.
     */
    private String serverLatitude() {
        try {
            return server().getString("latitude");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private void goOnline() throws Exception {
        home = (MainActivity) TestHost.resume(user);
        onlineSwitch().setChecked(true);
        TestHost.waitFor("the driver online", () -> {
            // Each round first idles the app for 1000 ms so its updates can go out before the
            // server is asked.
            TestHost.idleFor(1000);
            try {
                // Online is taken to be status 0 plus a non-empty latitude, so the wait ends only
                // once the app has both switched status and sent a first position.
                return server().getInt("status") == 0 && !server().getString("latitude").isEmpty();
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
    }

    private JSONObject request() throws Exception {
        // Plays the customer: posts a ride from Dam 1 to Museumplein 6 aimed at this driver's id
        // and returns the data whose ride_request_id the status helpers use.
        return TestHost.post("/customer/ride-request", "customer_name", "Carla Customer", "customer_contact", "0611111111",
                "pickup_address", "Dam 1", "pickup_latitude", "52.3731", "pickup_longitude", "4.8922",
                "drop_address", "Museumplein 6", "drop_latitude", "52.3580", "drop_longitude", "4.8810",
                "driver_id", String.valueOf(user.getInt("id"))).getJSONObject("data");
    }

    private String state(JSONObject ride) throws Exception {
        // Asks the backend for the ride's state string, such as accepted, arrived, started,
        // finished, paid, cancelled or no_driver as checked below.
        return TestHost.post("/customer/ride-status", "ride_request_id", ride.getString("ride_request_id"))
                .getJSONObject("data").getString("state");
    }

    /** Waits, as the customer watching the ride, until the backend has it in that state. */
    private void awaitState(final JSONObject ride, final String expected) throws InterruptedException {
        TestHost.waitFor("the ride " + expected, () -> {
            try {
                // The comparison uses equals, so a ride that moves straight past the expected
                // state keeps this wait going.
                return state(ride).equals(expected);
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
    }

    /** Polls until the request dialog is up. */
    private Dialog requestDialog() throws Exception {
        // The fixed 3000 ms idle comes first so the app has time to pick up the new ride before
        // the dialog checks begin.
        TestHost.idleFor(3000);
        TestHost.waitFor("the request dialog", () -> {
            Dialog d = ShadowDialog.getLatestDialog();
            // Checking for the accept button tells the request dialog apart from any other dialog
            // that may be the latest one.
            return d != null && d.isShowing() && d.findViewById(R.id.user_request_accept_button) != null;
        });
        return ShadowDialog.getLatestDialog();
    }

    private void click(int id) {
        // Asserting isShown first makes a click on a hidden button fail the test instead of
        // silently firing a listener the user could not reach.
        assertTrue(home.findViewById(id).isShown());
        home.findViewById(id).performClick();
    }

    /** Answers the newest support AlertDialog with its positive button. */
    private void confirm() {
        // Works only when the newest dialog is a support AlertDialog; any other dialog type there
        // throws ClassCastException.
        Dialog d = ShadowDialog.getLatestDialog();
        ((AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // idleFor(0) lets the work posted by the click run before the caller's next check.
        TestHost.idleFor(0);
    }

    /** Lets the app poll until the bottom sheet of the ride's next stage is up. */
    private void pollUntilSheet(final int sheet) throws InterruptedException {
        // The resource entry name labels the wait with the sheet's name instead of its integer id.
        TestHost.waitFor("sheet " + home.getResources().getResourceEntryName(sheet), () -> {
            TestHost.idleFor(1000);
            // Only STATE_EXPANDED counts; a collapsed or hidden sheet keeps the wait going.
            return BottomSheetBehavior.from(home.findViewById(sheet)).getState() == BottomSheetBehavior.STATE_EXPANDED;
        });
    }

    @Test
    public void goOnlineThenOffline() throws Exception {
        goOnline();
        // The first position sent must be the host's starting one, TestHost.LAT, from before any
        // move.
        assertEquals(String.valueOf(TestHost.LAT), server().getString("latitude"));
        // home_of_bg is gone while online and must be visible again once the driver is offline.
        assertEquals(View.GONE, home.findViewById(R.id.home_of_bg).getVisibility());
        // The driver drives on: the polls send the new position.
        TestHost.moveTo(52.3731, 4.8922);
        TestHost.waitFor("the new position on the server", () -> {
            TestHost.idleFor(1000);
            return serverLatitude().equals("52.3731");
        });
        onlineSwitch().setChecked(false);
        TestHost.waitFor("the driver offline", () -> {
            TestHost.idleFor(1000);
            try {
                // Status 3 is what this wait takes as offline on the server.
                return server().getInt("status") == 3;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        assertEquals(View.VISIBLE, home.findViewById(R.id.home_of_bg).getVisibility());
        // Offline, the app sends no position any more.
        TestHost.moveTo(52.3580, 4.8810);
        // About eight seconds of app time plus short real sleeps; had the app sent the new
        // position, the latitude would now read 52.3580 instead of 52.3731.
        for (int i = 0; i < 8; i++) {
            TestHost.idleFor(1000);
            Thread.sleep(100);
        }
        assertEquals("52.3731", serverLatitude());
    }

    /** Goes online, takes a request and drives it to the started stage. */
    private JSONObject startedRide() throws Exception {
        goOnline();
        JSONObject ride = request();
        Dialog dialog = requestDialog();
        // The dialog must show the pickup address from request(), which ties it to this ride.
        assertEquals("Dam 1", ((TextView) dialog.findViewById(R.id.customer_address)).getText().toString());
        dialog.findViewById(R.id.user_request_accept_button).performClick();
        // Waiting for the backend's accepted state before checking the sheet keeps the test from
        // racing the accept call.
        awaitState(ride, "accepted");
        pollUntilSheet(R.id.bottom_sheet);
        click(R.id.arrived_button);
        // The arrived button asks for confirmation, and only the confirmed answer moves the ride
        // to arrived.
        confirm();
        pollUntilSheet(R.id.customer_onboard_bottom_sheet);
        assertEquals("arrived", state(ride));
        click(R.id.onboard_button);
        // The onboard button opens a dialog whose start_job_button moves the ride to started.
        ShadowDialog.getLatestDialog().findViewById(R.id.start_job_button).performClick();
        pollUntilSheet(R.id.customer_onboard_sheet);
        assertEquals("started", state(ride));
        return ride;
    }

    @Test
    public void rideFromRequestToCashPayment() throws Exception {
        JSONObject ride = startedRide();
        // The wait button toggles: the first tap must hide the finish button, and the second tap,
        // after the pause, ends the wait.
        click(R.id.onboard_wait_button);
        assertFalse(home.findViewById(R.id.onboard_finish_button).isShown());
        // Real time passes, 2100 ms, so the waiting time covers over two seconds, which is why
        // order_waiting_time must come back above zero.
        Thread.sleep(2100);
        TestHost.idleFor(0);
        click(R.id.onboard_wait_button);
        click(R.id.add_toll_iv);
        Dialog toll = ShadowDialog.getLatestDialog();
        ((EditText) toll.findViewById(R.id.et_toll_amt)).setText("5");
        toll.findViewById(R.id.tv_toll_yes).performClick();
        assertEquals("Toll Amt: $5", ((TextView) home.findViewById(R.id.tv_toll_amt_show)).getText().toString());

        click(R.id.onboard_finish_button);
        // Finishing also needs a confirmation before the fare screen appears.
        confirm();
        TestHost.waitFor("the fare screen", () -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d.isShowing() && d.findViewById(R.id.current_trip_pay_button) != null;
        });
        Dialog fare = ShadowDialog.getLatestDialog();
        // The backend record is read directly rather than through state() because the toll,
        // waiting time and total are needed too.
        JSONObject finished = TestHost.post("/customer/ride-status", "ride_request_id", ride.getString("ride_request_id")).getJSONObject("data");
        assertEquals("finished", finished.getString("state"));
        assertEquals("5.00", finished.getString("order_toll_charge_amount"));
        assertTrue(finished.getDouble("order_waiting_time") > 0);
        // The fare screen's total must equal the backend's order_total_amount with a $ in front,
        // so the app shows the server's figure.
        assertEquals("$" + finished.getString("order_total_amount"), ((TextView) fare.findViewById(R.id.ct_total_tv)).getText().toString());
        TextView pay = fare.findViewById(R.id.current_trip_pay_button);
        // Cash is the payment offered here, and paying moves the ride to paid.
        assertEquals("Pay by cash", pay.getText().toString());
        pay.performClick();
        awaitState(ride, "paid");
    }

    @Test
    public void rideEndedDuringAWaitStopsItsClock() throws Exception {
        JSONObject ride = startedRide();
        // The wait must be running when the ride ends, which is the case this test is about.
        click(R.id.onboard_wait_button);
        // The ride is cancelled on the server while the driver waits.
        TestHost.post("/change-ride-status", "user_token", user.getString("user_token"),
                "ride_request_id", ride.getString("ride_request_id"), "ride_request_status", "0");
        // Each round idles the app for a second, until the onboard sheet reaches STATE_HIDDEN.
        TestHost.waitFor("the wait sheet closed", () -> {
            TestHost.idleFor(1000);
            return BottomSheetBehavior.from(home.findViewById(R.id.customer_onboard_sheet)).getState() == BottomSheetBehavior.STATE_HIDDEN;
        });
        // A short real pause and idle let anything already queued land before the timer text is
        // taken as the baseline.
        Thread.sleep(300);
        TestHost.idleFor(0);
        TextView clock = home.findViewById(R.id.tv_timer);
        String shown = clock.getText().toString();
        Thread.sleep(2100);
        TestHost.idleFor(0);
        // After another 2100 ms of real time the timer text must be unchanged; a clock still
        // running would have moved on.
        assertEquals(shown, clock.getText().toString());
    }

    @Test
    public void rejectedRequestLeavesTheDriver() throws Exception {
        goOnline();
        JSONObject ride = request();
        // Declining asks for confirmation, and once it is confirmed the ride must end as
        // no_driver.
        requestDialog().findViewById(R.id.user_request_cancel_button).performClick();
        confirm();
        awaitState(ride, "no_driver");
    }

    @Test
    public void driverCancelsAnAcceptedRide() throws Exception {
        goOnline();
        JSONObject ride = request();
        requestDialog().findViewById(R.id.user_request_accept_button).performClick();
        pollUntilSheet(R.id.bottom_sheet);
        // Cancelling at the accepted stage goes through bottom_sheet's cancel button and a confirm
        // dialog.
        click(R.id.cancel_button);
        confirm();
        awaitState(ride, "cancelled");
        // Besides the backend showing cancelled, the app must also hide its pickup sheet.
        TestHost.waitFor("the sheet closed", () -> {
            TestHost.idleFor(1000);
            return BottomSheetBehavior.from(home.findViewById(R.id.bottom_sheet)).getState() == BottomSheetBehavior.STATE_HIDDEN;
        });
    }
}
