/*
 * Turns the asynchronous arrival-time reply for a stop into a result for a LinesCallback. A
 * transport failure reports "server_error", and a reply with no body or no arrival list reports
 * "no_times". A usable reply is mapped, appended to the repository's shared times list and then
 * handed to the listener.
 */
package es.quavovik.buszgz.repository2;

import es.quavovik.buszgz.map.callback.LinesCallback;
import es.quavovik.buszgz.mapping.LineMapper;
import es.quavovik.buszgz.model.rural.TimeInfoRuralResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class BusTimesCallback implements Callback<TimeInfoRuralResponse> {
    final LinesCallback callback;
    final TimesRepository outer;

    BusTimesCallback(TimesRepository outer, LinesCallback callback) {
        this.outer = outer;
        this.callback = callback;
    }

    @Override
    public void onFailure(Call<TimeInfoRuralResponse> call, Throwable t) {
        callback.onFailure("server_error");
    }

    @Override
    public void onResponse(Call<TimeInfoRuralResponse> call, Response<TimeInfoRuralResponse> response) {
        if (response.body() == null || response.body().getArrivalTimes() == null) {
            callback.onFailure("no_times");
        } else {
            // Appends rather than replaces, so the listener gets the repository list with any
            // earlier entries still in it.
            outer.getTimes().addAll(LineMapper.Companion.mapRuralLines(response.body().getArrivalTimes()));
            callback.onLinesLoaded(outer.getTimes());
        }
    }
}
