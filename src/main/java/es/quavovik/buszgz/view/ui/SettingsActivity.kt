/*
 * Shows the settings screen, themed from the night-mode preference, inside a nested preference
 * fragment that reacts to clicks. Two switches pick the start screen and are kept opposite to each
 * other. The refresh button ends the screen with result code 2, and toggling night mode stores a
 * pending-theme flag before recreating. MainActivity reads both signals when it gets the result:
 * it reloads stops and applies the theme change. The rest opens an about dialog, the app's store
 * page or the recharge web page.
 */
package es.quavovik.buszgz.view.ui

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.PreferenceManager
import androidx.preference.SwitchPreference
import es.quavovik.buszgz.BuildConfig
import es.quavovik.buszgz.R

class SettingsActivity : AppCompatActivity() {

    /**
     * Called after super.onCreate but before setContentView, so the layout is inflated with the
     * chosen theme; light mode uses a settings-specific style while night mode reuses the main
     * night theme.
     */
    fun applyTheme() {

        val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this)

        if(!sharedPreferences.getBoolean("switch_nocturno", false))
            setTheme(R.style.SettingsFragmentStyle)
        else
            setTheme(R.style.AppThemeNight)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        applyTheme()

        setContentView(R.layout.settings_activity)

        val transaction = supportFragmentManager.beginTransaction()
        // replace clears whatever fragment already sits in the container, so a recreate after a
        // theme switch leaves a single preference fragment.
        transaction.replace(R.id.settings, SettingsActivityHelper())
        transaction.commit()
        val actionBar = supportActionBar
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true)
        }

    }


    class SettingsActivityHelper : PreferenceFragmentCompat() {

        private val requestCode = 1
        /**
         * MainActivity's onActivityResult checks for exactly 2 to reload the map stops.
         */
        private val resultCode = 2


        /**
         * Se invoca al pulsar cualquier preferencia. Comprobar cambios realizados en un
         * switchPreference y realizar las acciones asociadas
         * */
        override fun onPreferenceTreeClick(preference: Preference?): Boolean {
            // Branches are tested in order and the first matching key wins; the superclass handler
            // still runs afterwards for every click.
            when {
                preference!!.key == "switch_map" -> {
                    // By the time this runs the clicked switch already holds its new state, so
                    // setting the other to the inverse keeps exactly one start screen checked.
                    findPreference<SwitchPreference>("switch_fav")!!.setChecked(!(preference as SwitchPreference).isChecked())
                }
                preference!!.key == "switch_fav" -> {
                    findPreference<SwitchPreference>("switch_map")!!.setChecked(!(preference as SwitchPreference).isChecked())
                }
                preference!!.key == "refresh_button" -> {
                    this.requireActivity().setResult(resultCode)
                    this.requireActivity().finish()
				}

				preference!!.key == "about_button" -> {
					showAboutDialog()
				}
                preference!!.key == "switch_nocturno" -> {
                    // Indicamos que estamos a true para cambiar de theme
                   PreferenceManager.getDefaultSharedPreferences(requireActivity()).edit().putBoolean("isUpdateTheme", true).commit()
                    requireActivity().recreate()
                }
                preference.key == "recharge_button" -> {
                    openRechargeSite()
                }

            }
            return super.onPreferenceTreeClick(preference)
        }

        override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
            setPreferencesFromResource(R.xml.root_preferences, rootKey)
        }

		fun showAboutDialog() {
			val builder = AlertDialog.Builder(requireActivity())
			val inflater = layoutInflater
			val dialogView = inflater.inflate(R.layout.about, null)
			val textView = dialogView.findViewById(R.id.tvVersionName) as TextView
			// The version label is the string resource followed by a fixed number.
			textView.text = getString(R.string.version) + " 3.2"

			val button = dialogView.findViewById(R.id.btRateApp) as Button
			button.setOnClickListener { openAppStore() }

			builder.setView(dialogView)
            builder.setPositiveButton(getString(R.string.edit_dialog_exit), IgnoreClickListener.instance)
			val dialog: AlertDialog = builder.create()
			dialog.show()
		}

        /**
         * Se abre la app store ejecutando el intent correspondiente.
         * */
        fun openAppStore() {
            try {
                // The market scheme targets an installed store app; if no activity handles it, the
                // catch opens the same app id as a web page.
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=${BuildConfig.APPLICATION_ID}")))
            } catch (anfe: ActivityNotFoundException) {
                startActivity(Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=${BuildConfig.APPLICATION_ID}")))
            }
			
		}

        /**
         * Abre el navegador con la web de recarga
         * */
        private fun openRechargeSite() {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://recargazaragoza.avanzagrupo.com/")))
        }


    }

}
