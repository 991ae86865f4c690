/*
 * Turns a line's route response into map overlays. Each feature gets a polyline coloured by the
 * night-mode preference: LineString coordinates become its vertices, and any other feature becomes
 * one stop marker. A stop is looked up in the activity's stop holder, in the tram map for line L1
 * and the bus map otherwise. If it isn't found, a stop is built from the feature's own description
 * and title. Marker coordinates are summed so that, once every feature is drawn, the camera
 * centres on their mean, the progress bar hides and gestures are enabled.
 */
package es.quavovik.buszgz.view.ui

import android.view.View
import androidx.core.content.ContextCompat
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PolylineOptions
import es.quavovik.buszgz.R
import es.quavovik.buszgz.model.BusStop
import es.quavovik.buszgz.map.callback.BusLineListener
import es.quavovik.buszgz.service.repository.api.beans.busline.BusLineResponse

/**
 * Draws a line's route and its stops on activity.mMap. LineString features become one polyline; any
 * other feature produces markers.
 */
class BusLineMapLoader(private val activity: BusLineMapActivity) : BusLineListener {

    override fun onSuccess(busLineResponse: BusLineResponse) {
        // Running sums of the markers' coordinates and their count, used at the end to centre the
        // camera on the mean stop position.
        var lat = 0.0
        var lng = 0.0
        var total = 0.0
        for (feature in busLineResponse.result) {
            // A fresh PolylineOptions for each feature; it is added to the map after the inner
            // loop even for point features, where it has no vertices.
            val polylineOptions = PolylineOptions()
            if (activity.sharedPreferences!!.getBoolean("switch_nocturno", false)) {
                polylineOptions.color(ContextCompat.getColor(activity, R.color.colorNavItemNight))
            } else {
                polylineOptions.color(ContextCompat.getColor(activity, R.color.colorNavItemLight))
            }
            for (i in feature.geometry.coordinates.indices) {
                if (feature.geometry.type == "LineString") {
                    // Each vertex is read as [longitude, latitude], so index 1 is the latitude:
                    // [-0.88, 41.65] becomes LatLng(41.65, -0.88).
                    val temp = feature.geometry.coordinates[i] as ArrayList<*>
                    val lat1 = (temp[1] as Number).toDouble()
                    val lng1 = (temp[0] as Number).toDouble()
                    polylineOptions.add(LatLng(lat1, lng1))
                } else if (i == 0) {
                    // A point's two coordinates are one stop, so its marker is added once.
                    val options = MarkerOptions()
                    val stop: BusStop
                    // The stop id is the description's second space-separated word, so "X 123"
                    // gives "123". The line's first word picks the map: the tram map for L1, the
                    // bus map for any other line.
                    if (activity.lineSelected.split(" ").toTypedArray()[0] != "L1"
                        && activity.stopsHolder.busStops.containsKey(feature.description.split(" ").toTypedArray()[1])
                    ) {
                        stop = activity.stopsHolder.busStops[feature.description.split(" ").toTypedArray()[1]]!!
                    } else if (activity.lineSelected.split(" ").toTypedArray()[0] == "L1"
                        && activity.stopsHolder.tranviaStops
                            .containsKey(feature.description.split(" ").toTypedArray()[1])
                    ) {
                        stop = activity.stopsHolder.tranviaStops
                            .get(feature.description.split(" ").toTypedArray()[1])!!
                    } else {
                        // Used when the id is missing from the chosen map. The id is the
                        // description after its first space, the address is the title after its
                        // first space, and the type is fixed to "bus".
                        stop = BusStop(
                            feature.description.substring(
                                feature.description.indexOf(" ") + 1,
                                feature.description.length
                            ),
                            feature.title.substring(feature.title.indexOf(" ") + 1, feature.title.length),
                            feature.geometry.coordinates[1] as Double,
                            feature.geometry.coordinates[0] as Double, "", "bus", 0
                        )
                    }
                    options.position(LatLng(stop.latitude, stop.longitude))
                    options.title(stop.address)
                    val iconId: Int
                    // Only type "bus" gets the bus icon; any other type gets the tram icon.
                    iconId = if ("bus" == stop.type) {
                        R.mipmap.ic_bus
                    } else {
                        R.mipmap.ic_tram
                    }
                    options.icon(BitmapDescriptorFactory.fromBitmap(activity.loadScaledBitmap(iconId, 75, 75)))
                    options.anchor(0.5f, 0.5f)
                    options.snippet("Poste: " + stop.stopId + " Líneas: " + stop.lines)
                    val marker = activity.mMap.addMarker(options)
                    // The whole stop is kept on the marker as its tag, so it can be read back from
                    // the marker.
                    marker.tag = stop
                    // The sums use the feature's own coordinates, not the looked-up stop's
                    // position.
                    lat += feature.geometry.coordinates[1] as Double
                    lng += feature.geometry.coordinates[0] as Double
                    total++
                }
            }
            activity.mMap.addPolyline(polylineOptions)
        }
        activity.pbLoading.visibility = View.GONE
        activity.mMap.uiSettings.setAllGesturesEnabled(true)
        // Centres on the mean of the marker positions: markers at latitudes 41.64 and 41.66 put
        // the centre at 41.65, at zoom 13.8.
        activity.mMap.animateCamera(
            CameraUpdateFactory.newLatLngZoom(
                LatLng(
                    lat / total,
                    lng / total
                ), 13.8f
            )
        )
    }

    override fun onError() {
        // Leaves the progress bar and gestures as they are; the activity handles the failure.
        activity.showLoadError()
    }

}
