/*
 * Checks StopMapper's three conversions from parsed server JSON into maps of BusStop keyed by stop
 * id: bus, tram and rural stops. Gson builds each input from inline JSON, so the tests also pin
 * the field names the mappers read.
 */
package es.quavovik.buszgz.mapping;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import es.quavovik.buszgz.api.model.StopInfo;
import es.quavovik.buszgz.api.model.SubwayStopResponse;
import es.quavovik.buszgz.model.BusStop;
import es.quavovik.buszgz.model.rural.StopInfoRuralResponse;

import org.junit.Test;

import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;

public class StopMapperTest {
    private final Gson gson = new Gson();

    @Test
    public void busStopsGetCapitalisedTitlesAndTheirLinesJoined() {
        List<StopInfo> served = gson.fromJson("[{\"id\":\"7\",\"title\":\"PASEO DE LA INDEPENDENCIA\",\"lat\":41.6,\"lon\":-0.8,"
                + "\"lines\":[\"21\",\"35\"]},{\"id\":\"7\",\"title\":\"CORTES\",\"lat\":41.7,\"lon\":-0.9,\"lines\":[]}]",
                new TypeToken<List<StopInfo>>() { }.getType());
        // Both entries share id "7", and the map keeps only one. The assertions show it is the
        // second, where an empty lines list gives an empty string.
        Map<String, BusStop> stops = StopMapper.Companion.mapBusStops(served);
        // The later stop with the same id wins.
        assertEquals(1, stops.size());
        assertEquals("Cortes", stops.get("7").getAddress());
        assertEquals("", stops.get("7").getLines());
        BusStop first = StopMapper.Companion.mapBusStops(served.subList(0, 1)).get("7");
        assertEquals("Paseo De La Independencia", first.getAddress());
        // Each line is followed by a space, so ["21","35"] joins to "21 35 " with a trailing
        // space.
        assertEquals("21 35 ", first.getLines());
        assertEquals("bus", first.getType());
        assertEquals(41.6, first.getLatitude(), 0);
    }

    @Test
    public void tramAndRuralStopsTakeLatitudeFromTheirOwnFields() {
        SubwayStopResponse trams = gson.fromJson("{\"result\":[{\"id\":\"201\",\"title\":\"GRAN VIA\","
                + "\"geometry\":{\"type\":\"Point\",\"coordinates\":[-0.885,41.642]}}]}", SubwayStopResponse.class);
        BusStop tram = StopMapper.Companion.mapTramStops(trams).get("201");
        // GeoJSON coordinates are [longitude, latitude], so the mapper must take index 1 as
        // latitude and index 0 as longitude.
        assertEquals(41.642, tram.getLatitude(), 0);
        assertEquals(-0.885, tram.getLongitude(), 0);
        // The tram stop gets the line "L1" although its JSON names no line.
        assertEquals("L1", tram.getLines());
        assertEquals("Gran Via", tram.getAddress());

        StopInfoRuralResponse rural = gson.fromJson("{\"stops\":[{\"stop_id\":3001,\"stop_name\":\"Cuarte\","
                + "\"stop_lat\":41.59,\"stop_lon\":-0.93}]}", StopInfoRuralResponse.class);
        BusStop stop = StopMapper.Companion.mapRuralStops(rural).get("3001");
        assertEquals("rural", stop.getType());
        assertEquals("Cuarte", stop.getAddress());
        assertEquals(-0.93, stop.getLongitude(), 0);
    }
}
