/*
 * Dialog button handler for TimesInfoListActivity that reloads the times for the selected stop and
 * then dismisses the dialog.
 */
package es.quavovik.buszgz.view.ui;

import android.content.DialogInterface;

import kotlin.jvm.internal.Intrinsics;

final class TimesInfoDialogClickListener implements DialogInterface.OnClickListener {

    final TimesInfoListActivity activity;

    /**
     * Reloads the times of the selected stop according to its type.
     */
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The stop type string picks the loader: "bus", "tranvia" and "rural" each map to one
        // method, each given the same stop id. areEqual compares null-safely. Any other type loads
        // nothing, but the dialog is still dismissed.
        if (Intrinsics.areEqual(activity.getStopRepository().getStopSelected().getType(), "bus")) {
            activity.loadBusLines(activity.getStopRepository().getStopSelected().getStopId());
        } else if (Intrinsics.areEqual(activity.getStopRepository().getStopSelected().getType(), "tranvia")) {
            activity.loadTramLines(activity.getStopRepository().getStopSelected().getStopId());
        } else if (Intrinsics.areEqual(activity.getStopRepository().getStopSelected().getType(), "rural")) {
            activity.loadRuralLines(activity.getStopRepository().getStopSelected().getStopId());
        }
        dialog.dismiss();
    }

    TimesInfoDialogClickListener(TimesInfoListActivity activity) {
        this.activity = activity;
    }
}
