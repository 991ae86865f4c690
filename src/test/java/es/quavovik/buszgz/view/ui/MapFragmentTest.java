/*
 * Tests the map tab: the first start fetching all stops from the servers and storing them, and
 * clustering. It also covers start types from stored versions, later starts that read the database
 * with one type switched off, and retry after a failed load. The last tests open stops from info
 * windows and search, and check location permission and camera. The GoogleMap is reached through
 * MapFragment once it exists, stop markers are told apart by the BusStop in their tag, and marker
 * counts are compared with ALL_STOPS.
 */
package es.quavovik.buszgz.view.ui;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.PreferenceManager;
import org.robolectric.RuntimeEnvironment;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import es.quavovik.buszgz.R;
import es.quavovik.buszgz.TestServer;
import es.quavovik.buszgz.db.dao.StopsDao;
import es.quavovik.buszgz.model.BusStop;
import es.quavovik.buszgz.repository2.StopsViewModel;
import es.quavovik.buszgz.version.AppVersionTracker;
import es.quavovik.buszgz.version.AppVersionTracker.Companion.StartType;

import ir.mirrajabi.searchdialog.SimpleSearchDialogCompat;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MapFragmentTest {
    /** 6 served bus stops, the 6 built-in ones, 3 tram and 2 rural stops. */
    private static final int ALL_STOPS = 17;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        TestServer.start();
    }

    private MainActivity startApp() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static GoogleMap map(MainActivity activity) throws InterruptedException {
        // getMap can throw before the map is ready, so an exception counts as "not yet" and the
        // wait goes on.
        TestServer.waitFor(() -> {
            try {
                return activity.getMapFragment().getMap() != null;
            } catch (Exception notReady) {
                return false;
            }
        });
        return activity.getMapFragment().getMap();
    }

    private static List<String> types(GoogleMap map) {
        List<String> types = new ArrayList<>();
        for (Marker marker : map.getMarkers()) {
            types.add(((BusStop) marker.getTag()).getType());
        }
        return types;
    }

    /**
     * A marker whose tag is null, such as a cluster, throws NullPointerException here and in
     * types. Both helpers assume every stop is drawn as its own marker.
     */
    private static Marker markerOf(GoogleMap map, String stopId) {
        for (Marker marker : map.getMarkers()) {
            if (((BusStop) marker.getTag()).getStopId().equals(stopId)) {
                return marker;
            }
        }
        throw new AssertionError("no marker for stop " + stopId);
    }

    @Test
    public void firstStartLoadsTheStopsFromTheServersAndStoresThem() throws Exception {
        GoogleMap map = map(startApp());
        TestServer.waitFor(() -> map.getMarkers().size() == ALL_STOPS);
        Marker bus = markerOf(map, "101");
        assertEquals("Plaza España", bus.getTitle());
        assertEquals("Poste: 101 Líneas: 21 35 ", bus.getSnippet());
        assertNotNull(bus.getIcon());
        assertTrue(types(map).contains("tranvia"));
        assertTrue(types(map).contains("rural"));
        // The stored rows are awaited on their own, because the markers can all be drawn before
        // the database holds every stop.
        TestServer.waitFor(() -> StopsDao.getInstance().getAllStops().size() == ALL_STOPS);
    }

    @Test
    public void moreThanTwelveStopsTogetherDrawAsOneCluster() throws Exception {
        GoogleMap map = map(startApp());
        TestServer.waitFor(() -> map.getMarkers().size() == ALL_STOPS);
        // At zoom 10.5 around 41.65, -0.88, the stops lie close enough to merge. The one marker
        // without a tag is the cluster, and its title is the number of stops in it.
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(41.65, -0.88), 10.5f));
        Marker cluster = null;
        for (Marker marker : map.getMarkers()) {
            if (marker.getTag() == null) {
                cluster = marker;
            }
        }
        assertNotNull(cluster);
        assertTrue(Integer.parseInt(cluster.getTitle()) > 12);
        // The cluster replaces its members with one marker, so a cluster of 15 leaves 17 − 15 + 1
        // = 3 markers.
        assertEquals(ALL_STOPS - Integer.parseInt(cluster.getTitle()) + 1, map.getMarkers().size());
    }

    @Test
    public void startTypeFollowsTheStoredVersion() {
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        AppVersionTracker.Companion tracker = AppVersionTracker.Companion;
        // The arguments are the activity, the current version and the stored version. Stored −1
        // gives a first start, a lower one a first start of this version, and an equal or higher
        // one a normal start.
        assertEquals(StartType.FIRST_TIME, tracker.determineStartType(activity, 32, -1));
        assertEquals(StartType.FIRST_TIME_VERSION, tracker.determineStartType(activity, 32, 31));
        assertEquals(StartType.NORMAL, tracker.determineStartType(activity, 32, 32));
        assertEquals(StartType.NORMAL, tracker.determineStartType(activity, 32, 40));
        // checkStartType stores the version it saw: the next start is a normal one.
        assertEquals(StartType.FIRST_TIME, tracker.checkStartType(activity));
        assertEquals(StartType.NORMAL, tracker.checkStartType(activity));
    }

    @Test
    public void laterStartReadsTheDatabaseAndShowsOnlyTheChosenTypes() throws Exception {
        startApp();
        TestServer.waitFor(() -> StopsDao.getInstance().getAllStops().size() == ALL_STOPS);
        long openCursors = TestServer.openCursors();
        StopsViewModel stops = StopsViewModel.getSharedInstance();
        // Emptying the shared stops forces the next start to read them again. Port 1 makes the
        // server requests fail, so the stops can only come from the database.
        stops.getBusStops().clear();
        stops.getTranviaStops().clear();
        stops.getRuralStops().clear();
        System.setProperty("http.proxyPort", "1");
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("switch_bus", false).commit();

        MainActivity again = startApp();
        GoogleMap map = map(again);
        // With bus off, only 3 tram and 2 rural stops are drawn, giving 5 markers. The 12 bus
        // stops are still read into the shared model, and no error dialog shows.
        TestServer.waitFor(() -> map.getMarkers().size() == 5);
        assertFalse(types(map).contains("bus"));
        assertEquals(12, stops.getBusStops().size());
        assertFalse(again.getMapFragment().getAlertDialog().isShowing());
        // Reading the stored stops closed its cursor.
        assertEquals(openCursors, TestServer.openCursors());

        // Turning a type back on in the settings shows it at once.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("switch_bus", true).commit();
        // This is asserted with no idle or wait, so the markers must already be back when commit
        // returns.
        assertEquals(ALL_STOPS, map.getMarkers().size());
    }

    @Test
    public void failedLoadShowsTheDialogAndRetryLoadsAgain() throws Exception {
        // With the proxy on port 1, the load fails, the dialog shows and no markers are drawn.
        // TestServer.start() restores the proxy before the negative button loads again.
        System.setProperty("http.proxyPort", "1");
        MainActivity activity = startApp();
        GoogleMap map = map(activity);
        AlertDialog dialog = activity.getMapFragment().getAlertDialog();
        TestServer.waitFor(dialog::isShowing);
        assertEquals(0, map.getMarkers().size());

        TestServer.start();
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        TestServer.waitFor(() -> map.getMarkers().size() == ALL_STOPS);
    }

    @Test
    public void infoWindowOfAStopOpensItsTimes() throws Exception {
        MainActivity activity = startApp();
        GoogleMap map = map(activity);
        TestServer.waitFor(() -> map.getMarkers().size() == ALL_STOPS);
        // Clicking the info window, not the marker, starts TimesInfoListActivity with that
        // marker's stop.
        map.clickInfoWindow(markerOf(map, "201"));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(TimesInfoListActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("201", ((BusStop) intent.getSerializableExtra("stopSelected")).getStopId());
    }

    @Test
    public void searchFiltersTheBusStopsAndOpensThePickedOne() throws Exception {
        MainActivity activity = startApp();
        GoogleMap map = map(activity);
        TestServer.waitFor(() -> map.getMarkers().size() == ALL_STOPS);
        // The fab opens the search dialog. Lowercase "independencia" finds "Paseo Independencia",
        // so matching ignores case, and each item reads "id - address".
        activity.findViewById(R.id.fab).performClick();
        SimpleSearchDialogCompat<?> dialog = (SimpleSearchDialogCompat<?>) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(R.string.search_dialog_title), dialog.getTitleTextView().getText().toString());
        EditText box = dialog.getSearchBox();
        box.setText("independencia");
        ListView list = dialog.findViewById(R.id.rv_items);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("102 - Paseo Independencia", list.getAdapter().getItem(0));
        // Picking an item starts that stop's times and dismisses the dialog.
        shadowOf(list).performItemClick(0);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals("102", ((BusStop) intent.getSerializableExtra("stopSelected")).getStopId());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void withoutThePermissionTheMapAsksForIt() throws Exception {
        MainActivity activity = startApp();
        // No permission is granted in this test, so once the map exists, the app requests
        // ACCESS_FINE_LOCATION.
        map(activity);
        assertTrue(shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]
                .equals(Manifest.permission.ACCESS_FINE_LOCATION));
    }

    @Test
    public void myLocationMovesTheCameraOnlyInsideZaragoza() throws Exception {
        // The permission and a last GPS fix are set before the app starts, so the map turns on its
        // location layer straight away.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager locations = (LocationManager) app.getSystemService(android.content.Context.LOCATION_SERVICE);
        Location madrid = new Location(LocationManager.GPS_PROVIDER);
        madrid.setLatitude(40.4168);
        madrid.setLongitude(-3.7038);
        madrid.setTime(1000);
        shadowOf(locations).simulateLocation(madrid);
        MainActivity activity = startApp();
        GoogleMap map = map(activity);
        TestServer.waitFor(() -> map.getMarkers().size() == ALL_STOPS);
        assertTrue(map.isMyLocationEnabled());
        // A fix in Madrid leaves the camera where the app places it, at latitude 41.656362, rather
        // than moving it to the fix.
        assertEquals(41.656362, map.getCameraPosition().target.latitude, 1e-9);

        Location pilar = new Location(LocationManager.GPS_PROVIDER);
        pilar.setLatitude(41.6566);
        pilar.setLongitude(-0.8784);
        pilar.setTime(2000);
        shadowOf(locations).simulateLocation(pilar);
        // After a second fix inside Zaragoza, pressing the location button moves the camera target
        // exactly to that fix.
        assertTrue(map.clickMyLocationButton());
        TestServer.waitFor(() -> map.getCameraPosition().target.equals(new LatLng(41.6566, -0.8784)));
    }
}
