// Stand-in for Google Maps' Marker (the Maps SDK needs the Play services app, absent here): a marker kept
// by the stand-in GoogleMap.
package com.google.android.gms.maps.model;

public final class Marker {
    private final LatLng position;
    private final BitmapDescriptor icon;

    public Marker(MarkerOptions options) {
        this.position = options.getPosition();
        this.icon = options.getIcon();
    }

    public LatLng getPosition() {
        return position;
    }

    /** Stand-in only: the icon given in MarkerOptions, null for the default pin. */
    public BitmapDescriptor getIcon() {
        return icon;
    }
}
