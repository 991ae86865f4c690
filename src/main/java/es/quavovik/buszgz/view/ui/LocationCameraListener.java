/*
 * Moves MapFragment's map to a device location delivered by a location task, at zoom level 16. The
 * move is either animated or an instant jump, as chosen at construction.
 */
package es.quavovik.buszgz.view.ui;

import android.location.Location;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.OnSuccessListener;

final class LocationCameraListener<TResult> implements OnSuccessListener<Location> {
    final MapFragment activity;
    /**
     * True gives a smooth animated move, false an immediate jump. Both use the same target and
     * zoom.
     */
    final boolean animate;

    LocationCameraListener(MapFragment outer, boolean animate) {
        this.activity = outer;
        this.animate = animate;
    }

    @Override
    public final void onSuccess(Location location) {
        // Only move the camera when the user's position lies inside the map bounds
        if (location != null && MapFragment.Companion.getBounds().contains(new LatLng(location.getLatitude(), location.getLongitude()))) {
            // Rebuilt from the same coordinates used in the bounds test. Both branches apply zoom
            // 16.0 to it.
            LatLng userLocation = new LatLng(location.getLatitude(), location.getLongitude());
            if (this.animate) {
                this.activity.getMap().animateCamera(CameraUpdateFactory.newLatLngZoom(userLocation, 16.0F));
            } else {
                this.activity.getMap().moveCamera(CameraUpdateFactory.newLatLngZoom(userLocation, 16.0F));
            }
        }
    }
}
