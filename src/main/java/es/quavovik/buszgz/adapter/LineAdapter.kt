/*
 * Shows line names as tappable cards, following the same flow as the favourites list. setData
 * stores plain strings and a Context; bind splits each string into a line number and a name, and
 * taps go to a listener shared by all instances through the companion object. setData must be
 * called before binding, and setClickListener before any tap, because both fields are lateinit.
 */
package es.quavovik.buszgz.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import es.quavovik.buszgz.R
import java.util.Locale

class LineAdapter(

) :
    RecyclerView.Adapter<LineAdapter.LineViewHolder>() {

    private var items = listOf<String>()
    lateinit var context: Context

    companion object {
        /**
         * Shared across all LineAdapter instances, so the latest setClickListener call applies to
         * every list.
         */
        lateinit var myClickListener: OnItemClickListener
    }

    override fun getItemCount() = items.size

    fun setClickListener(listener: OnItemClickListener) {
        myClickListener = listener
    }

    override fun onBindViewHolder(holder: LineViewHolder, position: Int) {
        val line = items[position]
        holder.bind(line, context)
    }

    fun setData(linesList: List<String>, context: Context) {
        this.items = linesList
        this.context = context
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LineViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.item_lista_lineas, parent, false)
        return LineViewHolder(v)
    }

    class LineViewHolder(view: View) : RecyclerView.ViewHolder(view), View.OnClickListener {
        private val lineName: TextView = view.findViewById(R.id.tvLineName)
        private val lineNumber: TextView = view.findViewById(R.id.tvlineNum)
        private val itemCard: CardView = view.findViewById(R.id.itemLinea)

        fun bind(line: String, context: Context) {
            // Everything after the first space-separated token is the name. For example, "ci1
            // Plaza Norte" gives the name "Plaza Norte" and the number "CI1". A string with no
            // space gives an empty name.
            val name = line.substring(line.split(" ")[0].length)
            lineName.text = name.trim()
            lineNumber.text = (line.split(" ")[0]).uppercase(Locale.getDefault())

            itemCard.setOnClickListener(this)

        }

        override fun onClick(view: View?) {
            // The card view is passed through with !!, so the listener always receives a non-null
            // view.
            myClickListener.onItemClick(adapterPosition, view!!)
        }

    }

    interface OnItemClickListener {
        fun onItemClick(position: Int, view: View)
    }
}
