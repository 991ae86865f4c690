/*
 * Result callback for a bus line request: it receives either the parsed response or an error
 * signal.
 */
package es.quavovik.buszgz.map.callback;

import es.quavovik.buszgz.service.repository.api.beans.busline.BusLineResponse;

public interface BusLineListener {
  void onError();

  void onSuccess(final BusLineResponse response);
}
