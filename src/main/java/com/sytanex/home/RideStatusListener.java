/*
 * Callbacks for ride state changes; only the started and finished callbacks receive the ride.
 */
package com.sytanex.home;

import com.sytanex.models.UserRide;

public interface RideStatusListener {
    void onDriverArrived();
    void onRideStarted(UserRide ride);
    void onRideCancelled();
    void onRideFinished(UserRide ride);
}
