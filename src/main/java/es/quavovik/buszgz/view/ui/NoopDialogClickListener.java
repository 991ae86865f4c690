/*
 * Dialog button handler whose click does nothing. The one shared instance is reused by every
 * caller.
 */
package es.quavovik.buszgz.view.ui;

import android.content.DialogInterface;

final class NoopDialogClickListener implements DialogInterface.OnClickListener {
    public static final NoopDialogClickListener instance = new NoopDialogClickListener();

    public final void onClick(DialogInterface dialog, int id) {
    }
}
