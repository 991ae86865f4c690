package es.quavovik.buszgz.repository2;

import es.quavovik.buszgz.mapping.StopMapper;
import es.quavovik.buszgz.api.model.SubwayStopResponse;
import es.quavovik.buszgz.map.callback.MapStopsCallback;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import org.jetbrains.anko.AsyncKt;

/**
 * Handles the tram stops response in the same way as the other stop types, but merges no default
 * stops.
 */
public final class TranviaLinesCallback implements Callback<SubwayStopResponse> {
    final StopsViewModel viewModel;
    final MapStopsCallback callback;

    @Override
    public void onResponse(Call<SubwayStopResponse> call, Response<SubwayStopResponse> response) {
        if (response.body() != null) {
            // Cleared first, so tram stops missing from the response are dropped.
            this.viewModel.getTranviaStops().clear();
            this.viewModel.getTranviaStops().putAll(StopMapper.Companion.mapTramStops(response.body()));
            // The database rewrite runs in the background after the map is refilled. The listener
            // is notified without waiting for it.
            AsyncKt.doAsync(this, null, new LoadTranviaStopsAction(this));
            this.callback.onStopsLoaded(this.viewModel.getTranviaStops());
        } else {
            // With no body, the tram map is left unchanged.
            this.callback.onError();
        }

    }

    @Override
    public void onFailure(Call<SubwayStopResponse> call, Throwable t) {
        this.callback.onError();
    }

    TranviaLinesCallback(StopsViewModel viewModel, MapStopsCallback callback) {
        this.viewModel = viewModel;
        this.callback = callback;
    }
}
