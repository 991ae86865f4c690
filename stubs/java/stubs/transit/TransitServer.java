// Stand-in for the four transit servers the app calls (www.dndzgz.com, api.consorciozaragoza.es,
// www.zaragoza.es, zaragoza.avanzagrupo.com): one local HTTP server that answers the paths the app
// asks for, in the formats it parses, from stubs/data/transit.json. Arrival minutes come from the
// clock and each line's headway. Runs and tests point the app's host names at it through the JVM's
// standard proxy settings (http.proxyHost / http.proxyPort); an unknown stop or line answers 404.
package stubs.transit;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Clock;
import java.time.LocalTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class TransitServer {
    private static final Pattern RURAL_TIMES = Pattern.compile("/api/1/arrival_time/([^/]+)");
    private static final Pattern TRAM_TIMES = Pattern.compile("/api/recurso/urbanismo-infraestructuras/tranvia/([^/]+)\\.json");
    private static final Pattern BUS_LINE = Pattern.compile("/api/recurso/urbanismo-infraestructuras/transporte-urbano/linea/([^/]+)\\.json");
    private static final Pattern QUERY_VALUE = Pattern.compile("(?:^|&)(\\w+)=([^&]*)");

    private final JsonObject data;
    private final Clock clock;
    private HttpServer server;

    public TransitServer(JsonObject data, Clock clock) {
        this.data = data;
        this.clock = clock;
    }

    /** Reads the data file and serves it on a free loopback port, with the Zaragoza clock. */
    public static TransitServer startDefault() throws IOException {
        return startWith(Clock.system(ZoneId.of("Europe/Madrid")));
    }

    /** Reads the data file and serves it on a free loopback port, with the given clock. */
    public static TransitServer startWith(Clock clock) throws IOException {
        try (Reader reader = Files.newBufferedReader(Path.of("stubs/data/transit.json"), StandardCharsets.UTF_8)) {
            TransitServer transit = new TransitServer(JsonParser.parseReader(reader).getAsJsonObject(), clock);
            transit.start(0);
            return transit;
        }
    }

    public void start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /** Points the app's http:// host names at this server. */
    public void useAsProxy() {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(getPort()));
        // As on Android, jsoup then fetches through HttpURLConnection, which follows those settings.
        System.setProperty("jsoup.useHttpClient", "false");
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        URI uri = exchange.getRequestURI();
        String host = exchange.getRequestHeaders().getFirst("Host");
        host = host == null ? String.valueOf(uri.getHost()) : host.replaceAll(":\\d+$", "");
        Map<String, String> query = new LinkedHashMap<>();
        Matcher q = QUERY_VALUE.matcher(uri.getRawQuery() == null ? "" : uri.getRawQuery());
        while (q.find()) {
            query.put(q.group(1), q.group(2));
        }
        String body = answer(host, uri.getPath(), query);
        byte[] bytes = (body == null ? "not found" : body).getBytes(StandardCharsets.UTF_8);
        String type = body != null && (body.startsWith("{") || body.startsWith("[")) ? "application/json" : "text/html";
        exchange.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        exchange.sendResponseHeaders(body == null ? 404 : 200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The page or JSON for one request, or null when the server has no such stop, line or path. */
    String answer(String host, String path, Map<String, String> query) {
        Matcher m;
        switch (host) {
            case "www.dndzgz.com":
                return "/fetch".equals(path) && "bus".equals(query.get("service")) ? busStops() : null;
            case "api.consorciozaragoza.es":
                if ("/api/1/stops".equals(path)) {
                    return ruralStops();
                }
                m = RURAL_TIMES.matcher(path);
                return m.matches() ? ruralTimes(m.group(1)) : null;
            case "www.zaragoza.es":
                if ("/api/recurso/urbanismo-infraestructuras/tranvia.json".equals(path)) {
                    return tramStops();
                }
                m = TRAM_TIMES.matcher(path);
                if (m.matches()) {
                    return tramTimes(m.group(1));
                }
                m = BUS_LINE.matcher(path);
                return m.matches() ? busLine(m.group(1)) : null;
            case "zaragoza.avanzagrupo.com":
                if ("/frm_verdescarga.php".equals(path)) {
                    return linesPage(query.get("ref"));
                }
                return "/frm_esquemaparadatime.php".equals(path) ? busTimesPage(query.get("poste")) : null;
            default:
                return null;
        }
    }

    private String busStops() {
        JsonArray out = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("bus_stops")) {
            JsonObject s = e.getAsJsonObject();
            JsonObject stop = new JsonObject();
            stop.addProperty("id", s.get("id").getAsString());
            stop.addProperty("title", s.get("title").getAsString());
            stop.addProperty("subtitle", "");
            stop.addProperty("lat", s.get("lat").getAsDouble());
            stop.addProperty("lon", s.get("lon").getAsDouble());
            stop.add("lines", s.get("lines"));
            out.add(stop);
        }
        return out.toString();
    }

    private String ruralStops() {
        JsonArray stops = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("rural_stops")) {
            JsonObject s = e.getAsJsonObject();
            JsonObject stop = new JsonObject();
            stop.addProperty("stop_id", s.get("id").getAsInt());
            stop.addProperty("stop_name", s.get("name").getAsString());
            stop.addProperty("stop_lat", s.get("lat").getAsDouble());
            stop.addProperty("stop_lon", s.get("lon").getAsDouble());
            stops.add(stop);
        }
        JsonObject out = new JsonObject();
        out.add("stops", stops);
        return out.toString();
    }

    private String tramStops() {
        JsonArray result = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("tram_stops")) {
            JsonObject s = e.getAsJsonObject();
            JsonObject stop = new JsonObject();
            stop.addProperty("id", s.get("id").getAsString());
            stop.addProperty("title", s.get("title").getAsString());
            stop.addProperty("description", "Parada de tranvía");
            stop.add("geometry", point(s));
            stop.add("mensajes", new JsonArray());
            result.add(stop);
        }
        JsonObject out = new JsonObject();
        out.addProperty("totalCount", String.valueOf(result.size()));
        out.addProperty("start", 0);
        out.addProperty("rows", result.size());
        out.add("result", result);
        return out.toString();
    }

    /** Minutes from now until the next vehicle of the line reaches its stop number index. */
    int minutesToNext(JsonObject line, int index) {
        int headway = line.get("headway").getAsInt();
        int now = LocalTime.now(clock).toSecondOfDay() / 60;
        return Math.floorMod(3 * index - now, headway);
    }

    private String tramTimes(String stopId) {
        JsonArray destinations = new JsonArray();
        for (JsonObject line : linesServing(stopId)) {
            JsonArray stops = line.getAsJsonArray("stops");
            int index = indexOf(stops, stopId);
            // One tram each way: towards the line's end, and back towards its start.
            String[] ends = line.get("name").getAsString().split(" - ");
            int[] positions = {index, 2 * stops.size() - 1 - index};
            for (int way = 0; way < 2; way++) {
                JsonObject d = new JsonObject();
                d.addProperty("linea", line.get("id").getAsString());
                d.addProperty("destino", ends[1 - way]);
                d.addProperty("minutos", String.valueOf(minutesToNext(line, positions[way])));
                destinations.add(d);
            }
        }
        if (destinations.size() == 0) {
            return null;
        }
        JsonObject out = new JsonObject();
        out.add("mensajes", new JsonArray());
        out.add("destinos", destinations);
        return out.toString();
    }

    private String ruralTimes(String stopId) {
        JsonArray arrivals = new JsonArray();
        for (JsonObject line : linesServing(stopId)) {
            int first = minutesToNext(line, indexOf(line.getAsJsonArray("stops"), stopId));
            int headway = line.get("headway").getAsInt();
            for (int k = 0; k < 3; k++) {
                int minutes = first + k * headway;
                JsonObject a = new JsonObject();
                a.addProperty("id", arrivals.size() + 1);
                a.addProperty("id_linea", line.get("id").getAsString());
                a.addProperty("name", line.get("name").getAsString());
                a.addProperty("route", line.get("route_name").getAsString());
                a.addProperty("direction", 1);
                a.addProperty("bus", 0);
                a.addProperty("departure_time", LocalTime.now(clock).plusMinutes(minutes).toSecondOfDay());
                // Within the hour the bus is tracked ("R", time left as 00:mm); later ones are
                // timetabled ("T", time left as h:mm).
                a.addProperty("remaining_time", String.format("%02d:%02d", minutes / 60, minutes % 60));
                a.addProperty("TR", minutes < 60 ? "R" : "T");
                arrivals.add(a);
            }
        }
        if (arrivals.size() == 0) {
            return null;
        }
        JsonObject out = new JsonObject();
        out.addProperty("nombre", stopName("rural_stops", stopId));
        out.add("arrival_time", arrivals);
        return out.toString();
    }

    private String busLine(String id) {
        JsonObject line = line("1".equals(id) ? "L1" : id);
        if (line == null || line.has("rural")) {
            return null;
        }
        JsonArray result = new JsonArray();
        JsonObject route = new JsonObject();
        route.addProperty("title", "Línea " + line.get("id").getAsString());
        route.addProperty("description", line.get("name").getAsString());
        JsonObject lineString = new JsonObject();
        lineString.addProperty("type", "LineString");
        lineString.add("coordinates", line.get("route"));
        route.add("geometry", lineString);
        result.add(route);
        String table = line.has("tram") ? "tram_stops" : "bus_stops";
        for (JsonElement id2 : line.getAsJsonArray("stops")) {
            JsonObject stop = stop(table, id2.getAsString());
            if (stop == null) {
                stop = line.getAsJsonObject("extra_stops").getAsJsonObject(id2.getAsString());
            }
            JsonObject feature = new JsonObject();
            feature.addProperty("title", "Parada " + stop.get("title").getAsString());
            feature.addProperty("description", "Poste " + id2.getAsString());
            feature.add("geometry", point(stop));
            result.add(feature);
        }
        JsonObject out = new JsonObject();
        out.addProperty("totalCount", result.size());
        out.addProperty("start", 0);
        out.addProperty("rows", result.size());
        out.addProperty("title", "Línea " + line.get("id").getAsString());
        out.add("result", result);
        return out.toString();
    }

    private String linesPage(String ref) {
        StringBuilder html = new StringBuilder("<html><body><div><p><a href=\"index.php\">Descargas</a></p>\n");
        for (JsonElement e : data.getAsJsonArray("lines")) {
            JsonObject line = e.getAsJsonObject();
            if (line.has("page") && line.get("page").getAsString().equals(ref)) {
                html.append("<p><a href=\"lineas/").append(line.get("id").getAsString()).append(".pdf\">")
                        .append(line.get("id").getAsString()).append("&nbsp;").append(line.get("name").getAsString())
                        .append("</a></p>\n");
            }
        }
        return ref == null || html.indexOf(".pdf") < 0 ? null : html.append("</div></body></html>").toString();
    }

    private String busTimesPage(String stopId) {
        StringBuilder rows = new StringBuilder();
        for (JsonObject line : linesServing(stopId)) {
            if (line.has("tram") || line.has("rural")) {
                continue;
            }
            int first = minutesToNext(line, indexOf(line.getAsJsonArray("stops"), stopId));
            int headway = line.get("headway").getAsInt();
            for (int k = 0; k < 2; k++) {
                int minutes = first + k * headway;
                rows.append("<tr><td class=\"digital\">").append(line.get("id").getAsString()).append("</td> ")
                        .append("<td class=\"digital\">").append(line.get("destination").getAsString()).append("</td> ")
                        .append("<td class=\"digital\">").append(minutes == 0 ? "En parada" : minutes + " minutos.")
                        .append("</td> <td class=\"digital\">")
                        // Every other vehicle on the line is a low-floor bus.
                        .append((minutes / headway) % 2 == 0 ? "<img src=\"silla.png\" alt=\"Accesible con silla de ruedas\">" : "")
                        .append("</td></tr>\n");
            }
        }
        if (rows.length() == 0) {
            return null;
        }
        return "<html><body><table><tr><th>Línea</th><th>Destino</th><th>Tiempo</th><th></th></tr>\n"
                + rows + "</table></body></html>";
    }

    private Iterable<JsonObject> linesServing(String stopId) {
        List<JsonObject> lines = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("lines")) {
            if (indexOf(e.getAsJsonObject().getAsJsonArray("stops"), stopId) >= 0) {
                lines.add(e.getAsJsonObject());
            }
        }
        return lines;
    }

    private JsonObject line(String id) {
        for (JsonElement e : data.getAsJsonArray("lines")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonObject stop(String table, String id) {
        for (JsonElement e : data.getAsJsonArray(table)) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private String stopName(String table, String id) {
        JsonObject stop = stop(table, id);
        return stop == null ? "" : stop.get("name").getAsString();
    }

    private static int indexOf(JsonArray values, String value) {
        for (int i = 0; i < values.size(); i++) {
            if (values.get(i).getAsString().equals(value)) {
                return i;
            }
        }
        return -1;
    }

    private static JsonObject point(JsonObject stop) {
        JsonObject geometry = new JsonObject();
        geometry.addProperty("type", "Point");
        JsonArray coordinates = new JsonArray();
        coordinates.add(stop.get("lon").getAsDouble());
        coordinates.add(stop.get("lat").getAsDouble());
        geometry.add("coordinates", coordinates);
        return geometry;
    }
}
