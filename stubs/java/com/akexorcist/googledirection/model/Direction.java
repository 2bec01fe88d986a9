// Stand-in for akexorcist's Direction model (library not served; see request/DirectionRequest for how the
// route is made without Google's server).
package com.akexorcist.googledirection.model;

import java.util.List;

public class Direction {
    private final String status;
    private final List<Route> routeList;

    public Direction(String status, List<Route> routeList) {
        this.status = status;
        this.routeList = routeList;
    }

    public String getStatus() {
        return status;
    }

    public boolean isOK() {
        return "OK".equals(status);
    }

    public List<Route> getRouteList() {
        return routeList;
    }
}
