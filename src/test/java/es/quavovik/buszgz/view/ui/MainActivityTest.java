/*
 * Checks MainActivity's bottom navigation: three items, and the map tab active and visible at
 * start. Selecting favourites and then routes swaps the active fragment and hides the previous
 * one. TestServer starts first because creating the activity starts the loads from the servers.
 */
package es.quavovik.buszgz.view.ui;

import android.view.Menu;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import es.quavovik.buszgz.R;
import es.quavovik.buszgz.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Before
    public void setUp() throws Exception {
        TestServer.start();
    }

    @Test
    public void startsOnTheMapAndTheBottomBarSwitchesTabs() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        BottomNavigationView nav = activity.findViewById(R.id.nav_view);
        Menu menu = nav.getMenu();
        assertEquals(3, menu.size());
        assertSame(activity.getMapFragment(), activity.getActive());
        assertTrue(activity.getMapFragment().isVisible());

        // Selecting an item does not switch fragments by itself; idling the main looper runs the
        // posted change before visibility is checked.
        nav.setSelectedItemId(R.id.navigation_fav);
        shadowOf(getMainLooper()).idle();
        assertSame(activity.getFavoritesFragment(), activity.getActive());
        assertTrue(activity.getFavoritesFragment().isVisible());
        assertFalse(activity.getMapFragment().isVisible());

        nav.setSelectedItemId(R.id.navigation_routes);
        shadowOf(getMainLooper()).idle();
        assertSame(activity.getBusFragment(), activity.getActive());
        assertTrue(activity.getBusFragment().isVisible());
        assertFalse(activity.getFavoritesFragment().isVisible());
    }
}
