/*
 * Shows stops on a clustered map, with the device location, a day or night map style, and a
 * failure dialog whose retry reloads the stops. onCreateView binds the views, builds the dialog
 * and starts the MapView, which delivers the map asynchronously to a MapReadyListener holding this
 * fragment. mMap and clusterManager are lateinit, so showProgress, applyMapStyle, moveToCenter,
 * enableMyLocation and loadStops can run only after the map is assigned and setupClusterManager
 * has run. Stop loading goes through the shared StopsViewModel, and each request is given a
 * listener that holds this fragment.
 */
package es.quavovik.buszgz.view.ui

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.preference.PreferenceManager
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.MapsInitializer
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.Marker
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.maps.android.clustering.ClusterManager
import es.quavovik.buszgz.MainApplication
import es.quavovik.buszgz.R
import es.quavovik.buszgz.adapter.BusStopClusterRenderer
import es.quavovik.buszgz.repository2.StopsViewModel
import es.quavovik.buszgz.model.BusStop
import es.quavovik.buszgz.version.AppVersionTracker

class MapFragment : Fragment(),
    GoogleMap.OnMarkerClickListener,
    GoogleMap.OnInfoWindowClickListener,
    GoogleMap.OnMyLocationButtonClickListener {

    /**
     * The JvmName annotations give Java callers getMap and setMap accessors. Reading this before
     * the map is assigned throws UninitializedPropertyAccessException.
     */
    @get:JvmName("getMap") @set:JvmName("setMap") lateinit var mMap: GoogleMap
    private lateinit var mMapView: MapView
    private lateinit var pbLoading: ProgressBar
    private lateinit var fab: FloatingActionButton
    /**
     * Built in onCreateView by createAlertDialog, so it exists before any load can fail.
     */
    lateinit var alertDialog: AlertDialog
    private lateinit var fusedLocationClient: FusedLocationProviderClient
    lateinit var clusterManager: ClusterManager<BusStop>

    /**
     * Fetched when the fragment is constructed, so every MapFragment instance uses the same view
     * model.
     */
    val viewModel = StopsViewModel.getSharedInstance()



    /**
     * Disabling every gesture keeps the user from moving the map while stops load; hideProgress
     * turns them back on.
     */
    fun showProgress() {
        pbLoading.visibility = View.VISIBLE
        mMap.uiSettings.setAllGesturesEnabled(false)
    }

    fun hideProgress() {
        pbLoading.visibility = View.GONE
        mMap.uiSettings.setAllGesturesEnabled(true)
    }

    /**
     * MapView needs each fragment lifecycle call forwarded to it, as in onPause, onResume and
     * onLowMemory below.
     */
    override fun onDestroy() {
        super.onDestroy()
        mMapView.onDestroy()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onPause() {
        super.onPause()
        mMapView.onPause()
    }

    override fun onResume() {
        super.onResume()
        mMapView.onResume()
    }

    /**
     * Order matters: bindViews must assign fab before setupFab uses it, and the map starts last,
     * once the views exist.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_map, container, false)
        this.bindViews(view)
        this.setupFab()
        this.createAlertDialog()
        this.initMapView(view, savedInstanceState)
        return view
    }


    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            // Code 1 matches the request in enableMyLocation. Only a single granted result turns
            // location on, with animate false; a denial does nothing.
            1 -> if (grantResults.size == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                enableMyLocation(false)
            }
        }
    }

    /**
     * Each call makes a new location client. With fine location granted, it turns on the location
     * layer and button, then passes the last known location to LocationCameraListener with the
     * given animate flag. Otherwise it asks for the permission, and onRequestPermissionsResult
     * calls back here.
     */
    fun enableMyLocation(animate: Boolean) {
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(requireContext())
        val permissionCheck =
            ContextCompat.checkSelfPermission(
                MainApplication.getContext(),
                Manifest.permission.ACCESS_FINE_LOCATION
            )
        if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
            mMap.setMyLocationEnabled(true)
            mMap.uiSettings.setMyLocationButtonEnabled(true)
            // Obtiene última conocida
            fusedLocationClient.lastLocation.addOnSuccessListener(requireActivity(), LocationCameraListener<Location>(this, animate))
        } else {
            // El permiso no esta concedido, tendriamos que solicitar
            requestPermissions(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), 1)
        }
    }


    fun setupClusterManager() {
        // Inicializa el cluster manager
        clusterManager =
            ClusterManager(requireContext(), mMap)
        // The renderer is set before the listeners are wired, so the first clustering pass already
        // uses it.
        clusterManager.setRenderer(BusStopClusterRenderer(requireContext(), mMap, clusterManager))

        // Point the map's listeners at the listeners implemented by the cluster
        // manager.
        mMap.setOnCameraIdleListener(clusterManager)
        // From here on the map sends marker clicks to the cluster manager. Camera idle events let
        // it recluster for the new zoom.
        mMap.setOnMarkerClickListener(clusterManager)
    }

    private fun createAlertDialog() {
        val builder =
            AlertDialog.Builder(requireActivity())
        // The dialog can't be dismissed by touching outside it. It closes only through accept,
        // which just dismisses it, or retry.
        builder.setCancelable(false)
        builder.setMessage(R.string.on_failure_server_message)
        builder.setTitle(R.string.on_failure_server_title)
        builder.setPositiveButton(R.string.edit_dialog_accept) { d, _ ->
            d.dismiss()
        }
        // Retry restarts the whole flow, progress indicator included.
        builder.setNegativeButton(R.string.edit_dialog_retry) { _, _ -> this.loadStopsIfConnected() }
        alertDialog = builder.create()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        mMapView.onLowMemory()
    }

    private fun bindViews(view: View) {
        pbLoading = view.findViewById<View>(R.id.pbLoading) as ProgressBar
        fab = view.findViewById<View>(R.id.fab) as FloatingActionButton
    }

    /**
     * MapView.onCreate gets the saved state before the map is requested. The explicit onResume
     * makes the view start rendering straight away.
     */
    private fun initMapView(view: View, savedInstanceState: Bundle?) {
        mMapView = view.findViewById(R.id.mapView)
        /*
         * Inicializa el mapView y toma el mapa de forma asíncrona
         */
        mMapView.onCreate(savedInstanceState)
        mMapView.onResume()
        MapsInitializer.initialize(requireContext())
        mMapView.getMapAsync(MapReadyListener(this))
    }

    /**
     * Reads "switch_nocturno", which defaults to false, to pick the night or day style. It then
     * limits zoom to 10.5–18 and keeps the camera target inside ZGZ_BOUNDS.
     */
    fun applyMapStyle() {
        // Obtiene las preferencias de usuario
        val sharedPref = PreferenceManager.getDefaultSharedPreferences(requireContext())!!
        val nightmode = sharedPref.getBoolean("switch_nocturno", false)
        if (nightmode) {
            mMap.setMapStyle(MapStyleOptions.loadRawResourceStyle(requireActivity(), R.raw.style_map_night))
        } else {
            mMap.setMapStyle(MapStyleOptions.loadRawResourceStyle(requireActivity(), R.raw.style_map))
        }
        // Zoom al mapa
        mMap.setMaxZoomPreference(18f)
        // Zoom mínimo para ceñirnos a la ciudad
        mMap.setMinZoomPreference(10.5f)
        // Limita nuestra búsqueda
        mMap.setLatLngBoundsForCameraTarget(ZGZ_BOUNDS)
    }

    /**
     * Jumps with no animation. Zoom 16 falls within the 10.5–18 range set in applyMapStyle.
     */
    fun moveToCenter() {
        mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(ZGZ_CENTER, 16f))
    }

    private fun setupFab() {
        fab.setOnClickListener(MainActivityClickListener(this))
    }

    override fun onInfoWindowClick(marker: Marker) {
        // Every clickable marker must carry a BusStop as its tag. A null or different tag
        // makes this cast throw before any activity starts.
        val selectedStop = marker.tag as BusStop
        // Estamos en una parada
        val intent = Intent(requireActivity(), TimesInfoListActivity::class.java)
        // Pasamos la parada seleccionada a la siguiente activity
        intent.putExtra("stopSelected", selectedStop)
        startActivity(intent)
    }

    override fun onMarkerClick(marker: Marker): Boolean {
        // Returning false keeps the map's default behaviour of centring on the marker and opening
        // its info window.
        return false
    }

    override fun onMyLocationButtonClick(): Boolean {
        enableMyLocation(true)
        // Returning true consumes the click and stops the map's own camera move. enableMyLocation
        // with animate true moves the camera instead.
        return true
    }

    fun loadStopsIfConnected() {
        showProgress()
        // A NORMAL start asks the view model for every stop at once through
        // StopsPreferenceListener. Any other start type reloads each category through loadStops.
        when (AppVersionTracker.Companion(null).checkStartType(requireActivity())) {
            AppVersionTracker.Companion.StartType.NORMAL -> {
                viewModel.loadAllStops(StopsPreferenceListener(this))
            }
            else -> this.loadStops()
        }
    }

    /**
     * Actualiza todas las paradas que hemos obtenido del servicio
     */
    fun loadStops() {
        // mMap and clusterManager must already be assigned; both are lateinit and throw if read
        // earlier.
        showProgress()
        // Clearing first keeps a retry from adding each stop a second time.
        clusterManager.clearItems()
        // The three categories load separately, and each has its own listener class.
        viewModel.loadTranviaStops(MapStopsLoadListener(this))
        viewModel.loadBusStops(MapStopsRefreshListener(this))
        viewModel.loadRuralStops(MapStopsUpdateListener(this))
    }

    companion object {
        fun newInstance(): MapFragment {
            return MapFragment()
        }

        /**
         * Returns the same bounds that applyMapStyle uses to limit the camera.
         */
        fun getBounds(): LatLngBounds {
            return ZGZ_BOUNDS

        }

        private val ZGZ_CENTER = LatLng(41.656362, -0.878920)
        /**
         * The corners are southwest then northeast: latitude 41.0 to 41.92, longitude −1.2 to
         * −0.4256. ZGZ_CENTER (41.656362, −0.878920) lies inside them.
         */
        private val ZGZ_BOUNDS = LatLngBounds(
            LatLng(41.00000, -1.20000),
            LatLng(41.92000, -0.42560)
        )
    }
}
