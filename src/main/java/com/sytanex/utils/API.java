package com.sytanex.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.sytanex.loginsignup.Login;
import com.sytanex.models.User;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Reads the server's {code, message, data} envelope; code is a string, "1" meaning success.
 */
public class API {

    /**
     * The message the server sends, with code "0", when the user_token is unknown or expired.
     */
    public static final String SESSION_EXPIRED = "Session expired";

    public static boolean success(JSONObject obj) {
        return "1".equals(obj.optString("code"));
    }

    public static String rMessage(JSONObject obj) {
        return obj.optString("message");
    }

    /**
     * The data value as text: an object or array as its JSON, a string as it is.
     */
    public static String getData(JSONObject obj) {
        Object data = obj.opt("data");
        return data == null || data == JSONObject.NULL ? "" : data.toString();
    }

    /**
     * False when the server says the session is over; the stored data is then cleared and Login
     * opens, as logging out does.
     */
    public static boolean checkSession(JSONObject obj, Context context) {
        if ("0".equals(obj.optString("code")) && SESSION_EXPIRED.equalsIgnoreCase(rMessage(obj))) {
            Utils.clearData(context);
            Intent i = new Intent(context, Login.class);
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(i);
            if (context instanceof Activity) {
                ((Activity) context).finish();
            }
            return false;
        }
        return true;
    }

    /**
     * Posts session-login with the stored token and the kept messaging token, and stores the user
     * that comes back.
     */
    public static void refreshSession(final Context context) {
        final User user = Utils.getUser(context);
        if (user == null) {
            return;
        }
        SharedPreferences preferences = context.getApplicationContext().getSharedPreferences("MyPref", Context.MODE_PRIVATE);
        final String device_token = preferences.getString("deviceToc", null);
        StringRequest postRequest = new StringRequest(Request.Method.POST, Global.BASE_URL + Global.SESSION_REFRESH,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject res = new JSONObject(response);
                            if (success(res)) {
                                Utils.storeUserPreferences(context, Global.USER, getData(res));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.e("refreshSession", "Error: " + error.getMessage());
                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("user_token", user.getUser_token());
                if (device_token != null) {
                    params.put("driver_device_id", device_token);
                }
                params.put("driver_device_type", "android");
                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(postRequest);
    }
}
