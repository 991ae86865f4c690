/*
 * View click handler that forwards every click to the settings helper's openAppStore, whichever
 * view was clicked.
 */
package es.quavovik.buszgz.view.ui;

import android.view.View;

final class SettingsClickListener implements View.OnClickListener {
    final SettingsActivity.SettingsActivityHelper helper;

    SettingsClickListener(SettingsActivity.SettingsActivityHelper helper) {
        this.helper = helper;
    }

    public final void onClick(View it) {
        helper.openAppStore();
    }
}
