/*
 * Sends a ride status change to the server and reports the outcome. Each public action stores a
 * status code and calls changeRideStatus; finishing also stores a toll amount and a waiting time.
 * changeRideStatus shows the loader, posts a form request through the shared Volley queue, and
 * dismisses the loader when a response or an error arrives. On a successful reply, the returned
 * data replaces the held ride, the matching listener callback runs, and a snackbar shows the
 * server's message. The status, toll and waiting fields are read when Volley builds the request
 * body.
 */
package com.sytanex.home;

import android.content.Context;
import android.graphics.Color;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.StringRequest;
import com.sytanex.driver.R;
import com.sytanex.models.UserRide;
import com.sytanex.utils.API;
import com.sytanex.utils.AppController;
import com.sytanex.utils.Global;
import com.sytanex.utils.Loader;
import com.sytanex.utils.Utils;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class UpdateRideStatus {
    /**
     * These codes are sent as ride_request_status and compared with the status in the server
     * reply. Cancel (0) has no reply branch of its own.
     */
    private static final int RIDE_CANCEL=0;
    private static final int RIDE_ARRIVED = 1;
    private static final int RIDE_STARTED = 2;
    private static final int RIDE_FINISHED = 3;

    Context context;
    Loader loader;
    Snackbar snackbar;
    RideStatusListener rideStatusListener;
    UserRide ride;
    /**
     * The last requested status, which getParams reads when the request body is built.
     */
    private int RIDE_STATUS;
    /**
     * Set only by finishRide and sent only for the finish status; otherwise they keep their last
     * values.
     */
    String tollAmount = "";
    String waitingTime = "";

    public UpdateRideStatus(Context context, Loader loader, Snackbar snackbar, RideStatusListener rideStatusListener, UserRide ride) {
        this.context = context;
        this.loader = loader;
        this.snackbar = snackbar;
        this.rideStatusListener = rideStatusListener;
        this.ride = ride;
    }

    public void cancelRide() {
        RIDE_STATUS = RIDE_CANCEL;
        changeRideStatus();
    }

    public void driverArrived() {
        RIDE_STATUS = RIDE_ARRIVED;
        changeRideStatus();
    }

    public void startRide() {
        RIDE_STATUS = RIDE_STARTED;
        changeRideStatus();
    }

    public void finishRide(String tollAmount, String waitingTime) {
        RIDE_STATUS = RIDE_FINISHED;
        this.tollAmount = tollAmount;
        this.waitingTime = waitingTime;

        changeRideStatus();
    }


    private void changeRideStatus() {
        loader.show();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, Global.BASE_URL + Global.CHNAGE_RIDE_STATUS,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("AA", response);

                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // If the session check fails, neither a listener nor a snackbar runs
                            // here, but the loader is still dismissed below.
                            if (API.checkSession(jsonObject, context)) {
                                if (API.success(jsonObject)) {
                                    // an (almost) empty data payload means the ride no longer exists
                                    if (API.getData(jsonObject).length() < 3) {
                                        rideStatusListener.onRideCancelled();
                                    } else {
                                        // Replaces the held ride, so later requests send the ride
                                        // id from this reply.
                                        ride = new Gson().fromJson(API.getData(jsonObject), UserRide.class);
                                        // A status of 0, or any code other than 1, 2 or 3, calls
                                        // no listener; only the message is shown.
                                        int status = ride.getRide_request_status();
                                        if (status == RIDE_ARRIVED) {
                                            rideStatusListener.onDriverArrived();
                                        } else if (status == RIDE_STARTED) {

                                            rideStatusListener.onRideStarted(ride);
                                        } else if (status == RIDE_FINISHED) {
                                            rideStatusListener.onRideFinished(ride);
                                        }
                                    }
                                    // Shown for each successful reply, after any listener callback
                                    // has run.
                                    snackBar(API.rMessage(jsonObject));
                                }
                            }
                        } catch (Exception e) {
                            // A JSON parse failure or an exception thrown by a listener callback
                            // ends up here and shows a generic message.
                            e.printStackTrace();
                            snackBar("The ride status could not be updated. Please try again.");
                        }
                        // Runs after both the success path and the catch, so the loader closes
                        // once a response arrives.
                        loader.dismiss();
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // A network or server error only closes the loader; no message is shown and no
                // listener is called.
                VolleyLog.d("Hello", "Error: " + error.getMessage());
                loader.dismiss();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("user_token", Utils.getUser(context).getUser_token());
                // Uses the ride held at the time the body is built, which an earlier reply may
                // have replaced.
                params.put("ride_request_id", "" + ride.getRide_request_id());
                params.put("ride_request_status", RIDE_STATUS + "");
                // Toll amount and waiting time are added only for the finish status.
                if (RIDE_STATUS == RIDE_FINISHED) {
                    params.put("toll_tax_amount", tollAmount);
                    params.put("waiting_time", waitingTime);
                }
                return params;
            }

        };

        AppController.getInstance().addToRequestQueue(stringRequest);
    }

    private void snackBar(String message) {
        // Requires the context to be an AppCompatActivity. The bar attaches to its content root
        // and replaces the stored snackbar field.
        snackbar = Snackbar.make(((AppCompatActivity) context).findViewById(android.R.id.content), message, Snackbar.LENGTH_LONG);
        View sbView = snackbar.getView();
        // Turns the bar's built-in message text white.
        TextView textView = sbView.findViewById(R.id.snackbar_text);
        textView.setTextColor(Color.WHITE);
        snackbar.show();
    }
}
