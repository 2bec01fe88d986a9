// Stand-in for Google Maps' CameraUpdate (the Maps SDK needs the Play services app, absent here):
// the camera position a move ends at.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

public final class CameraUpdate {
    final CameraPosition position;

    CameraUpdate(CameraPosition position) {
        this.position = position;
    }
}
