/*
 * Drives the lines tab and BusLineMapActivity against the transit server that TestServer starts.
 * The tests cover the line list, retry or quit after a failed load, a line's route and stops, the
 * tram line L1, a stop built from line data, and an unknown line. Line maps use the stops that
 * MainActivity loads into StopsViewModel's shared instance, so tests that check markers start the
 * main app first. Every wait runs the main looper until background replies land.
 */
package es.quavovik.buszgz.view.ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.Polyline;

import es.quavovik.buszgz.R;
import es.quavovik.buszgz.TestServer;
import es.quavovik.buszgz.model.BusStop;
import es.quavovik.buszgz.repository2.StopsViewModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BusLinesTest {
    /**
     * These are the line names in the order the lines tab must hold them: L1 first, then the
     * served lines.
     */
    private static final List<String> LINES = List.of("L1 MAGO DE OZ - AV. DE LA ACADEMIA", "21 ACTUR - DELICIAS",
            "35 PARQUE GOYA - VIA HISPANIDAD", "38 BOMBARDA - ACTUR");

    @Before
    public void setUp() throws Exception {
        TestServer.start();
    }

    /** Starts the app, which loads the line names and the stops. */
    private static MainActivity startApp() throws InterruptedException {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Three tram stops are taken as the sign that the shared stops have finished loading.
        TestServer.waitFor(() -> StopsViewModel.getSharedInstance().getTranviaStops().size() == 3);
        return activity;
    }

    /** Opens a line map and waits for its own end: its progress bar gone, or a dialog that it shows itself. */
    private static BusLineMapActivity openLine(String line) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BusLineMapActivity.class);
        intent.putExtra("lineSelected", line);
        BusLineMapActivity activity = Robolectric.buildActivity(BusLineMapActivity.class, intent).setup().get();
        // The wait ends when the progress bar is gone or when a dialog built on this very activity
        // is showing. A dialog from the main screen behind it must not end the wait early.
        TestServer.waitFor(() -> activity.pbLoading.getVisibility() == View.GONE
                || ShadowDialog.getShownDialogs().stream().anyMatch(dialog -> dialog.isShowing() && isShownBy(activity, dialog)));
        return activity;
    }

    /** Whether the dialog was built on the given activity (not on the main screen behind it). */
    private static boolean isShownBy(Activity activity, android.app.Dialog dialog) {
        Context context = dialog.getContext();
        // A dialog's context may wrap the activity in ContextWrappers, so base contexts are
        // unwrapped until the activity is found or a non-wrapper ends the chain.
        while (context != activity && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context == activity;
    }

    private static boolean isShowing(android.app.Dialog dialog) {
        return dialog != null && dialog.isShowing();
    }

    @Test
    public void theLinesTabListsL1AndTheLinesOfBothPages() throws Exception {
        MainActivity activity = startApp();
        BusLinesFragment lines = activity.getBusFragment();
        TestServer.waitFor(() -> lines.getProgressBar().getVisibility() == View.GONE);
        assertEquals(LINES, lines.getBusLineCache().getItems());
        RecyclerView list = lines.getRecyclerView();
        // The list is measured and laid out by hand at 1000×2000 so that the RecyclerView binds
        // rows and row 1 has a view holder.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        View row = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("21", ((TextView) row.findViewById(R.id.tvlineNum)).getText().toString());
        assertEquals("ACTUR - DELICIAS", ((TextView) row.findViewById(R.id.tvLineName)).getText().toString());
        row.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(BusLineMapActivity.class.getName(), intent.getComponent().getClassName());
        // A tap passes the whole line name, number and route together, as the lineSelected extra.
        assertEquals("21 ACTUR - DELICIAS", intent.getSerializableExtra("lineSelected"));
    }

    @Test
    public void aFailedPageShowsTheDialogWhoseRetryLoadsAgain() throws Exception {
        // Proxy port 1 makes the app's requests fail, which brings up the error dialog.
        // TestServer.start() below points the proxy back at the working server before the negative
        // button is pressed.
        System.setProperty("http.proxyPort", "1");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        BusLinesFragment lines = activity.getBusFragment();
        TestServer.waitFor(() -> lines.getAlertDialog().isShowing());
        TestServer.start();
        lines.getAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // Four items after the negative button show that it retries and reloads the full list.
        TestServer.waitFor(() -> lines.getBusLineCache().getItems().size() == 4);

        System.setProperty("http.proxyPort", "1");
        MainActivity other = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestServer.waitFor(() -> other.getBusFragment().getAlertDialog().isShowing());
        // On the second failure the positive button closes the app, and the activity is left
        // finishing.
        other.getBusFragment().getAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(other.isFinishing());
    }

    @Test
    public void aLineMapDrawsTheRouteAndTheStoredStops() throws Exception {
        MainActivity main = startApp();
        BusLineMapActivity activity = openLine("21 ACTUR - DELICIAS");
        GoogleMap map = activity.mMap;
        List<Polyline> routes = map.getPolylines();
        assertEquals(4, routes.get(0).getPoints().size());
        assertEquals(41.6461, routes.get(0).getPoints().get(0).latitude, 0);
        assertEquals(activity.getColor(R.color.colorNavItemLight), routes.get(0).getColor());
        Marker first = map.getMarkers().get(0);
        // The tag is the very BusStop object held in the shared stops, not an equal one. The
        // snippet puts the stop id before the joined lines, which keep their trailing space.
        assertSame(StopsViewModel.getSharedInstance().getBusStops().get("103"), first.getTag());
        assertEquals("Poste: 103 Líneas: 21 ", first.getSnippet());
        assertEquals("21 ACTUR - DELICIAS", activity.getTitle());
        // The camera centres on the stops.
        assertEquals((41.6461 + 41.6489 + 41.6516 + 41.6710) / 4, map.getCameraPosition().target.latitude, 1e-9);

        // Clicking the info window, not the marker, passes the tag's stop as the stopSelected
        // extra.
        map.clickInfoWindow(first);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals("103", ((BusStop) intent.getSerializableExtra("stopSelected")).getStopId());
    }

    @Test
    public void l1ShowsTramStopsAndAnUnknownStopIsBuiltFromTheLine() throws Exception {
        startApp();
        BusLineMapActivity tram = openLine("L1 MAGO DE OZ - AV. DE LA ACADEMIA");
        BusStop stop = (BusStop) tram.mMap.getMarkers().get(0).getTag();
        assertEquals("tranvia", stop.getType());
        // On L1 the markers come from the tram stops, so the tagged stop has type tranvia.
        assertEquals("203", stop.getStopId());

        BusLineMapActivity line38 = openLine("38 BOMBARDA - ACTUR");
        List<Marker> markers = line38.mMap.getMarkers();
        BusStop built = (BusStop) markers.get(markers.size() - 1).getTag();
        assertEquals("107", built.getStopId());
        assertEquals("CALLE ANTONIO LEYVA", built.getAddress());
        assertEquals(41.6760, built.getLatitude(), 0);
        assertEquals(-0.8900, built.getLongitude(), 0);
    }

    @Test
    public void anUnknownLineShowsTheDialog() throws Exception {
        BusLineMapActivity activity = openLine("99 NINGUNA");
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(activity.mMap.getMarkers().isEmpty());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // The negative button loads again, and the load fails again. The wait therefore needs a
        // showing dialog other than the first before its positive button is pressed, which
        // finishes the activity.
        TestServer.waitFor(() -> ShadowDialog.getShownDialogs().size() >= 2 && isShowing(ShadowDialog.getLatestDialog())
                && ShadowDialog.getLatestDialog() != dialog);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
