/*
 * Tracks a driver's ride through the server. updateCoordinates posts the coordinates last read by
 * getLatLng, and its reply does one of two things: code "2" offers a new ride request on the
 * accept sheet, and code "1" moves bottom sheets and dialogs through ride statuses 0 to 3. Button
 * handlers post ride actions, status changes and payments, each using the rideRequestID that the
 * latest reply stored. These pieces share the fields userRide, order_payment_status, the static
 * RIDE_STATUS1 and per-stage flags that let each stage's screen open once. Two 25-second timers
 * clear a notification and hide the request sheet.
 */
package com.sytanex.home;

import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatTextView;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.Glide;
import com.sytanex.driver.R;
import com.sytanex.models.UserRide;
import com.sytanex.utils.API;
import com.sytanex.utils.AppController;
import com.sytanex.utils.Global;
import com.sytanex.utils.Gps;
import com.sytanex.utils.Loader;
import com.sytanex.utils.Utils;
import com.google.maps.model.LatLng;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Network callbacks, countdown timers and button clicks all work through the same fields and sheet
 * views below. A value written by one of them, such as rideRequestID or a stage flag, is what the
 * next one reads.
 */
public class UpdateLocation {

    /**
     * Each code "2" or code "1" poll sets rideRequestID, and every status, action and payment
     * request sends it. finishRide sets it to "". customer_contact is what the call icon passes to
     * HomeUtils.callCustomer.
     */
    String latitude, longitude, rideRequestID, tollAmount = "", waitingTime = "", customer_contact;
    /**
     * Every request, dialog and view lookup uses con, and the view lookups cast it to Activity. So
     * the caller must pass the Activity that holds the sheets.
     */
    Context context, con;
    RideStatusCheckListener rideStatusListener;

    /**
     * These are the ride status numbers as the poll reports them in ride_request_status and as
     * changeRideStatus sends them as text. The poll tests status 0 with a literal.
     */
    private static final int RIDE_ARRIVED = 1;
    private static final int RIDE_STARTED = 2;
    private static final int RIDE_FINISHED = 3;
    private static final int RIDE_CANCEL = 0;
    private int RIDE_STATUS;
    /**
     * A value of 1 makes the fare view's button call finishRide without a payment request. A value
     * of 0 shows "Pay by cash". The active-ride poll and the status-3 reply set it, and finishRide
     * sets it back to 0.
     */
    int order_payment_status;


    /**
     * The field is static, so every instance shares the last polled status and other classes can
     * read it without a reference.
     */
    public static int RIDE_STATUS1;

    BottomSheetDialog navigateDialogue;
    /**
     * The constructor binds the arrived and onboard behaviours. The accept behaviour is bound only
     * by a code "2" poll. The customer onboard behaviour is bound each time a poll, a status reply
     * or showCustomerOnBoardView touches its sheet.
     */
    private BottomSheetBehavior arrivedBottomSheetBehavior, onBoardSheerBehaviour, startJobBehaviour, customerOnboardSheetBehavior, acceptBottomSheetBehavior;
    private AppCompatButton acceptClick, cancel_Click;
    View arrivedBottomSheet, acceptBottomSheet, startBottomSheet, onBoardSheet, customer_onboard_sheet;

    Snackbar snackbar;

    NavigateListener navigateListener;

    String calculated_distance, calculated_time;

    Gps gps;

    /**
     * Only getRide, setRide and resetAll touch ride. The poll fills userRide instead.
     */
    UserRide ride;
    /**
     * waitTimer stays null until the first timerTick, and each later call replaces it.
     */
    CountDownTimer waitTimer;

    /**
     * Set true when a status 0, 1 or 2 stage opens its screen. Set false on finish, on a ride
     * action, when there are no rides, and when ride_details is not an object.
     */
    boolean isOnRide;

    /**
     * HAVE_RIDES names the data field that must be 0 or 1 and chooses between closing out a ride
     * and following it.
     */
    private String HAVE_RIDES = "have_rides";
    private String RIDE_DETAILS = "ride_details";

    /**
     * The no-argument Handler constructor binds to the looper of the current thread. The
     * constructor must therefore run on a thread that has one, such as the main thread.
     */
    Handler handler = new Handler();
    Runnable runnable = null;
    Loader pd;

    String HaveRideCode;

    /**
     * Only userRide is ever added: once per code "2" poll, once per active-ride poll and once per
     * status-3 reply. So get(0) is always userRide itself, with the fields just copied in.
     */
    ArrayList<UserRide> aceptdata = new ArrayList<>();
    /**
     * The whole session reuses this one object. Polls and the status-3 reply overwrite its fields
     * in place, and every dialog reads from it.
     */
    UserRide userRide = new UserRide();

    /**
     * These hold the pickup coordinates after a code "2" poll or a status 0 or 1 stage. They
     * switch to the drop-off coordinates when status 2 first shows. Both stay as the JSON strings.
     */
    String destLatitude;
    String destLongitude;

    /**
     * Each flag is set when its stage's screen opens, so repeated polls of the same status add
     * nothing. The poll branch for the previous status clears the next stage's flag. finishRide
     * and a successful ride action clear all four.
     */
    boolean isArrivedDialogueVisible = false, isOnBoardDialogueVisible = false, isRideStartedDialogueVisible = false, isPriceDisplayDialogueVisible = false, rideActionErrorShown;

    BottomSheetDialog acceptDialogue;

    /**
     * getPoints returns these two, and resetAll sets both to null.
     */
    LatLng origin;
    LatLng destination;

    /**
     * sec25timer points at whichever 25-second timer started last. Pointing it elsewhere does not
     * stop an earlier timer, which keeps ticking until its 25 s run out.
     */
    CountDownTimer sec25timer = null;

    /**
     * The four sheet views are kept as given. Gps and Loader are built from con, which must be an
     * Activity because later code casts it to find views.
     */
    public UpdateLocation(Context con, RideStatusCheckListener rideStatusListener, View arrivedBottomSheet,
                          View acceptBottomSheet, View customer_onboard_sheet, View onBoardSheet) {

        this.con = con;
        gps = new Gps(con);
        this.rideStatusListener = rideStatusListener;
        this.arrivedBottomSheet = arrivedBottomSheet;

        this.acceptBottomSheet = acceptBottomSheet;

        this.onBoardSheet = onBoardSheet;

        this.customer_onboard_sheet = customer_onboard_sheet;
        // Bound here, so a poll that hides these sheets before the stage that shows them has
        // run finds their behaviours set.
        arrivedBottomSheetBehavior = BottomSheetBehavior.from(arrivedBottomSheet);
        onBoardSheerBehaviour = BottomSheetBehavior.from(onBoardSheet);

        // Only the payment request's error path uses pd, to dismiss it.
        pd = new Loader(con);
    }

    /**
     * latitude and longitude change only when gps.canGetLocation() is true. Otherwise they keep
     * their last values, or null before any successful read, and the next poll sends those.
     * Concatenation with "" turns each reading into text.
     */
    public void getLatLng() {
        if (gps.canGetLocation()) {
            gps.updateGPSCoordinates();

            longitude = gps.getLongitude() + "";
            latitude = gps.getLatitude() + "";

        }
    }

    /**
     * Posts the token, the coordinates and a random value to the location endpoint. Every reply
     * starts the notification timer before parsing, even one that is not JSON. A network error
     * only logs, so no timer starts.
     */
    public void updateCoordinates() {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, Global.BASE_URL + Global.UPDATE_LOCATION_API,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("UpdateLoc", response);
                        startTimerForNotificationHide();

                        // A JSONException, a missing key or a bad number anywhere below lands in
                        // this catch and skips the rest of the branch. Sheets and flags keep
                        // whatever state the earlier steps left.
                        try {
                            final JSONObject responseJson = new JSONObject(response);

                            // get returns whatever type the JSON holds, so the branches match only
                            // "2" or "1" sent as JSON strings. A numeric 2 comes back as an
                            // Integer and matches neither branch.
                            if (responseJson.get("code").equals("2")) {
                                //Navigate request to driver
                                HashMap<String, String> map = new HashMap<>();
                                // Each request received appends one map, with an empty key and
                                // value, to the list kept in Utils.
                                map.put("", "");

                                Utils.AcceptRejectArrayList.add(map);

                                // Stored here so that the accept and reject actions post this
                                // request's id.
                                rideRequestID = responseJson.getJSONObject("data").getString("ride_request_id");

                                userRide.setCustomer_name(responseJson.getJSONObject("data").getString("customer_name"));
                                userRide.setRide_request_source_address(responseJson.getJSONObject("data").getString("ride_request_source_address"));

                                // The request's source coordinates go into destLatitude and
                                // destLongitude.
                                destLongitude = responseJson.getJSONObject("data").getString("ride_request_source_longitude");
                                destLatitude = responseJson.getJSONObject("data").getString("ride_request_source_latitude");

                                userRide.setRide_request_to_customer_distance(responseJson.getJSONObject("data").getString("ride_request_to_customer_distance"));
                                aceptdata.add(userRide);

                                // The accept sheet's behaviour is bound only here, so
                                // driver_change_ride_action and the error dialog's OK button need
                                // a code "2" poll to have run first. The sheet is made hideable so
                                // those handlers can hide it.
                                acceptBottomSheetBehavior = BottomSheetBehavior.from(acceptBottomSheet);
                                acceptBottomSheetBehavior.setHideable(true);
                                acceptBottomSheet.setVisibility(View.VISIBLE);
                                acceptBottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                                acceptBottomSheetBehavior.setBottomSheetCallback(new MyBottomSheetCallback(acceptBottomSheetBehavior));

                                // These views are looked up in the activity layout, not in the
                                // sheet view, so they must exist in con's content view.
                                TextView customerAddress = (TextView) ((Activity) con).findViewById(R.id.customer_address);
                                TextView customerKM = (TextView) ((Activity) con).findViewById(R.id.customer_km);


                                customerAddress.setText(aceptdata.get(0).getRide_request_source_address());
                                customerKM.setText(aceptdata.get(0).getRide_request_to_customer_distance());

                                customer_contact = responseJson.getJSONObject("data").getString("customer_contact");

                                timerTickStop();

                                // If the sheet is still visible after 25 s, it is set GONE and the
                                // notification cleared. This assignment to sec25timer replaces the
                                // reference to the timer started at the top of this listener,
                                // which keeps running anyway.
                                startTimrFor25Sec(acceptBottomSheet);

                            } else if (responseJson.get("code").equals("1")) {
                                // ride_details is turned to text and parsed again so its type can
                                // be tested. An object round-trips to a JSONObject and takes the
                                // branch below. An empty array [] yields a JSONArray and takes the
                                // else branch. A missing ride_details throws into the catch.
                                Log.e("json data-=-9-=--", "" + responseJson.getJSONObject("data").get("ride_details"));

                                String json = "" + responseJson.getJSONObject("data").get("ride_details");

                                Log.e("json data-=-9-=--", "" + json);

                                Object jsonObj = new JSONTokener(json).nextValue();

                                Log.e("json data-=--=--", "" + jsonObj);

                                if (jsonObj instanceof JSONObject) {

                                    //Normal JSON data
                                    rideRequestID = responseJson.getJSONObject("data").getJSONObject("ride_details").getString("ride_request_id");


                                    // With have_rides 0, status 0 is posted for the id just read,
                                    // the online switch shows, and the onboard and arrived sheets
                                    // are hidden. This repeats on every such poll, and each post
                                    // also runs timerTickStop.
                                    if (responseJson.getJSONObject("data").getInt(HAVE_RIDES) == 0) {
                                        changeRideStatus("0", 0, 0,"0");
                                        isOnRide = false;
                                        HomeActivity.onlineSwitch.setVisibility(View.VISIBLE);

                                        onBoardSheerBehaviour.setHideable(true);
                                        onBoardSheet.setVisibility(View.INVISIBLE);
                                        onBoardSheerBehaviour.setState(BottomSheetBehavior.STATE_HIDDEN);

                                        arrivedBottomSheet.setVisibility(View.INVISIBLE);
                                        arrivedBottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
                                        arrivedBottomSheetBehavior.setBottomSheetCallback(new MyBottomSheetCallback(arrivedBottomSheetBehavior));

                                    }

                                    // With have_rides 1, every ride_details field is copied into
                                    // userRide on each poll, and then ride_request_status picks
                                    // the stage. Any have_rides value other than 0 or 1 does
                                    // neither.
                                    if (responseJson.getJSONObject("data").getInt(HAVE_RIDES) == 1) {

                                        // Both values come as text and are parsed. A non-numeric
                                        // value throws NumberFormatException into the catch before
                                        // any field below is copied. For example, "2" gives
                                        // RIDE_STATUS1 = 2.
                                        RIDE_STATUS1 = Integer.parseInt(responseJson.getJSONObject("data").getJSONObject("ride_details").getString("ride_request_status"));
                                        order_payment_status = Integer.parseInt(responseJson.getJSONObject("data").getJSONObject("ride_details").getString("order_payment_status"));
                                        customer_contact = responseJson.getJSONObject("data").getJSONObject("ride_details").getString("customer_contact");

                                        userRide.setRide_request_source_address(responseJson.getJSONObject("data").getJSONObject("ride_details").getString("ride_request_source_address"));
                                        userRide.setRide_request_distance(responseJson.getJSONObject("data").getJSONObject("ride_details").getString("ride_request_distance"));
                                        userRide.setRide_request_to_customer_time(responseJson.getJSONObject("data").getJSONObject("ride_details").getString("ride_request_to_customer_time"));

                                        userRide.setDistance(responseJson.getJSONObject("data").getJSONObject("ride_details").getString("distance"));
                                        userRide.setDuration(responseJson.getJSONObject("data").getJSONObject("ride_details").getString("duration"));

                                        Log.e("distance", "" + responseJson.getJSONObject("data").getJSONObject("ride_details").getString("ride_request_distance"));
                                        Log.e("duration", "" + responseJson.getJSONObject("data").getJSONObject("ride_details").getString("ride_request_time"));
                                        Log.e("price===", "" + responseJson.getJSONObject("data").getJSONObject("ride_details").getString("price"));

                                        // Price and drop location are also copied into static
                                        // fields of Utils, outside this instance.
                                        Utils.price = responseJson.getJSONObject("data").getJSONObject("ride_details").getString("price");
                                        Utils.title = responseJson.getJSONObject("data").getJSONObject("ride_details").getString("drop_location");

                                        userRide.setPrice(responseJson.getJSONObject("data").getJSONObject("ride_details").getString("price"));
                                        userRide.setDrop_location(responseJson.getJSONObject("data").getJSONObject("ride_details").getString("drop_location"));

                                        userRide.setCustomer_name(responseJson.getJSONObject("data").getJSONObject("ride_details").getString("customer_name"));
                                        userRide.setCustomer_telephone(responseJson.getJSONObject("data").getJSONObject("ride_details").getString("customer_telephone"));
                                        userRide.setPickup_location(responseJson.getJSONObject("data").getJSONObject("ride_details").getString("pickup_location"));
                                        userRide.setDistance(responseJson.getJSONObject("data").getJSONObject("ride_details").getString("distance"));
                                        userRide.setRide_request_time(responseJson.getJSONObject("data").getJSONObject("ride_details").getString("ride_request_time"));

                                        // These amounts feed the fare view. showPriceDisplayView
                                        // parses the waiting and per-stop amounts as floats and
                                        // prints the rest as text.
                                        userRide.setOrder_total_amount(responseJson.getJSONObject("data").getJSONObject("ride_details").getString("order_total_amount"));
                                        Log.e("setOrder_total2", responseJson.getJSONObject("data").getJSONObject("ride_details").getString("order_total_amount"));


                                        userRide.setOrder_subtotal_amount(responseJson.getJSONObject("data").getJSONObject("ride_details").getString("fare"));
                                        Log.e("setOrder_subtotal2", responseJson.getJSONObject("data").getJSONObject("ride_details").getString("fare"));

                                        userRide.setOrder_waiting_amount(responseJson.getJSONObject("data").getJSONObject("ride_details").getString("order_waiting_amount"));
                                        Log.e("setOrder_waiting2", responseJson.getJSONObject("data").getJSONObject("ride_details").getString("order_waiting_amount"));
                                        userRide.setOrder_per_stop_amount(responseJson.getJSONObject("data").getJSONObject("ride_details").getString("order_per_stop_amount"));
                                        userRide.setOrder_tip_amount(responseJson.getJSONObject("data").getJSONObject("ride_details").getString("order_tip_amount"));

                                        userRide.setOrder_toll_charge_amount(responseJson.getJSONObject("data").getJSONObject("ride_details").getString("order_toll_charge_amount"));
                                        Log.e("setOrder_toll2", responseJson.getJSONObject("data").getJSONObject("ride_details").getString("order_toll_charge_amount"));

                                        userRide.setOrder_coupon_amount(responseJson.getJSONObject("data").getJSONObject("ride_details").getString("order_coupon_amount"));
                                        Log.e("setOrder_coupon2", responseJson.getJSONObject("data").getJSONObject("ride_details").getString("order_coupon_amount"));

                                        userRide.setOrder_distance(responseJson.getJSONObject("data").getJSONObject("ride_details").getString("order_distance"));
                                        Log.e("setOrder_distance2", responseJson.getJSONObject("data").getJSONObject("ride_details").getString("order_distance"));


                                        // This adds userRide again. The list only ever holds this
                                        // one instance.
                                        aceptdata.add(userRide);

                                        Log.e("fare", "" + responseJson.getJSONObject("data").getJSONObject("ride_details").getString("fare"));

                                        // Every status 0 poll hides the switch and clears the
                                        // onboard flag, so a later status 1 can show its sheet.
                                        if (RIDE_STATUS1 == 0) {
                                            isOnBoardDialogueVisible = false;

                                            Log.e("status", "status 0");
                                            HomeActivity.onlineSwitch.setVisibility(View.GONE);

                                            // The first poll that reports status 0 shows the
                                            // arrived sheet and sets isArrivedDialogueVisible, so
                                            // later ones leave it and the pickup coordinates be.
                                            if (!isArrivedDialogueVisible) {
                                                isOnRide = true;
                                                isArrivedDialogueVisible = true;

                                                destLongitude = responseJson.getJSONObject("data").getJSONObject("ride_details").getString("ride_request_source_longitude");
                                                destLatitude = responseJson.getJSONObject("data").getJSONObject("ride_details").getString("ride_request_source_latitude");

                                                // The sheet is bound to the same view as in the
                                                // constructor and made non-hideable, so the driver
                                                // cannot swipe it away while it is expanded.
                                                arrivedBottomSheetBehavior = BottomSheetBehavior.from(arrivedBottomSheet);
                                                arrivedBottomSheetBehavior.setHideable(false);
                                                arrivedBottomSheet.setVisibility(View.VISIBLE);
                                                arrivedBottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                                                arrivedBottomSheetBehavior.setBottomSheetCallback(new MyBottomSheetCallback(arrivedBottomSheetBehavior));

                                                TextView arrivedAddress = (TextView) ((Activity) con).findViewById(R.id.arrived_address);

                                                arrivedAddress.setText(aceptdata.get(0).getRide_request_source_address());

                                                // Any onboard sheet left from an earlier ride is
                                                // hidden.
                                                onBoardSheerBehaviour.setHideable(true);
                                                onBoardSheet.setVisibility(View.INVISIBLE);
                                                onBoardSheerBehaviour.setState(BottomSheetBehavior.STATE_HIDDEN);

                                            }

                                        } else if (RIDE_STATUS1 == RIDE_ARRIVED) {
                                            // This branch runs once, until a status 0 poll,
                                            // finishRide or a successful ride action clears
                                            // isOnBoardDialogueVisible. showCustomerOnBoardView
                                            // also sets that flag, so opening its dialog stops
                                            // this branch from bringing the sheet back.
                                            Log.e("status", "status 1----" + isOnBoardDialogueVisible);

                                            isRideStartedDialogueVisible = false;
                                            if (!isOnBoardDialogueVisible) {
                                                isOnRide = true;
                                                HomeActivity.onlineSwitch.setVisibility(View.GONE);

                                                isOnBoardDialogueVisible = true;

                                                // The destination fields still hold the pickup
                                                // coordinates at this stage.
                                                destLongitude = responseJson.getJSONObject("data").getJSONObject("ride_details").getString("ride_request_source_longitude");
                                                destLatitude = responseJson.getJSONObject("data").getJSONObject("ride_details").getString("ride_request_source_latitude");

                                                // The check is for INVISIBLE exactly, so a sheet
                                                // that is GONE or already visible is left as it is.
                                                if (customer_onboard_sheet.getVisibility() == View.INVISIBLE) {
                                                    customerOnboardSheetBehavior = BottomSheetBehavior.from(customer_onboard_sheet);
                                                    customerOnboardSheetBehavior.setHideable(false);
                                                    customer_onboard_sheet.setVisibility(View.VISIBLE);
                                                    customerOnboardSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                                                    customerOnboardSheetBehavior.setBottomSheetCallback(new MyBottomSheetCallback(customerOnboardSheetBehavior));
                                                }

                                                TextView onboard_arrivedAddress = (TextView) ((Activity) con).findViewById(R.id._onboard_Arrived_address);

                                                onboard_arrivedAddress.setText(aceptdata.get(0).getRide_request_source_address());

                                                // Hides whichever of the status 0 and status 2
                                                // sheets is still showing.
                                                if (onBoardSheet.getVisibility() == View.VISIBLE) {
                                                    onBoardSheerBehaviour.setHideable(true);
                                                    onBoardSheet.setVisibility(View.INVISIBLE);
                                                    onBoardSheerBehaviour.setState(BottomSheetBehavior.STATE_HIDDEN);
                                                }

                                                if (arrivedBottomSheet.getVisibility() == View.VISIBLE) {
                                                    arrivedBottomSheet.setVisibility(View.INVISIBLE);
                                                    arrivedBottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
                                                    arrivedBottomSheetBehavior.setBottomSheetCallback(new MyBottomSheetCallback(arrivedBottomSheetBehavior));

                                                }
                                            }

                                        } else if (RIDE_STATUS1 == RIDE_STARTED) {
                                            Log.e("status", "status 2----" + isRideStartedDialogueVisible);

                                            // Clearing the price flag here lets a following status
                                            // 3 poll open the fare view.
                                            isPriceDisplayDialogueVisible = false;
                                            if (!isRideStartedDialogueVisible) {
                                                isRideStartedDialogueVisible = true;
                                                isOnRide = true;
                                                HomeActivity.onlineSwitch.setVisibility(View.GONE);

                                                if (onBoardSheet.getVisibility() == View.INVISIBLE) {
                                                    onBoardSheerBehaviour = BottomSheetBehavior.from(onBoardSheet);
                                                    onBoardSheerBehaviour.setHideable(false);
                                                    onBoardSheet.setVisibility(View.VISIBLE);
                                                    onBoardSheerBehaviour.setState(BottomSheetBehavior.STATE_EXPANDED);
                                                    onBoardSheerBehaviour.setBottomSheetCallback(new MyBottomSheetCallback(onBoardSheerBehaviour));
                                                }

                                                // From here on the destination fields hold the
                                                // drop-off coordinates instead of the pickup.
                                                destLongitude = responseJson.getJSONObject("data").getJSONObject("ride_details").getString("ride_request_destination_longitude");
                                                destLatitude = responseJson.getJSONObject("data").getJSONObject("ride_details").getString("ride_request_destination_latitude");

                                                // The arrived sheet is hidden here without first
                                                // checking whether it is visible.
                                                arrivedBottomSheet.setVisibility(View.INVISIBLE);
                                                arrivedBottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
                                                arrivedBottomSheetBehavior.setBottomSheetCallback(new MyBottomSheetCallback(arrivedBottomSheetBehavior));
                                            }

                                        } else if (RIDE_STATUS1 == RIDE_FINISHED) {
                                            Log.e("staus----3", "" + isPriceDisplayDialogueVisible);

                                            // The fare view opens once. showPriceDisplayView sets
                                            // the flag, and it stays set until the payment reply,
                                            // finishRide, a ride action or a status 2 poll clears
                                            // it.
                                            if (!isPriceDisplayDialogueVisible) {
                                                showPriceDisplayView();

                                                onBoardSheerBehaviour.setHideable(true);
                                                onBoardSheet.setVisibility(View.INVISIBLE);
                                                onBoardSheerBehaviour.setState(BottomSheetBehavior.STATE_HIDDEN);

                                            }
                                        }

                                    }
                                } else {
                                    //Json data is not there
                                    Log.e("Bottom", "Hide-----elses------------");
                                    // This branch hides only the arrived and customer onboard
                                    // sheets. The onboard sheet and the stage flags keep their
                                    // state.
                                    isOnRide = false;
                                    HomeActivity.onlineSwitch.setVisibility(View.VISIBLE);

                                    if (arrivedBottomSheet.getVisibility() == View.VISIBLE) {
                                        arrivedBottomSheetBehavior.setHideable(true);
                                        arrivedBottomSheet.setVisibility(View.INVISIBLE);
                                        arrivedBottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);

                                    }

                                    if (customer_onboard_sheet.getVisibility() == View.VISIBLE) {
                                        customerOnboardSheetBehavior = BottomSheetBehavior.from(customer_onboard_sheet);
                                        customerOnboardSheetBehavior.setHideable(true);
                                        customer_onboard_sheet.setVisibility(View.INVISIBLE);
                                        customerOnboardSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
                                        customerOnboardSheetBehavior.setBottomSheetCallback(new MyBottomSheetCallback(customerOnboardSheetBehavior));
                                    }
                                }
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // A failed poll changes no state and starts no timer.
                VolleyLog.d("Hello--->>", "Error: " + error.getMessage());
            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                // random value sent along with the request
                String random_pass = String.format("%3d", new Random().nextInt(10000));
                Log.e("MyApp", "Generated Password : " + random_pass);
                Map<String, String> map = new HashMap<>();

                // user_token is put first, so if the user lookup throws, the catch returns an
                // empty map.
                try {
                    map.put("user_token", Utils.getUser(con).getUser_token());
                    map.put("latitude", latitude);
                    map.put("longitude", longitude);
                    map.put("abc", random_pass);

                    Log.e("Params", "" + map.keySet());

                } catch (Exception e) {

                }
                return map;
            }
        };
        // The request goes on the shared queue, and the call returns before any reply arrives.
        AppController.getInstance().addToRequestQueue(stringRequest);
    }


    /**
     * Opens a modal fare dialog built from userRide: total, fare, waiting plus per-stop charges,
     * toll, coupon, distance and tip. Its button either resets the ride at once or posts the
     * payment, depending on order_payment_status.
     */
    private void showPriceDisplayView() {

        isPriceDisplayDialogueVisible = true;

        // Back presses and outside touches cannot close the dialog, so its button is the only way
        // out.
        final Dialog dialog = new Dialog(con);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.activity_current_trip);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        AppCompatButton pay_cash_BT = (AppCompatButton) dialog.findViewById(R.id.current_trip_pay_button);
        ImageView ct_toggle = (ImageView) dialog.findViewById(R.id.image_aa);

        TextView fare2_tv = (TextView) dialog.findViewById(R.id.ct_fare2_tv);
        TextView waiting2_tv = (TextView) dialog.findViewById(R.id.ct_waiting2_tv);
        TextView toll2_tv = (TextView) dialog.findViewById(R.id.ct_toll2_tv);
        TextView ct_total_tv = (TextView) dialog.findViewById(R.id.ct_total_tv);
        TextView coupen2_tv = (TextView) dialog.findViewById(R.id.ct_coupen2_tv);
        TextView distance2_tv = (TextView) dialog.findViewById(R.id.ct_distance2_tv);
        TextView tip_added_tv = (TextView) dialog.findViewById(R.id.tv_tip_added_amt);

        try {

            String fare = userRide.getOrder_subtotal_amount();
            Log.e("Printtt:", "" + fare);


            String waiting_amount = userRide.getOrder_waiting_amount();
            String per_stop_amount = userRide.getOrder_per_stop_amount();
            // Both amounts are decimal strings, set by each poll of an active ride or by a
            // successful changeRideStatus("3"). Every setText call comes after this point, so a
            // value that fails to parse leaves the whole breakdown with its layout text. Example:
            // waiting "2.50" and per-stop "1.25" show "$3.75".
            float waiting_charges = Float.parseFloat(waiting_amount);
            float stop_charge = Float.parseFloat(per_stop_amount);
            float total_charges = waiting_charges + stop_charge;

            Log.e("waiting_charges", "" + waiting_charges);
            Log.e("stop_charge", "" + stop_charge);
            Log.e("waiting_stop_charges", String.valueOf(total_charges));

            String total = userRide.getOrder_total_amount();
            // Each amount is shown as the server sent it, with a "$" prefix. Only the waiting line
            // is recomputed and rounded to two decimals.
            ct_total_tv.setText("$" + total);

            fare2_tv.setText("$" + fare);

            waiting2_tv.setText("$" + String.format("%.2f", total_charges));


            String toll = userRide.getOrder_toll_charge_amount();
            toll2_tv.setText("$" + toll);

            String coupan = userRide.getOrder_coupon_amount();
            // The coupon is shown as a deduction with a "(-)$" prefix. The distance and tip go in
            // without one.
            coupen2_tv.setText("(-)$" + coupan);

            String distance = userRide.getOrder_distance();
            distance2_tv.setText(distance);

            Log.e("ct_waiting2_tv_text", String.valueOf(waiting2_tv.getText()));


            String tip = userRide.getOrder_tip_amount();
            tip_added_tv.setText(tip);

        } catch (Exception e) {
        }

        // 0 hides the toggle image and labels the button "Pay by cash". Any other value shows the
        // image and labels it "Finish".
        if (order_payment_status == 0) {
            ct_toggle.setVisibility(View.INVISIBLE);
            pay_cash_BT.setText("Pay by cash");
        } else {

            ct_toggle.setVisibility(View.VISIBLE);
            pay_cash_BT.setText("Finish");
        }


        // isOnRide is cleared as the view opens, before the driver taps anything.
        isOnRide = false;
        pay_cash_BT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A fresh waitTimer starts before either path runs.
                timerTick();

                // The click reads order_payment_status again. Only 1 resets state at once through
                // finishRide, and every other value posts the payment request.
                if (order_payment_status == 1) {
                    finishRide();
                } else {
                    makePaymentAPI();

                }

                // The dialog closes right away. Ride state is reset only if the payment request
                // reports success, or at once when already paid. A payment that fails lets the
                // next status-3 poll open the view again, so the driver can retry.
                dialog.dismiss();
            }
        });
        dialog.show();
    }
    //Show the ride action error alert box
    private void rideActionErrorDialog(String msg) {
        rideActionErrorShown=true;

        // The builder is set not cancelable, so only OK closes the alert, and the message is
        // whatever API.rMessage gave.
        AlertDialog.Builder builder = new AlertDialog.Builder(con, R.style.AlertDialogCustom);
        builder.setTitle("RideHub");
        builder.setCancelable(false);

        builder.setMessage(msg);
        // request cancel
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            // OK shows the online switch, posts action "0" for the current rideRequestID and hides
            // the accept sheet. acceptBottomSheetBehavior must already be bound by a code "2"
            // poll.
            public void onClick(DialogInterface dialog, int which) {

                isOnRide = false;
                HomeActivity.onlineSwitch.setVisibility(View.VISIBLE);

                driver_change_ride_action("0");

                acceptBottomSheetBehavior.setHideable(true);
                acceptBottomSheet.setVisibility(View.INVISIBLE);
                acceptBottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);

                dialog.dismiss();
            }

        });

        AlertDialog alert = builder.create();
        alert.show();

    }
    //Show Alert Box
    private void alertbox() {

        // Shows a fixed completion message. OK makes the same finish-or-pay choice as the fare
        // view's button and also starts waitTimer first.
        AlertDialog.Builder builder = new AlertDialog.Builder(con, R.style.AlertDialogCustom);
        builder.setTitle("RideHub");
        builder.setCancelable(false);

        String message = "Ride completed, go back to Homepage ";
        builder.setMessage(message);

        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                timerTick();

                if (order_payment_status == 1) {
                    finishRide();
                } else {
                    makePaymentAPI();

                }
                dialog.dismiss();
            }

        });

        AlertDialog alert = builder.create();
        alert.show();
    }




    /**
     * Puts the class back in its state between rides. It clears all stage flags and the error
     * flag, empties rideRequestID and sets order_payment_status to 0. userRide, RIDE_STATUS1 and
     * the sheets stay as they are, and the next poll decides what to show.
     */
    void finishRide() {
        isArrivedDialogueVisible = false;
        isOnBoardDialogueVisible = false;
        isRideStartedDialogueVisible = false;
        isPriceDisplayDialogueVisible = false;
        rideActionErrorShown = false;

        rideRequestID = "";

        isOnRide = false;

        order_payment_status = 0;
    }


    /**
     * Posts only the token and the current rideRequestID to the payment endpoint; no amounts from
     * userRide go with it.
     */
    private void makePaymentAPI() {

        StringRequest stringRequest = new StringRequest(Request.Method.POST, Global.BASE_URL + Global.PAYMENT_API,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        // Whatever the reply, the price view may open again: after a failure the
                        // next status-3 poll reopens it, and a paid ride reports no status 3.
                        isPriceDisplayDialogueVisible = false;
                        try {
                            JSONObject obj = new JSONObject(response);
                            if (API.checkSession(obj, con)) {
                                if (API.success(obj)) {
                                        // Ride state is reset only when the session check and the
                                        // success check both pass. On failure the ride id and
                                        // the other flags stay.
                                        finishRide();
                                }
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.d("Hello++++", "Error: " + error.getMessage());
                // A network error clears the flag and dismisses the loader as well. The ride id
                // and the other flags stay.
                isPriceDisplayDialogueVisible = false;
                pd.dismiss();
            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> map = new HashMap<String, String>();
                map.put("user_token", Utils.getUser(con).getUser_token());
                // Concatenating with "" turns a null id into the text "null". After finishRide the
                // id is the empty string.
                map.put("ride_request_id", "" + rideRequestID);

                return map;
            }
        };
        AppController.getInstance().addToRequestQueue(stringRequest);
    }

    private void showStartJobView() {
        isRideStartedDialogueVisible = true;

        final Dialog dialog = new Dialog(con);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.customer_onboard_sheet);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);


        AppCompatButton startJob_BT = (AppCompatButton) dialog.findViewById(R.id.onboard_wait_button);
        startJob_BT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        AppCompatButton cancel = (AppCompatButton) dialog.findViewById(R.id.onboard_finish_button);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Replaces the customer onboard sheet with a full dialog of the customer's details from
     * userRide. The flag is set before the dialog shows, so status 1 polls leave the hidden sheet
     * hidden. Back brings the sheet back, and Start posts status 2.
     */
    public void showCustomerOnBoardView() {
        customerOnboardSheetBehavior = BottomSheetBehavior.from(customer_onboard_sheet);
        customerOnboardSheetBehavior.setHideable(true);
        customer_onboard_sheet.setVisibility(View.INVISIBLE);
        customerOnboardSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        customerOnboardSheetBehavior.setBottomSheetCallback(new MyBottomSheetCallback(customerOnboardSheetBehavior));


        isOnBoardDialogueVisible = true;

        final Dialog dialog = new Dialog(con);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.activity_start__job);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        AppCompatButton startJob_BT = (AppCompatButton) dialog.findViewById(R.id.start_job_button);

        TextView name_tv = (TextView) dialog.findViewById(R.id.set_name);
        TextView number_tv = (TextView) dialog.findViewById(R.id.set_number);
        TextView pickup_location_tv = (TextView) dialog.findViewById(R.id.set_pickUp_location);
        TextView drop_location_tv = (TextView) dialog.findViewById(R.id.set_drop_location);
        TextView distance_tv = (TextView) dialog.findViewById(R.id.set_distance);
        TextView time_tv = (TextView) dialog.findViewById(R.id.set_est_minute);

        TextView back_press = (TextView) dialog.findViewById(R.id.back_press);


        ImageView image = (ImageView) dialog.findViewById(com.rilixtech.R.id.image);
        ImageView call = (ImageView) dialog.findViewById(R.id.set_call);

        // Draws the app icon clipped to a circle into the image view.
        Glide.with(con)
                .load(R.drawable.app_icon)
                .bitmapTransform(new CropCircleTransformation(con))
                .into(image);

        // The text comes from the last poll's copy in userRide, so it is only as fresh as that
        // poll.
        drop_location_tv.setText(userRide.getDrop_location());
        Log.e("Drop_location....", "" + userRide.getDrop_location());

        name_tv.setText(userRide.getCustomer_name());
        Log.e("name", "" + userRide.getCustomer_name());

        number_tv.setText(userRide.getCustomer_telephone());
        Log.e("number", "" + userRide.getCustomer_telephone());

        pickup_location_tv.setText(userRide.getPickup_location());
        Log.e("location....", "" + userRide.getPickup_location());

        distance_tv.setText(userRide.getDistance());
        Log.e("distance", "" + userRide.getDistance());

        time_tv.setText(userRide.getRide_request_time());
        Log.e("time", "" + userRide.getRide_request_time());

        call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The call uses customer_contact from the last poll, not the telephone number
                // shown above.
                HomeUtils.callCustomer(con, customer_contact);
            }
        });

        back_press.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("jkjsahd", "backpress---bvcghd ");

                dialog.dismiss();

                // The sheet is bound again and expanded as non-hideable, the same way the status 1
                // poll shows it.
                customerOnboardSheetBehavior = BottomSheetBehavior.from(customer_onboard_sheet);
                customerOnboardSheetBehavior.setHideable(false);
                customer_onboard_sheet.setVisibility(View.VISIBLE);
                customerOnboardSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                customerOnboardSheetBehavior.setBottomSheetCallback(new MyBottomSheetCallback(customerOnboardSheetBehavior));

            }
        });

        startJob_BT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Status 2 is posted here. The sheet changes come from the next poll that reports
                // it.
                changeRideStatus("2", 0, 0,"0");
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Arrived posts status 1 and cancel posts ride action 0. The flag keeps status 0 polls from
     * reopening the arrived sheet while this dialog is up.
     */
    private void showArrivedOrCancelDialog() {
        isArrivedDialogueVisible = true;

        final Dialog dialog = new Dialog(con);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.setContentView(R.layout.requestcancelsheet);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        AppCompatButton arrived_BT = (AppCompatButton) dialog.findViewById(R.id.arrived_button);
        arrived_BT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeRideStatus("1", 0, 0,"0");
                dialog.dismiss();
            }
        });

        AppCompatButton cancel = (AppCompatButton) dialog.findViewById(R.id.cancel_button);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                driver_change_ride_action("0");
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Posts a status for rideRequestID. A reply that passes API.checkSession and API.success
     * resets the stored wait_count to "0" and updates sheets for status 0, 1 or 3. Failures and
     * network errors only log, and status 2 changes nothing here except the count.
     */
    public void changeRideStatus(final String status, final int toll_tax_amount, final int order_toll_count, final String waiting_time) {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, Global.BASE_URL + Global.CHNAGE_RIDE_STATUS,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        Log.e("Resp change ride", response);

                        try {
                            JSONObject obj = new JSONObject(response);
                            if (API.checkSession(obj, con)) {
                                if (API.success(obj)) {
                                    // The count is reset only after success. The stop_count sent
                                    // with status 3 is therefore the count as it was before this
                                    // reset.
                                    Utils.storeUserPreferences(con, "wait_count", "0");
                                    // On status 0, the arrived and customer onboard sheets are
                                    // hidden if they are showing.
                                    if (status == "0") {
                                        if (arrivedBottomSheet.getVisibility() == View.VISIBLE) {
                                            arrivedBottomSheetBehavior.setHideable(true);
                                            arrivedBottomSheet.setVisibility(View.INVISIBLE);
                                            arrivedBottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);

                                        }

                                        if (customer_onboard_sheet.getVisibility() == View.VISIBLE) {
                                            customerOnboardSheetBehavior = BottomSheetBehavior.from(customer_onboard_sheet);
                                            customerOnboardSheetBehavior.setHideable(true);
                                            customer_onboard_sheet.setVisibility(View.INVISIBLE);
                                            customerOnboardSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
                                            customerOnboardSheetBehavior.setBottomSheetCallback(new MyBottomSheetCallback(customerOnboardSheetBehavior));
                                        }
                                    }


                                    // On status 1, only the arrived sheet is hidden here. The
                                    // customer onboard sheet comes from the next status 1 poll.
                                    if (status == "1") {

                                        if (arrivedBottomSheet.getVisibility() == View.VISIBLE) {
                                            arrivedBottomSheetBehavior.setHideable(true);
                                            arrivedBottomSheet.setVisibility(View.INVISIBLE);
                                            arrivedBottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);

                                        }
                                    }

                                    if (status == "3") {
                                        Log.e("staus----33333", "" + isPriceDisplayDialogueVisible);



                                        // The onboard sheet is hidden whether or not the fare view
                                        // opens.
                                        if (onBoardSheet.getVisibility() == View.VISIBLE) {
                                            onBoardSheerBehaviour.setHideable(true);
                                            onBoardSheet.setVisibility(View.INVISIBLE);
                                            onBoardSheerBehaviour.setState(BottomSheetBehavior.STATE_HIDDEN);
                                        }

                                        // The fare breakdown, with order_per_stop_amount and
                                        // order_tip_amount that showPriceDisplayView reads, is
                                        // taken from this response before the view opens.
                                        if (!isPriceDisplayDialogueVisible) {

                                            userRide.setOrder_waiting_amount(obj.getJSONObject("data").getString("order_waiting_amount"));
                                            Log.e("setOrder_waiting1", obj.getJSONObject("data").getString("order_waiting_amount"));

                                            userRide.setOrder_per_stop_amount(obj.getJSONObject("data").getString("order_per_stop_amount"));
                                            Log.e("setOrder_per_stop1", obj.getJSONObject("data").getString("order_per_stop_amount"));

                                            userRide.setOrder_tip_amount(obj.getJSONObject("data").getString("order_tip_amount"));
                                            Log.e(".setOrder_tip1", obj.getJSONObject("data").getString("order_tip_amount"));

                                            order_payment_status = Integer.parseInt(obj.getJSONObject("data").getString("order_payment_status"));
                                            Log.e("order_payment1", obj.getJSONObject("data").getString("order_payment_status"));

                                            userRide.setOrder_total_amount(obj.getJSONObject("data").getString("order_total_amount"));
                                            Log.e("setOrder_total1", obj.getJSONObject("data").getString("order_total_amount"));

                                            userRide.setOrder_subtotal_amount(obj.getJSONObject("data").getString("fare"));
                                            Log.e("setOrder_subtotal1", obj.getJSONObject("data").getString("fare"));

                                            userRide.setOrder_toll_charge_amount(obj.getJSONObject("data").getString("order_toll_charge_amount"));
                                            Log.e("setOrder_toll1", obj.getJSONObject("data").getString("order_toll_charge_amount"));

                                            userRide.setOrder_coupon_amount(obj.getJSONObject("data").getString("order_coupon_amount"));
                                            Log.e("setOrder_coupon1", obj.getJSONObject("data").getString("order_coupon_amount"));

                                            userRide.setOrder_distance(obj.getJSONObject("data").getString("order_distance"));
                                            Log.e("setOrder_distance1", obj.getJSONObject("data").getString("order_distance"));

                                            Log.e("Fare 2", "" + obj.getJSONObject("data").getString("fare"));
                                            aceptdata.add(userRide);

                                            // The fare view opens from this reply instead of
                                            // waiting for a status 3 poll. Because it sets the
                                            // price flag, that poll then skips the view.
                                            showPriceDisplayView();
                                            rideActionErrorShown = false;

                                            // The ride counts as over here, so the online switch
                                            // shows again at once.
                                            isOnRide = false;
                                            HomeActivity.onlineSwitch.setVisibility(View.VISIBLE);
                                        }
                                    }

                                }

                            }

                        } catch (Exception e) {
                            e.printStackTrace();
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
                System.out.println("Wait Count....."+Utils.getUserPreferences(con, "wait_count"));
                // Every request carries the token, ride id and status. Status 3 adds the toll
                // amount, waiting time, toll count and the stored wait_count as stop_count. For
                // example, changeRideStatus("3", 5, 2, "4") sends toll_tax_amount "5",
                // order_toll_count "2" and waiting_time "4".
                Map<String, String> map = new HashMap<String, String>();

                map.put("user_token", Utils.getUser(con).getUser_token());
                map.put("ride_request_id", "" + rideRequestID);
                map.put("ride_request_status", "" + status);
                VolleyLog.e("params update--", "Error: " + map.keySet());
                if (status == "3") {
                    map.put("toll_tax_amount", String.valueOf(toll_tax_amount));
                    map.put("waiting_time", waiting_time);
                    map.put("stop_count", Utils.getUserPreferences(con, "wait_count"));
                    map.put("order_toll_count", String.valueOf(order_toll_count));

                    Log.e("Params", String.valueOf(map.keySet()));

                    // timerTickStop runs while the parameters are built, for status 3 here and for
                    // status 0 just below.
                    timerTickStop();
                }
                if (status == "0"){
                    timerTickStop();
                }

                return map;
            }
        };
        AppController.getInstance().addToRequestQueue(stringRequest);
    }


    private void acceptSheet(UserRide data) {
        //requesting user

        acceptDialogue = new BottomSheetDialog(con);
        acceptDialogue.setContentView(R.layout.user_request_dialog);
        acceptDialogue.setCancelable(false);
        AppCompatButton btnAccept = (AppCompatButton) acceptDialogue.findViewById(R.id.user_request_accept_button);
        AppCompatButton btnCancel = (AppCompatButton) acceptDialogue.findViewById(R.id.user_request_cancel_button);

        AppCompatTextView userMsg = (AppCompatTextView) acceptDialogue.findViewById(R.id.dialog_user_msg);
    }

    //Ride accept reject dialogue
    public void showAcceptRejectDialog() {
        // Accept posts ride action 1 and reject posts action 0, both for the id from the last code
        // "2" poll. The dialog closes at once, without waiting for the reply.
        final Dialog dialog = new Dialog(con);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.user_request_dialog);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);


        AppCompatButton accept = (AppCompatButton) dialog.findViewById(R.id.user_request_accept_button);
        accept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                driver_change_ride_action("1");
                dialog.dismiss();
            }
        });

        AppCompatButton reject = (AppCompatButton) dialog.findViewById(R.id.user_request_cancel_button);
        reject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                driver_change_ride_action("0");
                dialog.dismiss();
            }
        });
        dialog.show();
    }


    //Driver Change Ride Action
    public void driver_change_ride_action(final String ride_action) {
        // Posts ride action 1 or 0 for rideRequestID. On success it hides the accept sheet and
        // clears all four stage flags, so the next poll sets the ride up from scratch. On failure
        // it may show the server's message.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, Global.BASE_URL + Global.DRIVER_CHANGE_RIDE_ACTION,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        Log.e("driver", response);

                        try {
                            JSONObject obj = new JSONObject(response);
                            if (API.checkSession(obj, con)) {
                                Log.e("API.success(obj)---", "--" + API.success(obj));
                                if (API.success(obj)) {
                                    Log.e("API.success(obj)---", "--" + API.success(obj));

                                    isOnRide = false;
                                    // On success the switch is hidden for either action.
                                    HomeActivity.onlineSwitch.setVisibility(View.GONE);

                                    acceptBottomSheetBehavior.setHideable(true);
                                    acceptBottomSheet.setVisibility(View.INVISIBLE);
                                    acceptBottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);


                                    isArrivedDialogueVisible = false;
                                    isOnBoardDialogueVisible = false;
                                    isRideStartedDialogueVisible = false;
                                    isPriceDisplayDialogueVisible = false;

                                    Log.e("API.success(obj)---", "--" + API.success(obj));
                                } else {
                                    // rideActionErrorShown allows at most one failure alert per
                                    // ride. rideActionErrorDialog sets it, and its OK button sends
                                    // another action "0". If that request fails too, no second
                                    // alert appears. finishRide, or a status-3 success, clears the
                                    // flag.
                                    if (!rideActionErrorShown) {
                                        rideActionErrorDialog(API.rMessage(obj));
                                    }

                                }
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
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
                Map<String, String> map = new HashMap<String, String>();
                map.put("user_token", Utils.getUser(con).getUser_token());
                // A null id becomes the text "null" here too, and after finishRide the id is "".
                map.put("ride_request_id", "" + rideRequestID);
                map.put("ride_action_status", "" + ride_action);

                Log.i("AAAAA", "AAAAA" + map.keySet());

                return map;
            }
        };
        AppController.getInstance().addToRequestQueue(stringRequest);
    }


    /**
     * Does nothing until timerTick has created waitTimer.
     */
    public void timerTickStop() {
        if (waitTimer != null) {
            waitTimer.onFinish();
        }
    }

    /**
     * Every poll reply starts another of these timers, and earlier ones keep running to their own
     * end, so their ticks overlap.
     */
    public void startTimerForNotificationHide() {
        sec25timer = new CountDownTimer(25 * 1000, 1000) {

            public void onTick(long millisUntilFinished) {
                // Calling onFinish directly does not end this CountDownTimer. Ticks keep arriving
                // about once a second for 25 s, starting right after start(), so the notification
                // is cleared and waitTimer, once timerTick has made it, restarted on every tick.
                // onFinish is this timer's own: a new request moves sec25timer to its own timer.
                onFinish();
                if (waitTimer != null) {
                    waitTimer.start();
                }

                System.out.println("Notification time left " + millisUntilFinished / 1000);
            }

            // Runs when the 25 s end and also on every tick through the direct call above.
            public void onFinish() {
                clearNotification();
                System.out.println("Notification time done ");

            }
        }.start();
    }

    /**
     * Hides the request sheet 25 s after a code "2" poll unless it is already hidden. The sheet is
     * passed in, so the timer checks that exact view.
     */
    public void startTimrFor25Sec(final View bottomSheetDialog) {
        sec25timer = new CountDownTimer(25 * 1000, 1000) {

            public void onTick(long millisUntilFinished) {

                // Once the request sheet is no longer visible, for instance after accept or
                // reject, each tick calls onFinish. onFinish then finds the sheet hidden and only
                // prints. waitTimer, once timerTick has made it, is started on every such tick.
                if (bottomSheetDialog.getVisibility() != View.VISIBLE) {
                    onFinish();
                    if (waitTimer != null) {
                        waitTimer.start();
                    }
                }

                System.out.println("time left " + millisUntilFinished / 1000);
            }

            public void onFinish() {

                // The sheet is hidden with GONE here, while other paths use INVISIBLE. Both fail
                // the VISIBLE test that the ticks use.
                if (bottomSheetDialog.getVisibility() == View.VISIBLE) {
                    bottomSheetDialog.setVisibility(View.GONE);
                    clearNotification();
                }

                System.out.println("time done ");

            }
        }.start();
    }

    /**
     * Cancels the notification with id 1 through the system NotificationManager. Cancelling an id
     * that is not showing does nothing.
     */
    public void clearNotification() {
        NotificationManager notificationManager = (NotificationManager) con.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancel(1);
    }

    /**
     * Creates a 120 s countdown with a 3 s interval, starts it at once and stores it in waitTimer.
     * Both 25-second timers call start() on it again.
     */
    public void timerTick() {
        waitTimer = new CountDownTimer(120 * 1000, 3000) {
            public void onTick(long millisUntilFinished) {
            }

            public void onFinish() {

            }
        }.start();
    }


    /**
     * Returns a new two-element array holding origin and destination in that order. After resetAll
     * both entries are null.
     */
    public LatLng[] getPoints() {
        return new LatLng[]{origin, destination};
    }

    private void cancelJobDialogue() {
        AlertDialog.Builder builder = new AlertDialog.Builder(con, R.style.AlertDialogCustom);

        builder.setTitle("RideHub");
        String message = "Are you sure to want to cancel this job? The job will not be available once you cancel it.";
        builder.setMessage(message);

        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                cancelRide();
                dialog.dismiss();
            }

        });
        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }

        });

        AlertDialog alert = builder.create();
        alert.show();
    }

    public UserRide getRide() {
        return ride;
    }

    public void setRide(UserRide ride) {
        this.ride = ride;
    }

    /**
     * Only cancelRide reads this listener. With none set, cancelRide does nothing.
     */
    public void setNavigateListener(NavigateListener navigateListener) {
        this.navigateListener = navigateListener;
    }

    public void cancelRide() {
        if (navigateListener != null) {
            navigateListener.onCancelClick();
        }
    }

    /**
     * Does nothing while navigateDialogue is null.
     */
    public void dismissRequestSheet() {
        if (navigateDialogue != null) {
            navigateDialogue.dismiss();
        }
    }

    /**
     * Clears the ride object and both points, and closes navigateDialogue only if it is showing.
     * Stage flags, userRide and rideRequestID are left untouched.
     */
    public void resetAll() {
        setRide(null);
        if (navigateDialogue != null && navigateDialogue.isShowing())
            navigateDialogue.dismiss();
        origin = null;
        destination = null;
    }

}
