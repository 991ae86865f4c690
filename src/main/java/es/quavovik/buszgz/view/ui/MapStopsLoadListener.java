package es.quavovik.buszgz.view.ui;

import java.util.HashMap;

import es.quavovik.buszgz.map.callback.MapStopsCallback;
import es.quavovik.buszgz.model.BusStop;

import kotlin.jvm.internal.Intrinsics;

public final class MapStopsLoadListener implements MapStopsCallback {
  final MapFragment map;

  @Override
  public void onError() {
    // The dialog is shown only if it is not already showing and the fragment is still attached. The progress is hidden on error either way.
    if (!map.getAlertDialog().isShowing() && map.getActivity() != null && map.isAdded() && !map.isDetached()) {
      map.getAlertDialog().show();
    }
    map.hideProgress();
  }

  @Override
  public void onStopsLoaded(HashMap<String, BusStop> hashMap) {
    Intrinsics.checkParameterIsNotNull(hashMap, "hasMapStopInfoModel");
    // On success the progress bar is left as it is, unlike MapStopsRefreshListener.
    map.getClusterManager().addItems(hashMap.values());
    map.getClusterManager().cluster();
  }

  MapStopsLoadListener(MapFragment mapFragment) {
    this.map = mapFragment;
  }
}
