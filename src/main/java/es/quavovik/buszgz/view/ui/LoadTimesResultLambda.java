/*
 * UI-thread half of a times load. It reads the error key left by LoadTimesAsyncLambda and updates
 * TimesInfoListActivity to match. It then posts HideRefreshRunnable, so the spinner stops whatever
 * the outcome.
 */
package es.quavovik.buszgz.view.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

final class LoadTimesResultLambda extends Lambda<Unit> implements Function1<TimesInfoListActivity, Unit> {
    final LoadTimesAsyncLambda outer;
    final Ref.ObjectRef<String> errorType;

    LoadTimesResultLambda(LoadTimesAsyncLambda outer, Ref.ObjectRef<String> errorType) {
        super(1);
        this.outer = outer;
        this.errorType = errorType;
    }

    @Override
    public Unit invoke(TimesInfoListActivity timesInfoListActivity) {
        handleResult(timesInfoListActivity);

        return Unit.INSTANCE;
    }

    public final void handleResult(TimesInfoListActivity it) {
        // Checks run in this order. "server_error" shows the server dialog unless the activity is
        // finishing. Otherwise "no_times" or an empty repository list shows the no-times view, and
        // anything else refreshes the adapter. Example: a key of "timeout" with three stored times
        // only notifies the adapter.
        if (!Intrinsics.areEqual((Object) errorType.element, (Object) "server_error")) {
            if (!Intrinsics.areEqual((Object) errorType.element, (Object) "no_times")
                    && !outer.activity.getStopRepository().getTimes().isEmpty()) {
                outer.activity.getAdapter().notifyDataSetChanged();
            } else {
                outer.activity.showNoTimes();
            }
        } else {
            boolean isFinishing = outer.activity.isFinishing();
            if (!isFinishing) {
                outer.activity.getAlertDialogServer().show();
            }
        }

        outer.activity.getSwipeRefreshLayout().post(new HideRefreshRunnable(this));
    }
}
