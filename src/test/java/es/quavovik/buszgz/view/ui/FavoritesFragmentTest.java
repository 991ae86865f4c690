/*
 * Covers the favourites tab: listing stored favourites and opening their times, a left swipe to
 * rename with restore, a right swipe to delete with undo, the colours drawn behind a swipe,
 * dragging to reorder, and the alert shown when there are none. Each test empties FavsDao, turns
 * switch_fav on, and seeds rows through store before opening MainActivity. Swipes and drags call
 * the list's ItemTouchHelper callback directly, reached by reflection, so the tests check what the
 * callback does rather than touch detection.
 */
package es.quavovik.buszgz.view.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import es.quavovik.buszgz.R;
import es.quavovik.buszgz.TestServer;
import es.quavovik.buszgz.db.dao.FavsDao;
import es.quavovik.buszgz.model.BusStop;
import es.quavovik.buszgz.model.FavoriteStop;
import es.quavovik.buszgz.repository2.StopsViewModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FavoritesFragmentTest {
    private final FavsDao favs = FavsDao.getInstance();

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        // Favourites persist in the DAO across tests, so each test clears them first. commit()
        // writes switch_fav synchronously, before any activity reads it.
        favs.deleteAllFavs();
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("switch_fav", true).commit();
    }

    /**
     * Takes id, type, name triples and passes i / 3 as the last constructor argument, so
     * ("101","bus","Plaza España","201","tranvia",…) stores two favourites with 0 and 1. An
     * argument count that is not a multiple of three throws ArrayIndexOutOfBoundsException.
     */
    private void store(String... idTypeName) {
        for (int i = 0; i < idTypeName.length; i += 3) {
            favs.insertFav(new FavoriteStop(idTypeName[i], idTypeName[i + 2], "", idTypeName[i + 1], i / 3));
        }
    }

    /** Opens the app on the favourites tab and waits for the list and the map's stops. */
    private static MainActivity open(int rows) throws InterruptedException {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        FavoritesFragment fragment = activity.getFavoritesFragment();
        // The wait covers the row count, the list being visible and the three tram stops, so the
        // shared stops exist before a test restores a name or opens a stop.
        TestServer.waitFor(() -> fragment.getAdapter().getItemCount() == rows
                && fragment.getRecyclerView().getVisibility() == android.view.View.VISIBLE
                && StopsViewModel.getSharedInstance().getTranviaStops().size() == 3);
        RecyclerView list = fragment.getRecyclerView();
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return activity;
    }

    private static RecyclerView.ViewHolder row(MainActivity activity, int position) {
        return activity.getFavoritesFragment().getRecyclerView().findViewHolderForAdapterPosition(position);
    }

    private static ItemTouchHelper.Callback gestures(MainActivity activity) throws Exception {
        // ItemTouchHelper keeps its Callback in the private field mCallback. The helper must stay
        // the list's first item decoration for index 0 to find it.
        Field callback = ItemTouchHelper.class.getDeclaredField("mCallback");
        callback.setAccessible(true);
        return (ItemTouchHelper.Callback) callback.get(activity.getFavoritesFragment().getRecyclerView().getItemDecorationAt(0));
    }

    private List<String> storedIds() {
        List<String> ids = new ArrayList<>();
        for (FavoriteStop fav : favs.getAllFavs()) {
            ids.add(fav.getStopId());
        }
        return ids;
    }

    @Test
    public void storedFavouritesAreListedAndATapOpensTheirTimes() throws Exception {
        store("101", "bus", "Plaza España", "201", "tranvia", "Tranvía Plaza España");
        MainActivity activity = open(2);
        assertSame(activity.getFavoritesFragment(), activity.getActive());
        TextView post = row(activity, 1).itemView.findViewById(R.id.tvPoste);
        assertEquals("Poste: 201", post.getText().toString());
        // The click goes to the inner view with id itemView, not to the holder's root view.
        row(activity, 1).itemView.findViewById(R.id.itemView).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        BusStop stop = (BusStop) intent.getSerializableExtra("stopSelected");
        assertEquals("201", stop.getStopId());
        assertEquals("tranvia", stop.getType());
    }

    @Test
    public void swipingLeftEditsTheNameAndRestoreBringsTheStopsOwnBack() throws Exception {
        store("101", "bus", "Plaza España", "999", "bus", "Desconocida");
        MainActivity activity = open(2);
        // Swiping LEFT opens the rename dialog filled with the stored name, and its positive
        // button stores the edited text.
        gestures(activity).onSwiped(row(activity, 0), ItemTouchHelper.LEFT);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        EditText name = dialog.findViewById(R.id.etdireccion);
        assertEquals("Plaza España", name.getText().toString());
        name.setText("Casa");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals("Casa", favs.getAllFavs().get(0).getAddress());

        gestures(activity).onSwiped(row(activity, 0), ItemTouchHelper.LEFT);
        AlertDialog again = (AlertDialog) ShadowDialog.getLatestDialog();
        EditText field = again.findViewById(R.id.etdireccion);
        assertEquals("Casa", field.getText().toString());
        // The neutral button puts back the name from the loaded stops and leaves the dialog open.
        // The negative button closes it without storing, so Casa stays.
        again.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        assertEquals("Plaza España", field.getText().toString());
        assertTrue(again.isShowing());
        again.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals("Casa", favs.getAllFavs().get(0).getAddress());

        // Restore on a stop that the loaded stops lack leaves the field as it is.
        gestures(activity).onSwiped(row(activity, 1), ItemTouchHelper.LEFT);
        AlertDialog unknown = (AlertDialog) ShadowDialog.getLatestDialog();
        unknown.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        assertEquals("Desconocida", ((EditText) unknown.findViewById(R.id.etdireccion)).getText().toString());
    }

    @Test
    public void swipingRightDeletesAndUndoPutsItBack() throws Exception {
        store("101", "bus", "Plaza España", "102", "bus", "Independencia", "3001", "rural", "María Agustín");
        MainActivity activity = open(3);
        // Swiping RIGHT removes the favourite at once from both the DAO and the adapter. Undo puts
        // 102 back in its old place between 101 and 3001.
        gestures(activity).onSwiped(row(activity, 1), ItemTouchHelper.RIGHT);
        assertEquals(List.of("101", "3001"), storedIds());
        assertEquals(2, activity.getFavoritesFragment().getAdapter().getItemCount());
        // Idling the looper lets the snackbar appear before its action view is looked up by id.
        shadowOf(getMainLooper()).idle();
        TextView undo = activity.findViewById(com.google.android.material.R.id.snackbar_action);
        assertEquals(activity.getString(R.string.snack_bar_undo), undo.getText().toString());
        undo.performClick();
        assertEquals(List.of("101", "102", "3001"), storedIds());
        assertEquals(3, activity.getFavoritesFragment().getAdapter().getItemCount());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void eachSwipeSideShowsTheColourOfWhatItDoes() throws Exception {
        store("101", "bus", "Plaza España");
        MainActivity activity = open(1);
        RecyclerView list = activity.getFavoritesFragment().getRecyclerView();
        RecyclerView.ViewHolder row = row(activity, 0);
        // Pixels are sampled at the row's vertical centre, within the 1000×2000 layout that open()
        // gave the list.
        int y = row.itemView.getTop() + row.itemView.getHeight() / 2;
        Bitmap bitmap = Bitmap.createBitmap(1000, 2000, Bitmap.Config.ARGB_8888);
        // Swiping left (edit) uncovers the right end of the row: green.
        gestures(activity).onChildDraw(new Canvas(bitmap), list, row, -400, 0, ItemTouchHelper.ACTION_STATE_SWIPE, true);
        // With dX −400, the uncovered part is the right 400 pixels of the 1000-wide row, so x =
        // 990 lies inside it.
        assertEquals(Color.parseColor("#0F9D58"), bitmap.getPixel(990, y));
        // Swiping right (delete) uncovers the left end: red.
        bitmap.eraseColor(Color.TRANSPARENT);
        gestures(activity).onChildDraw(new Canvas(bitmap), list, row, 400, 0, ItemTouchHelper.ACTION_STATE_SWIPE, true);
        assertEquals(Color.parseColor("#DB4437"), bitmap.getPixel(10, y));
    }

    @Test
    public void draggingMovesTheRowAndStoresTheNewOrder() throws Exception {
        store("101", "bus", "A", "102", "bus", "B", "103", "bus", "C", "104", "bus", "D");
        MainActivity activity = open(4);
        RecyclerView list = activity.getFavoritesFragment().getRecyclerView();
        // Moving row 0 onto row 2 takes A to index 2 and shifts B and C up one, so 101,102,103,104
        // becomes 102,103,101,104; onMove returns true.
        assertTrue(gestures(activity).onMove(list, row(activity, 0), row(activity, 2)));
        assertEquals(List.of("102", "103", "101", "104"), storedIds());
        // Upwards the rows in between move down by one.
        activity.getFavoritesFragment().getFavorites().moveItem(3, 0);
        // moveItem(3, 0) takes 104 to the top and pushes the three rows before it down one.
        assertEquals(List.of("104", "102", "103", "101"), storedIds());
    }

    @Test
    public void withoutFavouritesTheAlertLeadsToTheMap() throws Exception {
        // With nothing stored, the fragment shows an alert. Its positive button selects the map
        // item in the bottom bar and makes the map fragment the active one.
        MainActivity activity = open(0);
        AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(alert.isShowing());
        alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(R.id.navigation_map, activity.getNavView().getSelectedItemId());
        assertSame(activity.getMapFragment(), activity.getActive());
    }
}
