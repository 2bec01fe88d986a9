// Stand-in for Google Maps' GoogleMap. The real map draws through the Google Play services app, which no
// machine here has, so it would never become ready. This one draws nothing: it keeps its markers and
// polylines; clear() drops them all. Camera moves and the my-location layer have nothing to show.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

public final class GoogleMap {
    private final List<Marker> markers = new ArrayList<>();
    private final List<Polyline> polylines = new ArrayList<>();

    GoogleMap() {
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker();
        markers.add(marker);
        return marker;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(polylines);
        polylines.add(polyline);
        return polyline;
    }

    public void clear() {
        markers.clear();
        polylines.clear();
    }

    public void animateCamera(CameraUpdate update) {
    }

    public void setMyLocationEnabled(boolean enabled) {
    }
}
