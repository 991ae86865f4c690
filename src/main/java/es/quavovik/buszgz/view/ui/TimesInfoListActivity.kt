/*
 * Shows the arrival times for one stop in a refreshable list, with banner and interstitial ads, a
 * favourite toggle, sharing and home-screen shortcut creation. The stop arrives either as a
 * serialized BusStop extra or as the id, direccion and tipo string extras that buildShortcutIntent
 * writes. It is stored on the shared TimesRepository together with the times list the adapter
 * displays. onCreate must set up the recycler view, server dialog, swipe layout and adapter before
 * the first load, because the loaders use them. Loading is chosen by stop type, and each loader
 * clears the shared list first.
 */
package es.quavovik.buszgz.view.ui

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.InterstitialAd
import es.quavovik.buszgz.R
import es.quavovik.buszgz.model.BusStop
import es.quavovik.buszgz.model.FavoriteStop
import es.quavovik.buszgz.adapter.TimeAdapter
import es.quavovik.buszgz.repository2.TimesRepository
import org.jetbrains.anko.doAsync
import java.util.Locale

class TimesInfoListActivity : AppCompatActivity() {

    /**
     * One repository object from getInstance holds the selected stop, the times list and the
     * favourite flag; the activity and its callbacks all read them through it.
     */
    val stopRepository = TimesRepository.getInstance()
    @get:JvmName("getSwipeRefreshLayout") lateinit var mSwipeRefreshLayout: SwipeRefreshLayout
    lateinit var alertDialogServer: AlertDialog
    lateinit var mRecyclerView: RecyclerView
    /**
     * Getter exposed under the JVM name getAdapter.
     */
    @get:JvmName("getAdapter") lateinit var mAdapter: TimeAdapter
    lateinit var noTimesView: CardView
    lateinit var mAdView: AdView
    /**
     * Getter exposed under the JVM name getInterstitialAd.
     */
    @get:JvmName("getInterstitialAd") lateinit var mInterstitialAd: InterstitialAd
    /**
     * Set as the data URI of the intent built by buildShortcutIntent.
     */
    private val shortcutUri = "buszgz://shortcut"

    /**
     * Must run before setContentView so that the chosen theme applies to the inflated views. It
     * reads the same night-mode switch as the map loader.
     */
    fun applyTheme() {
        val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this)
        val nightMode = sharedPreferences.getBoolean("switch_nocturno", false)
        setTheme(if (nightMode) R.style.AppThemeNight else R.style.AppTheme)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyTheme()
        setContentView(R.layout.activity_times_info_list)

        mInterstitialAd = InterstitialAd(this)
        mInterstitialAd.adUnitId = getString(R.string.admob_intersecial_id)
        mInterstitialAd.loadAd(AdRequest.Builder().build())
        mInterstitialAd.adListener = AdRequestListener(this)

        mAdView = findViewById(R.id.adView)
        val adRequest = AdRequest.Builder().build()
        mAdView.loadAd(adRequest)

        // A missing stopSelected extra means the intent carries the three string extras written by
        // buildShortcutIntent. The stop rebuilt from them has zero coordinates, empty lines and
        // index 0.
        val serializableExtra = intent.getSerializableExtra("stopSelected")
        if (null == serializableExtra) {
            stopRepository.stopSelected = BusStop(
                intent.getSerializableExtra("id") as String,
                intent.getSerializableExtra("direccion") as String, 0.0, 0.0, "",
                intent.getSerializableExtra("tipo") as String, 0
            )
        } else {
            stopRepository.stopSelected = serializableExtra as BusStop
        }
        title = stopRepository.stopSelected.address
        setupRecyclerView()
        initServerDialog()
        setupSwipeRefresh()
        initAdapter()
        // Dispatches on the stop's type; a type other than bus, tranvia or rural starts no load.
        when {
            stopRepository.stopSelected.type == "bus" -> loadBusLines(stopRepository.stopSelected.stopId)
            stopRepository.stopSelected.type == "tranvia" -> loadTramLines(stopRepository.stopSelected.stopId)
            stopRepository.stopSelected.type == "rural" -> loadRuralLines(stopRepository.stopSelected.stopId)
        }
    }

    fun loadRuralLines(id: String) {
        mSwipeRefreshLayout.post { mSwipeRefreshLayout.isRefreshing = true }
        // The list is cleared before the request because the adapter and shareTimes read this same
        // shared list. A failed request leaves it empty, not showing the previous stop's times.
        // The adapter is told at once, so the rows it shows never outnumber the list.
        stopRepository.times.clear()
        mAdapter.notifyDataSetChanged()
        // The repository appends the times to its shared list before the callback runs.
        stopRepository.requestTimes(id, ActivityTimesAltCallback(this))
    }

    fun loadTramLines(id: String) {
        mSwipeRefreshLayout.post { mSwipeRefreshLayout.isRefreshing = true }
        stopRepository.times.clear()
        mAdapter.notifyDataSetChanged()
        // Tram times go through requestStopTimes with ActivityTimesCallback, unlike the rural
        // path's requestTimes.
        stopRepository.requestStopTimes(id, ActivityTimesCallback(this))
    }

    fun loadBusLines(stopNumber: String) {
        mSwipeRefreshLayout.post { mSwipeRefreshLayout.isRefreshing = true }
        stopRepository.times.clear()
        mAdapter.notifyDataSetChanged()
        // fetchTimes blocks, so it runs off the main thread; LoadTimesResultLambda shows the
        // outcome on the UI thread.
        doAsync(task = LoadTimesAsyncLambda(this, stopNumber))
    }

    /**
     * Built once and shared by the three loaders' callbacks, which show it unless finishing.
     */
    private fun initServerDialog() {
        val builder = AlertDialog.Builder(this@TimesInfoListActivity)
        builder.setCancelable(false)
        builder.setMessage(R.string.on_failure_server_message)
        builder.setTitle(R.string.on_failure_server_title)
        builder.setPositiveButton(R.string.edit_dialog_accept) { _, _ -> finish() }
        // The dialog can't be cancelled, so the user must pick accept, which finishes the
        // activity, or retry, which is handled by TimesInfoDialogClickListener.
        builder.setNegativeButton(R.string.edit_dialog_retry, TimesInfoDialogClickListener(this))
        alertDialogServer = builder.create()
    }

    /**
     * The favourite flag, the star icon and the stored entry are switched together, so the next
     * tap does the opposite.
     */
    private fun toggleFavorite(item: MenuItem) {
        val message: String
        if (!stopRepository.isFavorite) { // Favorite
            stopRepository.isFavorite = true
            item.setIcon(R.drawable.ic_star_white)
            // The stored favourite records the stop's id, address, lines, type and index; removal
            // below needs only id and type.
            stopRepository.saveFavoriteInfo(
                FavoriteStop(
                    stopRepository.stopSelected.stopId, stopRepository.stopSelected.address,
                    stopRepository.stopSelected.lines, stopRepository.stopSelected.type,
                    stopRepository.stopSelected.index
                )
            )
            message = "Añadida a favoritos"
        } else { // Remove Favorite
            stopRepository.isFavorite = false
            item.setIcon(R.drawable.ic_star_border_white)
            stopRepository.deleteFavorite(stopRepository.stopSelected.stopId, stopRepository.stopSelected.type)
            message = "Eliminada de favoritos"
        }
        Toast.makeText(this@TimesInfoListActivity, message, Toast.LENGTH_SHORT).show()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_times_activity, menu)
        // The flag is reset from the stored favourites each time the menu is built, so
        // toggleFavorite starts from the stored state.
        if (stopRepository.isFavoriteStop(stopRepository.stopSelected)) {
            stopRepository.isFavorite = true
            menu!!.findItem(R.id.btn_fav).setIcon(R.drawable.ic_star_white)
        } else {
            stopRepository.isFavorite = false
            menu!!.findItem(R.id.btn_fav).setIcon(R.drawable.ic_star_border_white)
        }
        return super.onCreateOptionsMenu(menu)
    }

    override fun onDestroy() {
        super.onDestroy()
        if (mInterstitialAd.isLoaded) {
            mInterstitialAd.show()
        } else if (!mInterstitialAd.isLoaded) {
            Log.d("TAG", "The interstitial wasn't loaded yet.")
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.btn_fav -> toggleFavorite(item)
            R.id.btn_ad -> showShortcutDialog()
            R.id.menu_item_share -> shareTimes()
        }
        // Handled items still fall through to the superclass, whose result is returned.
        return super.onOptionsItemSelected(item)
    }

    @SuppressLint("InflateParams")
    private fun showShortcutDialog() {
        val builder = AlertDialog.Builder(this@TimesInfoListActivity)
        // Inflated with a null parent because the dialog takes the view, which is why the lint
        // check is suppressed.
        val customView = layoutInflater.inflate(R.layout.alert_modificar, null)
        val editText = customView.findViewById<EditText>(R.id.etdireccion)
        editText.setText(stopRepository.stopSelected.address)
        builder.setView(customView)
        builder.setTitle(getString(R.string.create_shortcut_menu_item))
        // The listener receives the EditText, whose text starts as the stop's address and may have
        // been edited when accept is pressed.
        builder.setPositiveButton(getString(R.string.edit_dialog_accept), ShortcutClickListener(this, editText))
        builder.setNegativeButton(getString(R.string.edit_dialog_cancel)) { dialog, _ -> dialog.dismiss() }
        val alertDialog = builder.create()
        alertDialog.show()
    }

    fun shareTimes() {
        val shareIntent = Intent()
        shareIntent.action = Intent.ACTION_SEND
        // A starred header with the id and the upper-cased address, then one line per time giving
        // its line, address and minutes. Stop 123 at "Plaza" starts "*123 PLAZA*"; with an empty
        // list only the header is shared.
        var texto = "*${stopRepository.stopSelected.stopId} ${stopRepository.stopSelected.address.uppercase(Locale.getDefault())}*\n"
        for (time in stopRepository.times) {
            texto += time.line + " " + time.address + " " + time.minutes + "\n"
        }
        shareIntent.putExtra(Intent.EXTRA_TEXT, texto)
        shareIntent.type = "text/plain"
        startActivity(Intent.createChooser(shareIntent, ""))
    }

    fun buildShortcutIntent(): Intent {
        val intent = Intent(this, TimesInfoListActivity::class.java)
        intent.action = Intent.ACTION_MAIN
        // Carries the same three string extras that onCreate reads when stopSelected is absent.
        // CLEAR_TASK combined with NEW_TASK starts a fresh task holding only this activity.
        intent.putExtra("duplicate", false)
        intent.data = Uri.parse(shortcutUri)
        intent.putExtra("id", stopRepository.stopSelected.stopId)
        intent.putExtra("direccion", stopRepository.stopSelected.address)
        intent.putExtra("tipo", stopRepository.stopSelected.type)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        return intent
    }

    private fun setupRecyclerView() {
        mRecyclerView = findViewById(R.id.timesList)
        // Tells the RecyclerView that changes to its items don't change its own size, so it can
        // skip re-measuring itself.
        mRecyclerView.setHasFixedSize(true)
        mRecyclerView.layoutManager = LinearLayoutManager(this)
        noTimesView = findViewById(R.id.noTimesView)
    }

    private fun setupSwipeRefresh() {
        mSwipeRefreshLayout = findViewById(R.id.mSwipeRefreshLayout)
        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary, R.color.colorAccent)
        // Switched on at setup so the indicator shows during the first load, which starts at the
        // end of onCreate.
        mSwipeRefreshLayout.post { mSwipeRefreshLayout.isRefreshing = true }
        // Hides an earlier empty result, then reloads by the stop's type.
        mSwipeRefreshLayout.setOnRefreshListener(TimesInfoRefreshListener(this))
    }

    fun showNoTimes() {
        noTimesView.visibility = View.VISIBLE
    }

    fun hideNoTimes() {
        noTimesView.visibility = View.GONE
    }

    /**
     * The adapter gets the repository list; each load refills that list and notifies the adapter.
     */
    fun initAdapter() {
        mAdapter = TimeAdapter()
        mAdapter.setData(stopRepository.times, this)
        mRecyclerView.adapter = mAdapter
    }
}
