/*
 * Dialog button handler that only dismisses its dialog. The one shared instance serves every
 * caller.
 */
package es.quavovik.buszgz.view.ui;

import android.content.DialogInterface;

final class DismissClickListener implements DialogInterface.OnClickListener {
    public static final DismissClickListener instance = new DismissClickListener();

    public final void onClick(DialogInterface dialog, int id) {
        dialog.dismiss();
    }
}
