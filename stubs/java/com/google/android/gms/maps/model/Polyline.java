// Stand-in for Google Maps' Polyline (the Maps SDK needs the Play services app, absent here): a line kept
// by the stand-in GoogleMap; remove() takes it off that map.
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class Polyline {
    private final List<LatLng> points;
    private final float width;
    private final int color;
    private final Collection<Polyline> owner;

    /** owner: the map's list of polylines, which remove() drops this line from. */
    public Polyline(PolylineOptions options, Collection<Polyline> owner) {
        this.points = new ArrayList<>(options.getPoints());
        this.width = options.getWidth();
        this.color = options.getColor();
        this.owner = owner;
    }

    public void remove() {
        owner.remove(this);
    }

    public List<LatLng> getPoints() {
        return new ArrayList<>(points);
    }

    public float getWidth() {
        return width;
    }

    public int getColor() {
        return color;
    }
}
