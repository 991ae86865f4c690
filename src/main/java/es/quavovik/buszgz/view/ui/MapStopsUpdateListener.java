package es.quavovik.buszgz.view.ui;

import java.util.HashMap;

import es.quavovik.buszgz.map.callback.MapStopsCallback;
import es.quavovik.buszgz.model.BusStop;

import kotlin.jvm.internal.Intrinsics;

/**
 * Same behaviour as MapStopsLoadListener: success adds the stops and clusters them but leaves the
 * progress as it is.
 */
public final class MapStopsUpdateListener implements MapStopsCallback {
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
  }

  MapStopsUpdateListener(MapFragment mapFragment) {
    this.map = mapFragment;
  }
}
