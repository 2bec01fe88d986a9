// Stand-in for akexorcist's Route model (library not served; see request/DirectionRequest).
package com.akexorcist.googledirection.model;

import java.util.List;

public class Route {
    private final List<Leg> legList;

    public Route(List<Leg> legList) {
        this.legList = legList;
    }

    public List<Leg> getLegList() {
        return legList;
    }
}
