/*
 * Callbacks for the arrived, started and finished ride states, each given the ride.
 */
package com.sytanex.home;

import com.sytanex.models.UserRide;

public interface RideStatusCheckListener {
     void onDriverArrivedStatus(UserRide ride);
     void onRideStartedStatus(UserRide ride);
     void onRideFinishedStatus(UserRide ride);
}
