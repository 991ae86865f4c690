/*
 * Anko doAsync task that runs off the main thread. It deletes every stored stop of type "rural"
 * and then inserts, one at a time, each stop copied from the view model's rural map when the task
 * was built. RuralLinesCallback starts it right after refilling that map from the API.
 */
package es.quavovik.buszgz.repository2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.jetbrains.anko.AnkoAsyncContext;

import es.quavovik.buszgz.model.BusStop;
import es.quavovik.buszgz.db.dao.StopsDao;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

// Replaces the stored rural stops with the freshly loaded ones.
final class LoadRuralStopsAction extends Lambda implements Function1 {
    final RuralLinesCallback parent;
    // Taken on the UI thread as the save starts, so a later load cannot refill it mid-save.
    final List<BusStop> stops;

    @Override
    public Object invoke(Object receiver) {
        // doAsync invokes this lambda with an AnkoAsyncContext wrapping the RuralLinesCallback it
        // was started from. The context is passed along but never read.
        this.pushRuralStops((AnkoAsyncContext<RuralLinesCallback>) receiver);
        return Unit.INSTANCE;
    }

    public final void pushRuralStops(AnkoAsyncContext<RuralLinesCallback> receiver) {
        StopsDao dao = StopsViewModel.getRepository(this.parent.viewModel).getBusRepository();
        String type = "rural";
        // The delete runs before any insert, so stops absent from the new list are gone. Until the
        // loop ends, the stored rural set is only partly filled.
        dao.deleteStopsByType(type);
        Iterator<BusStop> iterator = this.stops.iterator();

        while (iterator.hasNext()) {
            BusStop stop = iterator.next();

            StopsDao stopsDao = StopsViewModel.getRepository(this.parent.viewModel).getBusRepository();
            stopsDao.insertStop(stop);
        }

    }

    LoadRuralStopsAction(RuralLinesCallback parent) {
        // An arity of 1 matches Function1, whose single argument is the async context.
        super(1);
        this.parent = parent;
        // The copy is taken on the callback thread, so the background loop never iterates the
        // shared HashMap itself.
        this.stops = new ArrayList<>(parent.viewModel.getRuralStops().values());
    }
}
