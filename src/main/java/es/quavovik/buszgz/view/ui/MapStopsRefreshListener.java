package es.quavovik.buszgz.view.ui;

import java.util.HashMap;

import es.quavovik.buszgz.map.callback.MapStopsCallback;
import es.quavovik.buszgz.model.BusStop;

import kotlin.jvm.internal.Intrinsics;

/**
 * Refresh variant of MapStopsLoadListener: on success it also calls map.getMap().c().a(true) and
 * hides the progress.
 */
public final class MapStopsRefreshListener implements MapStopsCallback {
    final MapFragment map;

    @Override
    public void onError() {
        if (!MapFragment.getAlertDialog(map).isShowing() && map.f() != null && map.I() && !map.J()) {
            MapFragment.getAlertDialog(map).show();
        }
        MapFragment.hideProgress(map);
    }

    @Override
    public void onStopsLoaded(HashMap<String, BusStop> hashMap) {
        Intrinsics.checkParameterIsNotNull(hashMap, "hasMapStopInfoModel");
        map.getClusterManager().a(hashMap.values());
        map.getClusterManager().b();
        map.getMap().c().a(true);
        // The progress is hidden only after the stops have been added and b() has run.
        MapFragment.hideProgress(map);
    }

    MapStopsRefreshListener(MapFragment mapFragment) {
        this.map = mapFragment;
    }
}
