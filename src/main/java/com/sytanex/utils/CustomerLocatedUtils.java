/*
 * Helpers for the customer-located screen: a phone call handed on to HomeUtils, a place picker
 * started for a result, a background reverse-geocode that fills a TextView, and a straight-line
 * distance. getAddress shows the given Loader before its task starts and dismisses it on the main
 * thread once the text is ready. The other helpers hold no state and return at once.
 */
package com.sytanex.utils;

import android.app.Activity;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.AsyncTask;
import android.widget.TextView;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.location.places.ui.PlacePicker;
import com.google.android.gms.maps.model.LatLng;
import com.sytanex.home.HomeUtils;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

/**
 * Helpers of CustomerLocatedActivity.
 */
public class CustomerLocatedUtils {

    /**
     * The request code CustomerLocatedActivity reads the picked drop point back with.
     */
    public static final int PLACE_PICKER_REQUEST = 15435;

    public static void callCustomer(Context context, String number) {
        // Only forwards to HomeUtils.callCustomer, passing the number as given.
        HomeUtils.callCustomer(context, number);
    }

    public static void dropLocationAdd(Activity activity) {
        try {
            // The picked place comes back in the activity's onActivityResult under
            // PLACE_PICKER_REQUEST. If Play services are missing or need repair, the exception is
            // only printed and no picker opens, so the caller gets no result at all.
            activity.startActivityForResult(new PlacePicker.IntentBuilder().build(activity), PLACE_PICKER_REQUEST);
        } catch (GooglePlayServicesRepairableException e) {
            e.printStackTrace();
        } catch (GooglePlayServicesNotAvailableException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reverse-geocodes the point off the main thread and writes the first address line into the
     * view, or the coordinates when no address is found.
     */
    public static void getAddress(final TextView view, final Context context, final LatLng point, final Loader loader) {
        loader.show();
        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... voids) {
                try {
                    // At most one result is asked for. Geocoder blocks while it looks the point
                    // up, which is why this runs in doInBackground.
                    List<Address> addresses = new Geocoder(context, Locale.getDefault()).getFromLocation(point.latitude, point.longitude, 1);
                    if (addresses != null && !addresses.isEmpty() && addresses.get(0).getAddressLine(0) != null) {
                        return addresses.get(0).getAddressLine(0);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // Reached when there is no result, the first address line is null, or an
                // IOException occurs. For example, a point at 52.37, 4.89 shows as "52.37, 4.89"
                // through plain double concatenation.
                return point.latitude + ", " + point.longitude;
            }

            @Override
            protected void onPostExecute(String address) {
                // onPostExecute runs on the main thread, so dismissing the loader and touching the
                // view are allowed here.
                loader.dismiss();
                view.setText(address);
            }
        }.execute();
    }

    /**
     * The straight-line distance between the points, in metres.
     */
    public static double getDistance(LatLng from, LatLng to) {
        float[] results = new float[1];
        Location.distanceBetween(from.latitude, from.longitude, to.latitude, to.longitude, results);
        // distanceBetween writes the distance into results[0], and the float is widened to double
        // on return.
        return results[0];
    }
}
