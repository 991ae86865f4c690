/*
 * Handles the response to the bus stop list request. When a body is present, it rebuilds the view
 * model's bus map from the API list plus the repository's default stops. It then starts a
 * background save of that map and reports the map to the listener. A missing body or a failed call
 * produces only onError and leaves the previous map untouched.
 */
package es.quavovik.buszgz.repository2;

import java.util.List;

import org.jetbrains.anko.AsyncKt;

import es.quavovik.buszgz.mapping.StopMapper;
import es.quavovik.buszgz.map.callback.MapStopsCallback;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class BusLinesCallback implements Callback {
    final StopsViewModel viewModel;
    final MapStopsCallback callback;

    @Override
    public void onResponse(Call call, Response response) {
        if (response.body() != null) {
            // The map is cleared rather than replaced, because callers already hold a reference to
            // this same HashMap.
            this.viewModel.getBusStops().clear();
            this.viewModel.getBusStops().putAll(StopMapper.Companion.mapBusStops((List) response.body()));
            // Default stops are added after the API stops, so when both share a key the default
            // entry overwrites the API one.
            this.viewModel.getBusStops().putAll(StopMapper.Companion.indexById(StopsViewModel.getRepository(this.viewModel).getBusRepository().getDefaultStops()));
            // The BusStopsLoader constructor copies the map's values here, on the callback thread,
            // before the background save begins.
            AsyncKt.doAsync(this, null, new BusStopsLoader(this));
            // The listener gets the live shared map, not a copy, so later loads change what it
            // holds.
            this.callback.onStopsLoaded(this.viewModel.getBusStops());
        } else {
            this.callback.onError();
        }

    }

    @Override
    public void onFailure(Call call, Throwable t) {
        this.callback.onError();
    }

    BusLinesCallback(StopsViewModel viewModel, MapStopsCallback callback) {
        this.viewModel = viewModel;
        this.callback = callback;
    }
}
