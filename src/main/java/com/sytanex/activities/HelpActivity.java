/*
 * Shows the signed-in user's company contact email and telephone on a help screen whose toolbar
 * has an Up arrow. Both values come from the user record read once in onCreate.
 */
package com.sytanex.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.TextView;

import com.sytanex.driver.R;
import com.sytanex.models.User;
import com.sytanex.utils.Utils;

/**
 * How to reach the driver's company: the stored user's company email and telephone.
 */
public class HelpActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setTitle("Help");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Utils.getUser supplies the locally stored user, and the two text views show whatever
        // that record holds for the company location.
        User user = Utils.getUser(this);
        ((TextView) findViewById(R.id.help_email_tv)).setText(user.getCompany_location_email());
        ((TextView) findViewById(R.id.help_phone_tv)).setText(user.getCompany_location_telephone());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's Up arrow acts like the Back button and returns to the previous screen.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
