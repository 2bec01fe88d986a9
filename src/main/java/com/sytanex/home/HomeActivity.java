/*
 * Runs a driver's home screen: a map, an online/offline switch, and bottom sheets that step a
 * driver through accepting, reaching, starting and finishing a ride. The status saved by
 * SplashActivity decides at creation whether the screen starts online. The switch posts each
 * change to the server through Volley, and only a successful reply shows or hides the map and
 * starts or stops location work. While online, startGPS posts a runnable that ticks UpdateLocation
 * and starts a CountDownTimer that keeps asking for driving directions, whose replies draw markers
 * and a polyline and fill the distance and time labels. Ride-stage callbacks open
 * CustomerLocatedActivity or CurrentTripActivity for a result, and resetAll clears the wait clock,
 * tolls and map between rides.
 */
package com.sytanex.home;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.NavigationView;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.akexorcist.googledirection.DirectionCallback;
import com.akexorcist.googledirection.GoogleDirection;
import com.akexorcist.googledirection.model.Direction;
import com.akexorcist.googledirection.util.DirectionConverter;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.Glide;
import com.sytanex.activities.CurrentTripActivity;
import com.sytanex.activities.CustomerLocatedActivity;
import com.sytanex.activities.SplashActivity;
import com.sytanex.driver.R;
import com.sytanex.loginsignup.validations.OnSuccessClickListener;
import com.sytanex.models.UserRide;
import com.sytanex.utils.API;
import com.sytanex.utils.AppController;
import com.sytanex.utils.Global;
import com.sytanex.utils.Gps;
import com.sytanex.utils.Loader;
import com.sytanex.utils.Utils;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

import org.json.JSONObject;

/**
 * Implementing seven listener interfaces lets the activity pass itself as the callback to the map
 * fragment, the Directions client, its own buttons, the toll validation and the ride status
 * helpers.
 */
public class HomeActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, OnMapReadyCallback, DirectionCallback, View.OnClickListener, OnSuccessClickListener , RideStatusListener , RideStatusCheckListener
{
    //Map
    private GoogleMap mMap;
    SupportMapFragment mapFragment;
    NavigationView navigationView;
    DrawerLayout drawer ;
    Gps gps;
    UpdateLocation updateLocation ;
    AppCompatButton finishClick , arrivedClick, cancelClick ,start_job_button , waitButton ,onboard_button;
    FloatingActionButton callClick,callClick1;
    /**
     * Toggled by the wait button. While true the wait clock runs and the finish button shows
     * elapsed time instead of its finish label.
     */
    boolean isWaiting = false ;

    public boolean isGPSrunning() {
        return isGPSrunning;
    }

    /**
     * True only between a startGPS that got a location and the next stopGps. startGPS checks it so
     * that only one delayed runnable is ever posted.
     */
    public boolean isGPSrunning;

    private AppCompatButton cancel_Click ;
    private AppCompatButton  acceptClick;
    private AppCompatEditText tollEditText;
    Toolbar toolbar ;
    private LinearLayout addtollClickLayout , linear_bottom;
    Dialog addTollDialog ;
    /**
     * Holds each toll entered, in whole dollars because onSuccessClick parses it with parseInt.
     * Its sum becomes tollAmount, and its size is the toll count sent when the job finishes.
     */
    ArrayList<Integer> tollsTextList ;

    AddTollValidation addTollValidation;
    /**
     * Mirrored in the "wait_count" user preference. The wait button reads that preference back
     * before changing this value, so the preference is the value that counts.
     */
    int waitCount = 0;
    private TextView Arrived_address,arrived_kmTV,arrived_timeTV,start_kmTV,start_timeTV,onboard_price_tv;
    /**
     * The finish button's label doubles as state. While waiting it shows the clock, so a finish
     * click only opens the dialog when the label equals this text again.
     */
    private static final String FINISH_JOB_BUTTON_TEXT = "Finish Job" ;
    /**
     * Request codes that tell onActivityResult which of the two launched screens has returned.
     */
    private static final int CUSTOMER_LOCATED_INTENT = 13543 ;
    private static final int CURRENT_JOB_INTENT = 13213 ;

    private Timer timer;
    /**
     * Wait clock counters. minutes holds total minutes, not minutes within the hour. They keep
     * counting across several waits in one ride and are cleared only by resetAll.
     */
    int seconds = 0 ;
    int minutes = 0 ;
    int hour = 0 ;
    /**
     * Holds the last online state the server accepted. onLine and offline set it, and the switch
     * falls back to it when a change fails.
     */
    private boolean isOnline = false;
    Handler handler ;
    Runnable runnable ;

    private TextView priceTV,tollchargesTV,totalTollsTV , timeTV , distanceTV;

    //GoogleMaps
    LatLng origin , destination ;
    Polyline polyline;

    View onBoardSheet ;
    View arrivedBottomSheet ;
    View acceptBottomSheet ;
    View customer_onboard_sheet ;
    BottomSheetBehavior arrivedBottomSheetBehavior ;
    BottomSheetBehavior customerOnboardSheetBehavior ;
    BottomSheetBehavior acceptBottomSheetBehavior ;
    BottomSheetBehavior onBoardSheerBehaviour;
    TextView customer_name , customer_address , customer_km ;
    FloatingActionButton Onboard_call_fab ;
    UpdateRideStatus driveStatus;
    RelativeLayout offlineBG ;

    /**
     * Sum of tollsTextList. It is sent with the finish status and zeroed after finishing and in
     * resetAll.
     */
    int tollAmount = 0;
    /**
     * onlineSwitch is static and stays null until onCreateOptionsMenu runs. The failure and error
     * branches of goOfflineOnline dereference it.
     */
    public static Switch onlineSwitch ;
    TextView finish_job_address;

    Loader pd ;

    Snackbar snackbar ;
    /**
     * Rebuilt each time the posted runnable fires. stopGps cancels the newest one.
     */
    CountDownTimer routeRefreshTimer = null ;

    /**
     * When true, requestDirection clears the map but sends no Directions request. Accepting a ride
     * sets it back to false.
     */
    boolean skipDirections = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_navigation_drawer);

        tollsTextList = new ArrayList<>();

        skipDirections = false;

        Log.e("Utils.getUser" , ""+Utils.getUser(HomeActivity.this));

        // Seeds the stored wait count with the current value, 0. The wait button reads the stored
        // value back and parses it as an int.
        Utils.storeUserPreferences(HomeActivity.this, "wait_count", String.valueOf(waitCount));
        // Any saved status other than 0 counts as online. The value is read again when the options
        // menu is built.
        AppController.ONLINE_STATUS = SplashActivity.status.getInt("status", 0);
        Log.e("Home_online_status",""+SplashActivity.status.getInt("status", 0));
        if (AppController.ONLINE_STATUS == 0) {
            isOnline = false;
        }else {
            isOnline = true;
        }

        toolbar();
        isGPSrunning = false;
        linear_bottom = (LinearLayout)findViewById(R.id.linear_bottom);
        API.refreshSession(this);
        init();
        // Must follow init, because init is what creates updateLocation and its context.
        gps = new Gps(updateLocation.con);
        clearNotification();
    }

    /**
     * The header keeps its layout defaults when there is no stored user. Otherwise the name, email
     * and a circle-cropped profile image come from Utils.getUser.
     */
    private void setSliderData() {
        View headerView = navigationView.getHeaderView(0);
        if (headerView != null) {
            TextView userNameTV = (TextView) headerView.findViewById(R.id.drawer_user_name);
            TextView userEmailTV = (TextView)headerView.findViewById(R.id.drawer_user_email);
            ImageView profileImageView = (ImageView)headerView.findViewById(R.id.slider_profile_image);
            if (Utils.getUser(HomeActivity.this) != null) {
                userNameTV.setText(Utils.getUser(this).getUser_first_name());
                userEmailTV.setText(Utils.getUser(this).getEmail());
                Glide.with(HomeActivity.this)
                        .load(Utils.getUser(HomeActivity.this).getUser_profile_image_url())
                        .placeholder(R.drawable.dummy_img)
                        .bitmapTransform(new CropCircleTransformation(HomeActivity.this))
                        .into(profileImageView);
            }
        }
    }

    private void toolbar() {

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
    }

    @Override
    protected void onStart()
    {
        super.onStart();
        // Update the drawer image and name
        setSliderData();
        // Only an online driver gets location work. startGPS ignores the call if it is already
        // running.
        if (isOnline && updateLocation != null){
            startGPS();
        }
    }

    @Override
    protected void onStop()
    {
        super.onStop();
        // Location updates, the delayed runnable and the route refresh it started are stopped
        // while the activity is not visible. onStart and onRestart start them again when online.
        if (updateLocation != null && isGPSrunning()) {
            stopGps();
        }
    }

    @Override
    protected void onRestart()
    {
        super.onRestart();
        setSliderData();
        if (isOnline && updateLocation != null)
        {
            startGPS();
        }
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // The wait clock's Timer thread ends with the screen.
        if (timer != null)
        {
            timer.cancel();
        }
    }

    public void startGPS(){
        // startGPS expects updateLocation to be non-null, and callers check this. If location is
        // unavailable, only the settings alert appears and isGPSrunning stays false, so onLine
        // tries again later. While GPS runs, a further call (onRestart then onStart, or a
        // cancelled job) does nothing, so stopGps always holds the one posted runnable.
        if (updateLocation.con != null && !isGPSrunning)
        {
            if (gps.canGetLocation()){
                gps.getLocation();
                updateLocation.getLatLng();
                // A new Handler is made for each start, and stopGps nulls it, so removeCallbacks
                // always targets the runnable posted here.
                handler = new Handler();
                runnable = new Runnable() {
                    @Override
                    public void run() {
                        updateLocation.timerTick();
                        startRouteRefreshTimer();
                    }
                };
                // The runnable runs once, 4 seconds after start, and does not repost itself. From
                // then on, route refreshes come from the CountDownTimer it starts.
                handler.postDelayed(runnable, 4000);
                isGPSrunning = true;
            }else{
                gps.showSettingsAlert();
            }
        }
    }

    public void stopGps() {
        System.out.print("GPS Stopped");
        // The order of the steps below matters: the pending runnable is removed before the refresh
        // timer is cancelled, so a runnable that has not yet fired cannot start a new timer
        // afterwards.
        gps.stopUsingGPS();
        Log.e("handler" , ""+handler);
        if (handler != null)
        {
            handler.removeCallbacks(runnable);
            handler = null ;
        }
        if (routeRefreshTimer != null)
        {
            routeRefreshTimer.cancel();
        }
        runnable = null;
        isGPSrunning = false;
    }

    @Override
    public void onBackPressed()
    {
        // An open drawer takes the back press; only a closed drawer lets the activity handle it
        // normally.
        if (drawer.isDrawerOpen(GravityCompat.START))
        {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    private void init()
    {
        Random rn = new Random();
        int password = rn.nextInt(10000);
        Log.e("MyApp", "Generated Password : " +
                String.format("%03d", password));

        drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // The map arrives asynchronously in onMapReady, so mMap stays null until then and the map
        // steps elsewhere check it.
        mapFragment = (SupportMapFragment)getSupportFragmentManager().findFragmentById(R.id.map);
        offlineBG = (RelativeLayout)findViewById(R.id.home_of_bg);
        pd = new Loader(HomeActivity.this);
        mapFragment.getMapAsync(this);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);

        drawer.addDrawerListener(toggle);
        toggle.syncState();

        navigationView = (NavigationView) findViewById(R.id.nav_view);
        // Set the drawer image and name initially
        setSliderData();
        // The drawer header is filled here on first creation, and again in onStart and onRestart.
        navigationView.setNavigationItemSelectedListener(this);

        Onboard_call_fab = (FloatingActionButton)findViewById(R.id.Onboard_call_fab);

        acceptBottomSheet = (View)findViewById(R.id.accept_sheet);
        acceptClick = (AppCompatButton) findViewById(R.id.user_request_accept_button);
        cancel_Click = (AppCompatButton) findViewById(R.id.user_request_cancel_button);
        customer_name = (TextView)findViewById(R.id.customer_name);
        onboard_button = (AppCompatButton)findViewById(R.id.onboard_button);
        customer_address = (TextView)findViewById(R.id.customer_address);
        customer_km = (TextView)findViewById(R.id.customer_km);

        arrivedBottomSheet = (View)findViewById(R.id.bottom_sheet);
        customer_onboard_sheet = (View)findViewById(R.id.customer_onboard_bottom_sheet);
        onBoardSheet = (View)findViewById(R.id.customer_onboard_sheet);
        Arrived_address = (TextView)findViewById(R.id.arrived_address);
        arrivedClick = (AppCompatButton)findViewById(R.id.arrived_button);
        cancelClick = (AppCompatButton)findViewById(R.id.cancel_button);
        callClick = (FloatingActionButton) findViewById(R.id.call_fab);

        priceTV = (TextView)findViewById(R.id.onboard_price_tv);
        start_job_button = (AppCompatButton) findViewById(R.id.start_job_button);
        finishClick = (AppCompatButton)findViewById(R.id.onboard_finish_button);
        waitButton = (AppCompatButton)findViewById(R.id.onboard_wait_button);
        addtollClickLayout = (LinearLayout)findViewById(R.id.onboard_addtoll_click_layout);
        tollchargesTV = (TextView)findViewById(R.id.onboard_toll_charges_tv);
        totalTollsTV = (TextView)findViewById(R.id.onboard_total_tolls_tv);

        // All four sheets start hidden; UpdateLocation, which is handed these views below, works
        // with them from there.
        finishClick.setText(FINISH_JOB_BUTTON_TEXT);
        onBoardSheet.setVisibility(View.INVISIBLE);
        customer_onboard_sheet.setVisibility(View.INVISIBLE);
        acceptBottomSheet.setVisibility(View.INVISIBLE);
        arrivedBottomSheet.setVisibility(View.INVISIBLE);

        callClick.setOnClickListener(this);
        Onboard_call_fab.setOnClickListener(this);
        cancelClick.setOnClickListener(this);
        arrivedClick.setOnClickListener(this);
        finishClick.setOnClickListener(this);
        addtollClickLayout.setOnClickListener(this);
        waitButton.setOnClickListener(this);
        onboard_button.setOnClickListener(this);
        // Accepting clears skipDirections so that a cancel no longer blocks routes, and marks
        // UpdateLocation as on a ride so requestDirection draws one. It then reports action "1"
        // and starts a fresh, empty toll list.
        acceptClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Log.e("Accept Ride" , "efuefyuefu");
                skipDirections = false;

                updateLocation.isOnRide = true;
                requestDirection();
                clearNotification();

                updateLocation.driver_change_ride_action("1");
                tollsTextList = new ArrayList<>();
            }
        });

        // Declining goes through a confirmation dialog first. The notification is cleared whether
        // or not the driver confirms.
        cancel_Click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelInProgressJobDialogue();
                clearNotification();
            }
        });

        // Created after every view lookup because it needs the four sheet views. Each navigate or
        // cancel event builds a new UpdateRideStatus for the ride currently held, replacing any
        // earlier driveStatus.
        updateLocation = new UpdateLocation(HomeActivity.this, HomeActivity.this, arrivedBottomSheet, acceptBottomSheet, customer_onboard_sheet, onBoardSheet);
        updateLocation.setNavigateListener(new NavigateListener() {
            @Override
            public void onNavigate() {
                requestDirection();
                driveStatus = new UpdateRideStatus(HomeActivity.this, pd, snackbar, HomeActivity.this ,updateLocation.getRide());
            }

            @Override
            public void onCancelClick() {
                driveStatus = new UpdateRideStatus(HomeActivity.this, pd, snackbar, HomeActivity.this ,updateLocation.getRide());
                driveStatus.cancelRide();
            }
        });
    }

    //HEader Navigation Controller
    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.navigation_drawer, menu);
        // onlineSwitch is first assigned here, so goOfflineOnline is not reachable before the menu
        // exists.
        MenuItem item = menu.findItem(R.id.my_switch);
        onlineSwitch = (Switch)item.getActionView();
        // The saved state is sent to the server again and also applied to the screen at once.
        // setChecked runs before the listener is attached below, so it does not send a second
        // request.
        if (isOnline) {
            goOfflineOnline(true);
            onlineSwitch.setChecked(true);
            onLine();
        }else{
            goOfflineOnline(false);
            onlineSwitch.setChecked(false);
            offline();
        }
        onlineSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                goOfflineOnline(isChecked);
                Log.e("switch" , "changed");
            }
        });

        return true;
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item)
    {
        // DrawerClicks handles the chosen item. Returning false leaves the item unmarked as
        // selected in the drawer.
        new DrawerClicks(HomeActivity.this , item );
        drawer.closeDrawer(GravityCompat.START);
        return false;
    }

    @Override
    public void onMapReady(GoogleMap googleMap)
    {
        mMap = googleMap;
        // If either location permission is missing, the map stays without the my-location layer
        // and the camera is not moved.
        if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        mMap.setMyLocationEnabled(true);
        mMap.clear();
        // Centres on a new Gps reading at street-level zoom 15. The two Gps instances are separate
        // from the gps field.
        mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(new Gps(this).getLatitude(), new Gps(this).getLongitude()) , 15));
    }

    private void onLine() {

        setTitle("Online");

        offlineBG = (RelativeLayout)findViewById(R.id.home_of_bg);
        offlineBG.setVisibility(View.GONE);

        // Showing the fragment undoes the hide that offline commits.
        getSupportFragmentManager().beginTransaction().show(mapFragment).commit();

        // Only starts when not already running. When location is unavailable, a later switch to
        // online tries again.
        if (updateLocation != null && !isGPSrunning())
        {
            startGPS();
        }

        isOnline = true;
    }

    /**
     * Runs both when the server accepts going offline and when the menu starts in the offline
     * state.
     */
    private void offline() {
        setTitle("Offline");

        offlineBG = (RelativeLayout)findViewById(R.id.home_of_bg);
        offlineBG.setVisibility(View.VISIBLE);

        getSupportFragmentManager().beginTransaction().hide(mapFragment).commit();

        if (mMap != null)
        {
            mMap.clear();
        }

        if (isOnline){
            isOnline = false;
        }
        // Ride ticking and location updates stop before resetAll clears counters, tolls, the map
        // and UpdateLocation's own ride data.
        updateLocation.timerTickStop();
        stopGps();
        resetAll();

    }

    private void cancelInProgressJobDialogue() {
        AlertDialog.Builder builder = new AlertDialog.Builder(HomeActivity.this, R.style.AlertDialogCustom);
        builder.setTitle("RideMate");
        builder.setMessage("Are you sure, You want to cancel the job, This job is not available once you cancel it. ");
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                // Reports action "0" for the offered ride. requestDirection then clears the map,
                // and it also requests a route when updateLocation.isOnRide is still set.
                updateLocation.driver_change_ride_action("0");
                requestDirection();

                dialog.dismiss();
            }
        });
        builder.setNegativeButton("No, Thanks", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    private void cancelJob() {
        AlertDialog.Builder builder = new AlertDialog.Builder(HomeActivity.this, R.style.AlertDialogCustom);
        builder.setTitle("RideMate");
        builder.setMessage("Are you sure, You want to cancel the job ? ");
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                // Status "0" is sent with zero tolls, a zero toll count and time "0". The map
                // steps below only run when the map exists.
                updateLocation.changeRideStatus("0", 0, 0, "0");
                if (mMap != null)
                {
                    mMap.clear();
                    if (polyline != null)
                    {
                        polyline.remove();
                        polyline = null;
                    }
                    // skipDirections stays true after a cancel, so later route refreshes skip the
                    // Directions request until a ride is accepted.
                    skipDirections = true;
                    // Does nothing if GPS is already running. Because skipDirections is now true,
                    // requestDirection only clears the map.
                    startGPS();
                    requestDirection();
                }
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("No, Thanks", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    //Google Maps DIrections
    public void requestDirection() {
        // Coordinates are read from UpdateLocation's text fields with Double.valueOf, so they must
        // hold numeric text. With no ride in progress the map is only cleared.
        if (updateLocation.isOnRide)
        {
            mMap.clear();
            destination = new LatLng(Double.valueOf(updateLocation.destLatitude), Double.valueOf(updateLocation.destLongitude));
            origin = new LatLng(Double.valueOf(updateLocation.latitude), Double.valueOf(updateLocation.longitude));
            Log.e("Directions:" , ""+destination+","+origin+"----"+skipDirections);

            // When skipDirections is true, the map is cleared but no Directions request is sent.
            if (!skipDirections)
            {
                // Asks for alternative routes, but onDirectionSuccess only ever uses the first
                // route and its first leg.
                GoogleDirection.withServerKey(getResources().getString(R.string.google_maps_key))
                        .from(origin)
                        .to(destination)
                        .transportMode("driving")
                        .alternativeRoute(true)
                        .execute(this);
            }
        } else {
            mMap.clear();
        }
    }

    @Override
    public void onDirectionSuccess(Direction direction, String rawBody) {
        // Hides the loader even when the reply holds no route.
        pd.dismiss();
        if (direction.isOK()) {
            Log.e("Directions:" , ""+destination+","+origin);
            TextView onboard_arr_kmTV = (TextView)findViewById(R.id.onboard_arr_kmTV);
            TextView onboard_arr_timeTV = (TextView)findViewById(R.id.onboard_arr_timeTV);

            arrived_kmTV = (TextView)findViewById(R.id.arr_kmTV); //Arrived KM
            arrived_timeTV = (TextView)findViewById(R.id.arr_timeTV); //Arrived Time
            start_kmTV = (TextView)findViewById(R.id.start_kmTV); //Start KM
            start_timeTV = (TextView)findViewById(R.id.start_timeTV); //Start Time

            distanceTV = (TextView)findViewById(R.id.onboard_distance_tv);
            timeTV = (TextView)findViewById(R.id.onboard_time_tv);
            onboard_price_tv = (TextView)findViewById(R.id.onboard_price_tv);
            finish_job_address = (TextView)findViewById(R.id.finish_job_address);

            Log.e("Status---" , ""+UpdateLocation.RIDE_STATUS1);
            // Ride status 2 draws a car marker at the origin and a pin at the destination; any
            // other status draws only the destination pin. When skipDirections is true, the status
            // 2 branch leaves the map uncleared and adds no markers, but the polyline is still
            // drawn.
            if (UpdateLocation.RIDE_STATUS1 == 2)
            {
                //For Draving the PolyLine and two points on the Map
                if (!skipDirections)
                {
                    if (mMap != null)
                    {
                        mMap.clear();
                    }
                    mMap.addMarker(new MarkerOptions().position(origin).icon(BitmapDescriptorFactory.fromResource(R.drawable.marker_car)));
                    mMap.addMarker(new MarkerOptions().position(destination));
                }

                ArrayList<LatLng> directionPositionList = direction.getRouteList().get(0).getLegList().get(0).getDirectionPoint();
                polyline = mMap.addPolyline(DirectionConverter.createPolyline(this, directionPositionList, 3, Color.BLACK));

            }else{
                mMap.addMarker(new MarkerOptions().position(destination));
                //For Draving the PolyLine on the Map

                ArrayList<LatLng> directionPositionList = direction.getRouteList().get(0).getLegList().get(0).getDirectionPoint();
                polyline = mMap.addPolyline(DirectionConverter.createPolyline(this, directionPositionList, 3, Color.BLACK));
            }
            // The distance and duration of that same leg go to three label sets: arrived, onboard
            // arrival, and onboard trip.
            Log.e("DDDDDData" , "" + direction.getRouteList().get(0).getLegList().get(0).getDistance().getText());
            //------Arrived Page---
            arrived_kmTV.setText(direction.getRouteList().get(0).getLegList().get(0).getDistance().getText());
            arrived_timeTV.setText(direction.getRouteList().get(0).getLegList().get(0).getDuration().getText());

            // --- OnBoard Page---
            onboard_arr_kmTV.setText(direction.getRouteList().get(0).getLegList().get(0).getDistance().getText());
            onboard_arr_timeTV.setText(direction.getRouteList().get(0).getLegList().get(0).getDuration().getText());

            distanceTV.setText(direction.getRouteList().get(0).getLegList().get(0).getDistance().getText());
            timeTV.setText(direction.getRouteList().get(0).getLegList().get(0).getDuration().getText());

            Log.e("Pricee-===", "" + Utils.price);
            Log.e("hjhxx---" , ""+Utils.title);
            // Price and title come from Utils' static fields, not from the Directions reply.
            onboard_price_tv.setText("$"+Utils.price);
            finish_job_address.setText(""+Utils.title);
        }else {
            snackBar("Sorry, no route found for this location.", false);
        }
    }

    private void snackBar(String text, boolean retry) {
        // Every call in this file passes false for retry. The text is forced to white by finding
        // the support library's snackbar_text view.
        snackbar = Snackbar.make(findViewById(android.R.id.content), text, Snackbar.LENGTH_LONG);
        if (retry) {
            snackbar.setAction("Retry", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
            snackbar.setActionTextColor(Color.RED);
        }
        // Changing message text color
        View sbView = snackbar.getView();

        TextView textView = (TextView) sbView.findViewById(R.id.snackbar_text);
        textView.setTextColor(Color.WHITE);
        snackbar.show();
    }

    /**
     * On failure only the loader is hidden; the map keeps whatever it last showed and no message
     * appears.
     */
    @Override
    public void onDirectionFailure(Throwable t) {
        pd.dismiss();
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.Onboard_call_fab:
                // Both call buttons dial the same updateLocation.customer_contact.
                HomeUtils.callCustomer(HomeActivity.this , updateLocation.customer_contact);
                break;

            case R.id.arrived_button:
                arrived_alret_box();
                break;

            case R.id.call_fab:
                HomeUtils.callCustomer(HomeActivity.this , updateLocation.customer_contact);
                break;

            case R.id.cancel_button:
                // The dialog is not modal to this code: the map and polyline below are cleared at
                // once, whatever the driver then answers.
                cancelJob();
                if (mMap != null)
                {
                    mMap.clear();
                    if (polyline != null)
                    {
                        polyline.remove();
                        polyline = null;
                    }
                }
                break;

            case R.id.onboard_addtoll_click_layout:
                addTollDialog();
                break;

            case R.id.onboard_button:
                updateLocation.showCustomerOnBoardView();
                break;

            case R.id.onboard_finish_button:

                System.out.println("Wait Count "+waitCount);
                // While waiting, the label shows the clock instead of the finish text, so this
                // branch asks the driver to resume first.
                if(finishClick.getText().toString().equals(FINISH_JOB_BUTTON_TEXT))
                {
                    finishJobDialogue();
                }
                else
                {
                    HomeUtils.alertDialogue(HomeActivity.this , "Please resume the job first to finish.");
                }

                break;

            case R.id.onboard_wait_button:
                // The stored count is reloaded first. For example, a stored "0" and an end to
                // waiting give 1, which is stored again.
                waitCount = Integer.parseInt(Utils.getUserPreferences(HomeActivity.this, "wait_count"));
                if (isWaiting)
                {
                    isWaiting = false;
                    waitCount++;
                    Utils.storeUserPreferences(HomeActivity.this, "wait_count", String.valueOf(waitCount));

                    // Ending a wait stops the Timer but keeps seconds and minutes, so the next
                    // wait carries on from the same total.
                    addtollClickLayout.setVisibility(View.VISIBLE);
                    waitButton.setText("Wait");
                    finishClick.setText(FINISH_JOB_BUTTON_TEXT);
                    if (timer != null)
                    {
                        timer.cancel();
                    }
                } else {
                    // Tolls cannot be added while waiting; the layout comes back when waiting
                    // ends.
                    addtollClickLayout.setVisibility(View.INVISIBLE);
                    isWaiting = true;
                    waitButton.setText("Resume");
                    startTimer();
                }
                break;

            case R.id.start_job_button:
                requestDirection();
                break;

            default:
                break;
        }
    }

    private void arrived_alret_box() {
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(HomeActivity.this, R.style.AlertDialogCustom);
        builder.setTitle("RideMate");
        builder.setMessage("Send alert to Customer?");
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Status "1" is sent with zero tolls and time "0". The dialog closes by itself
                // when a button is pressed.
                updateLocation.changeRideStatus("1", 0, 0, "0");
            }
        });
        builder.setNegativeButton("No,Thanks", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    public void startRouteRefreshTimer() {
        // Runs for 2*60*1000 = 120000 ms and ticks every 5*800 = 4000 ms, so about 30 route
        // requests. onFinish is empty, so refreshing stops after two minutes until startGPS fires
        // the runnable again.
        routeRefreshTimer = new CountDownTimer(2*60*1000, 5 * 800) {
            public void onTick(long millisUntilFinished) {
                requestDirection();
            }

            public void onFinish() {

            }
        }.start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A confirmed customer-located screen starts the ride through driveStatus. Any other
        // result from it resets the whole ride.
        if (requestCode == CUSTOMER_LOCATED_INTENT)
        {
            if (resultCode == RESULT_OK)
            {
                if (driveStatus != null)
                {
                    driveStatus.startRide();
                }
            } else {
                resetAll();
            }
        } else if (requestCode == CURRENT_JOB_INTENT)
        {
            // Only RESULT_OK from the trip screen resets the ride; other results leave the state
            // as it is.
            if (resultCode == RESULT_OK)
            {
                resetAll();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void finishJobDialogue() {
        AlertDialog.Builder builder = new AlertDialog.Builder(HomeActivity.this, R.style.AlertDialogCustom);
        builder.setTitle("RideMate");
        builder.setMessage("Are you sure, Finish the job ?");
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (tollsTextList == null)
                {
                    // Time is sent as minutes + "." + seconds without padding. For example, 75
                    // minutes 7 seconds gives "75.7", since minutes holds total minutes and hours
                    // are not added separately.
                    updateLocation.changeRideStatus("3", tollAmount, 0, minutes + "." + seconds);
                } else {
                    updateLocation.changeRideStatus("3", tollAmount, tollsTextList.size(), minutes + "." + seconds);

                }

                // A fresh empty list and a zero total make the next ride start with no tolls. The
                // labels below are reset to match.
                tollsTextList = new ArrayList<>();
                tollAmount = 0;
                tollchargesTV.setText("Toll Charges\n$ 0.00");
                totalTollsTV.setText("Tolls\n0");

                if (mMap != null)
                {
                    mMap.clear();
                    if (polyline != null)
                    {
                        polyline.remove();
                        polyline = null;
                    }
                }

                dialog.dismiss();
            }
        });
        builder.setNegativeButton("No",  new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * A new dialog is built on every open. It cannot be dismissed by tapping outside, so only its
     * cancel button or a valid submit closes it. The validation gets this activity as its success
     * listener.
     */
    private void addTollDialog() {
        addTollDialog = new Dialog(HomeActivity.this);
        addTollDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        addTollDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        addTollDialog.setContentView(R.layout.add_toll_layout);
        addTollDialog.setCancelable(false);
        tollEditText = (AppCompatEditText)addTollDialog.findViewById(R.id.addtoll_et);
        TextInputLayout tolLayout = (TextInputLayout)addTollDialog.findViewById(R.id.addtoll_l);
        Button acceptButton = (Button)addTollDialog.findViewById(R.id.user_request_accept_button);
        Button cancelButton = (Button)addTollDialog.findViewById(R.id.user_request_cancel_button);
        addTollValidation = new AddTollValidation(tolLayout, tollEditText, this);
        acceptButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addTollValidation.submitForm();
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addTollDialog.dismiss();
            }
        });
        addTollDialog.show();

    }

    @Override
    public void onSuccessClick() {
        // Reads the field that the validation has just accepted. The total is rebuilt from the
        // whole list: for example, tolls 3 and 5 give tollAmount 8, "Toll Charges\n$8.00" and
        // "Tolls\n2".
        tollsTextList.add(Integer.parseInt(tollEditText.getText().toString().trim()));
        addTollDialog.dismiss();
        int total = 0;
        for (int i = 0; i < tollsTextList.size(); i++) {
            total +=tollsTextList.get(i);
        }
        tollAmount = total ;
        tollchargesTV.setText("Toll Charges\n$"+tollAmount+".00");
        totalTollsTV.setText("Tolls\n"+tollsTextList.size());
    }

    /**
     * Each start makes a new Timer that ticks at once and then every 1000 ms on its own thread.
     * Label and counter changes are posted to the UI thread, so only the UI thread touches them.
     */
    private void startTimer() {
        timer = new Timer();
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (seconds == 60) {
                            finishClick.setText(String.format("%02d", hour) + ":" + String.format("%02d", minutes % 60) + ":" + String.format("%02d", seconds));
                            minutes = minutes + seconds / 60;
                            seconds = seconds % 60;
                            // hour is derived from total minutes. For example, 125 minutes gives
                            // hour 2, and the label shows 125 % 60 = 5 in its minutes field.
                            hour = minutes / 60;
                        }
                        seconds++;
                        finishClick.setText(String.format("%02d", hour) + ":" + String.format("%02d", minutes % 60) + ":" + String.format("%02d", seconds));
                    }
                });
            }
        }, 0, 1000);
    }

    private void goOfflineOnline(final boolean status) {

        // The loader is dismissed on every path below except a failed session check, where
        // API.checkSession handles the session.
        pd.show();

        StringRequest req = new StringRequest(Request.Method.POST, Global.BASE_URL + Global.CHANGE_DRIVER_STATUS, new Response.Listener<String>()
        {
            @Override
            public void onResponse(String response)
            {
                Log.e("Home response----", response);
                try
                {
                    JSONObject jsonObj = new JSONObject(response);
                    if (API.checkSession(jsonObj , HomeActivity.this)) {
                        // Only a successful reply changes the screen. Offline stops GPS first,
                        // though offline calls stopGps again itself.
                        if (API.success(jsonObj)) {
                            if (status) {
                                onLine();
                            } else {

                                if (updateLocation != null && isGPSrunning()) {
                                    stopGps();
                                }

                                offline();
                            }

                        } else {
                            // Flipping the switch back fires its listener, which sends the
                            // opposite change to the server.
                            if (status) {
                                onlineSwitch.setChecked(false);
                            } else {
                                onlineSwitch.setChecked(true);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // A reply that cannot be read puts the switch back, as a network error does.
                    onlineSwitch.setChecked(isOnline);
                }
                pd.dismiss();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.d("Hello", "Error: " + error.getMessage());
                // The change did not reach the server: the switch goes back to isOnline, which
                // still holds the last state the server accepted. Its listener then sends that
                // state again, which also writes it back to the saved status. Should that fail
                // too, the switch already shows isOnline and nothing more is sent.
                pd.dismiss();
                onlineSwitch.setChecked(isOnline);
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                // Volley calls getParams when it builds the request body, so the saved status is
                // written then, before any reply arrives. Online sends "0" and saves 1; offline
                // sends "3" and saves 0.
                params.put("user_token", Utils.getUser(HomeActivity.this).getUser_token());
                if (status) {
                    params.put("status", "0");
                    SplashActivity.editStatus.putInt("status", 1);
                    SplashActivity.editStatus.commit();
                }else {
                    params.put("status", "3");
                    SplashActivity.editStatus.putInt("status",0);
                    SplashActivity.editStatus.commit();

                }
                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(req);
    }

    // --- RESETING VALUES AFTER THE RIDE COMPLETION
    private void resetAll() {
        // Called when going offline, when the customer-located screen does not return OK, and when
        // the trip screen returns OK. waitCount and isWaiting are left as they are.
        seconds = 0 ;
        minutes = 0 ;
        hour = 0 ;

        origin = null ;
        destination = null ;

        tollsTextList = new ArrayList<>();
        tollAmount = 0;

        if (mMap != null)
        {
            mMap.clear();
            if (polyline != null)
            {
                polyline.remove();
                polyline = null;
            }
        }

        // This label reads "$00.00" here, while finishing a job writes "$ 0.00".
        tollchargesTV.setText("Toll Charges\n$00.00");
        totalTollsTV.setText("Tolls\n0");

        if (updateLocation != null) {
            updateLocation.resetAll();
        }
    }

    /**
     * Unlike resetAll, this leaves the tolls, the wait clock and the route endpoints as they are;
     * it only resets UpdateLocation and clears the map.
     */
    private void onDriveCancelled() {
        if (updateLocation != null) {
            updateLocation.resetAll();
        }

        if (arrivedBottomSheetBehavior != null && arrivedBottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            arrivedBottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        }
        if ( mMap != null) {
            mMap.clear();
        }
    }

    private void onDriverArrrived() {
        if (arrivedBottomSheetBehavior != null && arrivedBottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            arrivedBottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        }
        Utils.savePickUpLocation(HomeActivity.this, updateLocation.getRide().getRide_request_source_latitude(), updateLocation.getRide().getRide_request_source_longitude());
        // A destination latitude of exactly 0.0 counts as "no destination", so no drop location is
        // saved in that case.
        if (updateLocation.getRide().getRide_request_destination_latitude() != 0.0) {
            LatLng latLng = new LatLng(updateLocation.getRide().getRide_request_destination_latitude(),
                    updateLocation.getRide().getRide_request_destination_longitude());
            Utils.saveDropLocation(HomeActivity.this, latLng.latitude, latLng.longitude);
        }
        // Creates driveStatus if it is missing, so that onActivityResult can call startRide when
        // CustomerLocatedActivity returns OK.
        if (driveStatus == null) {
            driveStatus = new UpdateRideStatus(HomeActivity.this, pd, snackbar, HomeActivity.this,updateLocation.getRide());
        }

        Intent intent = new Intent(HomeActivity.this , CustomerLocatedActivity.class);
        startActivityForResult(intent, CUSTOMER_LOCATED_INTENT);
    }

    private void finishJobWork(UserRide ride) {
        Intent intent = new Intent(HomeActivity.this , CurrentTripActivity.class);
        // The ride travels to the trip screen as Gson JSON under "ride". Its OK result later
        // triggers resetAll.
        intent.putExtra("ride", new Gson().toJson(ride));
        startActivityForResult(intent , CURRENT_JOB_INTENT);
        snackBar("Job finished" , false);
    }

    private void makeRideStarted(UserRide ride) {
        Log.e("ride data--" , "==="+ride);

        distanceTV.setText(ride.getOrder_distance()+"\nDistance");
        timeTV.setText(ride.getDuration()+"\nETA");
        priceTV.setText("$"+ride.getPrice()+"\nAmount");

        Log.e("price--" , "$" + ride.getPrice() + "\nAmount");

        if (arrivedBottomSheetBehavior != null && arrivedBottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            arrivedBottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        }
        if (onBoardSheerBehaviour != null) {
            onBoardSheerBehaviour.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
        Utils.savePickUpLocation(this,ride.getRide_request_source_latitude(),ride.getRide_request_source_longitude());
        Utils.saveDropLocation(this,ride.getRide_request_destination_latitude(),ride.getRide_request_destination_longitude());
        // origin and destination are set from the saved locations here. When UpdateLocation
        // reports a ride in progress, requestDirection overwrites them with its own coordinates.
        origin = Utils.getPickLocation(this);
        destination = Utils.getDropLocation(this);
        requestDirection();

        if (driveStatus == null) {
            driveStatus = new UpdateRideStatus(HomeActivity.this, pd, snackbar, HomeActivity.this, ride);
        }
    }

    /**
     * The three ride-event callbacks and the three status-check callbacks below share the same
     * handlers, so both sources take the screen through identical steps.
     */
    @Override
    public void onRideCancelled() {
        onDriveCancelled();
    }

    @Override
    public void onDriverArrived() {
        onDriverArrrived();
    }

    @Override
    public void onRideStarted(UserRide ride) {
        makeRideStarted(ride);
    }

    @Override
    public void onRideFinished(UserRide ride) {
        finishJobWork(ride);
    }

    @Override
    public void onDriverArrivedStatus(UserRide ride) {
        // The ride argument is not used; arrival reads the ride from updateLocation instead.
        onDriverArrrived();
    }

    @Override
    public void onRideStartedStatus(UserRide ride) {
        makeRideStarted(ride);
    }

    @Override
    public void onRideFinishedStatus(UserRide ride) {
        finishJobWork(ride);
    }

    public void clearNotification(){
        // Cancels only the notification with id 1. It is called on creation, on accepting a ride
        // and on declining one.
        NotificationManager manager = (NotificationManager)getSystemService(NOTIFICATION_SERVICE);
        manager.cancel(1);
    }
}
