package es.quavovik.buszgz.view.ui;

import java.util.HashMap;

import es.quavovik.buszgz.map.callback.MapStopsCallback;
import es.quavovik.buszgz.model.BusStop;

import kotlin.jvm.internal.Intrinsics;

public final class MapStopsLoadListener implements MapStopsCallback {
  final MapFragment map;

  @Override
  public void onError() {
    // The dialog is shown only if it is not already showing and the fragment passes the f(), I()
    // and J() checks. The progress is hidden on error either way.
    if (!MapFragment.getAlertDialog(map).isShowing() && map.f() != null && map.I() && !map.J()) {
      MapFragment.getAlertDialog(map).show();
    }
    MapFragment.hideProgress(map);
  }

  @Override
  public void onStopsLoaded(HashMap<String, BusStop> hashMap) {
    Intrinsics.checkParameterIsNotNull(hashMap, "hasMapStopInfoModel");
    // On success the progress bar is left as it is, unlike MapStopsRefreshListener.
    map.getClusterManager().a(hashMap.values());
    map.getClusterManager().b();
  }

  MapStopsLoadListener(MapFragment mapFragment) {
    this.map = mapFragment;
  }
}
