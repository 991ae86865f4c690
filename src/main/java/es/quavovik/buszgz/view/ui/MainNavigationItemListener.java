/*
 * Maps bottom-navigation item ids to MainActivity's favourites, map or bus fragment and hands the
 * chosen fragment to switchFragment.
 */
package es.quavovik.buszgz.view.ui;

import android.view.MenuItem;

import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import es.quavovik.buszgz.R;

import kotlin.jvm.internal.Intrinsics;

final class MainNavigationItemListener implements BottomNavigationView.OnNavigationItemSelectedListener {

    final MainActivity activity;

    /**
     * Handles the bottom navigation behaviour.
     */
    @Override
    public final boolean onNavigationItemSelected(MenuItem item) {
        Intrinsics.checkParameterIsNotNull(item, "item");
        Fragment fragment;
        switch (item.getItemId()) {
            case R.id.navigation_fav: {
                fragment = activity.getFavoritesFragment();
                break;
            }
            case R.id.navigation_map: {
                fragment = activity.getMapFragment();
                break;
            }
            case R.id.navigation_routes: {
                fragment = activity.getBusFragment();
                break;
            }
            default: {
                // An unknown id returns false, which tells BottomNavigationView not to show the
                // item as selected, and no fragment is switched.
                return false;
            }
        }
        activity.switchFragment(fragment);
        // True marks the tapped item as selected once switchFragment has run.
        return true;
    }

    MainNavigationItemListener(MainActivity activity) {
        this.activity = activity;
    }
}
