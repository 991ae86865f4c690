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
        activity.getMap().setOnInfoWindowClickListener(activity);
        activity.getMap().setOnMyLocationButtonClickListener(activity);
        activity.moveToCenter();
        activity.applyMapStyle();
        activity.enableMyLocation(false);
        activity.setupClusterManager();
        activity.loadStopsIfConnected();
    }
}
