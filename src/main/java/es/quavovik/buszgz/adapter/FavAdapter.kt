/*
 * Shows a list of favourite stops as tappable cards in a RecyclerView. setData stores the list and
 * a Context; onCreateViewHolder inflates one card per row, and onBindViewHolder hands each
 * FavoriteStop to FavViewHolder.bind, which fills the views and registers the holder as the card's
 * click handler. A tap goes to the listener kept in the companion object, with the row's adapter
 * position. setData must run before the first bind, and setClickListener before the first tap, or
 * the lateinit fields throw.
 */
package es.quavovik.buszgz.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import es.quavovik.buszgz.R
import es.quavovik.buszgz.model.FavoriteStop

class FavAdapter(
) :
    RecyclerView.Adapter<FavAdapter.FavViewHolder>() {

    /**
     * Replaced as a whole by setData; getItemCount and onBindViewHolder both read this reference
     * directly.
     */
    private var favs = listOf<FavoriteStop>()
    lateinit var context: Context

    companion object {
        /**
         * Kept in the companion, so every FavAdapter instance shares one listener and the latest
         * setClickListener call wins.
         */
        lateinit var myClickListener: OnItemClickListener
    }

    override fun getItemCount() = favs.size

    fun setClickListener(listener: OnItemClickListener) {
        myClickListener = listener
    }

    override fun onBindViewHolder(holder: FavViewHolder, position: Int) {
        val favInfo = favs[position]
        holder.bind(favInfo, context)
    }

    fun setData(favList: List<FavoriteStop>, context: Context) {
        this.favs = favList
        this.context = context
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FavViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.item_list_fav, parent, false)
        return FavViewHolder(v)
    }

    class FavViewHolder(view: View) : RecyclerView.ViewHolder(view), View.OnClickListener {
        private val icon = view.findViewById<ImageView>(R.id.imageFav)
        private val stopPost: TextView = view.findViewById(R.id.tvPoste)
        private val address: TextView = view.findViewById(R.id.tvDireccion)
        private val linesView: TextView = view.findViewById(R.id.tvLineas)
        private val card: CardView = view.findViewById(R.id.itemView)

        fun bind(favInfoModel: FavoriteStop, context: Context) {
            // A type other than these three sets no image, so a recycled row keeps whatever icon
            // it showed before.
            if (favInfoModel.type == "tranvia")
                icon.setImageResource(R.mipmap.ic_tram)
            else if (favInfoModel.type == "bus")
                icon.setImageResource(R.mipmap.ic_bus)
            else if (favInfoModel.type == "rural")
                icon.setImageResource(R.mipmap.ic_rural)
            stopPost.text = "Poste: ${favInfoModel.stopId}"
            address.text = favInfoModel.address.trim()
            // A stop with an empty lines string gets blank text instead of a bare "Líneas: "
            // label.
            linesView.text =
                if (favInfoModel.lines.isEmpty()) "" else "Líneas: ${favInfoModel.lines}"

            card.setOnClickListener(this)
        }

        override fun onClick(view: View?) {
            // adapterPosition is read at tap time, so it gives the row's current position rather
            // than the one it had when bound.
            myClickListener.onItemClick(adapterPosition, view!!)
        }
    }

    interface OnItemClickListener {
        fun onItemClick(position: Int, view: View)
    }
}
