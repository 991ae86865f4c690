/*
 * Each test starts the app against TestServer, waits for the map's 17 markers, opens settings from
 * the options menu and clicks one preference. The effect is then checked on the shared
 * preferences, the live map, a freshly built MainActivity, or the intents and results the
 * activities leave behind. Returns from settings are replayed by calling
 * MainActivity.onActivityResult with request code 1, the code the menu uses.
 */
package es.quavovik.buszgz.view.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.PreferenceManager;
import androidx.preference.SwitchPreference;

import com.google.android.gms.maps.GoogleMap;

import es.quavovik.buszgz.R;
import es.quavovik.buszgz.TestServer;
import es.quavovik.buszgz.repository2.StopsViewModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * The same default store the settings screen writes to, so a click can be checked here
     * straight away.
     */
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());

    @Before
    public void setUp() throws Exception {
        TestServer.start();
    }

    private static MainActivity startApp() throws InterruptedException {
        // Builds MainActivity through resume and blocks until the map holds all 17 stop markers,
        // so later counts start from a known total.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestServer.waitFor(() -> {
            try {
                return activity.getMapFragment().getMap().getMarkers().size() == 17;
            } catch (Exception notReady) {
                return false;
            }
        });
        return activity;
    }

    /** Opens settings from MainActivity's options menu, as the user does. */
    private static SettingsActivity.SettingsActivityHelper openSettings(MainActivity main) {
        // Robolectric records the startActivityForResult call instead of launching it, so the test
        // checks the recorded intent and builds SettingsActivity from it.
        shadowOf(main).clickMenuItem(R.id.action_settings);
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(SettingsActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(1, started.requestCode);
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, started.intent).setup().get();
        // Idling lets the settings fragment attach before it is looked up by its container id.
        shadowOf(getMainLooper()).idle();
        return (SettingsActivity.SettingsActivityHelper) settings.getSupportFragmentManager().findFragmentById(R.id.settings);
    }

    @Test
    public void stopTypeSwitchesChangeTheMapAtOnce() throws Exception {
        MainActivity main = startApp();
        GoogleMap map = main.getMapFragment().getMap();
        SettingsActivity.SettingsActivityHelper settings = openSettings(main);
        // The map changes while settings is still open: 17 markers drop to 14 with subway off, to
        // 12 with rural off too, and rise by 3 to 15 with subway back on.
        settings.findPreference("switch_subway").performClick();
        assertFalse(prefs.getBoolean("switch_subway", true));
        assertEquals(14, map.getMarkers().size());
        settings.findPreference("switch_rural").performClick();
        assertEquals(12, map.getMarkers().size());
        settings.findPreference("switch_subway").performClick();
        assertEquals(15, map.getMarkers().size());
    }

    @Test
    public void theStartScreenSwitchesArePairedAndChooseTheFirstTab() throws Exception {
        MainActivity main = startApp();
        SettingsActivity.SettingsActivityHelper settings = openSettings(main);
        SwitchPreference onMap = settings.findPreference("switch_map");
        SwitchPreference onFavs = settings.findPreference("switch_fav");
        // Map is the default start screen; turning favourites on turns it off, so only one of the
        // pair stays checked.
        assertTrue(onMap.isChecked());
        onFavs.performClick();
        assertTrue(onFavs.isChecked());
        assertFalse(onMap.isChecked());
        // A MainActivity built after the change reads the preference on creation and opens on
        // favourites, with the matching bottom navigation item selected.
        MainActivity next = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertSame(next.getFavoritesFragment(), next.getActive());
        assertEquals(R.id.navigation_fav, next.getNavView().getSelectedItemId());

        onMap.performClick();
        assertFalse(prefs.getBoolean("switch_fav", true));
        MainActivity last = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertSame(last.getMapFragment(), last.getActive());
    }

    @Test
    public void theNightThemeRestartsTheAppOnceWithTheNightMapStyle() throws Exception {
        MainActivity main = startApp();
        SettingsActivity.SettingsActivityHelper settings = openSettings(main);
        // The theme switch only sets the isUpdateTheme flag; the restart waits for MainActivity to
        // get the settings result.
        settings.findPreference("switch_nocturno").performClick();
        assertTrue(prefs.getBoolean("isUpdateTheme", false));

        // On that result MainActivity sees the flag, clears it, finishes and starts itself again;
        // the recorded restart intent builds the new activity.
        main.onActivityResult(1, Activity.RESULT_CANCELED, null);
        assertTrue(main.isFinishing());
        assertFalse(prefs.getBoolean("isUpdateTheme", true));
        Intent restart = shadowOf(main).getNextStartedActivity();
        MainActivity night = Robolectric.buildActivity(MainActivity.class, restart).setup().get();
        TestServer.waitFor(() -> {
            try {
                // The style is set once the map is ready, so an exception or a null style counts
                // as not yet.
                return night.getMapFragment().getMap().getMapStyle() != null;
            } catch (Exception notReady) {
                return false;
            }
        });
        assertTrue(night.getMapFragment().getMap().getMapStyle().getJson().contains("#242f3e"));
        // A later return from settings without a theme change does not restart again.
        night.onActivityResult(1, Activity.RESULT_CANCELED, null);
        assertFalse(night.isFinishing());
    }

    @Test
    public void refreshEndsSettingsAndReloadsTheStopsFromTheServers() throws Exception {
        MainActivity main = startApp();
        SettingsActivity.SettingsActivityHelper settings = openSettings(main);
        // The refresh preference does not reload by itself: it finishes settings with result code
        // 2.
        settings.findPreference("refresh_button").performClick();
        assertTrue(settings.requireActivity().isFinishing());
        assertEquals(2, shadowOf(settings.requireActivity()).getResultCode());

        // Emptying the shared tranvia list first means the wait can only pass if the stops are
        // fetched again: 3 tranvia stops and 17 markers.
        StopsViewModel.getSharedInstance().getTranviaStops().clear();
        main.onActivityResult(1, 2, null);
        TestServer.waitFor(() -> StopsViewModel.getSharedInstance().getTranviaStops().size() == 3
                && main.getMapFragment().getMap().getMarkers().size() == 17);
    }

    @Test
    public void aboutRatesInTheStoreOrOnTheWebAndRechargeOpensItsSite() throws Exception {
        MainActivity main = startApp();
        SettingsActivity.SettingsActivityHelper settings = openSettings(main);
        Activity host = settings.requireActivity();
        settings.findPreference("about_button").performClick();
        AlertDialog about = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Versión 3.2", ((TextView) about.findViewById(R.id.tvVersionName)).getText().toString());
        // With activity checks off, the store intent is simply recorded, so the first click yields
        // the market URI.
        about.findViewById(R.id.btRateApp).performClick();
        assertEquals(Uri.parse("market://details?id=es.quavovik.buszgz"), shadowOf(host).getNextStartedActivity().getData());

        // Without a store app the web page opens instead.
        Uri web = Uri.parse("https://play.google.com/store/apps/details?id=es.quavovik.buszgz");
        // A browser is registered for the web intent and activity checks are turned on;
        // Robolectric then throws for intents nothing resolves, like the store one, and the app
        // falls back to the web page.
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, web), browser);
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        about.findViewById(R.id.btRateApp).performClick();
        assertEquals(web, shadowOf(host).getNextStartedActivity().getData());
        // Checks go off again so the recharge intent below, which has no resolver, is just
        // recorded.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);

        settings.findPreference("recharge_button").performClick();
        assertEquals(Uri.parse("https://recargazaragoza.avanzagrupo.com/"), shadowOf(host).getNextStartedActivity().getData());
    }
}
