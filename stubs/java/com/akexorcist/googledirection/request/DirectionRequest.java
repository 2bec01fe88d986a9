// Stand-in for akexorcist's Android-GoogleDirectionLibrary request chain (not served here; the real one asks
// Google's Directions server). execute() builds the answer locally: one route of one leg, a straight line
// from origin to destination, distance by the haversine formula (earth radius 6371 km), duration at 40 km/h.
// Texts follow Google's style: "850 m" / "3.2 km", "1 min" / "5 mins" / "1 hour 5 mins".
// A missing point gives status "INVALID_REQUEST" (isOK() false). The callback runs on the main thread.
package com.akexorcist.googledirection.request;

import android.os.Handler;
import android.os.Looper;

import com.akexorcist.googledirection.DirectionCallback;
import com.akexorcist.googledirection.model.Direction;
import com.akexorcist.googledirection.model.Info;
import com.akexorcist.googledirection.model.Leg;
import com.akexorcist.googledirection.model.Route;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

public class DirectionRequest {
    /** Speed the duration is worked out at. */
    private static final double SPEED_KMH = 40;
    private LatLng origin;
    private LatLng destination;

    public DirectionRequest from(LatLng origin) {
        this.origin = origin;
        return this;
    }

    public DirectionRequest to(LatLng destination) {
        this.destination = destination;
        return this;
    }

    public DirectionRequest transportMode(String transportMode) {
        return this;
    }

    public DirectionRequest alternativeRoute(boolean alternative) {
        return this;
    }

    public void execute(final DirectionCallback callback) {
        final Direction direction;
        if (origin == null || destination == null) {
            direction = new Direction("INVALID_REQUEST", new ArrayList<Route>());
        } else {
            long meters = Math.round(haversineMeters(origin, destination));
            long seconds = Math.round(meters / (SPEED_KMH / 3.6));
            ArrayList<LatLng> points = new ArrayList<>();
            points.add(origin);
            points.add(destination);
            Leg leg = new Leg(points, new Info(distanceText(meters)), new Info(durationText(seconds)));
            direction = new Direction("OK", new ArrayList<>(Collections.singletonList(new Route(new ArrayList<>(Collections.singletonList(leg))))));
        }
        final String rawBody = "{\"status\":\"" + direction.getStatus() + "\"}";
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onDirectionSuccess(direction, rawBody);
            }
        });
    }

    private static double haversineMeters(LatLng a, LatLng b) {
        double dLat = Math.toRadians(b.latitude - a.latitude);
        double dLng = Math.toRadians(b.longitude - a.longitude);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(a.latitude))
                * Math.cos(Math.toRadians(b.latitude)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * 6371000.0 * Math.asin(Math.min(1, Math.sqrt(h)));
    }

    private static String distanceText(long meters) {
        if (meters < 1000) {
            return meters + " m";
        }
        return String.format(Locale.US, "%.1f km", meters / 1000.0);
    }

    private static String durationText(long seconds) {
        long minutes = Math.max(1, Math.round(seconds / 60.0));
        String mins = (minutes % 60) + ((minutes % 60) == 1 ? " min" : " mins");
        if (minutes < 60) {
            return mins;
        }
        long hours = minutes / 60;
        String hrs = hours + (hours == 1 ? " hour" : " hours");
        return minutes % 60 == 0 ? hrs : hrs + " " + mins;
    }
}
