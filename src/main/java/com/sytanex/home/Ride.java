/*
 * Stores one ride as a JSON string in private shared preferences and reads it back as a UserRide
 * through Gson. setRide saves with commit, so the write has finished when it returns. getRide
 * returns null when nothing was saved, because Gson returns null for a null string.
 */
package com.sytanex.home;

import android.content.Context;
import android.content.SharedPreferences;

import com.sytanex.models.UserRide;
import com.sytanex.utils.Global;
import com.google.gson.Gson;

public class Ride {
    Context context;

    public Ride(Context context) {
        this.context = context;
    }
    public UserRide getRide() {
        SharedPreferences sharedPreferences = context.getSharedPreferences(Global.USER_RIDE_SP, Context.MODE_PRIVATE);
        String json = sharedPreferences.getString(Global.USER_RIDE, null);
        return new Gson().fromJson(json, UserRide.class);
    }
    public void setRide(String userRideJson) {
        context.getSharedPreferences(Global.USER_RIDE_SP, Context.MODE_PRIVATE).edit().putString(Global.USER_RIDE, userRideJson).commit();
    }
}
