/*
 * Turns stop responses from the tram, bus and rural sources into BusStop objects in a map keyed by
 * stopId. Each mapper sets the type tag that later selects icons and time formatting, and passes 0
 * as the last constructor argument. Within one map a repeated stopId overwrites the earlier entry,
 * so the last stop wins. indexById builds the same kind of lookup from BusStop objects that
 * already exist.
 */
package es.quavovik.buszgz.mapping

import es.quavovik.buszgz.model.BusStop
import es.quavovik.buszgz.api.model.SubwayStopResponse
import es.quavovik.buszgz.api.model.StopInfo
import es.quavovik.buszgz.model.rural.StopInfoRuralResponse
import java.util.Locale

class StopMapper {
    companion object {

        /**
         * "PLAZA DE ESPANA" becomes "Plaza De Espana". An empty word, from empty input or from a
         * leading, trailing or doubled space, makes substring(0, 1) throw.
         */
        private fun capitalizeWords(s: String): String {
            var res = ""
            for (str in s.split(" ")) {
                res += (" " + str.substring(0, 1).uppercase(Locale.getDefault()) + str.substring(1).lowercase(Locale.getDefault()))
            }
            return res.trim()
        }

        /**
         * ["21", "32"] gives "21 32 ", with a trailing space. An empty list gives "".
         */
        private fun joinWords(list: List<String>): String {
            var res = ""
            for (s in list) {
                res += "$s "
            }

            return res
        }

        fun mapTramStops(paradaTranviaGeo: SubwayStopResponse): HashMap<String, BusStop> {
            val stopMap = HashMap<String, BusStop>()

            for (tram in paradaTranviaGeo.result) {
                val stop = BusStop(
                    tram.id,
                    capitalizeWords(tram.title),
                    tram.geometry.coordinates[1],
                    tram.geometry.coordinates[0],
                    "L1",
                    "tranvia",
                    0
                )
                stopMap[stop.stopId] = stop
            }
            return stopMap
        }

        fun mapBusStops(stopInfoBusResponseList: List<StopInfo>): HashMap<String, BusStop> {
            val stopMap = HashMap<String, BusStop>()

            for (stopInfo in stopInfoBusResponseList) {
                val stop = BusStop(
                    stopInfo.id,
                    capitalizeWords(stopInfo.title).replace("espana", "España"),
                    stopInfo.latitude,
                    stopInfo.longitude,
                    joinWords(stopInfo.lines),
                    "bus",
                    0
                )
                stopMap[stop.stopId] = stop
            }
            return stopMap
        }

        fun mapRuralStops(stopInfoRuralResponse: StopInfoRuralResponse): Map<String, BusStop> {
            val stopMap = HashMap<String, BusStop>()
            for (ruralStop in stopInfoRuralResponse.stops) {
                val stop = BusStop(
                    ruralStop.stopId.toString(),
                    ruralStop.stopName,
                    ruralStop.stopLat,
                    ruralStop.stopLon,
                    "",
                    "rural",
                    0
                )

                stopMap[stop.stopId] = stop
            }

            return stopMap
        }

        /**
         * Stops with the same stopId collapse to the last one in the list.
         */
        fun indexById(allStops: List<BusStop>): Map<String, BusStop> {
            val stopMap = HashMap<String, BusStop>()
            for (stop in allStops) {
                stopMap[stop.stopId] = stop
            }
            return stopMap
        }
    }
}
