package es.quavovik.buszgz.view.ui

import android.content.Intent
import android.view.View
import es.quavovik.buszgz.adapter.LineAdapter

class FavoriteLineClickListener(private val fragment: BusLinesFragment) : LineAdapter.OnItemClickListener {

    override fun onItemClick(i: Int, v: View) {
        // Position i indexes busLineCache.items directly, so the adapter must list lines in that
        // order.
        val line = fragment.busLineCache.items[i]
        val intent = Intent(fragment.requireActivity(), BusLineMapActivity::class.java)
        intent.putExtra("lineSelected", line.toUpperCase())
        fragment.startActivity(intent)
    }
}
