// Stand-in for Google Maps' SupportMapFragment. The real fragment's map comes from the Google Play services
// app, which no machine here has, so getMapAsync would never answer. This fragment shows an empty
// FrameLayout and owns one stand-in GoogleMap; getMapAsync posts onMapReady with that same map to the main
// thread, so a host calling getMapAsync gets the map the activity draws on.
package com.google.android.gms.maps;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SupportMapFragment extends Fragment {
    private final GoogleMap map = new GoogleMap();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new FrameLayout(inflater.getContext());
    }

    public void getMapAsync(final OnMapReadyCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onMapReady(map);
            }
        });
    }
}
