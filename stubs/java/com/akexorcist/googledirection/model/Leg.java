// Stand-in for akexorcist's Leg model (library not served; see request/DirectionRequest).
package com.akexorcist.googledirection.model;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;

public class Leg {
    private final ArrayList<LatLng> directionPoint;
    private final Info distance;
    private final Info duration;

    public Leg(ArrayList<LatLng> directionPoint, Info distance, Info duration) {
        this.directionPoint = directionPoint;
        this.distance = distance;
        this.duration = duration;
    }

    /**
     * Returns the given list; the library's Leg builds it from its steps.
     */
    public ArrayList<LatLng> getDirectionPoint() {
        return directionPoint;
    }

    public Info getDistance() {
        return distance;
    }

    public Info getDuration() {
        return duration;
    }
}
