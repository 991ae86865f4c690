/*
 * Shows the saved favourites in a RecyclerView with touch gestures and reloads them every time the
 * fragment resumes. onCreateView binds the list and progress bar, then attaches a
 * LineSwipeCallback gesture helper, the adapter filled from the favourites manager, and the item
 * click listener. onResume swaps the list for the spinner and runs RefreshLinesAction through
 * Anko's doAsync. The alert and snackbar methods are public so other classes can trigger them. The
 * alert's accept button is handled by NoFavoritesDialogListener, and the snackbar's undo action by
 * ResetClickListener.
 */
package es.quavovik.buszgz.view.ui

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.appcompat.app.AlertDialog
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import es.quavovik.buszgz.R
import es.quavovik.buszgz.adapter.FavAdapter
import es.quavovik.buszgz.repository2.FavoritesManager
import org.jetbrains.anko.AnkoAsyncContext
import org.jetbrains.anko.doAsync

class FavoritesFragment : Fragment() {

    lateinit var recyclerView: RecyclerView
    lateinit var adapter: FavAdapter
    lateinit var progressBar: ProgressBar
    /**
     * This is the single instance from getInstance(). The adapter and the click listener both read
     * items from it by position.
     */
    val favorites = FavoritesManager.getInstance()

    private fun bindViews(view: View) {
        recyclerView = view.findViewById(R.id.timesList)
        progressBar = view.findViewById(R.id.pbLoading)
    }

    private fun loadFavorites() {
        // This hides the list and shows the spinner. Nothing in this method restores them, so
        // whatever code runs afterwards must do it.
        progressBar.visibility = View.VISIBLE
        recyclerView.visibility = View.GONE
        // The cast gives RefreshLinesAction the receiver type that doAsync expects for its task.
        doAsync(task = RefreshLinesAction(this) as AnkoAsyncContext<FavoritesFragment>.() -> Unit)
    }

    fun showNoFavsAlert() {
        val builder = AlertDialog.Builder(requireActivity())
        builder.setCancelable(false)
        builder.setMessage(R.string.no_favs_alert_message)
        builder.setTitle(R.string.no_favs_alert_title)
        builder.setPositiveButton(R.string.edit_dialog_accept, NoFavoritesDialogListener(this))
        builder.create().show()
    }


    fun showDeleteSnackbar() {
        // view!! throws if the method is called before onCreateView or after onDestroyView.
        val snackBar: Snackbar = Snackbar.make(view!!, R.string.snack_bar_delete_text, Snackbar.LENGTH_LONG)
                .setAction(R.string.snack_bar_undo, ResetClickListener(this))
        snackBar.setActionTextColor(Color.RED)
        val snackBarView: View = snackBar.getView()
        // The cast throws unless Snackbar.make placed the bar inside a CoordinatorLayout, and
        // anchorId only exists on these params.
        val params = snackBarView.getLayoutParams() as CoordinatorLayout.LayoutParams
        // Show the snackbar above the bottom navigation bar
        params.anchorId = R.id.nav_view
        params.anchorGravity = Gravity.TOP
        params.gravity = Gravity.TOP
        snackBarView.setLayoutParams(params)
        snackBar.show()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Reloading here rather than in onCreateView refreshes the list again after returning from
        // any other screen.
        loadFavorites()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val v = inflater.inflate(R.layout.fragment_fav_list, container, false)
        bindViews(v)
        setupRecyclerView()

        return v

    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
    }

    fun setupRecyclerView() {
        recyclerView.setHasFixedSize(true)
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        recyclerView.itemAnimator = DefaultItemAnimator()
        val itemTouchHelper = ItemTouchHelper(LineSwipeCallback(this, ItemTouchHelper.UP or ItemTouchHelper.DOWN,
            ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT))
        itemTouchHelper.attachToRecyclerView(recyclerView)
        adapter = FavAdapter()
        // The adapter gets the manager's items once, during view setup.
        adapter.setData(favorites.getItems(), requireContext())
        recyclerView.adapter = adapter
        // The listener maps a click position back through favorites.getItems(), so it relies on
        // the adapter keeping that order.
        adapter.setClickListener(FavoriteItemClickListener(this))
    }

    companion object {
        fun newInstance(): FavoritesFragment {
            return FavoritesFragment()
        }
    }
}
