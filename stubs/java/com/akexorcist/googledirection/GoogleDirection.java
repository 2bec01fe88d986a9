// Stand-in for akexorcist's Android-GoogleDirectionLibrary (not served here, and its routes come from Google's
// Directions server, which needs a key and the network). No server is asked: DirectionRequest works the
// route out from the two points (a straight line, haversine distance, a duration at 40 km/h) and answers
// the callback on the main thread. The key, transport mode and alternatives flag are accepted and unused.
package com.akexorcist.googledirection;

import com.akexorcist.googledirection.request.DirectionRequest;

public class GoogleDirection {
    public static DirectionRequest withServerKey(String apiKey) {
        return new DirectionRequest();
    }
}
