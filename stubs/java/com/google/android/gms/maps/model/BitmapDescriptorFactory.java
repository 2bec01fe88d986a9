// Stand-in for Google Maps' BitmapDescriptorFactory (the Maps SDK needs the Play services app, absent here).
package com.google.android.gms.maps.model;

public final class BitmapDescriptorFactory {
    private BitmapDescriptorFactory() {
    }

    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor();
    }
}
