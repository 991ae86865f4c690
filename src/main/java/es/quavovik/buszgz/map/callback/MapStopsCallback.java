/*
 * Receives the loaded stops keyed by string, or a signal that the load failed.
 */
package es.quavovik.buszgz.map.callback;

import java.util.HashMap;

import es.quavovik.buszgz.model.BusStop;

public interface MapStopsCallback {
  void onError();

  void onStopsLoaded(final HashMap<String, BusStop> stops);
}
