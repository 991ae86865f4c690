// Stand-in for the Google Maps SDK's GoogleMap (the real one needs Google Play services and a
// renderer): it keeps its markers, polylines, camera, UI settings and listeners in memory.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

public class GoogleMap {
    public interface OnCameraIdleListener { void onCameraIdle(); }
    public interface OnInfoWindowClickListener { void onInfoWindowClick(Marker marker); }
    public interface OnMarkerClickListener { boolean onMarkerClick(Marker marker); }
    public interface OnMyLocationButtonClickListener { boolean onMyLocationButtonClick(); }

    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    private final List<Polyline> polylines = new ArrayList<>();
    private CameraPosition camera;
    private float minZoom = 2f;
    private float maxZoom = 21f;
    private boolean myLocationEnabled;
    private MapStyleOptions style;
    private LatLngBounds targetBounds;
    private OnCameraIdleListener cameraIdleListener;
    private OnInfoWindowClickListener infoWindowClickListener;
    private OnMarkerClickListener markerClickListener;
    private OnMyLocationButtonClickListener myLocationButtonClickListener;
    private Runnable onChange;

    /** Stand-in only: lets the MapView redraw when markers, lines or camera change. */
    final void setOnChange(Runnable onChange) { this.onChange = onChange; }

    private void changed() {
        if (onChange != null) onChange.run();
    }

    public final UiSettings getUiSettings() { return uiSettings; }
    public final CameraPosition getCameraPosition() { return camera; }
    public final boolean isMyLocationEnabled() { return myLocationEnabled; }
    public final void setMyLocationEnabled(boolean enabled) { myLocationEnabled = enabled; }
    public final void setMinZoomPreference(float zoom) { minZoom = zoom; }
    public final void setMaxZoomPreference(float zoom) { maxZoom = zoom; }
    public final void setLatLngBoundsForCameraTarget(LatLngBounds bounds) { targetBounds = bounds; }
    public final boolean setMapStyle(MapStyleOptions options) { style = options; return options != null; }
    /** Stand-in only: the style last set, to tell the day and night styles apart. */
    public final MapStyleOptions getMapStyle() { return style; }

    public final void moveCamera(CameraUpdate update) {
        float zoom = Math.max(minZoom, Math.min(maxZoom, update.zoom));
        camera = new CameraPosition(update.target, zoom);
        changed();
        if (cameraIdleListener != null) cameraIdleListener.onCameraIdle();
    }

    public final void animateCamera(CameraUpdate update) { moveCamera(update); }

    public final Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(this, options);
        markers.add(marker);
        changed();
        return marker;
    }

    public final Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(options);
        polylines.add(polyline);
        changed();
        return polyline;
    }

    /** Stand-in only: the markers on the map, in the order they were added. */
    public final List<Marker> getMarkers() { return new ArrayList<>(markers); }
    /** Stand-in only: the polylines on the map. */
    public final List<Polyline> getPolylines() { return new ArrayList<>(polylines); }
    public final void removeMarker(Marker marker) {
        markers.remove(marker);
        changed();
    }

    /** Stand-in only: what a tap on the marker, then on its info window, does. */
    public final void clickInfoWindow(Marker marker) {
        if (markerClickListener == null || !markerClickListener.onMarkerClick(marker)) {
            if (infoWindowClickListener != null) infoWindowClickListener.onInfoWindowClick(marker);
        }
    }

    /** Stand-in only: what a tap on the my-location button does. */
    public final boolean clickMyLocationButton() {
        return myLocationButtonClickListener != null && myLocationButtonClickListener.onMyLocationButtonClick();
    }

    public final void setOnCameraIdleListener(OnCameraIdleListener l) { cameraIdleListener = l; }
    public final void setOnInfoWindowClickListener(OnInfoWindowClickListener l) { infoWindowClickListener = l; }
    public final void setOnMarkerClickListener(OnMarkerClickListener l) { markerClickListener = l; }
    public final void setOnMyLocationButtonClickListener(OnMyLocationButtonClickListener l) { myLocationButtonClickListener = l; }
}
