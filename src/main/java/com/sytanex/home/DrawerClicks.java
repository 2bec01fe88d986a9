/*
 * Turns a navigation drawer selection into an action, all within the constructor. Four menu items
 * each start their own activity, and the logout item asks for confirmation first. Confirming
 * logout clears stored data and opens the login screen with FLAG_ACTIVITY_CLEAR_TOP. It then
 * finishes the current activity and empties SplashActivity's editStatus. A menu id that matches no
 * case does nothing.
 */
package com.sytanex.home;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

import com.sytanex.activities.HelpActivity;
import com.sytanex.activities.JobHistoryActivity;
import com.sytanex.activities.ProfileActivity;
import com.sytanex.activities.SettingsActivity;
import com.sytanex.activities.SplashActivity;
import com.sytanex.driver.R;
import com.sytanex.loginsignup.Login;
import com.sytanex.utils.Utils;

public class DrawerClicks {
    /**
     * The logout path casts this context to AppCompatActivity, so it must be one whenever the
     * logout item is chosen.
     */
    Context con;

    public DrawerClicks(Context context, MenuItem menuItem) {
        con = context;
        switch (menuItem.getItemId()) {
            case R.id.nav_profile:
                Intent i = new Intent(context, ProfileActivity.class);
                con.startActivity(i);

                break;
            case R.id.nav_jobs_history:
                Intent intent = new Intent(context, JobHistoryActivity.class);
                con.startActivity(intent);
                break;
            case R.id.nav_help:
                Intent intent2 = new Intent(context, HelpActivity.class);
                con.startActivity(intent2);

                break;
            case R.id.nav_settings:
                Intent intent1 = new Intent(context, SettingsActivity.class);
                con.startActivity(intent1);

                break;

            case R.id.nav_logout:
                alertDialogue("Do you want to logout?");

                break;

        }
    }

    /**
     * Builds and shows a two-button dialog whose Cancel button only dismisses it.
     */
    private void alertDialogue(String string) {

        AlertDialog.Builder builder = new AlertDialog.Builder(con, R.style.AlertDialogCustom);
        builder.setTitle("Sytanex");
        builder.setMessage(string);
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                Utils.clearData(con);
                Intent i = new Intent(con, Login.class);
                // FLAG_ACTIVITY_CLEAR_TOP removes activities above an existing Login instance in
                // the task, if one exists. The finish call below also closes the screen that
                // showed the dialog.
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                con.startActivity(i);
                ((AppCompatActivity)con).finish();
                SplashActivity.editStatus.clear();
            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        AlertDialog alert = builder.create();
        alert.show();
    }


}
