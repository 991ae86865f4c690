package es.quavovik.buszgz.view.ui;

import android.content.DialogInterface;

/**
 * Together with MainDialogCancelListener, this sends any way of closing the dialog to
 * hideKeyboard.
 */
final class MainDialogDismissListener implements DialogInterface.OnDismissListener {

    final MainActivity activity;

    /**
     * Detect when the dialog is closed.
     */
    @Override
    public final void onDismiss(DialogInterface dialog) {
        activity.hideKeyboard();
    }

    MainDialogDismissListener(MainActivity activity) {
        this.activity = activity;
    }
}
