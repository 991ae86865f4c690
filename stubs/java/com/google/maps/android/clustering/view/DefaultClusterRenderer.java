// Stand-in for the Maps utility library's DefaultClusterRenderer, drawing on the stand-in
// GoogleMap: a group is one marker titled with its size when shouldRenderAsCluster says so,
// otherwise each item gets its own marker through the two item hooks.
package com.google.maps.android.clustering.view;

import android.content.Context;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterItem;
import com.google.maps.android.clustering.ClusterManager;

import java.util.ArrayList;
import java.util.List;

public class DefaultClusterRenderer<T extends ClusterItem> {
    private final GoogleMap map;

    public DefaultClusterRenderer(Context context, GoogleMap map, ClusterManager<T> clusterManager) {
        this.map = map;
    }

    protected void onBeforeClusterItemRendered(T item, MarkerOptions markerOptions) {
    }

    protected void onClusterItemRendered(T clusterItem, Marker marker) {
    }

    protected boolean shouldRenderAsCluster(Cluster<T> cluster) {
        return cluster.getSize() > 4;
    }

    /** Draws one group and returns the markers it added. */
    public List<Marker> render(Cluster<T> cluster) {
        List<Marker> markers = new ArrayList<>();
        if (shouldRenderAsCluster(cluster)) {
            markers.add(map.addMarker(new MarkerOptions().position(cluster.getPosition())
                    .title(String.valueOf(cluster.getSize()))));
            return markers;
        }
        for (T item : cluster.getItems()) {
            MarkerOptions options = new MarkerOptions().position(item.getPosition());
            onBeforeClusterItemRendered(item, options);
            Marker marker = map.addMarker(options);
            onClusterItemRendered(item, marker);
            markers.add(marker);
        }
        return markers;
    }
}
