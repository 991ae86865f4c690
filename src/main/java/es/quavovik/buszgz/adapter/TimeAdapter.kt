/*
 * Shows the upcoming arrivals at a stop; each row holds a line, a destination, a time and an
 * accessibility icon. setData supplies a list of ArrivalTime, which LineMapper builds, plus a
 * Context that must be set before binding. bind chooses how to show the time from the item's type
 * tag. This adapter has no click handling.
 */
package es.quavovik.buszgz.adapter

import android.content.Context
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import es.quavovik.buszgz.R
import es.quavovik.buszgz.model.ArrivalTime
import java.util.Locale

class TimeAdapter : RecyclerView.Adapter<TimeAdapter.TimeViewHolder>() {

    private var times = listOf<ArrivalTime>()
    lateinit var context: Context

    override fun getItemCount() = times.size

    override fun onBindViewHolder(holder: TimeViewHolder, position: Int) {
        val timesInfo = times[position]
        holder.bind(timesInfo, context)
    }

    fun setData(timeInfoList: List<ArrivalTime>, context: Context) {
        this.times = timeInfoList
        this.context = context
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TimeViewHolder {
        val v =
            LayoutInflater.from(parent.context).inflate(R.layout.item_lista_tiempos, parent, false)
        return TimeViewHolder(v)
    }

    class TimeViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val lineView = view.findViewById<TextView>(R.id.tvLinea)
        private val destinationView = view.findViewById<TextView>(R.id.tvDestino)
        private val timeView = view.findViewById<TextView>(R.id.tvTiempo)
        private val accessibleIcon = view.findViewById<ImageView>(R.id.ivAdaptado)

        fun bind(timeInfoModel: ArrivalTime, context: Context) {
            lineView.text = timeInfoModel.line.uppercase(Locale.getDefault())
            destinationView.text = timeInfoModel.address.uppercase(Locale.getDefault())
            // LineMapper turns a zero-minute tram arrival into "0", which lands here as "En la
            // parada". Any value starting with "0" takes this branch, not only "0" itself.
            if (timeInfoModel.type == "bus" || timeInfoModel.type == "tranvia") {
                timeView.text =
                    if (timeInfoModel.minutes.startsWith("0")) "En la parada" else timeInfoModel.minutes
            } else if (timeInfoModel.type == "rural") {
                timeView.text = timeInfoModel.minutes
                // Rural rows get a 30sp line label. The bus/tram branch does not set a size, so a
                // recycled holder keeps the size it last had.
                lineView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30f)

            }
            // INVISIBLE keeps the icon's space in the layout, so rows line up whether or not the
            // icon shows.
            accessibleIcon.visibility =
                if (timeInfoModel.isAccessible) View.VISIBLE else View.INVISIBLE
        }
    }
}
