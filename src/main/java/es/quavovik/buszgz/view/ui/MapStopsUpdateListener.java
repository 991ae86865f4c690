package es.quavovik.buszgz.view.ui;

import java.util.HashMap;

import es.quavovik.buszgz.map.callback.MapStopsCallback;
import es.quavovik.buszgz.model.BusStop;

import kotlin.jvm.internal.Intrinsics;

/**
 * Same behaviour as MapStopsLoadListener: success adds the stops and calls b() but leaves the
 * progress as it is.
 */
public final class MapStopsUpdateListener implements MapStopsCallback {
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
  }

  MapStopsUpdateListener(MapFragment mapFragment) {
    this.map = mapFragment;
  }
}
