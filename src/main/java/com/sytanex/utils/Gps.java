/*
 * Wraps LocationManager to get a position. Construction and each getLocation call first read the
 * last known fix, preferring GPS over network. getLocation then registers this object for updates
 * on each enabled provider. onLocationChanged replaces the stored fix and refreshes latitude and
 * longitude, which stay 0 until some fix arrives. stopUsingGPS unregisters, and a missing location
 * permission is only logged.
 */
package com.sytanex.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.util.Log;

import com.sytanex.driver.R;

/**
 * The device position through LocationManager. Building one reads the last known position of the
 * enabled providers; getLocation also listens for new positions until stopUsingGPS.
 */
public class Gps implements LocationListener {

    /**
     * Passed to requestLocationUpdates, so updates come at most once a second and only after a
     * move of 10 metres.
     */
    private static final long MIN_TIME_BW_UPDATES = 1000;
    private static final float MIN_DISTANCE_CHANGE_FOR_UPDATES = 10;

    private final Context mContext;
    private final LocationManager locationManager;
    private boolean canGetLocation;
    private Location location;
    private double latitude, longitude;

    public Gps(Context context) {
        mContext = context;
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        readLastKnown();
    }

    private void readLastKnown() {
        boolean gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean networkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        // canGetLocation only says that a provider is switched on. It stays true even when there
        // is no fix or no location permission.
        canGetLocation = gpsEnabled || networkEnabled;
        try {
            Location last = null;
            if (gpsEnabled) {
                last = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            }
            // The network fix is read only when GPS gives none, so an old GPS fix wins over a
            // newer network fix.
            if (last == null && networkEnabled) {
                last = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            }
            // A null reading keeps the previous fix instead of clearing it.
            if (last != null) {
                location = last;
            }
        } catch (SecurityException e) {
            Log.e("Gps", "No location permission: " + e.getMessage());
        }
        updateGPSCoordinates();
    }

    public Location getLocation() {
        readLastKnown();
        try {
            for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
                if (locationManager.isProviderEnabled(provider)) {
                    // Updates arrive later through onLocationChanged, so the value returned below
                    // is only the last known fix and may be null.
                    locationManager.requestLocationUpdates(provider, MIN_TIME_BW_UPDATES, MIN_DISTANCE_CHANGE_FOR_UPDATES, this);
                }
            }
        } catch (SecurityException e) {
            Log.e("Gps", "No location permission: " + e.getMessage());
        }
        return location;
    }

    public void updateGPSCoordinates() {
        // With no fix yet, the previous values are kept, which start at 0.
        if (location != null) {
            latitude = location.getLatitude();
            longitude = location.getLongitude();
        }
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public boolean canGetLocation() {
        return canGetLocation;
    }

    public void stopUsingGPS() {
        // Removes this listener from every provider it was registered with in getLocation.
        locationManager.removeUpdates(this);
    }

    /**
     * Offers the location settings when no provider is on.
     */
    public void showSettingsAlert() {
        // The dialog and the settings intent, which carries no NEW_TASK flag, both need mContext
        // to be an Activity context.
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.AlertDialogCustom);
        builder.setTitle("GPS settings");
        builder.setMessage("GPS is not enabled. Do you want to go to the settings menu?");
        builder.setPositiveButton("Settings", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                mContext.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        builder.show();
    }

    @Override
    public void onLocationChanged(Location loc) {
        location = loc;
        updateGPSCoordinates();
    }

    /**
     * The provider callbacks do nothing. A provider switched off while in use leaves
     * canGetLocation unchanged until readLastKnown runs again.
     */
    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
}
