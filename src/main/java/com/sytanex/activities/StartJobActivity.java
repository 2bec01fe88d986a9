package com.sytanex.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sytanex.driver.R;
import com.sytanex.models.UserRide;
import com.google.gson.Gson;

/**
 * Shows the customer and trip details of one ride passed in by the caller. The ride is decoded
 * from the intent in onCreate before setData fills the views, so it must be present when the
 * activity starts. The back label acts like the back key.
 */
public class StartJobActivity extends AppCompatActivity {

    TextView back_press, set_name, set_number, set_pickUp_location, set_drop_location, set_distance, set_est_minute;
    UserRide ride;
    ImageView set_call;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start__job);
        set_name = (TextView) findViewById(R.id.set_name);
        set_number = (TextView) findViewById(R.id.set_number);
        set_pickUp_location = (TextView) findViewById(R.id.set_pickUp_location);
        set_drop_location = (TextView) findViewById(R.id.set_drop_location);
        set_distance = (TextView) findViewById(R.id.set_distance);
        set_est_minute = (TextView) findViewById(R.id.set_est_minute);
        set_call = (ImageView) findViewById(R.id.set_call);
        back_press = (TextView) findViewById(R.id.back_press);
        // The ride comes as Gson JSON under the key "ride", as the home screen passes it.
        ride = new Gson().fromJson(getIntent().getStringExtra("ride"), UserRide.class);
        setData();

        // A text view serves as the back control and returns to the previous screen.
        back_press.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * Copies the customer's name and phone, the pickup and drop locations, the distance and the
     * time to the customer into their text views. It needs the ride decoded in onCreate.
     */
    private void setData() {
set_name.setText(ride.getCustomer_name());
        set_number.setText(ride.getCustomer_telephone());
        set_pickUp_location.setText(ride.getPickup_location());
        set_drop_location.setText(ride.getDrop_location());
        set_distance.setText(ride.getRide_request_distance());
        set_est_minute.setText(ride.getRide_request_to_customer_time());
    }
}
