/*
 * Draws stops on a Google map through the maps-utils clustering library. Each BusStop becomes a
 * marker titled with its address, with a snippet built from its stop id and lines, and an icon
 * chosen from its type string. Each rendered marker carries its stop as the tag, so code that gets
 * a Marker back can recover the BusStop. Items are grouped into a cluster marker only when a group
 * holds more than twelve of them.
 */
package es.quavovik.buszgz.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterManager;
import com.google.maps.android.clustering.view.DefaultClusterRenderer;

import es.quavovik.buszgz.MainApplication;
import es.quavovik.buszgz.R;
import es.quavovik.buszgz.model.BusStop;

public final class BusStopClusterRenderer extends DefaultClusterRenderer<BusStop> {
    @Override
    protected void onBeforeClusterItemRendered(BusStop p, MarkerOptions markerOptions) {
        int icon;
        markerOptions.position(new LatLng(p.getLatitude(), p.getLongitude()));
        markerOptions.title(p.getAddress());
        StringBuilder snippet = new StringBuilder();
        // The snippet always starts with the id. For example, id 123 with lines "21, 32" gives
        // "Poste: 123 Líneas: 21, 32", and empty lines give "Poste: 123 " with a trailing space.
        snippet.append("Poste: ").append(p.getStopId()).append(" ");
        // This calls length() on getLines(), so the lines value must be a non-null string.
        boolean hasLines = p.getLines().length() > 0;
        markerOptions.snippet(snippet.append(hasLines ? "Líneas: " + p.getLines() : "").toString());
        // The type must match one of three exact lowercase strings. Any other type sets neither
        // icon nor anchor, so the marker keeps the map's default pin and anchor.
        if ("bus".equals(p.getType())) {
            icon = R.mipmap.ic_bus;
            markerOptions.icon(BitmapDescriptorFactory.fromBitmap(createScaledIcon(icon, 75, 75)));
            // An anchor of 0.5, 0.5 centres the round icon on the stop position, instead of the
            // default bottom-centre anchor that suits pins.
            markerOptions.anchor(0.5f, 0.5f);
        } else if ("tranvia".equals(p.getType())) {
            icon = R.mipmap.ic_tram;
            markerOptions.icon(BitmapDescriptorFactory.fromBitmap(createScaledIcon(icon, 75, 75)));
            markerOptions.anchor(0.5f, 0.5f);
        } else if ("rural".equals(p.getType())) {
            icon = R.mipmap.ic_rural;
            markerOptions.icon(BitmapDescriptorFactory.fromBitmap(createScaledIcon(icon, 75, 75)));
            markerOptions.anchor(0.5f, 0.5f);
        }
        // The options are filled in before the superclass method runs, so the options passed on
        // already carry this renderer's position, title, snippet and icon.
        super.onBeforeClusterItemRendered(p, markerOptions);
    }

    @Override
    protected void onClusterItemRendered(BusStop p, Marker marker) {
        // Click and info-window handlers can call getTag() on the marker and cast the result to
        // BusStop.
        marker.setTag(p);
        super.onClusterItemRendered(p, marker);
    }

    public final Bitmap createScaledIcon(int icon, int width, int height) {
        // The resource is decoded again on every call, so each rendered stop decodes its own
        // bitmap.
        Bitmap b = BitmapFactory.decodeResource(MainApplication.Companion.getInstance().getResources(), icon);
        // The size is in pixels. Passing false turns off bilinear filtering, so the scaled icon
        // may look blocky.
        Bitmap bitmap = Bitmap.createScaledBitmap(b, width, height, false);
        return bitmap;
    }

    @Override
    protected boolean shouldRenderAsCluster(Cluster<BusStop> cluster) {
        // A group of 12 stops is still drawn as 12 separate markers, while a group of 13 collapses
        // into one cluster marker.
        return cluster.getSize() > 12;
    }

    public BusStopClusterRenderer(Context context, GoogleMap map, ClusterManager<BusStop> clusterManager) {
        super(context, map, clusterManager);
    }
}
