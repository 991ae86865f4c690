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
        // Clears an earlier empty result before the reload starts.
        activity.hideNoTimes();
        // Same type dispatch as TimesInfoDialogClickListener: a type other than "bus", "tranvia"
        // or "rural" starts no reload.
        if (Intrinsics.areEqual((Object) activity.getStopRepository().getSelectedStop().getType(), (Object) "bus")) {
            TimesInfoListActivity.loadBusLines(activity, activity.getStopRepository().getSelectedStop().getStopId());
        } else if (Intrinsics.areEqual((Object) activity.getStopRepository().getSelectedStop().getType(), (Object) "tranvia")) {
            TimesInfoListActivity.loadTramLines(activity, activity.getStopRepository().getSelectedStop().getStopId());
        } else if (Intrinsics.areEqual((Object) activity.getStopRepository().getSelectedStop().getType(), (Object) "rural")) {
            TimesInfoListActivity.loadRuralLines(activity, activity.getStopRepository().getSelectedStop().getStopId());
        }
    }

    TimesInfoRefreshListener(TimesInfoListActivity activity) {
        this.activity = activity;
    }
}
