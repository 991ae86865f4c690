/*
 * Retrofit callback for the rural stops request. When a body is present, it clears the view
 * model's rural map and refills it from the mapped response. It then starts a LoadRuralStopsAction
 * to save the map and reports the live map to the listener. Unlike the bus path, no default stops
 * are merged in. A missing body or a failed call produces only onError and leaves the previous map
 * intact.
 */
package es.quavovik.buszgz.repository2;

import es.quavovik.buszgz.mapping.StopMapper;
import es.quavovik.buszgz.model.rural.StopInfoRuralResponse;
import es.quavovik.buszgz.map.callback.MapStopsCallback;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import org.jetbrains.anko.AsyncKt;

public final class RuralLinesCallback implements Callback<StopInfoRuralResponse> {
    final StopsViewModel viewModel;
    final MapStopsCallback callback;

    @Override
    public void onResponse(Call<StopInfoRuralResponse> call, Response<StopInfoRuralResponse> response) {
        if (response.body() != null) {
            // The map is cleared rather than replaced, because callers already hold a reference to
            // this same HashMap.
            this.viewModel.getRuralStops().clear();
            this.viewModel.getRuralStops().putAll(StopMapper.Companion.mapRuralStops(response.body()));
            // The LoadRuralStopsAction constructor copies the map's values here, before the
            // background save and before the listener can change the map.
            AsyncKt.doAsync(this, null, new LoadRuralStopsAction(this));
            // The listener runs without waiting for the save, so the database may still hold old
            // rural stops while the map shows new ones.
            this.callback.onStopsLoaded(this.viewModel.getRuralStops());
        } else {
            this.callback.onError();
        }

    }

    @Override
    public void onFailure(Call<StopInfoRuralResponse> call, Throwable t) {
        this.callback.onError();
    }

    RuralLinesCallback(StopsViewModel viewModel, MapStopsCallback callback) {
        this.viewModel = viewModel;
        this.callback = callback;
    }
}
