/*
 * Retrofit callback for a bus line request. A response with a body is stored in the view model
 * first, and the stored value is then handed to the listener. A missing body or a transport
 * failure both end in onError, so the listener cannot tell the two cases apart.
 */
package es.quavovik.buszgz.repository2;

import es.quavovik.buszgz.service.repository.api.beans.busline.BusLineResponse;

import es.quavovik.buszgz.map.callback.BusLineListener;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class BusLineResponseCallback implements Callback<BusLineResponse> {
    final BusLineViewModel viewModel;
    final BusLineListener callback;

    @Override
    public void onResponse(Call<BusLineResponse> call, Response<BusLineResponse> response) {
        // Retrofit leaves body() null for non-2xx responses, so an HTTP error status arrives here
        // and not in onFailure.
        if (response.body() == null) {
            this.callback.onError();
            return;
        }
        BusLineViewModel busLineViewModel = this.viewModel;
        BusLineResponse body = response.body();
        busLineViewModel.setBusLine(body);
        // The value passed on is read back from the view model after the write, so the listener
        // and later getBusLine() callers see the same object.
        this.callback.onSuccess(this.viewModel.getBusLine());
    }

    @Override
    public void onFailure(Call<BusLineResponse> call, Throwable t) {
        this.callback.onError();
    }

    BusLineResponseCallback(BusLineViewModel viewModel, BusLineListener callback) {
        this.viewModel = viewModel;
        this.callback = callback;
    }
}
