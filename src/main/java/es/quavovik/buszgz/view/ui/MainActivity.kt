package es.quavovik.buszgz.view.ui

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.text.InputType
import android.view.Menu
import android.view.MenuItem
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.preference.PreferenceManager
import com.google.android.gms.ads.MobileAds
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.analytics.FirebaseAnalytics
import es.quavovik.buszgz.R
import es.quavovik.buszgz.model.BusStop
import ir.mirrajabi.searchdialog.SimpleSearchDialogCompat
import java.util.ArrayList

class MainActivity : AppCompatActivity(), SharedPreferences.OnSharedPreferenceChangeListener {
    /**
     * Must match the code checked in onActivityResult; SettingsActivity is started with this value
     * in onOptionsItemSelected.
     */
    private val requestCode = 1 //Request code para abrir el menu setting y saber cuando volvemos de settings

    /**
     * Holds the map fragment; onActivityResult, onSharedPreferenceChanged and showSearchDialog
     * read its stops and clusterManager.
     */
    val mapFragment = MapFragment.newInstance()
    val favoritesFragment = FavoritesFragment.newInstance()

    val busFragment = BusLinesFragment.FACTORY.create()
    /**
     * Set in both branches of setupNavigation; switchFragment reads it, so it must run after
     * setupNavigation.
     */
    lateinit var active: Fragment
    lateinit var navView: BottomNavigationView
    lateinit var settingsMenuItem: MenuItem
    lateinit var sharedPreferences: SharedPreferences



    /**
     * Aplicar cambio de theme pendiente, si es que ha hemos cambiado cualquier configuración de
     * theme en SettingsActivity.
     * **/
    private fun applyPendingThemeChange() {
        // SettingsActivity sets this flag when the night switch is clicked. It is cleared with a
        // synchronous commit before the restart, so a later return from settings with no theme
        // change does not restart again.
        if (sharedPreferences.getBoolean("isUpdateTheme", false)) {
            sharedPreferences.edit().putBoolean("isUpdateTheme", false).commit()
            if (sharedPreferences.getBoolean("switch_nocturno", false)) {
                setTheme(R.style.AppThemeNight)
            } else {
                setTheme(R.style.AppTheme)
            }
            // Relaunching with the same intent runs onCreate again, where applyTheme picks the
            // theme before any view is inflated.
            finish()
            startActivity(intent)
        }
    }

    private fun setupNavigation() {
        navView = findViewById(R.id.nav_view)

        val transaction = supportFragmentManager.beginTransaction()
        transaction.add(R.id.container, busFragment)
        transaction.hide(busFragment)
        transaction.commit()
        //Si está activado switch_fav arranca en favoritos
            if (sharedPreferences.getBoolean("switch_fav", false)) {
                val transactionFav = supportFragmentManager.beginTransaction()
                transactionFav.add(R.id.container, favoritesFragment)
                transactionFav.commit()

                val transactionMap = supportFragmentManager.beginTransaction()
                transactionMap.add(R.id.container, mapFragment)
                transactionMap.hide(mapFragment)
                transactionMap.commit()
                active = favoritesFragment
                // The bottom bar selection is moved to match the favorites start screen. The item
                // listener is registered only afterwards, so this selection does not go through
                // MainNavigationItemListener.
                navView.setSelectedItemId(R.id.navigation_fav)
            } else {
                val transactionFav = supportFragmentManager.beginTransaction()
                transactionFav.add(R.id.container, favoritesFragment)
                transactionFav.hide(favoritesFragment)
                transactionFav.commit()

                val transactionMap = supportFragmentManager.beginTransaction()
                transactionMap.add(R.id.container, mapFragment)
                transactionMap.commit()
                active = mapFragment

            }


        navView.setOnNavigationItemSelectedListener(MainNavigationItemListener(this))
    }


    private fun initPreferences() {
        //Inicializamos las preferencias.
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this)
        // SettingsActivity writes to these same default preferences, so its switch changes reach
        // onSharedPreferenceChanged here.
        sharedPreferences.registerOnSharedPreferenceChangeListener(this)
    }

    /**
     * Cambiamos entre los fragments:
     * 1. Ocultamos el fragment activo
     * 2. Mostramos el fragment pasado por parámetro.
     * 3. Guardamos el nuevo fragment como activo
     */
    fun switchFragment(fragment: Fragment) {
        val transaction = supportFragmentManager.beginTransaction()
        transaction.hide(active)
        transaction.show(fragment)
        active = fragment
        active.onResume()
        transaction.commit()
    }


    /**
     * Aplicar theme configurado en Preferencias, se ejecuta al principio de forma que cambiamos el
     * theme antes de dibujar ningún activity o fragment.
     * **/
    fun applyTheme() {
        // A missing preference counts as day theme. This must run before setContentView; views
        // already inflated keep the old theme.
        if(!sharedPreferences.getBoolean("switch_nocturno", false))
            setTheme(R.style.AppTheme)
        else
            setTheme(R.style.AppThemeNight)
    }

    fun showKeyboard(){
        (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).toggleSoftInput(InputMethodManager
                .SHOW_IMPLICIT, 0)

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Obtenemos informacion al volver de SettingsActivity
        if (requestCode == this.requestCode) {
            // 2 is the result SettingsActivityHelper sets from refresh_button.
            if (resultCode == 2) {
                // Ha pulsado cargar marcadores en setting
                mapFragment.loadStops()
            }
            // Runs on every return from settings, whatever the result code.
            applyPendingThemeChange()
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must come before applyTheme, which reads the lateinit sharedPreferences and would throw
        // if it were unset.
        initPreferences()

        applyTheme()
        setContentView(R.layout.activity_main)

        // Needs the layout from setContentView for nav_view and the container.
        setupNavigation()

        // Obtain the FirebaseAnalytics instance.
        FirebaseAnalytics.getInstance(this)

        MobileAds.initialize(this, this.getString(R.string.admob_app_id))
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_main_activity, menu)
        // settingsMenuItem stays unset until the options menu has been created.
        settingsMenuItem = menu!!.findItem(R.id.action_settings)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        // Handle item selection
        if (item!!.itemId == R.id.action_settings) {
            //    Si seleccionamos un item del menu abrimos la Activity settings
            val intent = Intent(this, SettingsActivity::class.java)
            startActivityForResult(intent, requestCode)
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
        // Primero obtenermos todos los markes y luego los cargamos de nuevo en funcion de las preferencias
        if (key == "switch_bus" || key == "switch_subway" || key == "switch_rural") {
            mapFragment.clusterManager.clearItems()
            if (sharedPreferences!!.getBoolean("switch_bus", true) == true) {
                mapFragment.clusterManager.addItems(mapFragment.viewModel.busStops.values)
                mapFragment.clusterManager.cluster()
            }
            if (sharedPreferences.getBoolean("switch_subway",
                            true) == true) {
                mapFragment.clusterManager.addItems(mapFragment.viewModel.tranviaStops.values)
                mapFragment.clusterManager.cluster()
            }
            if (sharedPreferences.getBoolean("switch_rural", true) == true) {
                mapFragment.clusterManager.addItems(mapFragment.viewModel.ruralStops.values)
                mapFragment.clusterManager.cluster()
            }
        }
    }


    /**
     * Mostrar el modal de búsqueda
     * 1. Obtenemos el hashMap de Paradas
     * 2. Creamos un modal personalizado
     * 3. Instanciamos un listener para la selección de una Parada en el modal
     * 4. Mostramos el modal
     * 5. Color del texto
     * 6. Color del hint
     * */
    fun showSearchDialog() {
        // A copy of the bus stops only; subway and rural stops are not offered in the search.
        val busStopsList = ArrayList(mapFragment.viewModel.busStops.values)
        val dialog = SimpleSearchDialogCompat(this, getString(R.string.search_dialog_title),
                getString(R.string.search_dialog_message), null, busStopsList, StopSelectedListener<BusStop>(this))


        dialog.setOnDismissListener(MainDialogDismissListener(this))

        dialog.setOnCancelListener(MainDialogCancelListener(this))

        dialog.setCancelOnTouchOutside(true)


        dialog.show()
        // Looked up after show(), once the dialog's views exist.
        val searchText: EditText = dialog.findViewById(R.id.txt_search)
        searchText.let { e ->
            e.inputType = InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
        }
        dialog.titleTextView.setTextColor(resources.getColor(R.color.searchDialogTextColor))
        dialog.searchBox.setTextColor(resources.getColor(R.color.searchDialogTextColor))
        dialog.searchBox.setHintTextColor(resources.getColor(android.R.color.darker_gray))

        hideKeyboard()
    }

    fun hideKeyboard() {
        (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).toggleSoftInput(InputMethodManager
                .SHOW_FORCED, 0)
    }


}
