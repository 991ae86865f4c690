/*
 * Dialog button handler for BusLineMapActivity that finishes the activity and then dismisses the
 * dialog that was clicked.
 */
package es.quavovik.buszgz.view.ui;

import android.content.DialogInterface;

final class FinishActivityListener implements DialogInterface.OnClickListener {

    final BusLineMapActivity activity;

    /**
     * Finish the activity.
     */
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.finish();
        dialog.dismiss();
    }

    FinishActivityListener(BusLineMapActivity activity) {
        this.activity = activity;
    }
}
