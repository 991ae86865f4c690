// Stand-in for the Maps utility library's ClusterManager, working on the stand-in GoogleMap: it
// groups its items into grid cells that shrink as the camera zooms in, and lets its renderer draw
// each group as one cluster marker or as the items' own markers.
package com.google.maps.android.clustering;

import android.content.Context;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.maps.android.clustering.view.DefaultClusterRenderer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ClusterManager<T extends ClusterItem> implements GoogleMap.OnCameraIdleListener, GoogleMap.OnMarkerClickListener {
    /** Grid cell size, in screen pixels, within which items are grouped. */
    private static final double CELL_PIXELS = 100;
    private final GoogleMap map;
    private final List<T> items = new ArrayList<>();
    private final List<Marker> drawn = new ArrayList<>();
    private DefaultClusterRenderer<T> renderer;

    /**
     * Sets no renderer, unlike the library, whose constructor makes a default one; call
     * setRenderer before cluster().
     */
    public ClusterManager(Context context, GoogleMap map) {
        this.map = map;
    }

    public void setRenderer(DefaultClusterRenderer<T> renderer) {
        this.renderer = renderer;
    }

    public void clearItems() {
        items.clear();
    }

    public void addItems(Collection<T> newItems) {
        items.addAll(newItems);
    }

    /**
     * Regroups at once on the calling thread; the library clusters in the background.
     */
    public void cluster() {
        for (Marker marker : drawn) {
            marker.remove();
        }
        drawn.clear();
        float zoom = map.getCameraPosition() == null ? 16f : map.getCameraPosition().zoom;
        double cellDegrees = 360.0 * CELL_PIXELS / (256.0 * Math.pow(2, zoom));
        Map<String, List<T>> cells = new LinkedHashMap<>();
        for (T item : items) {
            String key = Math.floor(item.getPosition().latitude / cellDegrees) + ":"
                    + Math.floor(item.getPosition().longitude / cellDegrees);
            cells.computeIfAbsent(key, k -> new ArrayList<>()).add(item);
        }
        for (List<T> cellItems : cells.values()) {
            drawn.addAll(renderer.render(new StaticCluster<>(cellItems)));
        }
    }

    @Override
    public void onCameraIdle() {
        cluster();
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        return false;
    }

    private static final class StaticCluster<T extends ClusterItem> implements Cluster<T> {
        private final List<T> items;

        StaticCluster(List<T> items) {
            this.items = items;
        }

        @Override
        public LatLng getPosition() {
            double lat = 0;
            double lng = 0;
            for (T item : items) {
                lat += item.getPosition().latitude;
                lng += item.getPosition().longitude;
            }
            return new LatLng(lat / items.size(), lng / items.size());
        }

        @Override
        public Collection<T> getItems() {
            return items;
        }

        @Override
        public int getSize() {
            return items.size();
        }
    }
}
