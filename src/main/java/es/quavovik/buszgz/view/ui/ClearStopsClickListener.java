/*
 * Dialog button handler for MapFragment: it reloads the map's stops, then dismisses the dialog.
 */
package es.quavovik.buszgz.view.ui;

import android.content.DialogInterface;

final class ClearStopsClickListener implements DialogInterface.OnClickListener {
    final MapFragment activity;

    ClearStopsClickListener(MapFragment outer) {
        this.activity = outer;
    }

    public final void onClick(DialogInterface dialog, int id) {
        activity.loadStops();
        dialog.dismiss();
    }
}
