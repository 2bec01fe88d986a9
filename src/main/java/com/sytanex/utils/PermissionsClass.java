/*
 * Gates the app on fine-location access. If access is already granted, onCreate starts
 * SplashActivity and finishes this activity. Otherwise it requests the permission with request
 * code 1. The result callback proceeds the same way when the first result is granted, and on
 * denial it asks again only while the system says a rationale is due.
 */
package com.sytanex.utils;

import static android.Manifest.permission.ACCESS_FINE_LOCATION;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import com.sytanex.activities.SplashActivity;

public class PermissionsClass extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // No layout is set, so while the system dialog is up this activity shows nothing of its
        // own.
        if (!checkPermission()) {
            requestPermission();
        }else {
            Intent i=new Intent(getApplicationContext() ,SplashActivity.class);
            startActivity(i);
            // finish() takes this screen off the back stack, so Back from the splash does not
            // return here.
            finish();
        }


    }
    //Location


    private boolean checkPermission() {
        return (ActivityCompat.checkSelfPermission(getApplicationContext(), ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED);
    }


    private void requestPermission() {
        // The 1 here must match the requestCode check in onRequestPermissionsResult, or the result
        // is ignored.
        ActivityCompat.requestPermissions(this, new String[]{ACCESS_FINE_LOCATION}, 1);

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 1) {
            Log.e("grantResults.length",grantResults+"----"+grantResults.length);
            // The result arrays are empty when the request is interrupted. Nothing happens then,
            // and the screen stays open with no new request.
            if (grantResults.length > 0) {
                // Only one permission is requested, so only the first entry is read.
                boolean locationAccepted = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                Log.e("grantResults",grantResults+"----"+locationAccepted);

                if (locationAccepted) {
                    Intent i=new Intent(getApplicationContext() ,SplashActivity.class);
                    startActivity(i);
                    finish();
                }
                else {
                    // After a denial the request is made again, so this screen only moves on once
                    // access is granted. Once the user has chosen not to be asked again, no
                    // rationale is due and the request is not repeated.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (!checkPermission() && ActivityCompat.shouldShowRequestPermissionRationale(this, ACCESS_FINE_LOCATION)) {
                            requestPermission();
                        }
                    }
                }
            }
        }
    }

}
