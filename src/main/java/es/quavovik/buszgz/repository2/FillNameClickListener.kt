/*
 * Restores the edit field to the stop's address. It looks up the favorite's stopId in the stop map
 * that matches its type, "bus", "tranvia" or "rural", using the view model of MainActivity's map
 * fragment. Any other type leaves the text as it is. The edit dialog attaches this listener
 * directly to its neutral button.
 */
package es.quavovik.buszgz.repository2

import android.view.View
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import es.quavovik.buszgz.model.FavoriteStop
import es.quavovik.buszgz.model.BusStop
import es.quavovik.buszgz.view.ui.MainActivity

class FillNameClickListener(private val favoriteItem: FavoriteStop,
                            private val editText: EditText,
                            private val activity: FragmentActivity) : View.OnClickListener {

    /**
     * The activity must be a MainActivity; other types leave the field unchanged, and so does
     * an id missing from the map.
     */
    override fun onClick(view: View) {
        val stop: BusStop?
        when (favoriteItem.type) {
            "bus" -> {
                stop = (activity as MainActivity).mapFragment.viewModel
                        .getBusStops()[favoriteItem.stopId]
                // A null from the map lookup means the id is unknown, and setText is skipped.
                stop?.let { editText.setText(it.address) }
            }
            "tranvia" -> {
                stop = (activity as MainActivity).mapFragment.viewModel
                        .getTranviaStops()[favoriteItem.stopId]
                stop?.let { editText.setText(it.address) }
            }
            "rural" -> {
                stop = (activity as MainActivity).mapFragment.viewModel
                        .getRuralStops()[favoriteItem.stopId]
                stop?.let { editText.setText(it.address) }
            }
        }
    }

}
