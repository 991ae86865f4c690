package es.quavovik.buszgz.mapping

import es.quavovik.buszgz.MainApplication
import es.quavovik.buszgz.R
import es.quavovik.buszgz.api.model.LineArrival
import es.quavovik.buszgz.api.model.SubwayTimeInfo
import es.quavovik.buszgz.data.remote.api.model.rural.RuralArrival

class LineMapper {
    companion object {

        private fun toRuralLine(arrival: RuralArrival): es.quavovik.buszgz.data.model.ArrivalTime {
            val mins: String
            // "R" entries show the minutes after the colon; the others show the part before it
            if (arrival.tr == "R")
                // For "R", "xx:05" yields "5" plus the minutes label. parseInt drops the leading
                // zero and throws on a non-numeric part.
                mins =
                    Integer.parseInt(arrival.time.split(":")[1]).toString() + " ${MainApplication.appContext().getString(R.string.minutos)}"
            else
                mins = arrival.time.substring(0, arrival.time.indexOf(":"))

            // The line id needs at least three characters, so "123A" becomes "123". Routes like "A
            // - B" become "A-B".
            return es.quavovik.buszgz.data.model.ArrivalTime(arrival.lineId.substring(0, 3),
                arrival.route.replace(" - ", "-").trim(),
                minutes = mins,
                accessible = false,
                type = "rural"
            )
        }

        private fun toTramLine(arrival: LineArrival): es.quavovik.buszgz.data.model.ArrivalTime {
            return es.quavovik.buszgz.data.model.ArrivalTime(arrival.line,
                arrival.destination,
                minutes = if (arrival.minutes.toInt() == 0) "0" else arrival.minutes + " ${MainApplication.appContext().getString(R.string.minutos)}",
                accessible = false,
                type = "tranvia"
            )
        }

        fun mapTramLines(listDto: SubwayTimeInfo): List<es.quavovik.buszgz.data.model.ArrivalTime> {
            val timeList = mutableListOf<es.quavovik.buszgz.data.model.ArrivalTime>()
            for (arrival in listDto.destinations) {
                timeList.add(toTramLine(arrival))
            }
            return timeList
        }

        fun mapRuralLines(listDto: List<RuralArrival>): List<es.quavovik.buszgz.data.model.ArrivalTime> {
            val timeList = mutableListOf<es.quavovik.buszgz.data.model.ArrivalTime>()
            for (arrival in listDto) {
                timeList.add(toRuralLine(arrival))
            }
            return timeList
        }
    }


}
