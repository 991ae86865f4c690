/*
 * Dialog button handler for BusLinesFragment's failure dialog: it asks the hosting activity to
 * handle a back press, then dismisses the dialog.
 */
package es.quavovik.buszgz.view.ui;

import android.content.DialogInterface;

final class BackPressDialogListener implements DialogInterface.OnClickListener {

    final BusLinesFragment fragment;

    /**
     * Navigates back from the screen.
     */
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        fragment.requireActivity().onBackPressed();
        dialog.dismiss();
    }

    BackPressDialogListener(BusLinesFragment fragment) {
        this.fragment = fragment;
    }
}
