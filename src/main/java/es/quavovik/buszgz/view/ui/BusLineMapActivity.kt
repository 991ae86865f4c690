package es.quavovik.buszgz.view.ui

import android.annotation.SuppressLint
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.preference.PreferenceManager
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.Marker
import es.quavovik.buszgz.MainApplication
import es.quavovik.buszgz.R
import es.quavovik.buszgz.repository2.BusLineViewModel
import es.quavovik.buszgz.repository2.StopsViewModel
import es.quavovik.buszgz.model.BusStop

/**
 * Pantalla con el mapa de las paradas de una línea.
 */
class BusLineMapActivity : AppCompatActivity(), OnMapReadyCallback, GoogleMap.OnInfoWindowClickListener {

    lateinit var sharedPreferences: SharedPreferences
    lateinit var mMap: GoogleMap
    lateinit var pbLoading: ProgressBar
    lateinit var lineSelected: String

    // Instancias compartidas
    private val stopsService = BusLineViewModel.getSharedInstance()
    val stopsHolder = StopsViewModel.getSharedInstance()

    private val lineCodes = listOf(
        "21", "22", "23", "24", "25", "28", "29", "30", "31", "32", "33", "34", "35", "36", "38",
        "39", "40", "41", "42", "43", "44", "50", "51", "52", "53", "54", "55", "56", "57", "58",
        "50", "60", "C1", "C4", "CI1", "CI2", "N1", "N2", "N3", "N4", "N5", "N6", "N7"
    )

    /**
     * Muestra la carga y pide los datos de la línea seleccionada.
     */
    fun refreshStops() {
        pbLoading.visibility = View.VISIBLE
        mMap.uiSettings.setAllGesturesEnabled(false)

        // Only the first space-separated token is requested; e.g. "35 X" asks for line "35", while
        // the title keeps the full text.
        val requestedLine = lineSelected.split(" ")[0].trim()
        stopsService.loadBusLine(
            requestedLine,
            BusLineMapLoader(this)
        )
    }

    /**
     * Muestra un diálogo en caso de haber algún error con el servidor o la descarga de datos.
     */
    fun showLoadError() {
        val builder = AlertDialog.Builder(this)
        builder.setCancelable(false)
        builder.setMessage(R.string.on_failure_server_message)
        builder.setTitle(R.string.on_failure_server_title)
        builder.setPositiveButton(R.string.edit_dialog_accept, FinishActivityListener(this))
        builder.setNegativeButton(R.string.edit_dialog_retry, MapConfirmDialogListener(this))
        // Skip the dialog once the activity is finishing, since its window may already be gone.
        if (!isFinishing) {
            builder.create().show()
        }
    }

    /**
     * Aplica el estilo, el zoom y los límites al mapa.
     */
    private fun applyMapStyle() {
        // Same preference key as applyTheme, so the map style follows the app theme.
        val isNightMode =
            sharedPreferences.getBoolean("switch_nocturno", false)
        val mapStyle = if (isNightMode) {
            R.raw.style_map_night
        } else {
            R.raw.style_map
        }
        mMap.setMapStyle(MapStyleOptions.loadRawResourceStyle(this, mapStyle))
        mMap.setMaxZoomPreference(17.5f)
        mMap.setMinZoomPreference(10.5f)
        // Keeps the camera center inside MAP_BOUNDS while panning.
        mMap.setLatLngBoundsForCameraTarget(MAP_BOUNDS)
    }

    /**
     * Carga un recurso como bitmap y lo escala a las dimensiones especificadas.
     */
    fun loadScaledBitmap(resId: Int, width: Int, height: Int): Bitmap {
        // Decodes at full resource size and then scales; filter false means no smoothing when
        // resizing.
        val b = BitmapFactory.decodeResource(MainApplication.instance.resources, resId)
        return Bitmap.createScaledBitmap(b, width, height, false)
    }

    /**
     * Inicia el mapa.
     */
    @SuppressLint("MissingPermission")
    override fun onMapReady(googleMap: GoogleMap) {
        // mMap is set only here, so applyMapStyle and refreshStops must not run before the map is
        // ready.
        this.mMap = googleMap
        // Starts at DEFAULT_CENTER with zoom 12 before the style and bounds are applied.
        this.mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(DEFAULT_CENTER, 12F))
        applyMapStyle()
        this.mMap.setOnInfoWindowClickListener(this)
        this.mMap.setMyLocationEnabled(true)
        val uiSettings = this.mMap.uiSettings
        uiSettings.setMyLocationButtonEnabled(true)

        // Cargar los datos de la línea
        refreshStops()
    }

    /**
     * Al pulsar la ventana de información de una parada, muestra la pantalla de tiempos de la misma.
     */
    override fun onInfoWindowClick(marker: Marker) {
        // Every marker's tag must hold a BusStop, or this cast throws.
        val selectedStop = marker.tag as BusStop
        val i = Intent(this, TimesInfoListActivity::class.java)
        i.putExtra("stopSelected", selectedStop)
        startActivity(i)
    }

    /**
     * Also sets sharedPreferences, which applyMapStyle reads later.
     */
    fun applyTheme() {
        sharedPreferences =
            PreferenceManager.getDefaultSharedPreferences(this)
        val darkTheme =
            sharedPreferences.getBoolean("switch_nocturno", false)
        if (darkTheme) {
            this.setTheme(R.style.AppThemeNight)
        } else {
            this.setTheme(R.style.AppTheme)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The theme must be set before setContentView so inflated views use it.
        applyTheme()
        setContentView(R.layout.activity_bus_line_map)
        // The "lineSelected" extra must be a String; if it is missing the cast throws.
        lineSelected = intent.getSerializableExtra("lineSelected") as String
        title = lineSelected
        pbLoading = findViewById<View>(R.id.pbLoading) as ProgressBar
        val mapFragment =
            supportFragmentManager.findFragmentById(R.id.map) as SupportMapFragment
        // onMapReady runs later, so loading starts only once the map exists.
        mapFragment.getMapAsync(this@BusLineMapActivity)
    }

    companion object {
        // Límites de la cámara del mapa
        private val MAP_BOUNDS =
            LatLngBounds(LatLng(41.0, -1.2), LatLng(41.92, -0.4256))

        // Centro inicial del mapa
        private val DEFAULT_CENTER = LatLng(41.656362, -0.878920)
    }
}
