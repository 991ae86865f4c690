/*
 * Accepting the no-favourites alert reloads the map fragment's stops, switches the bottom
 * navigation to the map tab, and then closes the dialog.
 */
package es.quavovik.buszgz.view.ui

import android.content.DialogInterface
import es.quavovik.buszgz.R

class NoFavoritesDialogListener(private val fragment: FavoritesFragment) : DialogInterface.OnClickListener {

    override fun onClick(di: DialogInterface, i: Int) {
        (fragment.requireActivity() as MainActivity).mapFragment.loadStops()
        (fragment.requireActivity() as MainActivity).navView.selectedItemId = R.id.navigation_map
        di.dismiss()
    }
}
