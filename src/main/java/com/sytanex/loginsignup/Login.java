/*
 * Signs a driver in and branches on the server's answer. The login button runs LoginValidations,
 * which calls onSuccessClick when the fields pass. That posts the email, the password and a stored
 * device token. A driver without documents is asked for them and sent to DocumentsActivity with
 * the returned token; any other driver's data is stored under Global.USER and MainActivity
 * replaces this screen. A separate dialog collects an email for a password reset, which
 * ForgotPasswordValidation checks before forgotPasswordAPI posts it.
 */
package com.sytanex.loginsignup;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatEditText;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.StringRequest;
import com.sytanex.driver.R;
import com.sytanex.home.MainActivity;
import com.sytanex.loginsignup.validations.ForgotPasswordValidation;
import com.sytanex.loginsignup.validations.LoginValidations;
import com.sytanex.loginsignup.validations.OnSuccessClickListener;
import com.sytanex.utils.API;
import com.sytanex.utils.AppController;
import com.sytanex.utils.Global;
import com.sytanex.utils.Loader;
import com.sytanex.utils.Utils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Sign-in screen. A passing form posts the login; a user without documents goes to
 * DocumentsActivity with the token, any other user is stored and MainActivity opens.
 */
public class Login extends AppCompatActivity implements OnSuccessClickListener {

    TextInputLayout emailL, passwordL;
    AppCompatEditText emailET, passwordET;
    LoginValidations lv;
    /**
     * Kept as a field so the reset response can close the dialog; each tap on the forgot link
     * builds a new one.
     */
    Dialog fpDialogue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        emailL = (TextInputLayout) findViewById(R.id.login_email_l);
        passwordL = (TextInputLayout) findViewById(R.id.login_password_l);
        emailET = (AppCompatEditText) findViewById(R.id.login_email_et);
        passwordET = (AppCompatEditText) findViewById(R.id.login_password_et);
        // The validator holds this activity as its OnSuccessClickListener, so a passing submitForm
        // lands in onSuccessClick.
        lv = new LoginValidations(emailL, passwordL, emailET, passwordET, this);

        findViewById(R.id.login_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                lv.submitForm();
            }
        });
        findViewById(R.id.login_forgot_click).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                forgotPasswordDialogue();
            }
        });
        findViewById(R.id.login_create_click).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(Login.this, CreateAccountActivity.class));
            }
        });
    }

    @Override
    public void onSuccessClick() {
        final Loader pd = new Loader(this);
        // Non-cancelable so no second login can start while this one is in flight; both callbacks
        // dismiss it.
        pd.setCancelable(false);
        pd.show();
        StringRequest postRequest = new StringRequest(Request.Method.POST, Global.BASE_URL + Global.LOGIN_API,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String responseData) {
                        pd.dismiss();
                        try {
                            JSONObject res = new JSONObject(responseData);
                            if (API.success(res)) {
                                JSONObject data = new JSONObject(API.getData(res));
                                // The flag is compared as the string "0"; any other value, such as
                                // "1", counts as documents added.
                                if (data.getString("user_document_is_added").equals("0")) {
                                    // The user is not stored on this path, so no session is kept
                                    // until a later login takes the other branch.
                                    documentsDialogue(data.getString("user_token"));
                                } else {
                                    // The raw data string is stored, the same one just parsed.
                                    // Calling finish keeps Back from returning to the login form.
                                    Utils.storeUserPreferences(Login.this, Global.USER, API.getData(res));
                                    startActivity(new Intent(Login.this, MainActivity.class));
                                    finish();
                                }
                            } else {
                                // A refused login shows the server's message and leaves the fields
                                // as typed.
                                alertDialogue(API.rMessage(res));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        VolleyLog.d("Login", "Error: " + error.getMessage());
                        pd.dismiss();
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() {
                SharedPreferences preferences = getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE);
                Map<String, String> params = new HashMap<String, String>();
                params.put("email", emailET.getText().toString().trim());
                // Unlike the email, the password is sent untrimmed, so leading or trailing spaces
                // count.
                params.put("password", passwordET.getText().toString());
                // Volley refuses a null value, so a missing token goes as ""
                params.put("driver_device_id", preferences.getString("deviceToc", ""));
                params.put("driver_device_type", "android");
                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(postRequest);
    }

    private void forgotPasswordDialogue() {
        fpDialogue = new Dialog(this);
        // requestFeature must run before setContentView, or the window throws. The transparent
        // background lets the layout draw its own shape.
        fpDialogue.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        fpDialogue.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        fpDialogue.setContentView(R.layout.dialog_forgot_password);

        // Looked up on the dialog rather than the activity, because these views live in the
        // dialog's layout.
        final AppCompatEditText fpEmailET = (AppCompatEditText) fpDialogue.findViewById(R.id.ca_email_et);
        final ForgotPasswordValidation fpv = new ForgotPasswordValidation(
                (TextInputLayout) fpDialogue.findViewById(R.id.ca_email_l), fpEmailET, new OnSuccessClickListener() {
            @Override
            public void onSuccessClick() {
                forgotPasswordAPI(fpEmailET.getText().toString().trim());
            }
        });
        ((Button) fpDialogue.findViewById(R.id.fp_submit_button)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fpv.submitForm();
            }
        });
        ((Button) fpDialogue.findViewById(R.id.fp_cancel_button)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fpDialogue.dismiss();
            }
        });
        fpDialogue.show();
    }

    private void forgotPasswordAPI(final String email) {
        final Loader pd = new Loader(this);
        // Unlike the login loader, this one stays cancelable.
        pd.show();
        StringRequest postRequest = new StringRequest(Request.Method.POST, Global.BASE_URL + Global.ForgotPassword_API,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String responseData) {
                        pd.dismiss();
                        try {
                            JSONObject res = new JSONObject(responseData);
                            // The dialog closes only on success, so a refused email can be
                            // corrected and sent again; the server's message shows either way.
                            if (API.success(res)) {
                                fpDialogue.dismiss();
                            }
                            alertDialogue(API.rMessage(res));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.e("Forgot", "Error: " + error.getMessage());
                        pd.dismiss();
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("email", email);
                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(postRequest);
    }

    private void documentsDialogue(final String token) {
        AlertDialog.Builder alert = new AlertDialog.Builder(this, R.style.AlertDialogCustom);
        alert.setTitle("RideApp");
        alert.setMessage("Login successfull. Please upload your documents for verification.");
        // Non-cancelable, so OK is the only way out, and it always opens DocumentsActivity; this
        // screen stays in the back stack behind it.
        alert.setCancelable(false);
        alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                startActivity(new Intent(Login.this, DocumentsActivity.class).putExtra("token", token));
            }
        });
        alert.create().show();
    }

    private void alertDialogue(String message) {
        AlertDialog.Builder alert = new AlertDialog.Builder(this, R.style.AlertDialogCustom);
        alert.setTitle("RideApp");
        alert.setMessage(message);
        alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        alert.create().show();
    }
}
