// Stand-in for Google Maps' Marker (the Maps SDK needs the Play services app, absent here): a marker kept
// by the stand-in GoogleMap.
package com.google.android.gms.maps.model;

public final class Marker {
}
