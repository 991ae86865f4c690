/*
 * Dialog confirm handler that renames a favorite. It copies the text field into the favorite's
 * address, writes the changed favorite through the favorites repository of the host's database,
 * and refreshes the adapter.
 */
package es.quavovik.buszgz.repository2;

import android.content.DialogInterface;
import android.widget.EditText;

import es.quavovik.buszgz.model.FavoriteStop;
import es.quavovik.buszgz.adapter.FavAdapter;

final class SaveClickListener implements DialogInterface.OnClickListener {
    final FavoritesManager host;
    final FavoriteStop item;
    final EditText input;
    final FavAdapter callback;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The item is changed in place before it is saved, so any list that holds this object
        // shows the new name even if the save call fails.
        this.item.setAddress(this.input.getText().toString());
        // The update runs on the thread that handles the click, which is the UI thread for dialog
        // buttons.
        this.host.getDatabase().getFavoritesRepository().updateFav(this.item);
        this.callback.notifyDataSetChanged();
    }

    SaveClickListener(FavoritesManager host, FavoriteStop item, EditText input, FavAdapter callback) {
        this.host = host;
        this.item = item;
        this.input = input;
        this.callback = callback;
    }
}
