// Stand-in for Google Places' PlacePicker (play-services-places is not served here, and the real picker is an
// activity of the Google Play services app that asks Google's servers).
// IntentBuilder.build(activity) makes an intent with action ACTION_PICK_PLACE
// ("com.google.android.gms.location.places.ui.PICK_PLACE"); no activity on the device answers it, so the host
// (user or test) answers it with RESULT_OK and a result intent carrying the picked point as double extras
// EXTRA_LATITUDE ("com.google.android.gms.location.places.ui.LATITUDE") and
// EXTRA_LONGITUDE ("com.google.android.gms.location.places.ui.LONGITUDE").
// getPlace(intent, context) reads them back; it returns null when the intent has no such extras.
package com.google.android.gms.location.places.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.location.places.Place;
import com.google.android.gms.maps.model.LatLng;

public class PlacePicker {
    public static final String ACTION_PICK_PLACE = "com.google.android.gms.location.places.ui.PICK_PLACE";
    public static final String EXTRA_LATITUDE = "com.google.android.gms.location.places.ui.LATITUDE";
    public static final String EXTRA_LONGITUDE = "com.google.android.gms.location.places.ui.LONGITUDE";

    public static Place getPlace(Intent intent, Context context) {
        if (intent == null || !intent.hasExtra(EXTRA_LATITUDE) || !intent.hasExtra(EXTRA_LONGITUDE)) {
            return null;
        }
        final LatLng latLng = new LatLng(intent.getDoubleExtra(EXTRA_LATITUDE, 0), intent.getDoubleExtra(EXTRA_LONGITUDE, 0));
        return new Place() {
            @Override
            public LatLng getLatLng() {
                return latLng;
            }
        };
    }

    public static class IntentBuilder {
        /** Never throws here; the real builder throws these when the Play services app is missing or outdated. */
        public Intent build(Activity activity) throws GooglePlayServicesRepairableException, GooglePlayServicesNotAvailableException {
            return new Intent(ACTION_PICK_PLACE);
        }
    }
}
