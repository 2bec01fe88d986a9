// Stand-in for Google Places' Place (play-services-places is not served here, and its picker needs Google's
// servers and the Play services app): the place picked on the stand-in PlacePicker.
package com.google.android.gms.location.places;

import com.google.android.gms.maps.model.LatLng;

public interface Place {
    LatLng getLatLng();
}
