/*
 * Two static helpers for home screens: one opens the phone dialer with a number filled in, the
 * other shows a one-button message dialog titled with the app name.
 */
package com.sytanex.home;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;

import com.sytanex.driver.R;

public class HomeUtils {

    /**
     * Opens the dialer on the number; the driver places the call.
     */
    public static void callCustomer(Context context, String number) {
        // ACTION_DIAL only fills in the number, so no call permission is needed; the number is
        // appended to "tel:" exactly as given.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number));
        context.startActivity(intent);
    }

    public static void alertDialogue(Context context, String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.AlertDialogCustom);
        builder.setTitle(context.getString(R.string.app_name));
        builder.setMessage(msg);
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }
}
