/*
 * Called once a background stop load has finished; it carries no data.
 */
package es.quavovik.buszgz.map.callback;

public interface StopsLoadedCallback {
  void onComplete();
}
