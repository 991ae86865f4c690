/*
 * Dialog button handler with an empty body. The one shared instance serves any button that needs
 * no action of its own.
 */
package es.quavovik.buszgz.view.ui;

import android.content.DialogInterface;

final class IgnoreClickListener implements DialogInterface.OnClickListener {
    public static final IgnoreClickListener instance = new IgnoreClickListener();

    public final void onClick(DialogInterface dialog, int id) {
    }
}
