// Stand-in for Google Maps' BitmapDescriptor (the Maps SDK needs the Play services app, absent here):
// the icon a marker is given; the stand-in map draws nothing with it.
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {
    BitmapDescriptor() {
    }
}
