/*
 * Runs MapFragment's setup once the map exists. It stores the map first, because every later step
 * reaches it through getMap. It then wires the click listeners, positions and styles the camera,
 * sets up location and clustering, and loads stops last.
 */
package es.quavovik.buszgz.view.ui;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;

final class MapReadyListener implements OnMapReadyCallback {
    final MapFragment fragment;

    MapReadyListener(MapFragment outer) {
        this.fragment = outer;
    }

    @Override
    public final void onMapReady(GoogleMap it) {
        fragment.setMap(it);
        fragment.getMap().setOnInfoWindowClickListener(fragment);
        fragment.getMap().setOnMyLocationButtonClickListener(fragment);
        fragment.moveToCenter();
        fragment.applyMapStyle();
        fragment.enableMyLocation(false);
        fragment.setupClusterManager();
        fragment.loadStopsIfConnected();
    }
}
