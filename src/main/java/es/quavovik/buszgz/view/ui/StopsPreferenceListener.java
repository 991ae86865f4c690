/*
 * Callback run once stops are loaded. It rebuilds MapFragment's cluster manager from the stop
 * groups switched on in the default shared preferences, reclusters the markers and hides the
 * progress.
 */
package es.quavovik.buszgz.view.ui;

import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import es.quavovik.buszgz.map.callback.StopsLoadedCallback;

import kotlin.jvm.internal.Intrinsics;

public final class StopsPreferenceListener implements StopsLoadedCallback {
    final MapFragment map;

    /**
     * Shows the stop types enabled in the preferences.
     */
    @Override
    public void onComplete() {
        // Cleared first, so turning a switch off removes that group's markers instead of leaving
        // the old ones on the map.
        map.getClusterManager().clearItems();
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(map.requireContext());
        if (preferences == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        // Each switch defaults to true, so a missing key shows its group.
        if (preferences.getBoolean("switch_bus", true)) {
            map.getClusterManager().addItems(map.getViewModel().getBusStops().values());
        }
        if (preferences.getBoolean("switch_subway", true)) {
            map.getClusterManager().addItems(map.getViewModel().getTranviaStops().values());
        }
        if (preferences.getBoolean("switch_rural", true)) {
            map.getClusterManager().addItems(map.getViewModel().getRuralStops().values());
        }
        map.getClusterManager().cluster();
        map.hideProgress();
        // An empty tram group triggers loadStops after the current markers are shown.
        if (map.getViewModel().getTranviaStops().isEmpty()) {
            map.loadStops();
        }
    }

    StopsPreferenceListener(MapFragment mapFragment) {
        this.map = mapFragment;
    }
}
