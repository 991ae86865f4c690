/*
 * Turns the asynchronous tram-stop reply into a result for a LinesCallback. A transport failure
 * reports "server_error", and a missing body or missing destinations reports "no_times". Otherwise
 * the whole body is mapped and appended to the repository's shared times list before the listener
 * gets that list.
 */
package es.quavovik.buszgz.repository2;

import es.quavovik.buszgz.api.model.SubwayTimeInfo;
import es.quavovik.buszgz.map.callback.LinesCallback;
import es.quavovik.buszgz.mapping.LineMapper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class StopTimesCallback implements Callback<SubwayTimeInfo> {
    final LinesCallback callback;

    final TimesRepository outer;

    StopTimesCallback(TimesRepository outer, LinesCallback callback) {
        this.outer = outer;
        this.callback = callback;
    }

    @Override
    public void onFailure(Call<SubwayTimeInfo> call, Throwable t) {
        callback.onFailure("server_error");
    }

    @Override
    public void onResponse(Call<SubwayTimeInfo> call, Response<SubwayTimeInfo> response) {
        if (response.body() == null || response.body().getDestinations() == null) {
            callback.onFailure("no_times");
        } else {
            // The mapper receives the full body, not just the destinations, and its result is
            // added after whatever the list already holds.
            outer.getTimes().addAll(LineMapper.Companion.mapTramLines(response.body()));
            callback.onLinesLoaded(outer.getTimes());
        }
    }
}
