/*
 * Declares the GET endpoints that ApiClient's Retrofit proxies run. Each method returns a Call
 * that the caller executes, and Gson decodes the JSON body into the model type shown. Paths
 * resolve against the base URL the service was built with.
 */
package es.quavovik.buszgz.api;

import es.quavovik.buszgz.api.model.StopInfo;
import es.quavovik.buszgz.api.model.SubwayStopResponse;
import es.quavovik.buszgz.api.model.SubwayTimeInfo;
import es.quavovik.buszgz.model.rural.StopInfoRuralResponse;
import es.quavovik.buszgz.model.rural.TimeInfoRuralResponse;
import es.quavovik.buszgz.service.repository.api.beans.busline.BusLineResponse;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface ApiService {
    @GET("/fetch?service=bus")
    Call<List<StopInfo>> getBusList();

    /**
     * Retrofit puts the id argument in place of {id}, URL-encoded.
     */
    @GET("/api/1/arrival_time/{id}")
    Call<TimeInfoRuralResponse> getArrivalTime(@Path("id") String id);

    @GET("/api/1/stops")
    Call<StopInfoRuralResponse> getStops();

    /**
     * The fixed query string asks for the mensajes and destinos fields that SubwayTimeInfo maps,
     * with WGS84 coordinates.
     */
    @GET("/api/recurso/urbanismo-infraestructuras/tranvia/{id}.json?fl=mensajes,destinos&rf=html&srsname=wgs84")
    Call<SubwayTimeInfo> getTramById(@Path("id") String id);

    @GET("/api/recurso/urbanismo-infraestructuras/tranvia.json?rf=html&results_only=false&srsname=wgs84")
    Call<SubwayStopResponse> getTrams();

    @GET("/api/recurso/urbanismo-infraestructuras/transporte-urbano/linea/{id}.json?rf=html&results_only=false&srsname=wgs84")
    Call<BusLineResponse> getBusLine(@Path("id") String id);
}
