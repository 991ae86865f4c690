package es.quavovik.buszgz.view.ui;

import android.content.DialogInterface;

/**
 * Cancel counterpart of MainDialogDismissListener. It also calls hideKeyboard.
 */
final class MainDialogCancelListener implements DialogInterface.OnCancelListener {

    final MainActivity activity;

    /**
     * Detect when the dialog is closed.
     */
    @Override
    public final void onCancel(DialogInterface dialog) {
        activity.hideKeyboard();
    }

    MainDialogCancelListener(MainActivity activity) {
        this.activity = activity;
    }
}
