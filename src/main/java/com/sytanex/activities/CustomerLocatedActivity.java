/*
 * Shows the accepted ride's customer and route, read from the stored ride through
 * Ride(this).getRide(). It lets the driver set a drop point, see a distance and time estimate,
 * call the customer and confirm starting the job. Drop points come back through onActivityResult
 * and are kept in dropLocation. updateDropLocation turns the pickup-to-drop distance into the
 * distancetext and timeText strings. Confirming saves the drop point with Utils and returns
 * RESULT_OK with those strings, while back or up returns RESULT_CANCELED.
 */
package com.sytanex.activities;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sytanex.driver.R;
import com.sytanex.home.Ride;
import com.sytanex.models.UserRide;
import com.sytanex.utils.CustomerLocatedUtils;
import com.sytanex.utils.Loader;
import com.sytanex.utils.Utils;
import com.google.android.gms.location.places.Place;
import com.google.android.gms.location.places.ui.PlacePicker;
import com.google.android.gms.maps.model.LatLng;

import java.text.DecimalFormat;

public class CustomerLocatedActivity extends AppCompatActivity implements View.OnClickListener {
    TextView pickupTV,dropTV,timeTV,distanceTV, customerName,customerPhone;
    AppCompatButton calculateBT;
    AppCompatButton startJobBT;
    AppCompatButton editDropBT;
    ImageView customerImage,callclick;
    LatLng pickupLocation,dropLocation;
    /**
     * onActivityResult accepts a picked place only when the result carries this request code.
     */
    int PLACE_PICKER_REQUEST = 15435;
    Loader pd ;
    /**
     * Both stay null until updateDropLocation runs, and only then are they added to the start-job
     * result.
     */
    String distancetext,timeText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_located);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setTitle("Customer Located");

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        init();

    }

    private void init() {
        pickupTV = (TextView) findViewById(R.id.custmer_pick_location);
        dropTV = (TextView) findViewById(R.id.custmer_drop_location);
        distanceTV = (TextView) findViewById(R.id.custmer_distance);
        timeTV = (TextView) findViewById(R.id.custmer_time);
         customerName = (TextView) findViewById(R.id.cost_name);
         customerPhone = (TextView) findViewById(R.id.cost_mobile);
        calculateBT = (AppCompatButton) findViewById(R.id.customer_calculate_button);
        startJobBT = (AppCompatButton) findViewById(R.id.customer_startJob_button);
        editDropBT = (AppCompatButton) findViewById(R.id.customer_dropEdit_button);
        customerImage = (ImageView) findViewById(R.id.cost_img);
        callclick= (ImageView) findViewById(R.id.callImage);


        dropTV.setOnClickListener(this);
        calculateBT.setOnClickListener(this);
        editDropBT.setOnClickListener(this);
        startJobBT.setOnClickListener(this);
        callclick.setOnClickListener(this);

        // Either stored location may be null, which the checks below and in onClick rely on.
        pickupLocation = Utils.getPickLocation(this);
        dropLocation = Utils.getDropLocation(this);

        pd = new Loader(this);
        // With both points already stored, the drop field is locked so it cannot be tapped to
        // change.
        if(pickupLocation != null && dropLocation!= null){
            startJobBT.setVisibility(View.VISIBLE);
            calculateBT.setVisibility(View.GONE);
            dropTV.setClickable(false);
            dropTV.setEnabled(false);
        }

        UserRide updateRide = new Ride(this).getRide();
        customerName.setText(updateRide.getCustomer_name());
        customerPhone.setText(updateRide.getCustomer_contact());
        distanceTV.setText(updateRide.getDistance());
        timeTV.setText(updateRide.getRide_request_time());
        pickupTV.setText(updateRide.getRide_request_source_address());
        dropTV.setText(updateRide.getRide_request_destination_address());
        // These run after the stored-location check, so whatever it chose, the start button shows
        // and the edit and calculate buttons are hidden; only the drop field's locked state still
        // depends on that check.
        startJobBT.setVisibility(View.VISIBLE);
        editDropBT.setVisibility(View.GONE);
        calculateBT.setVisibility(View.GONE);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        // Both the back key and the toolbar up arrow report a cancel to the caller.
        setResult(RESULT_CANCELED,intent);
        finish();
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.customer_calculate_button:
                // Without a drop point the button asks for one; with both points it locks the drop
                // field and computes the estimate. If only pickup is missing, the tap does
                // nothing.
                if(dropLocation == null){
                    CustomerLocatedUtils.dropLocationAdd(this);
                }
                else if(pickupLocation != null && dropLocation!=null) {
                    startJobBT.setVisibility(View.VISIBLE);
                    calculateBT.setVisibility(View.GONE);
                    dropTV.setClickable(false);
                    dropTV.setEnabled(false);
                    updateDropLocation();
                }
                break;
            case R.id.custmer_drop_location:
                CustomerLocatedUtils.dropLocationAdd(this);
                break;
            case R.id.customer_startJob_button:
                // The confirm dialog opens only once a drop point exists, which the dialog's Yes
                // handler relies on when it reads dropLocation.
                if(dropLocation!=null){
                    startJobPopUp();
                } else {
                    CustomerLocatedUtils.dropLocationAdd(this);
                }
                break;
            case R.id.customer_dropEdit_button:
                // Editing clears the drop point and its estimate labels and brings back the
                // calculate flow, so start stays hidden until a new point is calculated.
                dropTV.setClickable(true);
                dropTV.setEnabled(true);
                dropTV.setText("Enter Drop Location");
                dropLocation = null;
                startJobBT.setVisibility(View.GONE);
                editDropBT.setVisibility(View.GONE);
                calculateBT.setVisibility(View.VISIBLE);
                distanceTV.setText("Distance");
                timeTV.setText("Time");
                break;
            case R.id.callImage:
               Ride ride= new Ride(this);
               // The number comes from the stored ride's telephone field, read fresh at tap time.
               String phone=ride.getRide().getCustomer_telephone();
               CustomerLocatedUtils.callCustomer(this,phone);
                break;

        }
    }

    private void startJobPopUp() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialogCustom);
        builder.setTitle("RideApp");
        builder.setMessage("Do you want to start the Job ?");
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialogInterface, int which)
            {
                // The drop point is saved with Utils before the result is set and the screen
                // closes.
                Utils.saveDropLocation(CustomerLocatedActivity.this,dropLocation.latitude,dropLocation.longitude);
                Intent intent = new Intent();
                intent.putExtra("result","ok");
                // Distance and time go in only as a pair, and only if updateDropLocation ran on
                // this screen; the result always carries "result" set to "ok".
                if(distancetext != null && timeText != null) {
                    intent.putExtra("distance", distancetext);
                    intent.putExtra("time", timeText);
                }
                setResult(RESULT_OK,intent);
                finish();

                dialogInterface.dismiss();
            }
        });
        builder.setNegativeButton("No", new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                dialog.dismiss();
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Canceled pickers and other request codes leave dropLocation unchanged.
        if (requestCode == PLACE_PICKER_REQUEST && resultCode == Activity.RESULT_OK) {
            final Place place = PlacePicker.getPlace(data, this);
            dropLocation = place.getLatLng();
            // The drop field and the loader are handed to getAddress along with the new point.
            CustomerLocatedUtils.getAddress(dropTV, this, dropLocation, pd);
        }

    }

    private void updateDropLocation() {
        // Dividing by 1000 treats getDistance as returning metres; for example 60000 gives 60 km
        // and "60 KMS".
        double dist = CustomerLocatedUtils.getDistance(pickupLocation,dropLocation)/1000.0;
        //getting hours using distance and updating distance tv
        distanceTV.setText(new DecimalFormat("###.##").format(dist) + " KMS");
        distancetext=new DecimalFormat("###.##").format(dist) + " KMS";
        // The hours figure assumes an average of 40 km per hour: 60 km becomes 60/40 = 1.5, shown
        // as "1.5 hours", since the pattern keeps at most two decimals and drops trailing zeros.
        timeTV.setText(new DecimalFormat("###.##").format(((float)dist/40)) + " hours");
        timeText= new DecimalFormat("###.##").format(((float)dist/40)) + " hours";
    }
}
