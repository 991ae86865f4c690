/*
 * Keeps one shared, ordered in-memory list of favorite stops and mirrors it to the favorites
 * repository obtained from FavoritesHolder. Call loadItems first to fill the list from storage.
 * After that, each removal, move or undo renumbers every item's position and rewrites the whole
 * stored set. The edit dialog hands this manager, the stop, the text field and the adapter to its
 * button listeners.
 */
package es.quavovik.buszgz.repository2

import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import es.quavovik.buszgz.R
import es.quavovik.buszgz.adapter.FavAdapter
import es.quavovik.buszgz.model.FavoriteStop
import es.quavovik.buszgz.repository.FavoritesHolder
import java.util.ArrayList
import java.util.Collections

class FavoritesManager private constructor() {

    val database: FavoritesHolder = FavoritesHolder.getSharedInstance()
    private val items: MutableList<FavoriteStop> = ArrayList()
    /**
     * Holds only the most recent removal, so one undoRemove can restore it; a second removal
     * overwrites it.
     */
    private var removedIndex: Int = 0
    /**
     * This is lateinit, so calling undoRemove before any removeItem throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mRecentlyDeletedItem: FavoriteStop

    fun removeItem(index: Int) {
        removedIndex = index
        mRecentlyDeletedItem = items.removeAt(index)
        reindexItems()
    }

    /**
     * Adjacent swaps carry the item step by step, shifting the items between by one. On [A,B,C,D],
     * moving from 1 to 3 gives [A,C,B,D] and then [A,C,D,B]. When from equals to, nothing swaps,
     * but the list is still renumbered and saved.
     */
    fun moveItem(from: Int, to: Int) {
        if (from < to) {
            var i = from
            while (i < to) {
                Collections.swap(items, i, i + 1)
                i++
            }
        } else {
            var i = from
            while (i >= to + 1) {
                Collections.swap(items, i, i - 1)
                i--
            }
        }
        reindexItems()
    }

    fun showEditDialog(activity: FragmentActivity, favInfoModel: FavoriteStop, mAdapter: FavAdapter) {
        val builder = AlertDialog.Builder(activity)
        val viewInflated = activity.layoutInflater.inflate(R.layout.alert_modificar, null)
        val etDireccion = viewInflated.findViewById<View>(R.id.etdireccion) as EditText
        etDireccion.setText(favInfoModel.address)
        builder.setView(viewInflated)
        builder.setTitle(activity.getString(R.string.edit_dialog_title))
        builder.setPositiveButton(
            activity.getString(R.string.edit_dialog_accept),
            SaveClickListener(this, favInfoModel, etDireccion, mAdapter)
        )
        builder.setNegativeButton(
            activity.getString(R.string.edit_dialog_cancel),
            DismissClickListener(mAdapter)
        )
        builder.setNeutralButton(activity.getString(R.string.edit_dialog_restore), NoOpClickListener.INSTANCE)
        // getButton returns the button only after show(). Setting the neutral button's own click
        // listener then stops it from dismissing the dialog, unlike the no-op listener passed to
        // the builder.
        val dialog = builder.create()
        dialog.show()
        // El botón neutro rellena el campo con el texto original de la parada
        val restoreButton = dialog.getButton(DialogInterface.BUTTON_NEUTRAL)
        restoreButton.setOnClickListener(FillNameClickListener(favInfoModel, etDireccion, activity))
    }

    /**
     * Returns the live list rather than a copy, so outside changes are not persisted until a later
     * reindex.
     */
    fun getItems(): MutableList<FavoriteStop> {
        return items
    }

    fun getRemovedIndex(): Int {
        return removedIndex
    }

    fun loadItems() {
        // Clears and refills the same list object, so any reference taken from getItems stays
        // valid.
        items.clear()
        items.addAll(database.favoritesRepository.allFavs)
    }

    fun undoRemove() {
        items.add(removedIndex, mRecentlyDeletedItem)
        reindexItems()
    }

    /**
     * Deletes every stored favorite and then inserts a fresh FavoriteStop for each item, in list
     * order.
     */
    private fun saveToDatabase() {
        database.favoritesRepository.deleteAllFavs()
        for (item in items) {
            val copia = FavoriteStop(
                item.stopId,
                item.address,
                item.lines,
                item.type,
                item.position
            )
            database.favoritesRepository.insertFav(copia)
        }
    }

    /**
     * Positions become 0 to n-1 in list order before saving, so stored order always matches the
     * list.
     */
    private fun reindexItems() {
        var i = 0
        for (item in items) {
            item.setPosition(i)
            i++
        }
        saveToDatabase()
    }

    companion object {

        /**
         * Created eagerly, which fetches the FavoritesHolder instance when the companion object
         * initializes.
         */
        private val INSTANCE = FavoritesManager()

        fun getInstance(): FavoritesManager {
            return INSTANCE
        }

    }
}
