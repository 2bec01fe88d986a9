/*
 * Screen that collects a postal address and hands it back to the activity that started it. The
 * user can type the five fields or fill them from a place picker, whose chosen location is
 * reverse-geocoded off the main thread. PostalAddressValidations watches the fields and the add
 * button, and calls back here once they pass. On success the fields are packed into a HashMap
 * under the extra "pa" with RESULT_OK. Back and the toolbar close icon both finish with
 * RESULT_CANCELED. The loader is shown when the picker is launched and dismissed only from
 * onActivityResult: on the cancel branch, or after geocoding finishes.
 */
package com.sytanex.loginsignup;

import android.app.Activity;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.sytanex.driver.R;
import com.sytanex.loginsignup.validations.PostalAddressValidations;
import com.sytanex.loginsignup.validations.OnSuccessClickListener;
import com.sytanex.utils.Loader;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.location.places.Place;
import com.google.android.gms.location.places.ui.PlacePicker;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class PostalAddressActivity extends AppCompatActivity {

    AppCompatEditText address_et,city_et,state_et,country_et,pincode_et;
    TextInputLayout address_l,city_l,state_l,country_l,pincode_l;
    AppCompatButton addClick,pickClick;
    PostalAddressValidations pav;
    Loader pd;
    /**
     * Request code for the place picker; onActivityResult ignores results carrying any other code.
     */
    int PLACE_PICKER_REQUEST = 15435;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_postal_address);

        toolbar();
        init();
    }

    private void init(){
        address_l=(TextInputLayout)findViewById(R.id.pa_address_l);
        city_l=(TextInputLayout)findViewById(R.id.pa_city_l);
        state_l=(TextInputLayout)findViewById(R.id.pa_state_l);
        country_l=(TextInputLayout)findViewById(R.id.pa_country_l);
        pincode_l=(TextInputLayout)findViewById(R.id.pa_zip_l);
        address_et=(AppCompatEditText)findViewById(R.id.pa_address_et);
        city_et=(AppCompatEditText)findViewById(R.id.pa_city_et);
        state_et=(AppCompatEditText)findViewById(R.id.pa_state_et);
        country_et=(AppCompatEditText)findViewById(R.id.pa_country_et);
        pincode_et=(AppCompatEditText)findViewById(R.id.pa_zip_et);
        pickClick=(AppCompatButton)findViewById(R.id.pa_pick_button);
        addClick=(AppCompatButton)findViewById(R.id.pa_address_button);
        // The validator owns the add button's click handling and calls onSuccessClick only when
        // its checks pass, so the result below is only set from that callback.
        pav=new PostalAddressValidations(address_l,city_l,state_l,country_l,pincode_l,address_et,city_et,state_et,country_et,pincode_et, addClick, new OnSuccessClickListener() {
            @Override
            public void onSuccessClick() {
                // These keys are the contract with the caller. AddEmail reads street_address,
                // city, state, country and postcode back out of this map and merges them into its
                // sign-up request, so renaming a key breaks that request.
                HashMap<String,String> map=new HashMap<>();
                map.put("street_address",address_et.getText().toString());
                map.put("city",city_et.getText().toString());
                map.put("state",state_et.getText().toString());
                map.put("country",country_et.getText().toString());
                map.put("postcode",pincode_et.getText().toString());
                Intent i=new Intent();
                // HashMap is Serializable, which lets it travel as a single extra; the caller
                // reads it with getSerializableExtra.
                i.putExtra("pa",map);
                setResult(Activity.RESULT_OK,i);
                finish();
            }
        });
        pd = new Loader(this);

        pickClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PlacePicker.IntentBuilder builder = new PlacePicker.IntentBuilder();
                Intent intent = null;
                try {
                    // The loader stays up while the picker is open. It is dismissed in
                    // onActivityResult, either at once if the picker did not return RESULT_OK, or
                    // after the geocode below completes.
                    pd.show();
                    intent = builder.build(PostalAddressActivity.this);
                    startActivityForResult(intent, PLACE_PICKER_REQUEST);
                } catch (GooglePlayServicesRepairableException e) {
                    e.printStackTrace();
                } catch (GooglePlayServicesNotAvailableException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // An explicit RESULT_CANCELED lets the caller's RESULT_OK check fail, so any address it
        // already holds is kept unchanged.
        setResult(Activity.RESULT_CANCELED,new Intent());
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch(item.getItemId()){
            // The up button was given a close icon in toolbar(), and it follows the same cancel
            // path as the back key.
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    private void toolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Replaces the default up arrow with a close icon, so the screen reads as a dismissible
        // form.
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_close_black_24dp);
        setTitle("");
        ((TextView) toolbar.findViewById(R.id.toolbar_title)).setText("Postal Address");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == PLACE_PICKER_REQUEST) {
            if (resultCode == RESULT_OK) {
                // Only the place's coordinates are used below; the address text is rebuilt by the
                // geocoder rather than taken from the place.
                final Place place = PlacePicker.getPlace(data, this);
                // Geocoder lookups can block on a network call, so they run in doInBackground, and
                // the fields are filled in onPostExecute on the main thread.
                new AsyncTask<Void,Void,Address>(){
                    @Override
                    protected Address doInBackground(Void... voids) {
                        double latitude = place.getLatLng().latitude;
                        double longitude = place.getLatLng().longitude;
                        Geocoder geocoder = new Geocoder(PostalAddressActivity.this, Locale.getDefault());
                        List<Address> addresses = null;
                        try {
                            // Asking for at most one result keeps the lookup small; only the first
                            // match is used anyway.
                            addresses = geocoder.getFromLocation(latitude, longitude, 1);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        // Geocoding can fail or find nothing
                        if (addresses == null || addresses.isEmpty()) {
                            return null;
                        }
                        return addresses.get(0);
                    }

                    @Override
                    protected void onPostExecute(Address address) {
                        super.onPostExecute(address);
                        // Dismissed before the null check, so the loader closes even when
                        // geocoding found nothing.
                        pd.dismiss();
                        if (address != null) {
                            // Each part is copied only when the geocoder supplied it. For example,
                            // an address with no postal code keeps whatever is already in the zip
                            // field.
                            if(address.getAddressLine(0)!=null)
                                address_et.setText(address.getAddressLine(0));
                            if(address.getLocality()!=null)
                                city_et.setText(address.getLocality());
                            if(address.getAdminArea()!=null)
                                state_et.setText(address.getAdminArea());
                            if(address.getCountryName()!=null)
                                country_et.setText(address.getCountryName());
                            if(address.getPostalCode()!=null)
                                pincode_et.setText(address.getPostalCode());
                        }
                    }
                }.execute();
            } else {
                // The picker was backed out of or failed, so no geocode will run; this is the only
                // place the loader is closed on that path.
                pd.dismiss();
            }
        }
    }
}
