/*
 * Turns tram and rural arrival responses into the shared ArrivalTime model that TimeAdapter shows.
 * Each converter formats the minutes text, using the "minutos" string resource from the
 * application context, and tags the result "tranvia" or "rural" so the adapter can pick a display
 * branch. Accessibility is set to false for both sources. The public map functions keep the input
 * order.
 */
package es.quavovik.buszgz.mapping

import es.quavovik.buszgz.MainApplication
import es.quavovik.buszgz.R
import es.quavovik.buszgz.api.model.LineArrival
import es.quavovik.buszgz.api.model.SubwayTimeInfo
import es.quavovik.buszgz.model.ArrivalTime
import es.quavovik.buszgz.model.rural.ArrivalTime as RuralArrival

class LineMapper {
    companion object {

        private fun toRuralLine(arrival: RuralArrival): ArrivalTime {
            val mins: String
            // "R" entries show the minutes after the colon; the others show the part before it
            if (arrival.tr == "R")
                // For example, with tr "R", "00:07" gives parseInt("07") = 7, shown as "7
                // minutos". Otherwise "14:30" gives "14". A value with no colon makes split()[1]
                // or substring(0, -1) throw.
                mins =
                    Integer.parseInt(arrival.remainingTime.split(":")[1]).toString() + " ${MainApplication.getContext().getString(R.string.minutos)}"
            else
                mins = arrival.remainingTime.substring(0, arrival.remainingTime.indexOf(":"))

            // The line keeps only the first three characters of lineId, which throws if it is
            // shorter. The route's " - " separators become "-".
            return ArrivalTime(arrival.lineId.substring(0, 3),
                arrival.route.replace(" - ", "-").trim(),
                mins,
                false,
                "rural"
            )
        }

        private fun toTramLine(arrival: LineArrival): ArrivalTime {
            return ArrivalTime(arrival.line,
                arrival.destination,
                if (arrival.minutes.toInt() == 0) "0" else arrival.minutes + " ${MainApplication.getContext().getString(R.string.minutos)}",
                false,
                "tranvia"
            )
        }

        fun mapTramLines(listDto: SubwayTimeInfo): List<ArrivalTime> {
            val timeList = mutableListOf<ArrivalTime>()
            for (arrival in listDto.destinations) {
                timeList.add(toTramLine(arrival))
            }
            return timeList
        }

        fun mapRuralLines(listDto: List<RuralArrival>): List<ArrivalTime> {
            val timeList = mutableListOf<ArrivalTime>()
            for (arrival in listDto) {
                timeList.add(toRuralLine(arrival))
            }
            return timeList
        }
    }


}
