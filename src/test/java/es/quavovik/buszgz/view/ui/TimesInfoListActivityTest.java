/*
 * Opens TimesInfoListActivity on one stop, passed either as the stopSelected extra or through a
 * pinned shortcut's intent. It then waits on TestServer until the arrivals list holds a given row
 * count with its spinner stopped. Rows are read by laying out the RecyclerView by hand, and pull
 * to refresh is faked by calling the layout's own listener. startAt(AT) fixes the clock so that
 * the minutes are known.
 */
package es.quavovik.buszgz.view.ui;

import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import es.quavovik.buszgz.R;
import es.quavovik.buszgz.TestServer;
import es.quavovik.buszgz.db.dao.FavsDao;
import es.quavovik.buszgz.model.BusStop;
import es.quavovik.buszgz.repository2.TimesRepository;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.LocalTime;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TimesInfoListActivityTest {
    /** At 9:58 line 21 is at stop 101 and line 35 is 10 minutes away (stubs/data/transit.json). */
    private static final LocalTime AT = LocalTime.of(9, 58);
    /**
     * Type bus and id 101 are the pair that favourites and shortcuts key on, as the tests below
     * check.
     */
    private static final BusStop PLAZA = new BusStop("101", "Plaza España", 41.6516, -0.8811, "21 35 ", "bus", 0);

    private static TimesInfoListActivity open(BusStop stop) {
        // The extra must be named stopSelected; setup() runs create through resume, so loading has
        // begun when this returns.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TimesInfoListActivity.class);
        intent.putExtra("stopSelected", stop);
        return Robolectric.buildActivity(TimesInfoListActivity.class, intent).setup().get();
    }

    private static String cell(TimesInfoListActivity activity, int row, int id) {
        RecyclerView list = activity.findViewById(R.id.timesList);
        // Before a measure and layout the RecyclerView has bound no rows, and
        // findViewHolderForAdapterPosition gives null; the 1000 by 2000 box fits every row these
        // tests read.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return ((TextView) list.findViewHolderForAdapterPosition(row).itemView.findViewById(id)).getText().toString();
    }

    private static void loaded(TimesInfoListActivity activity, int rows) throws InterruptedException {
        // Needs the exact count and a stopped spinner, so a refresh that appended instead of
        // replacing (8 rows rather than 4) never satisfies it.
        TestServer.waitFor(() -> activity.getAdapter().getItemCount() == rows
                && !activity.getSwipeRefreshLayout().isRefreshing());
    }

    /** The user's pull: the spinner shows and the screen's refresh listener runs. */
    private static void pullToRefresh(TimesInfoListActivity activity) throws Exception {
        // setRefreshing(true) only shows the spinner and calls no listener; the activity's
        // listener sits in SwipeRefreshLayout's private mListener field, read here by reflection,
        // so a rename of that field breaks this helper.
        activity.getSwipeRefreshLayout().setRefreshing(true);
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(activity.getSwipeRefreshLayout())).onRefresh();
    }

    @Test
    public void busTimesComeSortedFromTheStopPage() throws Exception {
        TestServer.startAt(AT);
        TimesInfoListActivity activity = open(PLAZA);
        loaded(activity, 4);
        assertEquals("Plaza España", activity.getTitle());
        assertEquals("21", cell(activity, 0, R.id.tvLinea));
        assertEquals("En la parada", cell(activity, 0, R.id.tvTiempo));
        assertEquals("8 minutos", cell(activity, 1, R.id.tvTiempo));
        assertEquals("35", cell(activity, 2, R.id.tvLinea));
        assertEquals("PARQUE GOYA", cell(activity, 2, R.id.tvDestino));
        assertEquals("21 minutos", cell(activity, 3, R.id.tvTiempo));
        RecyclerView list = activity.findViewById(R.id.timesList);
        // A row without the ivAdaptado icon keeps its space, since the icon is INVISIBLE rather
        // than GONE.
        assertEquals(View.VISIBLE, list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ivAdaptado).getVisibility());
        assertEquals(View.INVISIBLE, list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ivAdaptado).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.noTimesView).getVisibility());

        // Pull to refresh loads the same times again, without adding them to the old ones.
        pullToRefresh(activity);
        Thread.sleep(300);
        // Still exactly 4 rows, so the reloaded times replaced the old ones.
        loaded(activity, 4);
    }

    @Test
    public void tramAndRuralTimesComeFromTheirJson() throws Exception {
        TestServer.startAt(AT);
        TimesInfoListActivity tram = open(new BusStop("201", "Plaza España", 41.65, -0.88, "L1", "tranvia", 0));
        loaded(tram, 2);
        assertEquals("L1", cell(tram, 0, R.id.tvLinea));
        assertEquals("AV. DE LA ACADEMIA", cell(tram, 0, R.id.tvDestino));
        assertEquals("2 minutos", cell(tram, 0, R.id.tvTiempo));
        assertEquals("MAGO DE OZ", cell(tram, 1, R.id.tvDestino));
        assertEquals("5 minutos", cell(tram, 1, R.id.tvTiempo));
        // Pulled to refresh and scrolled before the answer comes: the old rows are gone.
        RecyclerView list = tram.findViewById(R.id.timesList);
        // A 10 pixel tall list makes the scroll lay rows out again from the adapter; no children
        // afterwards shows the pull emptied the adapter at once.
        list.layout(0, 0, 1000, 10);
        pullToRefresh(tram);
        list.scrollBy(0, 500);
        assertEquals(0, list.getChildCount());
        loaded(tram, 2);

        TimesInfoListActivity rural = open(new BusStop("3001", "Pº María Agustín", 41.65, -0.88, "", "rural", 0));
        // The rural stop has an empty lines string, yet its timetable gives three rows.
        loaded(rural, 3);
        assertEquals("110", cell(rural, 0, R.id.tvLinea));
        assertEquals("ZARAGOZA-CUARTE DE HUERVA", cell(rural, 0, R.id.tvDestino));
        assertEquals("2 minutos", cell(rural, 0, R.id.tvTiempo));
        assertEquals("32 minutos", cell(rural, 1, R.id.tvTiempo));
        // Past the hour the time is the timetable's: only its hour part is shown.
        assertEquals("01", cell(rural, 2, R.id.tvTiempo));
    }

    @Test
    public void aStopWithoutTimesShowsTheCardAndAFailureTheDialog() throws Exception {
        TestServer.start();
        TimesInfoListActivity empty = open(new BusStop("1249", "Ps Pamplona 15", 41.64, -0.88, "25", "bus", 0));
        // A bus stop and a tranvia stop with no arrivals both show the no-times card instead of
        // rows.
        TestServer.waitFor(() -> empty.findViewById(R.id.noTimesView).getVisibility() == View.VISIBLE);
        TimesInfoListActivity emptyTram = open(new BusStop("299", "Nowhere", 41.64, -0.88, "L1", "tranvia", 0));
        TestServer.waitFor(() -> emptyTram.findViewById(R.id.noTimesView).getVisibility() == View.VISIBLE);

        // A proxy port of 1 makes the next load fail, so the server dialog shows;
        // TestServer.start() before the retry makes loads work again, as the 4 rows confirm.
        System.setProperty("http.proxyPort", "1");
        TimesInfoListActivity failed = open(PLAZA);
        TestServer.waitFor(() -> failed.getAlertDialogServer().isShowing());
        TestServer.start();
        // The negative button retries the load.
        failed.getAlertDialogServer().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        TestServer.waitFor(() -> failed.getAdapter().getItemCount() == 4);

        System.setProperty("http.proxyPort", "1");
        TimesInfoListActivity rural = open(new BusStop("3001", "Pº María Agustín", 41.65, -0.88, "", "rural", 0));
        TestServer.waitFor(() -> rural.getAlertDialogServer().isShowing());
        // The positive button finishes the screen; idling lets the finish run.
        rural.getAlertDialogServer().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(rural.isFinishing());
    }

    @Test
    public void theStarAddsAndRemovesTheFavourite() throws Exception {
        TestServer.start();
        // Taken before the screen opens, so a cursor left open by its favourite look-ups would
        // raise the final count.
        long openCursors = TestServer.openCursors();
        TimesInfoListActivity activity = open(PLAZA);
        Menu menu = shadowOf(activity).getOptionsMenu();
        assertFalse(FavsDao.getInstance().isFav(PLAZA));
        // The star toggles: the first press stores PLAZA, and TimesRepository then reports it as a
        // favourite.
        activity.onOptionsItemSelected(menu.findItem(R.id.btn_fav));
        assertTrue(FavsDao.getInstance().isFav(PLAZA));
        // Favourites are told apart by id and type.
        assertFalse(FavsDao.getInstance().isFav(new BusStop("101", "x", 0, 0, "", "tranvia", 0)));
        assertTrue(TimesRepository.getInstance().isFavorite());

        // A fresh screen reads the stored state, so its press removes the favourite and leaves
        // none.
        TimesInfoListActivity reopened = open(PLAZA);
        assertTrue(TimesRepository.getInstance().isFavorite());
        reopened.onOptionsItemSelected(shadowOf(reopened).getOptionsMenu().findItem(R.id.btn_fav));
        assertFalse(FavsDao.getInstance().isFav(PLAZA));
        assertTrue(FavsDao.getInstance().getAllFavs().isEmpty());
        // Every look-up closed its cursor.
        assertEquals(openCursors, TestServer.openCursors());
    }

    /** Menu "Crear acceso directo", the given name, accept. */
    private static void acceptShortcut(TimesInfoListActivity activity, String name) {
        activity.onOptionsItemSelected(shadowOf(activity).getOptionsMenu().findItem(R.id.btn_ad));
        // The field starts with the stop's address; after the positive button, idling lets queued
        // main-thread work finish before the pins are checked.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        EditText field = dialog.findViewById(R.id.etdireccion);
        assertEquals("Plaza España", field.getText().toString());
        field.setText(name);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
    }

    private static ShortcutInfo pinned(ShortcutManager shortcuts, String label) {
        // Matches on the short label; an AssertionError names the label not found.
        for (ShortcutInfo info : shortcuts.getPinnedShortcuts()) {
            if (label.equals(info.getShortLabel().toString())) {
                return info;
            }
        }
        throw new AssertionError("no shortcut " + label);
    }

    @Test
    public void theShortcutIsPinnedWithTheStopAndReopensIt() throws Exception {
        TestServer.start();
        TimesInfoListActivity activity = open(PLAZA);
        ShortcutManager shortcuts = activity.getSystemService(ShortcutManager.class);
        acceptShortcut(activity, "Mi parada");
        assertEquals(1, shortcuts.getPinnedShortcuts().size());
        // The intent carries the stop as separate id, direccion and tipo extras, and an activity
        // built from it alone shows the same title and 4 rows.
        Intent shortcut = pinned(shortcuts, "Mi parada").getIntent();
        assertEquals("101", shortcut.getStringExtra("id"));
        assertEquals("Plaza España", shortcut.getStringExtra("direccion"));
        assertEquals("bus", shortcut.getStringExtra("tipo"));
        TimesInfoListActivity fromShortcut = Robolectric.buildActivity(TimesInfoListActivity.class, shortcut).setup().get();
        assertEquals("Plaza España", fromShortcut.getTitle());
        loaded(fromShortcut, 4);

        // An empty name falls back to the stop's address.
        acceptShortcut(activity, "");
        assertEquals("Plaza España", pinned(shortcuts, "Plaza España").getLongLabel().toString());

        // With pinning unsupported, a toast shows and nothing is pinned, so the count stays at 2:
        // Mi parada and Plaza España.
        shadowOf(shortcuts).setIsRequestPinShortcutSupported(false);
        acceptShortcut(activity, "Otra");
        assertEquals(activity.getString(R.string.shortcut_not_supported), ShadowToast.getTextOfLatestToast());
        assertEquals(2, shortcuts.getPinnedShortcuts().size());
    }

    @Test
    public void shareSendsTheHeaderAndOneRowPerArrival() throws Exception {
        TestServer.startAt(AT);
        TimesInfoListActivity activity = open(PLAZA);
        loaded(activity, 4);
        activity.onOptionsItemSelected(shadowOf(activity).getOptionsMenu().findItem(R.id.menu_item_share));
        // Share goes through a chooser that wraps an ACTION_SEND intent.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The text starts with the id and the upper-cased address between asterisks, then gives
        // line, destination and time for each row; the arriving row reads 0, where the list shows
        // En la parada.
        assertEquals("*101 PLAZA ESPAÑA*\n21 ACTUR 0\n21 ACTUR 8 minutos\n35 PARQUE GOYA 10 minutos\n35 PARQUE GOYA 21 minutos\n",
                send.getStringExtra(Intent.EXTRA_TEXT));
    }
}
