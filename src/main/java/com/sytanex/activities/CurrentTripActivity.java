/*
 * Shows the fare breakdown of a finished ride and sends its payment request. The ride arrives as a
 * JSON string in the "ride" extra and is turned into a UserRide with Gson. setData fills the
 * labels and amounts from it and picks the button label by payment type. Tapping the button posts
 * the user token and ride request id, and a successful reply ends the screen with RESULT_OK for
 * the caller.
 */
package com.sytanex.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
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

public class CurrentTripActivity extends AppCompatActivity {
    TextView couponAmountTV,couponTV,distanceAmountTV,distanceTV,tollAmountTV,
            waitingAmountTV,fareAmountTV,fareTV,waitingTV,tollTV,totalTV;
    AppCompatButton payClick;
    Loader pd;
    ImageView paidImage;
    UserRide ride;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_current_trip);
        if(getIntent() != null){
            // The "ride" extra is required: without it Gson yields null, and setData, reached
            // through init, would fail on its first ride access.
            ride = new Gson().fromJson(getIntent().getStringExtra("ride"), UserRide.class);
        }
        toolbar();
        init();
    }

    private void toolbar() {

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setTitle("Current Trip");

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

    }

    private void init() {
        payClick = (AppCompatButton) findViewById(R.id.current_trip_pay_button);
        fareTV = (TextView) findViewById(R.id.ct_fare_tv);
        fareAmountTV = (TextView) findViewById(R.id.ct_fare2_tv);
        waitingTV = (TextView) findViewById(R.id.ct_waiting_tv);
        waitingAmountTV = (TextView) findViewById(R.id.ct_waiting2_tv);
        tollTV = (TextView) findViewById(R.id.ct_toll_tv);
        tollAmountTV = (TextView) findViewById(R.id.ct_toll2_tv);
        couponTV = (TextView) findViewById(R.id.ct_coupon_tv);
        couponAmountTV = (TextView) findViewById(R.id.ct_coupen2_tv);
        distanceTV = (TextView) findViewById(R.id.ct_distance_tv);
        distanceAmountTV = (TextView) findViewById(R.id.ct_distance2_tv);
        totalTV = (TextView) findViewById(R.id.ct_total_tv);
        paidImage = (ImageView) findViewById(R.id.image_aa);
        pd = new Loader(this);
        // setData needs every view above to be assigned, so it runs after the lookups.
        setData();
        payClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                makePaymentAPI();
            }
        });
    }

    private void setData() {
        fareTV.setText(getResources().getString(R.string.order_subtotal_amount));
        waitingTV.setText(getResources().getString(R.string.stop_charges) + " ("+ride.getOrder_waiting_time() +")");
        tollTV.setText(getResources().getString(R.string.toll_charges));
        couponTV.setText(getResources().getString(R.string.coupon));
        distanceTV.setText(getResources().getString(R.string.distance));
        String waiting_charges =ride.getOrder_waiting_amount();
        String stop_charge =ride.getOrder_per_stop_amount();
        // Both amounts must be numbers, whole or with cents such as "2.50". Float.parseFloat
        // throws on null or empty text, and that would end onCreate with an exception.
        float waitingAmount = Float.parseFloat(waiting_charges);
        float stopAmount=Float.parseFloat(stop_charge);
        Log.e("waiting_charges_current",""+waitingAmount);
        Log.e("stop_charge_current",""+stopAmount);
        // Toll, coupon, total and fare are shown as the ride's raw strings with a dollar sign in
        // front; only the waiting line is reformatted.
        tollAmountTV.setText("$" +ride.getOrder_toll_charge_amount());
        // Waiting and per-stop charges appear as one figure. For example, waiting "5" and stop "3"
        // display "$8.00".
        waitingAmountTV.setText("$" +String.format("%.2f", waitingAmount+stopAmount));
        couponAmountTV.setText("$" +ride.getOrder_coupon_amount());
        totalTV.setText("$" +ride.getOrder_total_amount());
        distanceAmountTV.setText(ride.getOrder_distance());
        fareAmountTV.setText("$" +ride.getOrder_fair_amount());
        // A payment type of "0", compared without case, counts as cash: the paid image is hidden
        // and the button reads paid_by_cash. Any other value shows the paid image and labels the
        // button "Finish". Both labels run the same payment request.
        if(ride.getPayment_type().equalsIgnoreCase("0")){
            paidImage.setVisibility(View.INVISIBLE);
            payClick.setText(getResources().getString(R.string.paid_by_cash));
        }
        else{
            paidImage.setVisibility(View.VISIBLE);
            payClick.setText("Finish");
        }
    }

    private void makePaymentAPI() {
        // Both listeners dismiss the loader; in the success listener this runs after the try
        // block, so it closes even when parsing fails.
        pd.show();
        StringRequest postRequest = new StringRequest(Request.Method.POST, Global.BASE_URL + Global.PAYMENT_API,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject obj = new JSONObject(response);
                            // The result is set and the screen closed only when API.checkSession
                            // and API.success both return true. Otherwise the driver stays here
                            // with no message and can tap again.
                            if(API.checkSession(obj,CurrentTripActivity.this)){
                                if (API.success(obj)){
                                    Utils.showShortToast(CurrentTripActivity.this, API.rMessage(obj));
                                    setResult(RESULT_OK);
                                    finish();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        pd.dismiss();
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // The error is only logged under the "Hello" tag; the user just sees the
                        // loader close.
                        VolleyLog.d("Hello", "Error: " + error.getMessage());
                        pd.dismiss();
                    }
                }
        ) {

            /**
             * Form parameters for the payment request
             * */
            @Override
            protected Map<String, String> getParams()
            {
                Map<String, String>  params = new HashMap<String, String>();
                params.put("user_token", Utils.getUser(CurrentTripActivity.this).getUser_token());
                // Appending an empty string turns the id into text whatever its type.
                params.put("ride_request_id", ride.getRide_request_id()+"");
                return params;
            }
        };
        // Volley's queue runs the request off the main thread and delivers both listeners back on
        // it.
        AppController.getInstance().addToRequestQueue(postRequest);

    }

    // Back navigation is disabled on this screen
    @Override
    public void onBackPressed() {
    }
}
