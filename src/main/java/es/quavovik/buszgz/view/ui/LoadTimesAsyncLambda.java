/*
 * Background half of a times load for TimesInfoListActivity, run through Anko's async context. It
 * makes a blocking fetch for one stop id and records any failure as error text. It then hands that
 * text to LoadTimesResultLambda on the UI thread, which decides what to show.
 */
package es.quavovik.buszgz.view.ui;

import org.jetbrains.anko.AnkoAsyncContext;
import org.jetbrains.anko.AsyncKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

final class LoadTimesAsyncLambda extends Lambda<Unit> implements Function1<AnkoAsyncContext<TimesInfoListActivity>, Unit> {
    final TimesInfoListActivity activity;
    final String stopId;

    LoadTimesAsyncLambda(TimesInfoListActivity outer, String stopId) {
        super(1);

        this.activity = outer;
        this.stopId = stopId;
    }

    @Override
    public Unit invoke(AnkoAsyncContext<TimesInfoListActivity> asyncContext) {
        runLoad(asyncContext);
        return Unit.INSTANCE;
    }

    public final void runLoad(AnkoAsyncContext<TimesInfoListActivity> receiver) {
        // Wrapped in a Ref so the result lambda reads the same cell. It is overwritten only when
        // the fetch throws.
        final Ref.ObjectRef<String> errorType = new Ref.ObjectRef<>();
        errorType.element = "";

        try {
            this.activity.getStopRepository().fetchTimes(this.stopId);
        } catch (Exception ex) {
            // The exception message becomes the error key, so only messages of exactly
            // "server_error" or "no_times" get their own handling later. A null message falls
            // through to the list-emptiness check.
            errorType.element = ex.getMessage();
        }

        // Hand the outcome back to the UI thread
        AsyncKt.uiThread(receiver, new LoadTimesResultLambda(this, errorType));
    }
}
