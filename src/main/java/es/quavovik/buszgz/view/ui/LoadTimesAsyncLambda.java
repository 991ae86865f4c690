package es.quavovik.buszgz.view.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

/**
 * Fetches times for stopId off the UI thread and passes the outcome to LoadTimesResultLambda.
 */
final class LoadTimesAsyncLambda extends Lambda implements Function1<j.a.a.a_2<TimesInfoListActivity>, Unit> {
    final TimesInfoListActivity activity;
    final String stopId;

    LoadTimesAsyncLambda(TimesInfoListActivity outer, String stopId) {
        super(1);

        this.activity = outer;
        this.stopId = stopId;
    }

    @Override
    public Unit invoke(j.a.a.a_2<TimesInfoListActivity> asyncContext) {
        runLoad(asyncContext);
        return Unit.INSTANCE;
    }

    public final void runLoad(j.a.a.a_2<TimesInfoListActivity> receiver) {
        // A mutable holder, so the later result lambda can read what this block sets.
        final Ref.ObjectRef<String> errorType = new Ref.ObjectRef<>();
        // Starts at a value that matches neither error code, so a fetch without an exception takes
        // the success path.
        errorType.element = "";

        try {
            this.activity.getStopRepository().fetchTimes(this.stopId);
        } catch (Exception ex) {
            // The exception message becomes the error code, and it may be null.
            errorType.element = ex.getMessage();
        }

        // Hand the outcome back to the UI thread
        j.a.a.e_2.a(receiver, new LoadTimesResultLambda(this, errorType));
    }
}
