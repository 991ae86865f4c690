/*
 * Opens the arrival-times screen for a tapped favourite. The favourite's type picks which stop map
 * to read from the main activity's map view model, and the stop found under its id is sent as the
 * "stopSelected" extra.
 */
package es.quavovik.buszgz.view.ui

import android.content.Intent
import android.view.View
import es.quavovik.buszgz.adapter.FavAdapter
import es.quavovik.buszgz.model.BusStop

class FavoriteItemClickListener(private val fragment: FavoritesFragment) : FavAdapter.OnItemClickListener {

    override fun onItemClick(i: Int, v: View) {
        // Position i indexes favorites.getItems() directly, so the adapter must list favourites in
        // that same order.
        val fav = fragment.favorites.getItems()[i]
        var intent : Intent
        val stops : HashMap<String, BusStop>
        when {
            // Any type other than "tranvia" or "bus" falls through to the rural stop map.
            fav.type=="tranvia" -> {
                intent = Intent(fragment.requireActivity(), TimesInfoListActivity::class.java)
                stops = (fragment.requireActivity() as MainActivity).mapFragment.viewModel.getTranviaStops()
            }
            fav.type=="bus" -> {
                intent = Intent(fragment.requireActivity(), TimesInfoListActivity::class.java)
                stops = (fragment.requireActivity() as MainActivity).mapFragment.viewModel.getBusStops()
            }else -> {
                intent = Intent(fragment.requireActivity(), TimesInfoListActivity::class.java)
                stops = (fragment.requireActivity() as MainActivity).mapFragment.viewModel.getRuralStops()
            }
        }
        // If stopId is missing from the chosen map, the lookup yields null and null is what gets
        // stored.
        intent.putExtra("stopSelected", stops[fav.stopId])
        fragment.startActivity(intent)
    }
}
