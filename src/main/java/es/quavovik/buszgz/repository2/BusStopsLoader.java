/*
 * Anko doAsync task that runs off the main thread. It deletes every stored stop of type "bus" and
 * then inserts, one at a time, each stop from the list copied when the task was built.
 * BusLinesCallback creates and starts it after refilling the view model's bus map.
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

// Replaces the stored bus stops with the freshly loaded ones.
final class BusStopsLoader extends Lambda implements Function1 {
    final BusLinesCallback parent;
    // Taken on the UI thread as the save starts, so a later load cannot refill it mid-save.
    final List<BusStop> stops;

    @Override
    public Object invoke(Object receiver) {
        // doAsync invokes this lambda with an AnkoAsyncContext wrapping the BusLinesCallback it
        // was started from. The context is passed along but never read.
        this.pushBusStops((AnkoAsyncContext<BusLinesCallback>) receiver);
        return Unit.INSTANCE;
    }

    public final void pushBusStops(AnkoAsyncContext<BusLinesCallback> receiver) {
        StopsDao dao = StopsViewModel.getRepository(this.parent.viewModel).getBusRepository();
        String type = "bus";
        // The delete runs before any insert, so stops that the new list no longer contains do not
        // survive. While the inserts are in progress, the stored bus set is only partly filled.
        dao.deleteStopsByType(type);
        Iterator<BusStop> iterator = this.stops.iterator();

        while (iterator.hasNext()) {
            BusStop stop = iterator.next();

            StopsDao stopsDao = StopsViewModel.getRepository(this.parent.viewModel).getBusRepository();
            stopsDao.insertStop(stop);
        }

    }

    BusStopsLoader(BusLinesCallback parent) {
        // An arity of 1 matches Function1, whose single argument is the async context.
        super(1);
        this.parent = parent;
        // The copy is taken on the thread that builds the task, so the background loop never
        // iterates the shared HashMap itself.
        this.stops = new ArrayList<>(parent.viewModel.getBusStops().values());
    }
}
