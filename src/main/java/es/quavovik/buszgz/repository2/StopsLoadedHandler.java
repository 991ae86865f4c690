/*
 * UI-thread step scheduled by LoadAllStopsAction that calls that action's StopsLoadedCallback once
 * the stop maps are filled.
 */
package es.quavovik.buszgz.repository2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class StopsLoadedHandler extends Lambda implements Function1 {
    final LoadAllStopsAction parent;

    /**
     * The StopsViewModel argument supplied by uiThread is ignored; the callback comes from the
     * parent action.
     */
    public final void notifyCompleted(StopsViewModel it) {
        this.parent.callback.onComplete();
    }

    @Override
    public Object invoke(Object viewModel) {
        this.notifyCompleted((StopsViewModel) viewModel);
        return Unit.INSTANCE;
    }

    StopsLoadedHandler(LoadAllStopsAction parent) {
        // An arity of 1 matches Function1, whose single argument is the view model.
        super(1);
        this.parent = parent;
    }
}
