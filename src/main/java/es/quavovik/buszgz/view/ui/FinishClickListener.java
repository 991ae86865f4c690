/*
 * Dialog button handler that finishes TimesInfoListActivity and then dismisses the dialog that was
 * clicked.
 */
package es.quavovik.buszgz.view.ui;

import android.content.DialogInterface;

final class FinishClickListener implements DialogInterface.OnClickListener {
    final TimesInfoListActivity activity;

    FinishClickListener(TimesInfoListActivity outer) {
        this.activity = outer;
    }

    public final void onClick(DialogInterface dialog, int which) {
        activity.finish();
        dialog.dismiss();
    }
}
