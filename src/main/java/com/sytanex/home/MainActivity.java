/*
 * Runs a driver's home screen: an online/offline switch, a map, three bottom sheets and a chain of
 * dialogs that follow one ride from offer to payment. While the driver is online, a poll loop runs
 * over Volley. updateLocApi reports the position, and each reply schedules handleApiMethod three
 * seconds later, which calls updateLocApi again or, once a ride is assigned, getRideStatusApi. The
 * replies fill shared fields (have_rides, order_id, rideDetails, the final_ amounts), and setData
 * turns them into the sheet for the ride's current status. Buttons on those sheets open dialogs
 * that post status changes, and gate flags such as acceptRejectDialogFlag stop a dialog from
 * opening twice while polls keep arriving.
 */
package com.sytanex.home;

import android.Manifest;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.NavigationView;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.akexorcist.googledirection.DirectionCallback;
import com.akexorcist.googledirection.GoogleDirection;
import com.akexorcist.googledirection.model.Direction;
import com.akexorcist.googledirection.model.Leg;
import com.akexorcist.googledirection.model.Route;
import com.akexorcist.googledirection.util.DirectionConverter;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.Glide;
import com.sytanex.driver.R;
import com.sytanex.models.ArivedRideDetails;
import com.sytanex.models.RideDetails;
import com.sytanex.models.User;
import com.sytanex.utils.API;
import com.sytanex.utils.AppController;
import com.sytanex.utils.Global;
import com.sytanex.utils.Gps;
import com.sytanex.utils.Loader;
import com.sytanex.utils.Utils;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Acts as the map callback, the drawer menu listener and the route callback, so the map fragment,
 * the navigation drawer and GoogleDirection all report back to this one instance. Volley delivers
 * its replies on the main thread, so the reply handlers below read and write the shared fields
 * from there.
 */
public class MainActivity extends AppCompatActivity
        implements OnMapReadyCallback, NavigationView.OnNavigationItemSelectedListener, DirectionCallback {
    /**
     * Rebuilt by acceptRejectDialog for each offer. The timeout runnable and confirmRejectRequest
     * reach the dialog through this field, so it must exist before either of them runs.
     */
    Dialog acceptRejectDialog;
    LinearLayout linear_bottom;
    private GoogleMap mMap;
    /**
     * Holds the last parsed reply of updateLocApi or getRideStatusApi; each reply overwrites it.
     */
    JSONObject obj;
    SupportMapFragment mapFragment;
    /**
     * Route ends. requestDirection rebuilds origin from latitude and longitude on every call.
     * destination is set to the pickup or drop-off point by the ride step. Going offline sets both
     * to null.
     */
    LatLng origin, destination;
    /**
     * Holds the route line last drawn by onDirectionSuccess. The reset paths remove it and then
     * set it to null, so a later reset does not remove the same line a second time.
     */
    Polyline polyline;
    User userData;
    Toolbar toolbar;
    DrawerLayout drawer;
    NavigationView navigationView;
    ActionBarDrawerToggle toggle;
    /**
     * isOnRide decides whether requestDirection asks for a route or clears the map. isWaiting is
     * true while the wait clock runs; when a ride ends, it tells the code to press the wait button
     * once more so the clock stops.
     */
    boolean isOnRide = false, isWaiting = false;
    /**
     * One sheet for each ride step: arrived (driving to pickup), onboard (waiting at pickup) and
     * wait/finish (trip under way). setData closes the other two before it opens one.
     */
    BottomSheetBehavior arrivedBottomSheet, customerOnboardSheet, waitFinishSheet;
    View arrive_bottom_view, customer_onboard_view, wait_finishjob_view;
    /**
     * 0 means no ride and 1 means an assigned ride. Replies from either poll set it, and
     * handleApiMethod and setData read it.
     */
    private int have_rides = 0;
    /**
     * The screen's own view of the online state. handleApiMethod sends nothing while it is false,
     * and onCreateOptionsMenu uses it to set the switch.
     */
    boolean isOnline = false;
    Loader pd;
    RelativeLayout offlineBG;
    Snackbar snackbar;
    /**
     * Sent as driver_status with each location update. It starts as the stored user status, and
     * driverStatusChangeApi later sets it to 0 or 3.
     */
    int driverStatus;
    Gps gps;
    /**
     * Coordinates are kept as text because they go straight into request parameters.
     * requestDirection parses them back with Double.valueOf, so they must stay numeric strings.
     */
    String latitude = "0";
    String longitude = "0";
    Switch switch_btn;
    /**
     * Fade played on the accept and reject buttons when they are tapped.
     */
    private AlphaAnimation buttonClick = new AlphaAnimation(3.5F, 0.3F);
    /**
     * Status of the current ride, copied from rideDetails in setData. onDirectionSuccess reads it
     * to choose how the route is drawn.
     */
    String ride_status = "0";
    Dialog priceDialog, startJobDialog;
    /**
     * When true, requestDirection requests no route, and onDirectionSuccess in the trip step keeps
     * the existing map content instead of clearing it. cancelRideDialog sets it; accepting an
     * offer and the ride reset paths clear it.
     */
    boolean directionFlag = false;
    /**
     * Gates that each let something happen once. acceptRejectDialogFlag and startRideDialogFlag
     * stop the offer and start-job dialogs from opening again while one is up. showPriceDialog
     * lets the fare dialog open once, until a ride action succeeds. apiHandlingFlag decides
     * whether an updateLocApi reply schedules the next poll. cancelRideDialogFlag is cleared by
     * rideCancelDialog and set again when a ride ends.
     */
    boolean acceptRejectDialogFlag = true, startRideDialogFlag = true, showPriceDialog = true, apiHandlingFlag = true, cancelRideDialogFlag = true;
    /**
     * tv_timer shows the wait clock and wait_finish_tollAmt_show_tv shows the toll total. setData
     * looks both up only while building the finish sheet, so they stay null until a ride reaches
     * that step.
     */
    TextView tv_timer, wait_finish_tollAmt_show_tv;
    /**
     * rideDetails holds the whole ride-poll reply parsed by Gson. arivedRideDetails holds the
     * new-offer reply from updateLocApi, and driver_change_ride_action reads its request id.
     */
    RideDetails rideDetails;
    ArivedRideDetails arivedRideDetails;
    /**
     * One-shot three-second countdowns. Each start replaces the field, so the cancel helpers stop
     * only the newest countdown.
     */
    CountDownTimer updateLocApiTimer = null, handleApiMethodTimer = null;
    /**
     * Wait clock. The wait button and onDestroy cancel it.
     */
    Timer timer;
    /**
     * Wait time. startTimer advances it once a second, and every ride reset sets it back to zero.
     */
    private int seconds = 0, minutes = 0, hour = 0;
    /**
     * Order id from the last location reply; it is sent with every ride poll.
     */
    private int order_id = 0;
    /**
     * waitCount counts finished waits and is sent as the toll count when the ride finishes.
     * toll_amt adds up the whole-number amounts entered in the toll dialog.
     */
    int waitCount = 0, toll_amt = 0;
    /**
     * In the fare dialog, 1 closes the dialog without a payment call, and any other value calls
     * makePaymentAPI. Only 0 labels the button for cash.
     */
    private int order_payment_status;
    /**
     * Fare parts kept as text, copied from the ride poll or from the finish reply, and shown by
     * showPriceDisplayView. The waiting and stop amounts must parse as floats there.
     */
    private String final_waiting_amt, final_stop_charges_amt, final_total_amt, final_fare_amt, final_toll_charges, final_coupon_amt, final_distance, final_tip_amt;

    @Override
    protected void onResume() {
        super.onResume();
        // Clears every notification this app has posted each time the screen becomes visible
        // again.
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancelAll();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the position updates that init started, and a wait clock still running.
        gps.stopUsingGPS();
        // timer stays null until the driver starts the first wait.
        if (timer != null)
            timer.cancel();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_navigation_drawer);
        // toolbar() must run before init(), because init hands the toolbar to the drawer toggle.
        toolbar();
        init();
    }

    /**
     * Wires up views and sheets, starts the GPS readings and applies the stored driver status.
     * Status 3 is offline: map hidden, sheets closed. Anything else starts polling.
     */
    public void init() {
        linear_bottom = (LinearLayout) findViewById(R.id.linear_bottom);
        drawer = (DrawerLayout) findViewById(R.id.drawer_layout);

        offlineBG = (RelativeLayout) findViewById(R.id.home_of_bg);
        navigationView = (NavigationView) findViewById(R.id.nav_view);

        arrive_bottom_view = findViewById(R.id.bottom_sheet);
        customer_onboard_view = findViewById(R.id.customer_onboard_bottom_sheet);
        wait_finishjob_view = findViewById(R.id.customer_onboard_sheet);

        arrivedBottomSheet = BottomSheetBehavior.from(arrive_bottom_view);
        customerOnboardSheet = BottomSheetBehavior.from(customer_onboard_view);
        waitFinishSheet = BottomSheetBehavior.from(wait_finishjob_view);
        pd = new Loader(this);
        mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        gps = new Gps(this);
        // The screen starts in the offline look, with the background shown and the map hidden,
        // until the stored status has been read below.
        offlineBG.setVisibility(View.VISIBLE);
        getSupportFragmentManager().beginTransaction().hide(mapFragment).commit();
        toggle = new ActionBarDrawerToggle(this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle);
        toggle.syncState();
        // onMapReady arrives later, so mMap can still be null when the first poll replies come in.
        mapFragment.getMapAsync(this);
        // Gps goes on listening for new positions from here; each poll reads the latest into
        // latitude and longitude, which the route origin then uses.
        if (gps.canGetLocation()) {
            gps.getLocation();
            longitude = gps.getLongitude() + "";
            latitude = gps.getLatitude() + "";
        }

        setSliderData();
        // The stored user is read here and again whenever a request builds its parameters, so
        // every request sends the token saved at that moment.
        userData = Utils.getUser(this);
        driverStatus = userData.getStatus();
        if (driverStatus == 3) {
            setTitle("Offline");
            isOnline = false;
            origin = null;
            destination = null;
            // On the first start no poll timer exists yet; the cancel helper checks for null.
            cancelHandleApiMethodTimer();
            setArrivedView(false);
            setOnBoardView(false);
            setWaitFinishView(false);
            offlineBG.setVisibility(View.VISIBLE);
            getSupportFragmentManager().beginTransaction().hide(mapFragment).commit();
        } else {
            setTitle("Online");
            isOnline = true;
            // Starts the poll loop. From here, each reply schedules the next step.
            updateLocApi();
            offlineBG.setVisibility(View.GONE);
            getSupportFragmentManager().beginTransaction().show(mapFragment).commit();
        }

        navigationView.setNavigationItemSelectedListener(this);
    }

    /**
     * Sets the toolbar as the action bar, so onCreateOptionsMenu inflates the online switch into
     * it.
     */
    private void toolbar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
    }

    /**
     * Fills the drawer header from the stored user. Glide shows a placeholder, then the profile
     * image cropped to a circle. If there is no header view or no stored user, nothing changes.
     */
    private void setSliderData() {
        View headerView = navigationView.getHeaderView(0);
        if (headerView != null) {
            TextView nav_user = (TextView) headerView.findViewById(R.id.drawer_user_name);
            TextView nav_email = (TextView) headerView.findViewById(R.id.drawer_user_email);
            ImageView nav_profile_image = (ImageView) headerView.findViewById(R.id.slider_profile_image);
            if (Utils.getUser(this) != null) {
                nav_user.setText(Utils.getUser(this).getUser_first_name());
                nav_email.setText(Utils.getUser(this).getEmail());
                Glide.with(this).load(Utils.getUser(this).getUser_profile_image_url()).placeholder(R.drawable.dummy_img).bitmapTransform(new CropCircleTransformation(this)).into(nav_profile_image);
            }
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // mMap is stored before the permission check, so the later clears, markers and polylines
        // work even when the my-location layer stays off.
        mMap = googleMap;
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            googleMap.setMyLocationEnabled(true);
            mMap.clear();
            // The camera centres at zoom 13 on a fresh reading from two new Gps objects, not on
            // the latitude and longitude fields.
            LatLng latlng = new LatLng(new Gps(this).getLatitude(), new Gps(this).getLongitude());
            System.out.println("Latttttt :" + latlng);
            googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latlng, 13));
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.navigation_drawer, menu);

        // switch_btn is assigned only here, so the reply handlers that show or hide it depend on
        // the menu having been created.
        switch_btn = (Switch) menu.findItem(R.id.my_switch).getActionView();
        // Applies isOnline again once the menu exists, because init ran before the switch was
        // there.
        if (isOnline) {
            setTitle("Online");
            switch_btn.setChecked(true);
            offlineBG.setVisibility(View.GONE);
            getSupportFragmentManager().beginTransaction().show(mapFragment).commit();

        } else if (!isOnline) {
            setTitle("Offline");
            switch_btn.setChecked(false);
            offlineBG.setVisibility(View.VISIBLE);
            origin = null;
            destination = null;
            setArrivedView(false);
            setOnBoardView(false);
            setWaitFinishView(false);
            getSupportFragmentManager().beginTransaction().hide(mapFragment).commit();

        }

        // The listener is attached after the setChecked calls above, so building the menu posts no
        // status change.
        switch_btn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Log.e("switch", "changed");
                // Going online tells the server, then restarts the poll loop at once instead of
                // waiting for a timer.
                if (isChecked) {
                    setTitle("Online");
                    isOnline = true;
                    driverStatusChangeApi(true);
                    updateLocApi();
                    offlineBG.setVisibility(View.GONE);
                    getSupportFragmentManager().beginTransaction().show(mapFragment).commit();
                } else {
                    setTitle("Offline");
                    driverStatusChangeApi(false);
                    // Offline, the pending poll is cancelled and handleApiMethod sends no more,
                    // even when a reply still on its way schedules one. origin and destination
                    // are dropped so no route is drawn for the old ride.
                    isOnline = false;
                    cancelHandleApiMethodTimer();
                    cancelUpdateLocTimer();
                    apiHandlingFlag = false;
                    origin = null;
                    destination = null;
                    offlineBG.setVisibility(View.VISIBLE);
                    setArrivedView(false);
                    setOnBoardView(false);
                    setWaitFinishView(false);
                    getSupportFragmentManager().beginTransaction().hide(mapFragment).commit();
                }
            }
        });
        return true;
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // DrawerClicks receives the selected item. Returning false leaves no item marked as
        // selected in the drawer.
        new DrawerClicks(this, item);
        drawer.closeDrawer(GravityCompat.START);
        return false;
    }

    /**
     * Runs updateLocApi only when passed true; both callers pass true.
     */
    public void updatelocApiTimer(boolean apiCall) {
        if (apiCall)
            updateLocApi();
    }

    public void handleApiMethod(boolean apiCall) {
        // Dispatcher run when the poll timer finishes. have_rides 0 means no ride, so location
        // keeps being reported. 1 means a ride is assigned, so its status is fetched. Any other
        // value, or the driver offline, sends nothing, and the loop stops until updateLocApi is
        // called again.
        if (apiCall && isOnline)
            if (have_rides == 0)
                updateLocApi();
            else if (have_rides == 1)
                getRideStatusApi();
    }

    /**
     * Posts the new driver status while the loader shows. If a reply passes the session check but
     * reports failure, setChecked(!status) flips the switch back. That fires its listener again,
     * which posts the opposite change and repeats the matching online or offline steps. A network
     * error only hides the loader and leaves the switch as it was set.
     */
    private void driverStatusChangeApi(final boolean status) {
        pd.show();
        StringRequest strReq = new StringRequest(Request.Method.POST, Global.BASE_URL + Global.CHANGE_DRIVER_STATUS, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("Home response----", response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (API.checkSession(jsonObject, MainActivity.this)) {
                        if (!API.success(jsonObject))
                            switch_btn.setChecked(!status);
                    }
                } catch (Exception exe) {
                    exe.printStackTrace();
                }
                pd.dismiss();
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.d("Hello", "Error: " + error.getMessage());
                pd.dismiss();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("user_token", Utils.getUser(MainActivity.this).getUser_token());
                // These assignments run when Volley builds the request body, not when the method
                // is called. Online sends "0" and sets driverStatus to 0 and the user's status to
                // 1. Offline sends "3" and sets driverStatus to 3 and the user's status to 0.
                if (status) {
                    params.put("status", "0");
                    userData.setStatus(1);
                    driverStatus = 0;
                } else {
                    params.put("status", "3");
                    userData.setStatus(0);
                    driverStatus = 3;
                }
                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(strReq);
    }

    /*Change_Ride_Action*/
    public void driver_change_ride_action(final String ride_action_status) {
        StringRequest strReq = new StringRequest(Request.Method.POST, Global.BASE_URL + Global.DRIVER_CHANGE_RIDE_ACTION, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("driver", response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (API.checkSession(jsonObject, MainActivity.this)) {
                        if (API.success(jsonObject)) {
                            requestDirection();
                            updateLocApi();
                            showPriceDialog = true;
                        }
                    } else {
                        rideActionErrorDialog(API.rMessage(jsonObject));
                    }
                } catch (Exception exe) {
                    exe.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.d("Hello----", "Error: " + error.getMessage());
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("user_token", Utils.getUser(MainActivity.this).getUser_token());
                // The id comes from the offer parsed in updateLocApi, so arivedRideDetails must be
                // set before Volley builds this body.
                params.put("ride_request_id", String.valueOf(arivedRideDetails.getData().getRideRequestId()));
                params.put("ride_action_status", ride_action_status);
                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(strReq);
    }

    /*Update Location*/
    public void updateLocApi() {
        // Takes a fresh reading on each call. getParams reads these fields later, and
        // requestDirection also uses them as the route origin.
        latitude = gps.getLatitude() + "";
        longitude = gps.getLongitude() + "";
        StringRequest strReq = new StringRequest(Request.Method.POST, Global.BASE_URL + Global.UPDATE_LOCATION_API, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                // Both timers are cancelled first, so one reply never leaves two polls pending.
                cancelHandleApiMethodTimer();
                cancelUpdateLocTimer();
                Log.e("UpdateLoc", response);
                try {
                    obj = new JSONObject(response);
                    // get returns the raw JSON value, so equals("1") matches only when code is
                    // sent as a string. A numeric code matches neither branch and leaves
                    // apiHandlingFlag unchanged.
                    if (obj.get("code").equals("1")) {
                        apiHandlingFlag = true;
                        // Example: have_rides 1 with order_id 57 makes the next handleApiMethod
                        // call getRideStatusApi, which then sends order_id 57.
                        have_rides = obj.getJSONObject("data").getInt("have_rides");
                        order_id = obj.getJSONObject("data").getInt("order_id");
                        acceptRejectDialogFlag = true;
                    } else if (obj.get("code").equals("2")) {
                        apiHandlingFlag = true;
                        // Closes the pickup sheet of any earlier ride before the offer shows.
                        setArrivedView(false);
                        Gson gson = new Gson();
                        arivedRideDetails = gson.fromJson(response, ArivedRideDetails.class);
                        if (acceptRejectDialogFlag) {
                            apiHandlingFlag = false;
                            acceptRejectDialog();
                        }
                    }
                    if (apiHandlingFlag)
                        startHandleApiMethodTimer();
                } catch (Exception ex) {
                    ex.printStackTrace();
                    // A reply that cannot be handled schedules the next poll, as a network
                    // error does.
                    startHandleApiMethodTimer();
                }

            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.d("UpdateHello", "Error: " + error.getMessage());
                startHandleApiMethodTimer();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                // %3d pads to at least three characters with spaces: nextInt returning 7 gives "
                // 7", and 4821 gives "4821".
                String random_pass = String.format("%3d", new Random().nextInt(10000));

                Map<String, String> params = new HashMap<String, String>();
                try {
                    // Content-Type goes into the form body as an ordinary field; it is not sent as
                    // an HTTP header.
                    params.put("Content-Type", "application/json; charset=utf-8");
                    params.put("user_token", Utils.getUser(MainActivity.this).getUser_token());
                    params.put("latitude", latitude);
                    params.put("longitude", longitude);
                    params.put("driver_status", String.valueOf(driverStatus));
                    params.put("abc", random_pass);
                } catch (Exception ex) {
                    ex.printStackTrace();

                }
                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(strReq);
    }

    /*Get Ride Details*/
    public void getRideStatusApi() {
        latitude = gps.getLatitude() + "";
        longitude = gps.getLongitude() + "";
        StringRequest strReq = new StringRequest(Request.Method.POST,
                Global.BASE_URL + Global.GET_RIDE_STATUS, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                cancelHandleApiMethodTimer();
                Log.e("getRideStatus", response);
                try {
                    obj = new JSONObject(response);
                    if (obj.getString("code").equals("1")) {
                        have_rides = obj.getJSONObject("data").getInt("have_rides");
                        // ride_details is turned back into text and read with JSONTokener, so its
                        // type, object or array, can be tested.
                        String ride_details = String.valueOf(obj.getJSONObject("data").get("ride_details"));
                        Object json = new JSONTokener(ride_details).nextValue();
                        if (json instanceof JSONObject) {

                            // The online switch stays hidden for the whole ride, so it cannot be
                            // toggled until a reset shows it again.
                            switch_btn.setVisibility(View.GONE);

                            Gson gson = new Gson();
                            rideDetails = gson.fromJson(response, RideDetails.class);
                            isOnRide = true;

                            // These amounts are read again on every poll, so the fare dialog shows
                            // the latest values the server sent.
                            order_payment_status = obj.getJSONObject("data").getJSONObject("ride_details").getInt("order_payment_status");
                            final_waiting_amt = obj.getJSONObject("data").getJSONObject("ride_details").getString("order_waiting_amount");
                            final_stop_charges_amt = obj.getJSONObject("data").getJSONObject("ride_details").getString("order_per_stop_amount");
                            final_total_amt = obj.getJSONObject("data").getJSONObject("ride_details").getString("order_total_amount");
                            final_fare_amt = obj.getJSONObject("data").getJSONObject("ride_details").getString("fare");
                            final_toll_charges = obj.getJSONObject("data").getJSONObject("ride_details").getString("order_toll_charge_amount");
                            final_coupon_amt = obj.getJSONObject("data").getJSONObject("ride_details").getString("order_coupon_amount");
                            final_distance = obj.getJSONObject("data").getJSONObject("ride_details").getString("order_distance");
                            final_tip_amt = obj.getJSONObject("data").getJSONObject("ride_details").getString("order_tip_amount");
                            setData();
                        } else if (json instanceof JSONArray) {
                            // The ride has ended on the server side: all sheets close, both dialog
                            // gates reopen and the toll and wait totals return to zero.
                            isOnRide = false;
                            setArrivedView(false);
                            setOnBoardView(false);
                            setWaitFinishView(false);
                            acceptRejectDialogFlag = true;
                            cancelRideDialogFlag = true;
                            // A wait still running when the ride ends is ended as Resume ends it.
                            if (isWaiting)
                                findViewById(R.id.onboard_wait_button).performClick();
                            toll_amt = 0;
                            waitCount = 0;
                            minutes = 0;
                            seconds = 0;
                            hour = 0;
                            switch_btn.setVisibility(View.VISIBLE);
                            // startRideDialogFlag false means a start-job dialog was opened, so it
                            // is closed here.
                            if (!startRideDialogFlag) {
                                startJobDialog.dismiss();
                                startRideDialogFlag = true;
                            }
                            // The map is cleared only after onMapReady has set mMap. The polyline
                            // reference is dropped so no later reset removes it again.
                            if (mMap != null) {
                                mMap.clear();
                                if (polyline != null) {
                                    polyline.remove();
                                    polyline = null;
                                }
                            }
                        }
                    }
                    // Reached for every response code. A reply that fails to parse or to show
                    // jumps past it, and the catch schedules the next poll instead.
                    startHandleApiMethodTimer();

                } catch (Exception e) {
                    e.printStackTrace();
                    startHandleApiMethodTimer();
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.d("Hello--->>", "Error: " + error.getMessage());
                startHandleApiMethodTimer();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                String random_pass = String.format("%3d", new Random().nextInt(10000));

                Map<String, String> params = new HashMap<String, String>();
                try {
                    params.put("Content-Type", "application/json; charset=utf-8");
                    params.put("user_token", Utils.getUser(MainActivity.this).getUser_token());
                    params.put("latitude", latitude);
                    params.put("longitude", longitude);
                    params.put("abc", random_pass);
                    params.put("order_id", String.valueOf(order_id));
                } catch (Exception ex) {
                    ex.printStackTrace();

                }
                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(strReq);
    }

    /*Change Ride Status*/
    public void changeRideStatusApi(final String RideRequestStatus, final int toll_tax_amount, final int order_toll_count, final String waitingTime) {
        StringRequest strReq = new StringRequest(Request.Method.POST, Global.BASE_URL + Global.CHNAGE_RIDE_STATUS, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("Resp change ride", response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (API.checkSession(jsonObject, MainActivity.this)) {
                        if (API.success(jsonObject)) {
                            startHandleApiMethodTimer();
                            // Finish. The reply carries the final amounts. If the fare dialog may
                            // open, the poll just scheduled is cancelled, so polling stays stopped
                            // while the driver settles payment.
                            if (RideRequestStatus.equals("3")) {
                                apiHandlingFlag = false;
                                setArrivedView(false);
                                setOnBoardView(false);
                                setWaitFinishView(false);
                                acceptRejectDialogFlag = true;
                                order_payment_status = jsonObject.getJSONObject("data").getInt("order_payment_status");
                                final_waiting_amt = jsonObject.getJSONObject("data").getString("order_waiting_amount");
                                final_stop_charges_amt = jsonObject.getJSONObject("data").getString("order_per_stop_amount");
                                final_total_amt = jsonObject.getJSONObject("data").getString("order_total_amount");
                                final_fare_amt = jsonObject.getJSONObject("data").getString("fare");
                                final_toll_charges = jsonObject.getJSONObject("data").getString("order_toll_charge_amount");
                                final_coupon_amt = jsonObject.getJSONObject("data").getString("order_coupon_amount");
                                final_distance = jsonObject.getJSONObject("data").getString("order_distance");
                                final_tip_amt = jsonObject.getJSONObject("data").getString("order_tip_amount");

                                if (showPriceDialog) {
                                    cancelHandleApiMethodTimer();
                                    showPriceDisplayView();
                                }
                            } else if (RideRequestStatus.equals("2")) {

                                pd.show();
                                // Start. The route now targets the drop-off point, and the
                                // start-job dialog closes after 3000 ms behind the loader.
                                destination = new LatLng(Double.valueOf(rideDetails.getData().getRideDetails().getRideRequestDestinationLatitude()), Double.valueOf(rideDetails.getData().getRideDetails().getRideRequestDestinationLongitude()));
                                new Handler().postDelayed(new Runnable() {

                                    @Override
                                    public void run() {
                                        startJobDialog.dismiss();
                                        pd.dismiss();
                                    }
                                }, 3000);
                                // setData redraws from the last polled rideDetails, whose status
                                // can still be the previous step until the next poll arrives.
                                setData();
                            } else {
                                setData();
                            }
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    Log.e("MainActivity-------", ex.getMessage());
                }

            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.d("Error--", "Error: " + error.getMessage());
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                System.out.println("Wait Count....." + Utils.getUserPreferences(MainActivity.this, "wait_count"));
                Map<String, String> params = new HashMap<>();
                params.put("user_token", Utils.getUser(MainActivity.this).getUser_token());
                // rideDetails must already be set by a ride poll, because its request id is read
                // when the body is built.
                params.put("ride_request_id", String.valueOf(rideDetails.getData().getRideDetails().getRideRequestId()));
                params.put("ride_request_status", RideRequestStatus);
                // Only the finish step sends these extras. Example from confirmFinishJobDialog:
                // toll_amt 15, two finished waits and a clock at 3 min 7 s send toll_tax_amount
                // 15, order_toll_count 2 and waiting_time "3.7".
                if (RideRequestStatus.equals("3")) {
                    params.put("toll_tax_amount", String.valueOf(toll_tax_amount));
                    params.put("waiting_time", waitingTime);
                    params.put("stop_count", "0");
                    params.put("order_toll_count", String.valueOf(order_toll_count));
                }
                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(strReq);


    }

    /**
     * Settles a cash payment for the finished ride. On success it resets every per-ride field,
     * restarts location reporting, clears the map and closes the fare dialog after 3000 ms. On a
     * network error it hides the loader and leaves the fare dialog open, so the button can be
     * pressed again.
     */
    private void makePaymentAPI() {
        StringRequest strReq = new StringRequest(Request.Method.POST, Global.BASE_URL + Global.PAYMENT_API, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (API.checkSession(jsonObject, MainActivity.this)) {
                        if (API.success(jsonObject)) {
                            apiHandlingFlag = true;
                            // Calls updateLocApi right away, restarting the loop that the finish
                            // step stopped.
                            updatelocApiTimer(true);
                            isOnRide = false;
                            directionFlag = false;
                            acceptRejectDialogFlag = true;
                            startRideDialogFlag = true;
                            toll_amt = 0;
                            waitCount = 0;
                            minutes = 0;
                            seconds = 0;
                            hour = 0;
                            // The toll total label was looked up when the finish sheet was built;
                            // here it is hidden for the next ride.
                            wait_finish_tollAmt_show_tv.setVisibility(View.GONE);
                            switch_btn.setVisibility(View.VISIBLE);
                            if (mMap != null) {
                                mMap.clear();
                                if (polyline != null) {
                                    polyline.remove();
                                    polyline = null;
                                }
                            }
                            pd.show();
                            new Handler().postDelayed(new Runnable() {

                                @Override
                                public void run() {
                                    priceDialog.dismiss();
                                    pd.dismiss();
                                }
                            }, 3000);
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.d("Hello++++", "Error: " + error.getMessage());
                pd.dismiss();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("user_token", Utils.getUser(MainActivity.this).getUser_token());
                params.put("ride_request_id", String.valueOf(rideDetails.getData().getRideDetails().getRideRequestId()));
                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(strReq);
    }

    /**
     * Turns have_rides and the polled ride status into the screen. have_rides 0 closes every
     * sheet. have_rides 1 with a parsed ride opens the sheet for status "0" to "3" and wires its
     * buttons. Any other have_rides value, or no rideDetails yet, changes nothing.
     * setOnClickListener replaces the earlier listener, so rewiring on each poll does not stack
     * handlers.
     */
    public void setData() {
        if (have_rides == 0) {
            isOnRide = false;
            setArrivedView(false);
            setWaitFinishView(false);
            setOnBoardView(false);
        } else if (have_rides == 1 && rideDetails != null) {

            ride_status = rideDetails.getData().getRideDetails().getRideRequestStatus().toString();
            switch (ride_status) {
                // Driving to pickup. The route targets the customer's pickup point, and
                // directionFlag is cleared so requestDirection asks for it.
                case "0": // arrived

                    setWaitFinishView(false);
                    setOnBoardView(false);
                    setArrivedView(true);

                    TextView arrived_address = (TextView) findViewById(R.id.arrived_address);
                    TextView arr_km = (TextView) findViewById(R.id.arr_kmTV);
                    TextView arr_time = (TextView) findViewById(R.id.arr_timeTV);
                    AppCompatButton arrived_button = (AppCompatButton) findViewById(R.id.arrived_button);
                    AppCompatButton cancel_button = (AppCompatButton) findViewById(R.id.cancel_button);

                    FloatingActionButton call_fab = (FloatingActionButton) findViewById(R.id.call_fab);

                    // Coordinates arrive as text. When called from getRideStatusApi, a value
                    // Double.valueOf cannot parse throws into that handler's catch, which
                    // schedules the next poll.
                    destination = new LatLng(Double.valueOf(rideDetails.getData().getRideDetails().getRideRequestSourceLatitude()), Double.valueOf(rideDetails.getData().getRideDetails().getRideRequestSourceLongitude()));
                    arrived_address.setText(rideDetails.getData().getRideDetails().getRideRequestSourceAddress());
                    arr_km.setText(rideDetails.getData().getRideDetails().getRideRequestDistance());
                    arr_time.setText(rideDetails.getData().getRideDetails().getRideRequestToCustomerTime());
                    isOnRide = true;
                    directionFlag = false;
                    requestDirection();
                    arrived_button.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            arrivedDriverDialog();
                        }
                    });
                    call_fab.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            HomeUtils.callCustomer(MainActivity.this, rideDetails.getData().getRideDetails().getCustomerContact());
                        }
                    });

                    cancel_button.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The map is cleared as soon as the confirmation opens, even if the
                            // driver then answers No.
                            cancelRideDialog();
                            if (mMap != null) {
                                mMap.clear();
                                if (polyline != null) {
                                    polyline.remove();
                                    polyline = null;
                                }
                            }
                        }
                    });
                    break;
                // Waiting at pickup. The onboard button opens the start-job dialog only while
                // startRideDialogFlag allows it.
                case "1": // on board
                    setArrivedView(false);
                    setWaitFinishView(false);
                    setOnBoardView(true);
                    TextView onboard_Arrived_address = (TextView) findViewById(R.id._onboard_Arrived_address);
                    TextView onboard_arr_km = (TextView) findViewById(R.id.onboard_arr_kmTV);
                    TextView onboard_arr_time = (TextView) findViewById(R.id.onboard_arr_timeTV);
                    AppCompatButton onboard_button = (AppCompatButton) findViewById(R.id.onboard_button);
                    FloatingActionButton Onboard_call_fab = (FloatingActionButton) findViewById(R.id.Onboard_call_fab);
                    onboard_Arrived_address.setText(rideDetails.getData().getRideDetails().getRideRequestSourceAddress());
                    onboard_arr_km.setText(rideDetails.getData().getRideDetails().getRideRequestDistance());
                    onboard_arr_time.setText(rideDetails.getData().getRideDetails().getRideRequestToCustomerTime());
                    onboard_button.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (startRideDialogFlag)
                                startjobDialog();
                        }
                    });
                    Onboard_call_fab.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            HomeUtils.callCustomer(MainActivity.this, rideDetails.getData().getRideDetails().getCustomerContact());
                        }
                    });
                    break;
                // Trip under way. The route targets the drop-off point, and the sheet offers wait,
                // toll and finish.
                case "2": //Finish job
                    setArrivedView(false);
                    setOnBoardView(false);
                    setWaitFinishView(true);

                    TextView finish_job_address = (TextView) findViewById(R.id.finish_job_address);
                    TextView wait_finish_distance_tv = (TextView) findViewById(R.id.wait_finish_distance_tv);
                    TextView wait_finish_time_tv = (TextView) findViewById(R.id.wait_finish_time_tv);
                    TextView wait_finish_amt_tv = (TextView) findViewById(R.id.wait_finish_amt_tv);
                    wait_finish_tollAmt_show_tv = (TextView) findViewById(R.id.tv_toll_amt_show);
                    ImageView add_toll_iv = (ImageView) findViewById(R.id.add_toll_iv);
                    final LinearLayout linear_toll_add = (LinearLayout) findViewById(R.id.linear_toll_add);
                    final LinearLayout linear_wait_timer = (LinearLayout) findViewById(R.id.linear_wait_timer);
                    final AppCompatButton wait_button = (AppCompatButton) findViewById(R.id.onboard_wait_button);
                    final AppCompatButton finish_button = (AppCompatButton) findViewById(R.id.onboard_finish_button);
                    tv_timer = (TextView) findViewById(R.id.tv_timer);

                    finish_job_address.setText(rideDetails.getData().getRideDetails().getRideRequestSourceAddress());
                    wait_finish_distance_tv.setText(rideDetails.getData().getRideDetails().getRideRequestDistance());
                    wait_finish_time_tv.setText(rideDetails.getData().getRideDetails().getRideRequestToCustomerTime());
                    wait_finish_amt_tv.setText(rideDetails.getData().getRideDetails().getPrice());
                    destination = new LatLng(Double.valueOf(rideDetails.getData().getRideDetails().getRideRequestDestinationLatitude()), Double.valueOf(rideDetails.getData().getRideDetails().getRideRequestDestinationLongitude()));
                    isOnRide = true;
                    requestDirection();
                    /*wait button click*/
                    wait_button.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Pressing Resume ends a wait: waitCount grows by one and the clock
                            // stops. minutes and seconds keep their values, so later waits add to
                            // the same total. Pressing Wait hides finish and toll entry while the
                            // clock runs.
                            if (isWaiting) {
                                isWaiting = false;
                                waitCount += 1;
                                linear_toll_add.setVisibility(View.VISIBLE);
                                wait_button.setText("Wait");
                                finish_button.setVisibility(View.VISIBLE);
                                linear_wait_timer.setVisibility(View.GONE);
                                if (timer != null)
                                    timer.cancel();
                            } else {
                                linear_toll_add.setVisibility(View.GONE);
                                isWaiting = true;
                                wait_button.setText("Resume");
                                finish_button.setVisibility(View.GONE);
                                linear_wait_timer.setVisibility(View.VISIBLE);
                                startTimer();
                            }
                        }
                    });
                    finish_button.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            confirmFinishJobDialog();
                        }
                    });
                    add_toll_iv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            addTollAmtDialog();
                        }
                    });
                    break;
                // Finished. A wait still running is stopped by pressing the wait button. The fare
                // dialog opens once, and the poll is cancelled so the dialog stays until payment
                // is settled.
                case "3":
                    setArrivedView(false);
                    setOnBoardView(false);
                    setWaitFinishView(false);
                    acceptRejectDialogFlag = true;
                    if (isWaiting)
                        findViewById(R.id.onboard_wait_button).performClick();
                    if (showPriceDialog) {
                        cancelHandleApiMethodTimer();
                        showPriceDisplayView();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Shown when driver_change_ride_action fails the session check. OK ends the ride on screen,
     * shows the switch again, declines with "0" and closes the pickup sheet.
     */
    private void rideActionErrorDialog(String msg) {
        AlertDialog.Builder builder;
        builder = new AlertDialog.Builder(this, R.style.AlertDialogCustom);
        builder.setTitle("Ridefinder");
        builder.setCancelable(false);
        builder.setMessage(msg);
        builder.setPositiveButton(
                "OK",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        isOnRide = false;
                        switch_btn.setVisibility(View.VISIBLE);
                        driver_change_ride_action("0");
                        setArrivedView(false);

                        dialog.dismiss();
                    }
                });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();

    }

    /*Accept or Reject Ride Request*/
    public void acceptRejectDialog() {
        acceptRejectDialogFlag = false;
        isOnRide = true;
        final MediaPlayer mp = MediaPlayer.create(this, R.raw.beep);
        final Handler handler = new Handler();
        final Runnable r = new Runnable() {
            public void run() {
                if (acceptRejectDialog.isShowing()) {
                    acceptRejectDialogFlag = true;
                    acceptRejectDialog.dismiss();
                    isOnRide = false;
                    driver_change_ride_action("0");
                    requestDirection();
                }
            }
        };
        // destination is set to the offer's pickup point. After a decline, isOnRide is false, so
        // the requestDirection that follows only clears the map.
        destination = new LatLng(Double.valueOf(arivedRideDetails.getData().getRideRequestSourceLatitude()), Double.valueOf(arivedRideDetails.getData().getRideRequestSourceLongitude()));
        acceptRejectDialog = new Dialog(MainActivity.this);
        acceptRejectDialog.setCancelable(false);
        acceptRejectDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        acceptRejectDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        acceptRejectDialog.setContentView(R.layout.user_request_dialog);
        TextView dialog_customer_address = (TextView) acceptRejectDialog.findViewById(R.id.customer_address);
        TextView dialog_customer_km = (TextView) acceptRejectDialog.findViewById(R.id.customer_km);
        AppCompatButton user_request_accept_button = (AppCompatButton) acceptRejectDialog.findViewById(R.id.user_request_accept_button);
        AppCompatButton user_request_cancel_button = (AppCompatButton) acceptRejectDialog.findViewById(R.id.user_request_cancel_button);
        dialog_customer_address.setText(arivedRideDetails.getData().getRideRequestSourceAddress());
        dialog_customer_km.setText(arivedRideDetails.getData().getRideRequestToCustomerDistance());

        user_request_accept_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Accept hides the switch for the ride and sets apiHandlingFlag, so the
                // updateLocApi that follows a successful accept reply keeps polling.
                v.startAnimation(buttonClick);
                mp.stop();
                switch_btn.setVisibility(View.GONE);
                directionFlag = false;
                Intent intent = MainActivity.this.getIntent();
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                // Starts this activity's own intent again without a transition, then posts the
                // acceptance.
                startActivity(intent);
                apiHandlingFlag = true;
                driver_change_ride_action("1");
                acceptRejectDialog.dismiss();
            }
        });

        user_request_cancel_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reject only asks for confirmation. The offer dialog stays open until
                // confirmRejectRequest's Yes, and the timeout keeps counting meanwhile.
                v.startAnimation(buttonClick);
                mp.stop();
                isOnRide = false;
                Intent intent = MainActivity.this.getIntent();
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(intent);
                confirmRejectRequest();
            }
        });
        acceptRejectDialog.show();
        // The beep plays only if the dialog is actually showing.
        if (acceptRejectDialog.isShowing()) {
            mp.start();
        }
        // Any dismissal, whether by accept, confirmed reject or timeout, removes the pending
        // timeout and releases the beep's player. No reject is sent after the driver has already
        // answered.
        acceptRejectDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                handler.removeCallbacks(r);
                mp.release();
            }
        });
        handler.postDelayed(r, 25000);
    }

    /*Start Job Dialog*/
    public void startjobDialog() {
        startRideDialogFlag = false;
        startJobDialog = new Dialog(MainActivity.this);
        startJobDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        startJobDialog.setContentView(R.layout.activity_start__job);
        startJobDialog.setCancelable(false);
        startJobDialog.setCanceledOnTouchOutside(false);
        startJobDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        AppCompatButton start_job = (AppCompatButton) startJobDialog.findViewById(R.id.start_job_button);
        TextView set_name = (TextView) startJobDialog.findViewById(R.id.set_name);
        TextView set_number = (TextView) startJobDialog.findViewById(R.id.set_number);
        TextView pickups = (TextView) startJobDialog.findViewById(R.id.set_pickUp_location);
        TextView drop_location = (TextView) startJobDialog.findViewById(R.id.set_drop_location);
        TextView distance = (TextView) startJobDialog.findViewById(R.id.set_distance);
        TextView estimation = (TextView) startJobDialog.findViewById(R.id.set_est_minute);
        TextView back_press = (TextView) startJobDialog.findViewById(R.id.back_press);
        ImageView start_profile = (ImageView) startJobDialog.findViewById(com.rilixtech.R.id.image);
        ImageView set_call = (ImageView) startJobDialog.findViewById(R.id.set_call);
        // Shows the app icon cropped to a circle, not a customer photo.
        Glide.with(this).load(R.drawable.app_icon).bitmapTransform(new CropCircleTransformation(this)).into(start_profile);
        drop_location.setText(rideDetails.getData().getRideDetails().getDropLocation());
        set_name.setText(rideDetails.getData().getRideDetails().getCustomerName());
        set_number.setText(rideDetails.getData().getRideDetails().getCustomerTelephone());
        pickups.setText(rideDetails.getData().getRideDetails().getPickupLocation());
        distance.setText(rideDetails.getData().getRideDetails().getDistance());
        estimation.setText(rideDetails.getData().getRideDetails().getRideRequestTime());
        set_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HomeUtils.callCustomer(MainActivity.this, rideDetails.getData().getRideDetails().getCustomerContact());
            }
        });

        back_press.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back closes the dialog, reopens the gate and brings the onboard sheet back.
                startJobDialog.dismiss();
                startRideDialogFlag = true;
                setOnBoardView(true);
            }
        });

        start_job.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The onboard sheet closes before the reply; the trip sheet appears once setData
                // sees status "2".
                setOnBoardView(false);
                changeRideStatusApi("2", 0, 0, "0");
            }
        });
        startJobDialog.show();
    }

    /*Add_Toll_Amt Dialog*/
    public void addTollAmtDialog() {
        final Dialog addTollAmtDialog = new Dialog(MainActivity.this);
        addTollAmtDialog.setCancelable(false);
        addTollAmtDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        addTollAmtDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        addTollAmtDialog.setContentView(R.layout.dialog_toll_added_layout);
        TextView tv_toll_yes = (TextView) addTollAmtDialog.findViewById(R.id.tv_toll_yes);
        TextView tv_toll_no = (TextView) addTollAmtDialog.findViewById(R.id.tv_toll_no);
        final EditText et_toll_amt = (EditText) addTollAmtDialog.findViewById(R.id.et_toll_amt);
        tv_toll_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String toll_amt_show = et_toll_amt.getText().toString();
                if (toll_amt_show.equals("")) {
                    addTollAmtDialog.dismiss();
                } else {
                    wait_finish_tollAmt_show_tv.setVisibility(View.VISIBLE);
                    toll_amt = toll_amt + Integer.parseInt(toll_amt_show);
                    wait_finish_tollAmt_show_tv.setText("Toll Amt: $" + toll_amt);
                    addTollAmtDialog.dismiss();
                }
            }
        });

        tv_toll_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addTollAmtDialog.dismiss();
            }
        });
        addTollAmtDialog.show();
    }

    /*Arrived Dialog*/
    public void arrivedDriverDialog() {
        AlertDialog.Builder builder;
        builder = new AlertDialog.Builder(this, R.style.AlertDialogCustom);
        builder.setMessage("Send alert to Customer?")
                .setCancelable(false)
                .setTitle("Ridefinder")
                .setPositiveButton("Yes",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.dismiss();
                                changeRideStatusApi("1", 0, 0, "0");
                            }
                        });

        builder.setNegativeButton(
                "No, Thanks",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    /*Cancel Ride dialog*/
    private void rideCancelDialog() {
        cancelRideDialogFlag = false;
        AlertDialog.Builder builder;
        builder = new AlertDialog.Builder(this, R.style.AlertDialogCustom);
        builder.setMessage("Ride has been cancelled")
                .setCancelable(false)
                .setTitle("Ridefinder")
                .setPositiveButton("OK",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                isOnRide = false;
                                setArrivedView(false);
                                setOnBoardView(false);
                                setWaitFinishView(false);
                                startJobDialog.dismiss();
                                acceptRejectDialogFlag = true;
                                toll_amt = 0;
                                waitCount = 0;
                                minutes = 0;
                                seconds = 0;
                                hour = 0;

                                switch_btn.setVisibility(View.VISIBLE);
                                if (!startRideDialogFlag) {
                                    startJobDialog.dismiss();
                                    startRideDialogFlag = true;
                                }
                                if (mMap != null) {
                                    mMap.clear();
                                    if (polyline != null) {
                                        polyline.remove();
                                        polyline = null;
                                    }
                                }
                                // Uses the countdown instead of a direct call, so the next
                                // updateLocApi goes out three seconds later.
                                startUpdateLocTimer();
                                dialog.dismiss();

                            }
                        });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    /*Cancel Ride Dialog*/
    public void cancelRideDialog() {
        AlertDialog.Builder builder;
        builder = new AlertDialog.Builder(this, R.style.AlertDialogCustom);
        builder.setMessage("Are you sure, You want to cancel the job ?")
                .setCancelable(false)
                .setTitle("Ridefinder")
                .setPositiveButton("Yes",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                changeRideStatusApi("0", 0, 0, "0");
                                switch_btn.setVisibility(View.VISIBLE);
                                if (mMap != null) {
                                    mMap.clear();
                                    if (polyline != null) {
                                        polyline.remove();
                                        polyline = null;
                                    }
                                    directionFlag = true;
                                    requestDirection();
                                }
                                dialog.dismiss();
                            }
                        });

        builder.setNegativeButton(
                "No, Thanks",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    /*Finish Job dialog*/
    public void confirmFinishJobDialog() {
        AlertDialog.Builder builder;
        builder = new AlertDialog.Builder(this, R.style.AlertDialogCustom);
        builder.setMessage("Are you sure, Finish the job ?")
                .setCancelable(false)
                .setTitle("Ridefinder")
                .setPositiveButton("Yes",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.dismiss();
                                pd.show();
                                new Handler().postDelayed(new Runnable() {

                                    @Override
                                    public void run() {
                                        setArrivedView(false);
                                        setOnBoardView(false);
                                        setWaitFinishView(false);
                                        switch_btn.setVisibility(View.VISIBLE);
                                        pd.dismiss();
                                    }
                                }, 3000);
                                // minutes is a running total and hour is not sent, so a wait of 1
                                // h 15 min 4 s goes out as "75.4".
                                String waiting_time = minutes + "." + seconds;
                                changeRideStatusApi("3", toll_amt, waitCount, waiting_time);
                            }
                        });

        builder.setNegativeButton(
                "No",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    /*Show Price Dialog*/
    private void showPriceDisplayView() { //show driver price
        showPriceDialog = false;
        priceDialog = new Dialog(MainActivity.this);
        priceDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        priceDialog.setContentView(R.layout.activity_current_trip);
        priceDialog.setCancelable(false);
        priceDialog.setCanceledOnTouchOutside(false);
        priceDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        AppCompatButton current_trip_pay_button = (AppCompatButton) priceDialog.findViewById(R.id.current_trip_pay_button);
        ImageView image_aa = (ImageView) priceDialog.findViewById(R.id.image_aa);
        TextView ct_fare2_tv = (TextView) priceDialog.findViewById(R.id.ct_fare2_tv);
        TextView ct_waiting2_tv = (TextView) priceDialog.findViewById(R.id.ct_waiting2_tv);
        TextView ct_toll2_tv = (TextView) priceDialog.findViewById(R.id.ct_toll2_tv);
        TextView ct_total = (TextView) priceDialog.findViewById(R.id.ct_total_tv);
        TextView ct_coupen = (TextView) priceDialog.findViewById(R.id.ct_coupen2_tv);
        TextView ct_distance2 = (TextView) priceDialog.findViewById(R.id.ct_distance2_tv);
        TextView tv_tip_added_amt = (TextView) priceDialog.findViewById(R.id.tv_tip_added_amt);

        Log.e("MainActivity", "Charges--" + final_waiting_amt + "----------" + final_stop_charges_amt);

        // Waiting and stop amounts are added as floats and shown with two decimals: "1.5" plus "2"
        // shows $3.50.
        float wait_stop_amt = Float.parseFloat(final_waiting_amt) + Float.parseFloat(final_stop_charges_amt);
        Log.e("MainActivity", String.valueOf(wait_stop_amt));
        ct_total.setText("$" + final_total_amt);
        ct_fare2_tv.setText("$" + final_fare_amt);
        ct_waiting2_tv.setText("$" + String.format("%.2f", wait_stop_amt));
        ct_toll2_tv.setText("$" + final_toll_charges);

        ct_coupen.setText("(-)$" + final_coupon_amt);
        ct_distance2.setText(final_distance);
        tv_tip_added_amt.setText(final_tip_amt);

        if (order_payment_status == 0) {
            image_aa.setVisibility(View.INVISIBLE);
            current_trip_pay_button.setText("Pay by cash");
        } else {
            image_aa.setVisibility(View.VISIBLE);
            current_trip_pay_button.setText("Finish");
        }

        current_trip_pay_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Already paid: the same per-ride reset as after a successful makePaymentAPI, done
                // locally without a request.
                if (order_payment_status == 1) {
                    isOnRide = false;
                    apiHandlingFlag = true;
                    updatelocApiTimer(true);
                    directionFlag = false;
                    acceptRejectDialogFlag = true;
                    startRideDialogFlag = true;
                    toll_amt = 0;
                    waitCount = 0;
                    minutes = 0;
                    seconds = 0;
                    hour = 0;
                    if (wait_finish_tollAmt_show_tv.getVisibility() == View.VISIBLE) {
                        wait_finish_tollAmt_show_tv.setVisibility(View.GONE);
                    }
                    switch_btn.setVisibility(View.VISIBLE);
                    if (mMap != null) {
                        mMap.clear();
                        if (polyline != null) {
                            polyline.remove();
                            polyline = null;
                        }
                    }
                    pd.show();
                    new Handler().postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            priceDialog.dismiss();
                            pd.dismiss();
                        }
                    }, 3000);
                } else {
                    makePaymentAPI();
                }
            }
        });

        // A dialog cannot be shown for an activity that is finishing, so it is skipped then.
        if(!isFinishing()){
            priceDialog.show();
        }
    }

    /*Reject Request confirm*/
    public void confirmRejectRequest() {
        AlertDialog.Builder builder;
        builder = new AlertDialog.Builder(this, R.style.AlertDialogCustom);
        builder.setMessage("Are you sure, You want to cancel the job, This job is not available once you cancel it.")
                .setCancelable(false)
                .setTitle("Ridefinder")
                .setPositiveButton("Yes",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                driver_change_ride_action("0");
                                requestDirection();
                                acceptRejectDialog.dismiss();
                            }
                        });

        builder.setNegativeButton(
                "No, Thanks",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    /*Set Arrive View*/
    public void setArrivedView(boolean flag) {
        if (flag) {
            arrive_bottom_view.setVisibility(View.VISIBLE);
            arrivedBottomSheet.setHideable(false);
            arrivedBottomSheet.setState(BottomSheetBehavior.STATE_EXPANDED);
        } else if (arrivedBottomSheet.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            arrive_bottom_view.setVisibility(View.INVISIBLE);
            arrivedBottomSheet.setHideable(true);
            arrivedBottomSheet.setState(BottomSheetBehavior.STATE_HIDDEN);
        }
    }

    /*Set OnBoard View*/
    public void setOnBoardView(boolean flag) {
        if (flag) {
            customer_onboard_view.setVisibility(View.VISIBLE);
            customerOnboardSheet.setHideable(false);
            customerOnboardSheet.setState(BottomSheetBehavior.STATE_EXPANDED);
        } else if (customerOnboardSheet.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            customer_onboard_view.setVisibility(View.INVISIBLE);
            customerOnboardSheet.setHideable(true);
            customerOnboardSheet.setState(BottomSheetBehavior.STATE_HIDDEN);
        }
    }

    /*Set Wait Finish View*/
    public void setWaitFinishView(boolean flag) {
        if (flag) {
            wait_finishjob_view.setVisibility(View.VISIBLE);
            waitFinishSheet.setHideable(false);
            waitFinishSheet.setState(BottomSheetBehavior.STATE_EXPANDED);
        } else if (waitFinishSheet.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            wait_finishjob_view.setVisibility(View.INVISIBLE);
            waitFinishSheet.setHideable(true);
            waitFinishSheet.setState(BottomSheetBehavior.STATE_HIDDEN);
        }
    }

    /*Display Direction*/
    public void requestDirection() {
        // origin uses the coordinates the last poll read. They are 0 when no fix was available,
        // which gives 0,0. A route is requested only while on a ride with directionFlag clear.
        // Otherwise the map is cleared, which needs mMap to have been set by onMapReady.
        origin = new LatLng(Double.valueOf(latitude), Double.valueOf(longitude));
        if (isOnRide) {
            Log.e("Directions:", destination + "," + origin + "----" + directionFlag);
            if (!directionFlag)
                GoogleDirection.withServerKey(getResources().getString(R.string.google_maps_key))
                        .from(origin)
                        .to(destination)
                        .transportMode("driving")
                        .alternativeRoute(true)
                        .execute(this);
        } else {
            mMap.clear();
        }
    }

    @Override
    public void onDirectionSuccess(Direction direction, String rawBody) {
        pd.dismiss();

        if (direction.isOK()) {
            Log.e("MainActivityDEs:", destination + "," + origin);
            Log.e("MainActivity", ride_status);
            if (ride_status.equals("2")) {
                if (!directionFlag) {
                    if (mMap != null)
                        mMap.clear();
                    mMap.addMarker(new MarkerOptions().position(destination));
                }
                Route route = direction.getRouteList().get(0);
                Leg leg = route.getLegList().get(0);
                ArrayList<LatLng> directionPoint = leg.getDirectionPoint();
                PolylineOptions polylineOptions = DirectionConverter.createPolyline(this, directionPoint, 3, Color.BLACK);
                polyline = mMap.addPolyline(polylineOptions);
            } else {
                mMap.addMarker(new MarkerOptions().position(destination));
                Route route = direction.getRouteList().get(0);
                Leg leg = route.getLegList().get(0);
                ArrayList<LatLng> directionPoint = leg.getDirectionPoint();
                PolylineOptions polylineOptions = DirectionConverter.createPolyline(this, directionPoint, 3, Color.BLACK);
                polyline = mMap.addPolyline(polylineOptions);
            }
        } else {
            snackBar("Sorry, no route found for this location.", false);
        }
    }

    @Override
    public void onDirectionFailure(Throwable t) {
        pd.dismiss();
    }

    /*Start Watch Timer*/
    private void startTimer() {
        timer = new Timer();
        // The first run has no delay, then it repeats every 1000 ms. Each call creates a new
        // Timer. The wait button starts one only when isWaiting was false and cancels it on the
        // next press, which the ride's end also makes during a wait.
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                // TimerTask runs on the Timer's own thread, so the work is posted to the main
                // thread, where tv_timer and the finish path's fields are used.
                MainActivity.this.runOnUiThread(new Runnable() {
                    public void run() {
                        // Minutes roll over one tick after seconds reaches 60: the display goes
                        // 00:00:59, 00:00:60, then 00:01:01. hour is minutes / 60 and minutes are
                        // shown modulo 60, so 61 minutes show as 01:01.
                        if (seconds == 60) {
                            tv_timer.setText(String.format("%02d", hour) + ":" + String.format("%02d", minutes % 60) + ":" + String.format("%02d", seconds));
                            minutes = minutes + (seconds / 60);
                            seconds = seconds % 60;
                            hour = minutes / 60;

                        }
                        seconds = seconds + 1;
                        tv_timer.setText(String.format("%02d", hour) + ":" + String.format("%02d", minutes % 60) + ":" + String.format("%02d", seconds));
                    }
                });
            }
        }, 0, 1000);
    }

    /**
     * Long snackbar with white text. With retry, it adds a red Retry action whose click handler is
     * empty.
     */
    private void snackBar(String text, boolean retry) {
        snackbar = Snackbar.make(findViewById(android.R.id.content), text, Snackbar.LENGTH_LONG);
        if (retry) {
            snackbar.setAction("Retry", new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
            snackbar.setActionTextColor(Color.RED);
        }
        View sbView = snackbar.getView();
        TextView textView = (TextView) sbView.findViewById(R.id.snackbar_text);
        textView.setTextColor(Color.WHITE);
        snackbar.show();
    }

    /**
     * One-shot countdown: onFinish calls updateLocApi once after 3000 ms, and the ticks do
     * nothing. rideCancelDialog starts it after a cancelled ride.
     */
    void startUpdateLocTimer() {
        updateLocApiTimer = new CountDownTimer(3000, 1000) {
            public void onTick(long millisUntilFinished) {
            }

            public void onFinish() {
                updateLocApi();
            }
        };
        updateLocApiTimer.start();
    }

    void cancelUpdateLocTimer() {
        if (updateLocApiTimer != null)
            updateLocApiTimer.cancel();
    }

    /**
     * Schedules handleApiMethod after 3000 ms. This is the step that keeps the poll loop running
     * after each reply or network error.
     */
    void startHandleApiMethodTimer() {
        handleApiMethodTimer = new CountDownTimer(3000, 1000) {
            public void onTick(long millisUntilFinished) {
            }

            public void onFinish() {
                handleApiMethod(true);
            }
        };
        handleApiMethodTimer.start();
    }

    void cancelHandleApiMethodTimer() {
        if (handleApiMethodTimer != null)
            handleApiMethodTimer.cancel();
    }
}
