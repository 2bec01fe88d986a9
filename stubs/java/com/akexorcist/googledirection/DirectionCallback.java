// Stand-in for akexorcist's Android-GoogleDirectionLibrary (not served here; its data come from Google's
// Directions server). See GoogleDirection for how the route is made.
package com.akexorcist.googledirection;

import com.akexorcist.googledirection.model.Direction;

public interface DirectionCallback {
    void onDirectionSuccess(Direction direction, String rawBody);

    void onDirectionFailure(Throwable t);
}
