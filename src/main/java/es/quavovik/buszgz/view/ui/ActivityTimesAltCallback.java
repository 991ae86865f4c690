/*
 * Handles a finished times request for TimesInfoListActivity. Success refreshes the list adapter,
 * and failure shows either the server dialog or the no-times view. Both paths post a runnable that
 * stops the pull-to-refresh spinner.
 */
package es.quavovik.buszgz.view.ui;

import es.quavovik.buszgz.model.ArrivalTime;
import es.quavovik.buszgz.map.callback.LinesCallback;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class ActivityTimesAltCallback implements LinesCallback {
    final TimesInfoListActivity activity;

    ActivityTimesAltCallback(TimesInfoListActivity outer) {
        this.activity = outer;
    }

    @Override
    public void onLinesLoaded(List<ArrivalTime> call) {
        activity.getAdapter().notifyDataSetChanged();
        activity.getSwipeRefreshLayout().post(new HideRefreshAfterLoadAltRunnable(this));
    }

    @Override
    public void onFailure(String error) {
        // "server_error" shows the dialog only while the activity is not finishing. Any other key
        // shows the no-times view when it is "no_times" or when the repository list is empty.
        if (Intrinsics.areEqual((Object) error, (Object) "server_error")) {
            if (!activity.isFinishing()) {
                activity.getAlertDialogServer().show();
            }
        } else if (Intrinsics.areEqual((Object) error, (Object) "no_times") || activity.getStopRepository().getTimes().isEmpty()) {
            activity.showNoTimes();
        }

        activity.getSwipeRefreshLayout().post(new HideRefreshAfterErrorAltRunnable(this));
    }
}
