/*
 * Holds one process-wide instance that keeps the arrival times for the selected stop, the selected
 * stop itself and a favorite flag. Times arrive in two ways. fetchTimes blocks on the fetcher and
 * appends at once, while requestTimes and requestStopTimes enqueue calls whose callbacks append
 * later. Favorite operations pass straight through to the fetcher's favorites repository. No
 * method in this class removes entries from the times list, although callers holding getTimes()
 * can.
 */
package es.quavovik.buszgz.repository2;

import es.quavovik.buszgz.map.callback.LinesCallback;
import es.quavovik.buszgz.model.ArrivalTime;
import es.quavovik.buszgz.model.BusStop;
import es.quavovik.buszgz.model.FavoriteStop;
import es.quavovik.buszgz.repository.TimeFetcher;

import java.util.ArrayList;
import java.util.List;

public final class TimesRepository {
    /**
     * Created eagerly, so getInstance and Companion.getInstance always return this same object.
     */
    private static final TimesRepository instance = new TimesRepository();
    private final TimeFetcher api = TimeFetcher.Companion.getInstance();
    /**
     * Shared with BusTimesCallback and StopTimesCallback, which append to it, and with the UI
     * callbacks, which check whether it is empty.
     */
    private final List<ArrivalTime> times = new ArrayList<>();
    private boolean favorite;

    public BusStop stopSelected;

    public static final Companion Companion = new Companion();

    public static final TimesRepository getInstance() {
        return instance;
    }

    /**
     * Runs synchronously and lets any exception from the fetcher propagate. LoadTimesAsyncLambda
     * calls it off the main thread and turns the exception message into an error key. Only the
     * newly fetched list is returned, while the shared list keeps it plus any earlier entries.
     */
    public final List<ArrivalTime> fetchTimes(String id) {
        List<ArrivalTime> list = api.fetchTimes(id);
        times.addAll(list);
        return list;
    }

    public final void saveFavoriteInfo(FavoriteStop favInfoModel) {
        api.getFavoritesRepository().insertFav(favInfoModel);
    }

    /**
     * Returns at once; the result later reaches the listener through BusTimesCallback.
     */
    public final void requestTimes(String id, LinesCallback timesInfoServiceCallback) {
        api.getRepository().getConsorcioApi().getArrivalTime(id).enqueue(new BusTimesCallback(this, timesInfoServiceCallback));
    }

    public final boolean isFavoriteStop(BusStop stopSelected) {
        return api.getFavoritesRepository().isFav(stopSelected);
    }

    public final void deleteFavorite(String id, String tipo) {
        api.getFavoritesRepository().deleteFav(id, tipo);
    }

    public final BusStop getStopSelected() {
        return stopSelected;
    }

    public final void setStopSelected(BusStop stopSelected) {
        this.stopSelected = stopSelected;
    }

    public final void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    /**
     * Returns at once; the result later reaches the listener through StopTimesCallback.
     */
    public final void requestStopTimes(String id, LinesCallback timesInfoServiceCallback) {
        api.getRepository().getZaragozaApi().getTramById(id).enqueue(new StopTimesCallback(this, timesInfoServiceCallback));
    }

    public static final class Companion {
        private Companion() {
        }

        public final TimesRepository getInstance() {
            return TimesRepository.getInstance();
        }
    }

    public final List<ArrivalTime> getTimes() {
        return times;
    }

    public final boolean isFavorite() {
        return favorite;
    }
}
