/*
 * Dialog button handler for BusLineMapActivity: it calls refreshStops and then dismisses the
 * dialog.
 */
package es.quavovik.buszgz.view.ui;

import android.content.DialogInterface;

final class MapConfirmDialogListener implements DialogInterface.OnClickListener {

    final BusLineMapActivity activity;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.refreshStops();
        dialog.dismiss();
    }

    MapConfirmDialogListener(BusLineMapActivity activity) {
        this.activity = activity;
    }
}
