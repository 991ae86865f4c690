/*
 * Shared store of stops held in three maps: bus, tram and rural. Each network load enqueues a
 * Retrofit call to a different API, with a type-specific callback that clears and refills the
 * matching map, saves it in the background, and reports it. loadAllStops instead fills the maps
 * from the local database without clearing them. The maps are final and handed out by reference,
 * so callers, callbacks and background tasks all share the same three objects.
 */
package es.quavovik.buszgz.repository2;

import java.util.HashMap;
import java.util.List;

import androidx.lifecycle.ViewModel;

import org.jetbrains.anko.AsyncKt;

import es.quavovik.buszgz.model.BusStop;
import es.quavovik.buszgz.repository.MainHolder;
import es.quavovik.buszgz.api.model.StopInfo;
import es.quavovik.buszgz.api.model.SubwayStopResponse;
import es.quavovik.buszgz.model.rural.StopInfoRuralResponse;
import es.quavovik.buszgz.map.callback.MapStopsCallback;
import es.quavovik.buszgz.map.callback.StopsLoadedCallback;

import kotlin.jvm.internal.DefaultConstructorMarker;
import retrofit2.Call;

public final class StopsViewModel extends ViewModel {
    public static final Companion Companion = new Companion(null);
    /**
     * Created with new when the class initialises, outside any ViewModelProvider.
     * Companion.getInstance and getSharedInstance both return it, while any other new
     * StopsViewModel gets its own empty maps.
     */
    private static final StopsViewModel sharedInstance = new StopsViewModel();
    private final HashMap<String, BusStop> ruralStops;
    private final HashMap<String, BusStop> tranviaStops;
    private final HashMap<String, BusStop> busStops;
    private final MainHolder repository;

    // Fills the stop maps from the local database in the background.
    public final void loadAllStops(final StopsLoadedCallback mapServiceCallback) {
        // The call returns at once. Completion arrives through the callback on the UI thread once
        // LoadAllStopsAction has walked every stored stop.
        AsyncKt.doAsync(this, null, new LoadAllStopsAction(this, mapServiceCallback));
    }

    public final void loadBusStops(MapStopsCallback mapServiceCallback) {
        // Only the bus list response is a plain list; BusLinesCallback also merges in the
        // repository's default stops.
        Call<List<StopInfo>> call = repository.getRepository().getDndzgzApi().getBusList();
        call.enqueue(new BusLinesCallback(this, mapServiceCallback));
    }

    public final void loadTranviaStops(final MapStopsCallback mapServiceCallback) {
        // On a successful tram response, this fills only tranviaStops and leaves the other two
        // maps unchanged.
        Call<SubwayStopResponse> call = repository.getRepository().getZaragozaApi().getTrams();
        call.enqueue(new TranviaLinesCallback(this, mapServiceCallback));
    }

    public final void loadRuralStops(final MapStopsCallback mapServiceCallback) {
        // On a successful rural response, this fills only ruralStops and leaves the other two maps
        // unchanged.
        Call<StopInfoRuralResponse> call = repository.getRepository().getConsorcioApi().getStops();
        call.enqueue(new RuralLinesCallback(this, mapServiceCallback));
    }

    /**
     * The live map is returned, not a copy; the callbacks and loaders in this package clear and
     * refill this same object.
     */
    public final HashMap<String, BusStop> getBusStops() {
        return busStops;
    }

    public final HashMap<String, BusStop> getTranviaStops() {
        return tranviaStops;
    }

    public final HashMap<String, BusStop> getRuralStops() {
        return ruralStops;
    }

    public StopsViewModel() {
        busStops = new HashMap<>();
        tranviaStops = new HashMap<>();
        ruralStops = new HashMap<>();
        MainHolder instance = MainHolder.Companion.getInstance();
        repository = instance;
    }

    /**
     * This static accessor lets the callbacks and background tasks in this package reach the
     * private repository holder.
     */
    public static final MainHolder getRepository(StopsViewModel viewModel) {
        return viewModel.repository;
    }

    public static final StopsViewModel getSharedInstance() {
        return sharedInstance;
    }

    public static final class Companion {
        public final StopsViewModel getInstance() {
            return StopsViewModel.getSharedInstance();
        }

        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
