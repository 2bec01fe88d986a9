// Stand-in for Google Maps' CameraPosition (the Maps SDK needs the Play services app, absent here):
// where a camera move looks.
package com.google.android.gms.maps.model;

public final class CameraPosition {
    public final LatLng target;

    public CameraPosition(LatLng target) {
        this.target = target;
    }
}
