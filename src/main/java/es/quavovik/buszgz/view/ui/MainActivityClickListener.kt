package es.quavovik.buszgz.view.ui

import android.view.View

/**
 * Pasa la pulsación a la MainActivity que contiene el fragmento.
 */
internal class MainActivityClickListener(private val fragment: MapFragment) : View.OnClickListener {

    /**
     * The fragment must be attached to a MainActivity, or the cast throws.
     */
    override fun onClick(view: View) {
        (fragment.activity as MainActivity).showSearchDialog()
    }
}
