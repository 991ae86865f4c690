/*
 * Dialog confirm handler that pins a home-screen shortcut to the selected stop of
 * TimesInfoListActivity. The name is the text typed in the dialog, or the stop's address when the
 * field is empty. The icon follows the stop's type, and the shortcut's intent comes from the
 * activity. Launchers without pin support get a toast instead.
 */
package es.quavovik.buszgz.view.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.Toast;

import androidx.core.content.pm.ShortcutInfoCompat;
import androidx.core.content.pm.ShortcutManagerCompat;
import androidx.core.graphics.drawable.IconCompat;

import es.quavovik.buszgz.R;

import kotlin.jvm.internal.Intrinsics;

final class ShortcutClickListener implements DialogInterface.OnClickListener {
    final TimesInfoListActivity activity;
    final EditText textInput;

    ShortcutClickListener(TimesInfoListActivity activity, EditText textInput) {
        this.activity = activity;
        this.textInput = textInput;
    }

    public final void onClick(DialogInterface dialog, int id) {
        String shortcutName = this.textInput.getText().toString();
        // Only truly empty input falls back to the address; input of just spaces is kept as typed.
        if (shortcutName.length() == 0) {
            shortcutName = this.activity.getStopRepository().getStopSelected().getAddress();
        }

        Intent shortcutIntent = this.activity.buildShortcutIntent();
        // Default icon, kept for any type other than "tranvia" or "rural". The "bus" branch sets
        // this same icon again.
        IconCompat iconCompat = IconCompat.createWithResource(this.activity, R.mipmap.ic_bus);
        if (Intrinsics.areEqual((Object) this.activity.getStopRepository().getStopSelected().getType(), (Object) "bus")) {
            iconCompat = IconCompat.createWithResource(this.activity, R.mipmap.ic_bus);
        } else {
            if (Intrinsics.areEqual((Object) this.activity.getStopRepository().getStopSelected().getType(), (Object) "tranvia")) {
                iconCompat = IconCompat.createWithResource(this.activity, R.mipmap.ic_tram);
            } else {
                if (Intrinsics.areEqual((Object) this.activity.getStopRepository().getStopSelected().getType(), (Object) "rural")) {
                    iconCompat = IconCompat.createWithResource(this.activity, R.mipmap.ic_rural);
                }
            }
        }

        if (ShortcutManagerCompat.isRequestPinShortcutSupported(this.activity)) {
            // The name doubles as the shortcut id, so two shortcuts pinned with the same name
            // share one id.
            ShortcutInfoCompat.Builder builder = new ShortcutInfoCompat.Builder(this.activity, shortcutName);
            builder.setShortLabel(shortcutName);
            builder.setLongLabel(shortcutName);
            builder.setIcon(iconCompat);
            builder.setIntent(shortcutIntent);
            ShortcutInfoCompat info = builder.build();
            // The null argument asks for no callback when pinning completes.
            ShortcutManagerCompat.requestPinShortcut(this.activity, info, null);
        } else {
            Toast.makeText(this.activity, this.activity.getString(R.string.shortcut_not_supported), Toast.LENGTH_LONG).show();
        }
    }
}
