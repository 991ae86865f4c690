/*
 * Dialog button handler that does nothing. Since it holds no state, the one shared INSTANCE serves
 * every dialog, and the standard AlertDialog button behaviour simply closes the dialog.
 */
package es.quavovik.buszgz.repository2;

import android.content.DialogInterface;

final class NoOpClickListener implements DialogInterface.OnClickListener {
    public static final NoOpClickListener INSTANCE = new NoOpClickListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
