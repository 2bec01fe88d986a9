/*
 * Plays the splash animations, then decides where the driver goes. When the car animation ends
 * with no stored user, the app opens Login. With a stored user, hitSignIn posts the user token and
 * device token to refresh the session. A successful refresh opens MainActivity, or clears the
 * stored data and opens Login when documents are missing. A server refusal, a bad response or a
 * network error shows alertDialogue, whose OK button also leads to Login. Every path finishes this
 * activity.
 */
package com.sytanex.activities;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.StringRequest;
import com.sytanex.driver.R;
import com.sytanex.home.MainActivity;
import com.sytanex.loginsignup.DocumentsActivity;
import com.sytanex.loginsignup.Login;
import com.sytanex.utils.API;
import com.sytanex.utils.AppController;
import com.sytanex.utils.Global;
import com.sytanex.utils.Loader;
import com.sytanex.utils.Utils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class SplashActivity extends AppCompatActivity {
    ImageView carImg, boxImg;
    /**
     * Static, so other classes can reach the preferences opened in onCreate. They hold values only
     * after this activity has been created.
     */
    public static SharedPreferences status;
    public static String SHARED = "MyPrefs";
    public static SharedPreferences.Editor editStatus;
    String TAG ="Login";
    String cancel_login_api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        // Opens the SHARED preferences file and logs its stored "status" int, which reads 0 when
        // unset.
        status = getSharedPreferences(SHARED, Context.MODE_PRIVATE);
        editStatus = status.edit();
        Log.e("online_status", status.getInt("status", 0)+"");

        carImg = (ImageView) findViewById(R.id.splash_car);
        boxImg = (ImageView) findViewById(R.id.sp_box_img);

        // The box image fades in from transparent to opaque over 2000 ms.
        AlphaAnimation anim = new  AlphaAnimation(0.0f, 1.0f  );
        anim.setDuration(2000);
        boxImg.startAnimation(anim);

        Animation start_animation = AnimationUtils.loadAnimation(this, R.anim.splash_anim);
        // setAnimation only attaches the animation, which then starts when the view is next drawn.
        // Its end drives all navigation below.
        carImg.setAnimation(start_animation);

        start_animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                carImg.setVisibility(View.INVISIBLE);
                // A stored user resumes the session; otherwise go to login
                if (Utils.getUser(SplashActivity.this) != null) {
                    // The device token is read from the "MyPref" file, not the SHARED "MyPrefs"
                    // file above, and is empty if none was saved.
                    SharedPreferences preferences = SplashActivity.this.getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE);
                    String device_token = preferences.getString("deviceToc", "");
                    String device_type = "android";
                    hitSignIn(device_token, device_type);

                } else {
                    // finish() removes the splash screen so back does not return to it.
                    startActivity(new Intent(SplashActivity.this, Login.class));
                    finish();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

    }
    private void hitSignIn(final String device_token, final String device_type) {
        // The loader cannot be dismissed by the user. It stays until a response or error arrives.
        final Loader pd = new Loader(this);
        pd.setCancelable(false);
        pd.show();
        // The same URL is also passed as the request's tag when it is queued below.
        cancel_login_api =  Global.BASE_URL + Global.SESSION_REFRESH;
        StringRequest postRequest = new StringRequest(Request.Method.POST, Global.BASE_URL + Global.SESSION_REFRESH,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String responseData) {
                        Log.e("SessionResponse", responseData);
                        try {
                            JSONObject res = new JSONObject(responseData);
                            if (API.success(res)) {
                                // A "0" value clears the stored user and returns to Login. Any
                                // other value keeps the session. A missing "data" or field throws
                                // into the catch, which shows the dialog.
                                if (res.getJSONObject("data").getString("user_document_is_added").equals("0")) {
                                    Utils.clearData(SplashActivity.this);
                                    startActivity(new Intent(SplashActivity.this, Login.class));
                                    finish();
                                } else {
                                    Log.e("session", "" + res);
                                    // Replaces the stored user with the server's copy.
                                    Utils.storeUserPreferences(SplashActivity.this, Global.USER, API.getData(res));
                                    startActivity(new Intent(SplashActivity.this, MainActivity.class));
                                    finish();
                                }
                            } else {
                                alertDialogue(API.rMessage(res));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            alertDialogue("Unable to resume your session. Please log in again.");
                        }
                        // Placed after the try/catch, so the loader closes on success, refusal and
                        // parse failure alike.
                        pd.dismiss();
                    }
                },
                new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // On a network error the loader goes away and the dialog leads to Login.
                        VolleyLog.d(TAG, "Error: " + error.getMessage());
                        pd.dismiss();
                        alertDialogue("Unable to resume your session. Please log in again.");
                    }
                }

        ) {

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                // Safe to dereference because hitSignIn runs only after a stored user was found.
                params.put("user_token", Utils.getUser(SplashActivity.this).getUser_token());
                // device_token is empty here when no token was saved.
                params.put("driver_device_id", device_token);
                params.put("driver_device_type", device_type);
                return params;
            }

        };

        AppController.getInstance().addToRequestQueue(postRequest, cancel_login_api);
    }
    private void alertDialogue(String message) {
        // Every message shown here ends the same way: OK opens Login and closes the splash screen.
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(SplashActivity.this, R.style.AlertDialogCustom);
        alertDialogBuilder.setTitle("RideApp");
        alertDialogBuilder.setMessage(message);
        alertDialogBuilder.setPositiveButton("OK",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        SplashActivity.this.startActivity(new Intent(SplashActivity.this, Login.class));
                        SplashActivity.this.finish();
                        dialog.dismiss();
                    }
                });
        alertDialogBuilder.create().show();
    }

    private void loginDocumentsDialogue() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(SplashActivity.this, R.style.AlertDialogCustom);
        alertDialogBuilder.setTitle("RideApp");
        alertDialogBuilder.setMessage("Login successfull. Please upload your documents for verification.");
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setPositiveButton("Ok",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        startActivity(new Intent(SplashActivity.this, DocumentsActivity.class));
                        finish();
                        dialog.dismiss();
                    }
                });
        alertDialogBuilder.create().show();
    }

}
