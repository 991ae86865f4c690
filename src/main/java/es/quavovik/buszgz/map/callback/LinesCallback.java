/*
 * Receives the arrival times loaded for lines, or a failure message in their place.
 */
package es.quavovik.buszgz.map.callback;

import java.util.List;

import es.quavovik.buszgz.model.ArrivalTime;

public interface LinesCallback {
  void onLinesLoaded(final List<ArrivalTime> lines);

  void onFailure(final String msg);
}
