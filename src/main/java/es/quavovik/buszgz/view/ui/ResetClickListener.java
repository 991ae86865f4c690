/*
 * Undo button handler for FavoritesFragment; onClick forwards to reset.
 */
package es.quavovik.buszgz.view.ui;

import android.view.View;

final class ResetClickListener implements View.OnClickListener {

    final FavoritesFragment fragment;

    /**
     * Allows the user to undo the item removal.
     */
    public final void reset(View it) {
        fragment.getFavorites().undoRemove();
        // undoRemove runs first, so the list already holds the item again when the adapter is told
        // about the insert at getRemovedIndex.
        fragment.getAdapter().notifyItemInserted(fragment.getFavorites().getRemovedIndex());
    }

    ResetClickListener(FavoritesFragment favoritesFragment) {
        this.fragment = favoritesFragment;
    }

    @Override
    public void onClick(View view) {
        reset(view);
    }
}
