/*
 * Holds static helpers shared across the app: a network check and wrappers over the default
 * SharedPreferences. The preferences hold strings, booleans, pick-up and drop coordinates, and the
 * logged-in User stored as Gson JSON under Global.USER. Date parsing and formatting helpers and a
 * white-text snackbar complete the set. Every preference write uses commit(), so it finishes
 * before the method returns and the next read sees it. The public static fields and lists are
 * process-wide state held only in memory.
 */
package com.sytanex.utils;

import static com.sytanex.utils.Global.USER;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.sytanex.driver.R;
import com.sytanex.models.User;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONObject;

public class Utils {
    /**
     * These statics are shared by every caller in the process and are never persisted, so they
     * start over when the process restarts.
     */
    public static String price ="";
    public static String title = "";
    public static int onlineFlage;

    public static ArrayList<HashMap<String,String>> AcceptRejectArrayList=new ArrayList<>();
    public static ArrayList<HashMap<String,String>> Code1_ArrayList=new ArrayList<>();
    public static ArrayList<HashMap<String,String>> UpdateLocationArrayList=new ArrayList<>();

    /**
     * True only when the active network is Wi-Fi or mobile. Any other type, or no active network,
     * gives false.
     */
    public static boolean isConnectingToInternet(Context _context) {
        ConnectivityManager connectivity = (ConnectivityManager) _context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connectivity.getActiveNetworkInfo();
        if (info != null) {
            if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                return true;
            } else if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
                return true;
            }
        }

        return false;
    }


    public static void showShortToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }


    public static void clearData(Context context) {
        // Removes every key in the default preferences, including the stored user and both saved
        // locations.
        PreferenceManager.getDefaultSharedPreferences(context).edit().clear().commit();
    }

    public static void storeUserPreferences(Context context, String fieldName, String fieldValue) {
        SharedPreferences.Editor sharedPreferencesEditor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        sharedPreferencesEditor.putString(fieldName, fieldValue);
        sharedPreferencesEditor.commit();
    }

    public static void savePickUpLocation(Context context,double lat, double lng)
    {
        SharedPreferences.Editor sharedPreferencesEditor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        // Coordinates are saved as text. 12.5 becomes "12.5", and Double.parseDouble in
        // getPickLocation reads it back to the same double.
        sharedPreferencesEditor.putString("userpicklatitude", ""+lat);
        sharedPreferencesEditor.putString("userpicklongitude", ""+lng);
        sharedPreferencesEditor.commit();
    }

    public static void saveDropLocation(Context context,double lat, double lng)
    {
        SharedPreferences.Editor sharedPreferencesEditor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        sharedPreferencesEditor.putString("userdroplatitude", ""+lat);
        sharedPreferencesEditor.putString("userdroplongitude", ""+lng);
        sharedPreferencesEditor.commit();
    }

    public static LatLng getPickLocation(Context context)
    {
        SharedPreferences sharedPreferences =  PreferenceManager.getDefaultSharedPreferences(context);
        String lat=null, lng=null;
        lat=sharedPreferences.getString("userpicklatitude", null);
        lng=sharedPreferences.getString("userpicklongitude", null);


        // Null unless both keys exist, so a half-saved pair counts as absent and callers must
        // check for null.
        if (lat != null && lng != null)
            return new LatLng(Double.parseDouble(lat), Double.parseDouble(lng));
        else
            return null;
    }

    public static LatLng getDropLocation(Context context)
    {
        SharedPreferences sharedPreferences =  PreferenceManager.getDefaultSharedPreferences(context);
        String lat=null, lng=null;
        lat=sharedPreferences.getString("userdroplatitude", null);
        lng=sharedPreferences.getString("userdroplongitude", null);

        // Same rule as getPickLocation: both drop keys must be present, or the result is null.
        if (lat != null && lng != null)
            return new LatLng(Double.parseDouble(lat), Double.parseDouble(lng));
        else
            return null;
    }


    public static void storeUserPreferencesBoolean(Context context, String fieldName, boolean fieldValue) {

        SharedPreferences.Editor sharedPreferencesEditor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        sharedPreferencesEditor.putBoolean(fieldName, fieldValue);
        sharedPreferencesEditor.commit();
    }

    public static void makeUserActive(Context context) {

        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        // Needs a stored user, because getUser returns null otherwise. The two log calls print the
        // status before and after the write, which works because commit finishes synchronously.
        Log.e("AA0",""+Utils.getUser(context).getStatus());
        String jsonString = sharedPreferences.getString(USER, null);
        User updated_user = new Gson().fromJson(jsonString, User.class);
        updated_user.setStatus(1);
        Utils.storeUserPreferences(context, USER, new Gson().toJson(updated_user));
        Log.e("AA1",""+Utils.getUser(context).getStatus());
    }

    public static void UpdateProfileData(Context context,String data)
    {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        String jsonString = sharedPreferences.getString(USER, null);
        // Reads, changes and writes back the whole stored user. Only first name, last name and
        // image URL change, and every other field keeps its stored value.
        User updated_user = new Gson().fromJson(jsonString, User.class);
        try {
            JSONObject jsonObject=new JSONObject(data);
            updated_user.setFirst_name(jsonObject.getString("user_first_name"));
            updated_user.setLastName(jsonObject.getString("user_last_name"));
            updated_user.setUser_profile_image_url(jsonObject.getString("user_profile_image_url"));
            // Runs only if all three keys parse. If any is missing, the JSONException is caught
            // and nothing is stored.
            Utils.storeUserPreferences(context, USER, new Gson().toJson(updated_user));

        }catch (Exception e){
            e.printStackTrace();
        }

    }

    public static String getUserPreferences(Context context, String fieldName) {

        String jsonString_user;
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        // Null when the key is missing.
        jsonString_user = sharedPreferences.getString(fieldName, null);
        return jsonString_user;
    }

    public static boolean getUserPreferencesBoolean(Context context, String fieldName) {
        Boolean result = false;
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        // A missing key reads as false.
        result = sharedPreferences.getBoolean(fieldName, false);
        return result;
    }

    public static User getUser(Context context) {
        User user = null;
        String jsonString_user;
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        jsonString_user = sharedPreferences.getString(USER, null);
        if (jsonString_user != null) {
            // Null is returned when nothing is stored under USER.
            user = new Gson().fromJson(jsonString_user, User.class);
        }
        return user;
    }

    public static int dateDifferences(String givenDateString) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        int diffInDays = 0;
        try
        {
            // The parsed date is midnight, local time, on that day.
            Date mDate = sdf.parse(givenDateString);
            Date today =new Date();
            long timeDiff = mDate.getTime() - today.getTime();
            // One day is 1000*60*60*24 = 86,400,000 ms, which fits in an int, and the division
            // truncates toward zero. At noon, tomorrow's date gives +12 h and so 0, and the day
            // after gives +36 h and so 1. A parse failure also returns 0.
            diffInDays = (int) (timeDiff / (1000 * 60 * 60 * 24));
            System.out.println(mDate+"A"+diffInDays);
        }
        catch (ParseException e)
        {
            e.printStackTrace();
        }
        return diffInDays;

    }
    public static void snackBar(Context context,String msg)
    {
        // Same look as ProfileUpdateAPI's snackbar. The context must be an AppCompatActivity.
        Snackbar snackbar = Snackbar.make(((AppCompatActivity)context).findViewById(android.R.id.content), msg, Snackbar.LENGTH_LONG);
        View sbView = snackbar.getView();
        TextView textView = (TextView) sbView.findViewById(R.id.snackbar_text);
        textView.setTextColor(Color.WHITE);
        snackbar.show();
    }
    public static String parseDateToddMMyyyy(String time) {
        String inputPattern = "yyyy-MM-dd HH:mm:ss";
        SimpleDateFormat inputFormat = new SimpleDateFormat(inputPattern);

        Date date = null;
        String str = null;

        try {
            date = inputFormat.parse(time);
            // Changes to month/day/year with a 12-hour clock, so "14:07:00" shows as "02:07 PM"
            // and the AM/PM marker follows the default locale. The result is null when the input
            // does not match the pattern.
            str = new SimpleDateFormat("MM/dd/yyyy hh:mm a").format(date);
        } catch (ParseException e) {
            e.printStackTrace();

        }
        return str;
    }

    public static String parseDateforFees(String time) {
        String strd="";
        String inputPattern = "yyyy-MM-dd HH:mm:ss";
        SimpleDateFormat inputFormat = new SimpleDateFormat(inputPattern);

        Date date = null;

        try {
            date = inputFormat.parse(time);

            // Keeps only the date, as day-month-year with dashes. On a parse failure the result is
            // "", not null as in parseDateToddMMyyyy.
            strd= new SimpleDateFormat("dd-MM-yyyy").format(date);


        } catch (ParseException e) {
            e.printStackTrace();

        }
        return strd;

    }

    /**
     * Compares only the calendar day and ignores the time. "00:01:00" and "23:59:59" on the same
     * day match. Any parse failure gives false.
     */
    public static boolean matchDate(String dateTime1,String dateTime2)
    {
        boolean ret_val=false;
        SimpleDateFormat parseFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat onlyDate = new SimpleDateFormat("yyyy-MM-dd");
        try
        {
            Date DT1 = parseFormat.parse(dateTime1);
            Date DT2 = parseFormat.parse(dateTime2);
            String Date_1 = onlyDate.format(DT1);
            String Date_2 = onlyDate.format(DT2);
            if (Date_1.equalsIgnoreCase(Date_2))
            {
                ret_val=true;
            }

        }
        catch (Exception e)
        {
            ret_val=false;
            e.printStackTrace();
        }

        return ret_val;
    }


}
