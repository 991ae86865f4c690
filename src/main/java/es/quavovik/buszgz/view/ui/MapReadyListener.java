package es.quavovik.buszgz.view.ui;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;

/**
 * Finishes map setup once the GoogleMap exists.
 */
final class MapReadyListener implements OnMapReadyCallback {
    final MapFragment activity;

    MapReadyListener(MapFragment outer) {
        this.activity = outer;
    }

    @Override
    public final void onMapReady(GoogleMap it) {
        // Must run first, because every later step reads the map through getMap.
        activity.setMap(it);
        activity.getMap().a((GoogleMap.c_3) activity);
        activity.getMap().a((GoogleMap.f_2) activity);
        MapFragment.moveToCenter(activity);
        MapFragment.applyMapStyle(activity);
        MapFragment.enableMyLocation(activity, false);
        MapFragment.setupClusterManager(activity);
        MapFragment.loadStopsIfConnected(activity);
    }
}
