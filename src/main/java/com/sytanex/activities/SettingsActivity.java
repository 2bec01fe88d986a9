/*
 * Shows the driver's profile and lets the driver change company or open the password screen. init
 * fills the name, email, company and photo from the stored user, then driverSummaryAPI fetches
 * rating, earnings and ride count and hands them to setData. The company button opens a dialog
 * built by changeCompanyDialogue, whose validator triggers changeCompanuCodeAPI. The dialog, its
 * input layout and its edit text are kept in fields because the network callbacks dismiss the
 * dialog or set an error on it. So changeCompanuCodeAPI must only run after the dialog has been
 * built.
 */
package com.sytanex.activities;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.content.res.AppCompatResources;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.Glide;
import com.sytanex.driver.R;
import com.sytanex.loginsignup.validations.SelectCompanyValidation;
import com.sytanex.loginsignup.validations.OnSuccessClickListener;
import com.sytanex.models.Settings;
import com.sytanex.models.User;
import com.sytanex.utils.API;
import com.sytanex.utils.AppController;
import com.sytanex.utils.Global;
import com.sytanex.utils.Loader;
import com.sytanex.utils.ProgressWheel;
import com.sytanex.utils.Utils;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

import org.json.JSONObject;

public class SettingsActivity extends AppCompatActivity implements View.OnClickListener {

    Button companyBT, passwordBT;
    TextView userNameTV, userEmailTV, earnigsTV, ridesTV;
    ImageView userIMG;
    RatingBar ratingBar;
    Loader pd;
    /**
     * Rebuilt on every company-button click; the company request's callbacks use whichever dialog
     * was built last.
     */
    Dialog ccDialogue;
    TextInputLayout companyL;
    AppCompatEditText companyET;
    SelectCompanyValidation CCV;
    ProgressWheel wheel;
    Snackbar snackbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before toolbar() and init(), because both look up views in it.
        setContentView(R.layout.activity_settings);
        toolbar();
        init();
    }

    private void init() {
        userNameTV = (TextView) findViewById(R.id.settings_name_tv);
        userEmailTV = (TextView) findViewById(R.id.settings_email_tv);
        passwordBT = (Button) findViewById(R.id.settings_password_click);
        companyBT = (Button) findViewById(R.id.settings_company_click);
        earnigsTV = (TextView) findViewById(R.id.settings_total_ear_tv);
        ridesTV = (TextView) findViewById(R.id.settings_total_trips_tv);
        ratingBar = (RatingBar) findViewById(R.id.settings_rating);
        userIMG = (ImageView) findViewById(R.id.settings_user_img);
        wheel = (ProgressWheel) findViewById(R.id.settings_wheel);

        companyBT.setOnClickListener(this);
        passwordBT.setOnClickListener(this);

        // The screen reads the stored user's fields directly, so a user must already be stored
        // when this activity opens.
        User user = Utils.getUser(this);
        // Indicator mode makes the rating bar display-only, so taps cannot change the shown
        // rating.
        ratingBar.setIsIndicator(true);
        pd = new Loader(this);

        userNameTV.setText(user.getUser_first_name());
        userEmailTV.setText(user.getEmail());
        companyBT.setText(user.getCompany_name());
        // The placeholder shows until the image loads, and the image is cropped to a circle.
        Glide.with(this)
                .load(user.getUser_profile_image_url())
                .placeholder(R.drawable.dummy_img)
                .bitmapTransform(new CropCircleTransformation(this))
                .into(userIMG);

        setBackgrounds();
        // Earnings, rides and rating arrive later from the server; until then these views keep
        // their layout defaults.
        driverSummaryAPI();
    }

    private void toolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setTitle("Settings");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar's up arrow, enabled in toolbar(), behaves like the back key.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Only the company and password buttons register this activity as their click listener, so
        // these two cases cover every click it receives.
        switch (id){
            case R.id.settings_company_click:{
                changeCompanyDialogue();
                break;
            }case R.id.settings_password_click:{
                startActivity(new Intent(this,ChangePasswordActivity.class));
                break;
            }
        }
    }

    /**
     * Posts the user token and the entered code. On success it closes the dialog and shows the
     * server message in a snackbar. Otherwise the message appears as the input's error, so the
     * dialog stays open for another try. A network error only hides the loader.
     */
    private void changeCompanuCodeAPI(final String code) {

        pd.show();
        StringRequest postRequest = new StringRequest(Request.Method.POST, Global.BASE_URL + Global.CHANGE_COMPANY_API,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String responseData) {
                        pd.dismiss();
                        try {
                            JSONObject res = new JSONObject(responseData);
                            if (API.success(res)) {
                                ccDialogue.dismiss();
                                snackBar(API.rMessage(res));
                            } else {
                                companyL.setError(API.rMessage(res));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        pd.dismiss();
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("user_token", Utils.getUser(SettingsActivity.this).getUser_token());
                params.put("company_location_code", code);
                return params;
            }
        };
        // Each try waits 5000 ms, with Volley's default retry count and backoff multiplier.
        postRequest.setRetryPolicy(new DefaultRetryPolicy(5000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        AppController.getInstance().addToRequestQueue(postRequest);
    }

    private void snackBar(String message) {
        // The snackbar is anchored to the activity's root content view.
        snackbar = Snackbar.make(findViewById(android.R.id.content), message, Snackbar.LENGTH_LONG);
        View sbView = snackbar.getView();
        TextView textView = (TextView) sbView.findViewById(R.id.snackbar_text);
        textView.setTextColor(Color.WHITE);
        snackbar.show();
    }

    private void driverSummaryAPI() {
        // The progress wheel takes the rating bar's place until the summary response arrives.
        wheel.setVisibility(View.VISIBLE);
        ratingBar.setVisibility(View.INVISIBLE);

        StringRequest postRequest = new StringRequest(Request.Method.POST, Global.BASE_URL + Global.DRIVER_SUMMARY_API,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String responseData) {
                        Log.e("AA", responseData);
                        ratingBar.setVisibility(View.VISIBLE);
                        wheel.setVisibility(View.INVISIBLE);

                        try {
                            JSONObject res = new JSONObject(responseData);
                            // The payload is parsed into Settings and shown only when
                            // API.checkSession accepts the response.
                            if (API.checkSession(res, SettingsActivity.this)) {
                                Gson gson = new Gson();
                                setData(gson.fromJson(API.getData(res), Settings.class));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        wheel.setVisibility(View.INVISIBLE);
                        VolleyLog.d("Hello", "Error: " + error.getMessage());
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("user_token", Utils.getUser(SettingsActivity.this).getUser_token());
                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(postRequest);
    }

    private void setData(Settings settings) {
        // The cast truncates: a rating of 4.7 shows as 4 stars.
        ratingBar.setRating((int) settings.rating);
        Log.e("rating12", "" + settings.rating);
        earnigsTV.setText("$" + settings.total_earnings);
        // Concatenating with an empty string passes text to setText. A bare int would be read as a
        // string resource id.
        ridesTV.setText(settings.total_rides + "");
    }

    /**
     * A fresh dialog with a transparent window background, so only the layout's own shape shows.
     */
    private void changeCompanyDialogue() {
        ccDialogue = new Dialog(this);
        // Window features must be requested before content is set, so this comes before
        // setContentView.
        ccDialogue.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        ccDialogue.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ccDialogue.setContentView(R.layout.change_company_dialog);

        companyL = (TextInputLayout) ccDialogue.findViewById(R.id.cc_company_l);
        companyET = (AppCompatEditText) ccDialogue.findViewById(R.id.cc_company_et);

        // AppCompatResources can load vector drawables on older API levels. The icon sits to the
        // left of the text.
        Drawable drawable = AppCompatResources.getDrawable(companyET.getContext(), R.drawable.ic_local_taxi_black_16dp);
        companyET.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);

        Button submitButton = (Button) ccDialogue.findViewById(R.id.cc_submit_button);
        Button cancelButton = (Button) ccDialogue.findViewById(R.id.cc_cancel_button);

        // changeCompanuCodeAPI is called only from this callback, with whatever text the field
        // holds at that moment.
        CCV = new SelectCompanyValidation(companyL, companyET, new OnSuccessClickListener() {
            @Override
            public void onSuccessClick() {
                changeCompanuCodeAPI(companyET.getText().toString());
            }
        });

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The code is sent only through the validator, never directly from this button.
                CCV.submitForm();
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ccDialogue.dismiss();
            }
        });

        ccDialogue.show();
    }


    private void setBackgrounds() {
        // One chevron drawable is shared, shown at the right end of both buttons.
        Drawable drawable = AppCompatResources.getDrawable(companyBT.getContext(), R.drawable.ic_chevron_right_black_24dp);
        companyBT.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        passwordBT.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
    }
}
