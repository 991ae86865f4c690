/*
 * Dialog button handler for BusLinesFragment's failure dialog: it restarts the bus line load
 * through retryLoad, then dismisses the dialog.
 */
package es.quavovik.buszgz.view.ui;

import android.content.DialogInterface;

final class RetryDialogListener implements DialogInterface.OnClickListener {

    final BusLinesFragment fragment;

    /**
     * Retry the load.
     */
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        BusLinesFragment.retryLoad(fragment);
        dialog.dismiss();
    }

    RetryDialogListener(BusLinesFragment fragment) {
        this.fragment = fragment;
    }
}
