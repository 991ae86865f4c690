/*
 * Pull-to-refresh handler for TimesInfoListActivity that picks the times loader from the selected
 * stop's type, the same way TimesInfoDialogClickListener does.
 */
package es.quavovik.buszgz.view.ui;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import kotlin.jvm.internal.Intrinsics;

final class TimesInfoRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final TimesInfoListActivity activity;

    /**
     * Reloads the times of the selected stop according to its type.
     */
    @Override
    public final void onRefresh() {
        // The no-times message is hidden before the reload starts. For a type other than "bus",
        // "tranvia" or "rural", no loader is called.
        activity.hideNoTimes();
        if (Intrinsics.areEqual(activity.getStopRepository().getStopSelected().getType(), "bus")) {
            activity.loadBusLines(activity.getStopRepository().getStopSelected().getStopId());
        } else if (Intrinsics.areEqual(activity.getStopRepository().getStopSelected().getType(), "tranvia")) {
            activity.loadTramLines(activity.getStopRepository().getStopSelected().getStopId());
        } else if (Intrinsics.areEqual(activity.getStopRepository().getStopSelected().getType(), "rural")) {
            activity.loadRuralLines(activity.getStopRepository().getStopSelected().getStopId());
        }
    }

    TimesInfoRefreshListener(TimesInfoListActivity activity) {
        this.activity = activity;
    }
}
