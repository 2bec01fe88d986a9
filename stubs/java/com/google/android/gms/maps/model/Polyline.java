// Stand-in for Google Maps' Polyline (the Maps SDK needs the Play services app, absent here): a line kept
// by the stand-in GoogleMap; remove() takes it off that map.
package com.google.android.gms.maps.model;

import java.util.Collection;

public final class Polyline {
    private final Collection<Polyline> owner;

    /** owner: the map's list of polylines, which remove() drops this line from. */
    public Polyline(Collection<Polyline> owner) {
        this.owner = owner;
    }

    public void remove() {
        owner.remove(this);
    }
}
