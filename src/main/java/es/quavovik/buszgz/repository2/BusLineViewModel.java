/*
 * Holds the most recently loaded bus line and requests lines from the Zaragoza API through the
 * repository holder. loadBusLine only enqueues an asynchronous Retrofit call. Its
 * BusLineResponseCallback writes the result into busLine and then notifies the listener, so
 * busLine is filled only after a successful callback. A shared instance, created when the class
 * initialises, is reachable both statically and through Companion.
 */
package es.quavovik.buszgz.repository2;

import es.quavovik.buszgz.service.repository.api.beans.busline.BusLineResponse;

import es.quavovik.buszgz.repository.RepositoryHolder;
import es.quavovik.buszgz.map.callback.BusLineListener;

import androidx.lifecycle.ViewModel;

import kotlin.jvm.internal.DefaultConstructorMarker;
import retrofit2.Call;
import retrofit2.Callback;

public final class BusLineViewModel extends ViewModel {
    public static final Companion Companion = new Companion(null);
    /**
     * This static instance is built with new, outside any ViewModelProvider, so no owner clears
     * it; it lives as long as the class.
     */
    private static final BusLineViewModel sharedInstance = new BusLineViewModel();
    private final RepositoryHolder repository;
    /**
     * This field is null until the first successful load. A failed load leaves any previous line
     * in place, and because the field is public it can also be set directly.
     */
    public BusLineResponse busLine;

    public static final BusLineViewModel getSharedInstance() {
        return sharedInstance;
    }

    public final BusLineResponse getBusLine() {
        BusLineResponse busLineResponse = this.busLine;
        return busLineResponse;
    }

    public final void setBusLine(BusLineResponse result) {
        this.busLine = result;
    }

    // The line "L1" is requested from the API as "1".
    public final void loadBusLine(String lineId, BusLineListener mapServiceCallback) {
        // The method returns as soon as the call is queued. On Android, Retrofit delivers the
        // callback on the main thread by default.
        Call<BusLineResponse> call = this.repository.getRepository().getZaragozaApi().getBusLine("L1".equals(lineId) ? "1" : lineId);
        Callback<BusLineResponse> callback = new BusLineResponseCallback(this, mapServiceCallback);
        call.enqueue(callback);
    }

    public BusLineViewModel() {
        RepositoryHolder instance = RepositoryHolder.Companion.getInstance();
        this.repository = instance;
    }

    public static final class Companion {
        public final BusLineViewModel getInstance() {
            return BusLineViewModel.getSharedInstance();
        }

        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
