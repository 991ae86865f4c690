package es.quavovik.buszgz.view.ui;

import java.util.HashMap;

import es.quavovik.buszgz.map.callback.MapStopsCallback;
import es.quavovik.buszgz.model.BusStop;

import kotlin.jvm.internal.Intrinsics;

/**
 * Refresh variant of MapStopsLoadListener: on success it also turns the map gestures back on and
 * hides the progress.
 */
public final class MapStopsRefreshListener implements MapStopsCallback {
    final MapFragment map;

    @Override
    public void onError() {
        if (!map.getAlertDialog().isShowing() && map.getActivity() != null && map.isAdded() && !map.isDetached()) {
            map.getAlertDialog().show();
        }
        map.hideProgress();
    }

    @Override
    public void onStopsLoaded(HashMap<String, BusStop> hashMap) {
        Intrinsics.checkParameterIsNotNull(hashMap, "hasMapStopInfoModel");
        map.getClusterManager().addItems(hashMap.values());
        map.getClusterManager().cluster();
        map.getMap().getUiSettings().setAllGesturesEnabled(true);
        // The progress is hidden only after the stops have been added and clustered.
        map.hideProgress();
    }

    MapStopsRefreshListener(MapFragment mapFragment) {
        this.map = mapFragment;
    }
}
