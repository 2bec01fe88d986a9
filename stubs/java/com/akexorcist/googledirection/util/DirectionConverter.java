// Stand-in for akexorcist's DirectionConverter (library not served): builds the options of a polyline
// through the given points, width in dp (converted to px with the context's density) and colour.
package com.akexorcist.googledirection.util;

import android.content.Context;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;

public class DirectionConverter {
    public static PolylineOptions createPolyline(Context context, ArrayList<LatLng> locationList, int width, int color) {
        PolylineOptions options = new PolylineOptions().width(width * context.getResources().getDisplayMetrics().density).color(color);
        for (LatLng point : locationList) {
            options.add(point);
        }
        return options;
    }
}
