/*
 * Handles a finished times request for TimesInfoListActivity. Success refreshes the adapter, and
 * failure shows the server dialog or the no-times view. Before showing the server dialog it hides
 * the no-times card. Every path ends by posting a runnable that turns the swipe-refresh spinner
 * off.
 */
package es.quavovik.buszgz.view.ui;

import android.view.View;

import androidx.cardview.widget.CardView;

import es.quavovik.buszgz.R;
import es.quavovik.buszgz.model.ArrivalTime;
import es.quavovik.buszgz.map.callback.LinesCallback;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class ActivityTimesCallback implements LinesCallback {
    final TimesInfoListActivity activity;

    ActivityTimesCallback(TimesInfoListActivity outer) {
        this.activity = outer;
    }

    @Override
    public void onLinesLoaded(List<ArrivalTime> call) {
        activity.getAdapter().notifyDataSetChanged();
        activity.getSwipeRefreshLayout().post(new HideRefreshAfterLoadRunnable(this));
    }

    @Override
    public void onFailure(String error) {
        if (Intrinsics.areEqual((Object) error, (Object) "server_error")) {
            if (!activity.isFinishing()) {
                // Hides the no-times card first, so an earlier no-times message is not left behind
                // the server dialog.
                CardView noTimesView = (CardView) activity.findViewById(R.id.noTimesView);
                noTimesView.setVisibility(View.GONE);
                activity.getAlertDialogServer().show();
            }
        } else if (Intrinsics.areEqual((Object) error, (Object) "no_times") || activity.getStopRepository().getTimes().isEmpty()) {
            activity.showNoTimes();
        }

        // Posted rather than called directly, so it runs from the view's message queue after the
        // current work.
        activity.getSwipeRefreshLayout().post(new HideRefreshAfterErrorRunnable(this));
    }
}
