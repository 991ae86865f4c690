package es.quavovik.buszgz.repository2;

import android.content.DialogInterface;

import es.quavovik.buszgz.adapter.FavAdapter;

/**
 * Dialog button handler that only tells the favorites adapter to redraw its rows; nothing is
 * written to storage.
 */
final class DismissClickListener implements DialogInterface.OnClickListener {
    final FavAdapter callback;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.callback.notifyDataSetChanged();
    }

    DismissClickListener(FavAdapter callback) {
        this.callback = callback;
    }
}
