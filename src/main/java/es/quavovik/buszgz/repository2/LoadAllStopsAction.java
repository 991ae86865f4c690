/*
 * doAsync task started by StopsViewModel.loadAllStops. It reads every stored stop and files each
 * one by id into the view model's bus, tram or rural map according to its exact type string. It
 * then schedules a StopsLoadedHandler through Anko's uiThread, and that handler calls the
 * StopsLoadedCallback.
 */
package es.quavovik.buszgz.repository2;

import java.util.HashMap;

import org.jetbrains.anko.AnkoAsyncContext;
import org.jetbrains.anko.AsyncKt;

import es.quavovik.buszgz.model.BusStop;
import es.quavovik.buszgz.map.callback.StopsLoadedCallback;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class LoadAllStopsAction extends Lambda implements Function1 {
    final StopsViewModel viewModel;
    final StopsLoadedCallback callback;

    @Override
    public Object invoke(Object receiver) {
        this.fillStopMaps((AnkoAsyncContext<StopsViewModel>) receiver);
        return Unit.INSTANCE;
    }

    // Sorts the stored stops into the map of their type, then reports completion on the UI thread.
    public final void fillStopMaps(AnkoAsyncContext<StopsViewModel> receiver) {
        // The maps are not cleared first. Entries already present remain, and a stored stop with
        // the same id replaces the entry in its map.
        for (BusStop stop : StopsViewModel.getRepository(this.viewModel).getBusRepository().getAllStops()) {
            HashMap<String, BusStop> stopsByType;
            if ("bus".equals(stop.getType())) {
                stopsByType = this.viewModel.getBusStops();
            } else if ("tranvia".equals(stop.getType())) {
                stopsByType = this.viewModel.getTranviaStops();
            } else {
                // Stops whose type is none of the three strings are skipped and reach no map.
                if (!"rural".equals(stop.getType())) {
                    continue;
                }

                stopsByType = this.viewModel.getRuralStops();
            }

            // When two stored stops share an id and type, the one read later wins. For example,
            // two "bus" rows with id 10 leave only the second in busStops.
            stopsByType.put(stop.getStopId(), stop);
        }
        // Completion is signalled only after the whole loop finishes, so onComplete sees all three
        // maps filled.
        AsyncKt.uiThread(receiver, new StopsLoadedHandler(this));
    }

    LoadAllStopsAction(StopsViewModel viewModel, StopsLoadedCallback callback) {
        // An arity of 1 matches Function1, whose single argument is the async context.
        super(1);
        this.viewModel = viewModel;
        this.callback = callback;
    }
}
