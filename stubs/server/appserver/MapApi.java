// Part of the backend stand-in (see AppServer): the map SDK's online query service (GET
// /service/route|search|tips|coder/..., and /getnearestlink/ for the nearest road's name), answering
// from the road, POI, district and bus-line data in map.json: shortest-time routes over the road
// graph, keyword / area / nearby searches, suggestions, geocoding and reverse geocoding.
package appserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.PriorityQueue;

final class MapApi {

    private static final String SERVICE = "/service/";
    /** Walking speed (m/s) to and from bus stops, and the longest walk (m). */
    private static final double WALK_SPEED = 1.2;
    private static final double MAX_WALK = 1500;

    private final JsonObject data = Store.read("map");
    /** Road graph: "lon,lat" node to its edges {to node, metres, seconds, road name}. */
    private final Map<String, List<Object[]>> graph = new LinkedHashMap<>();

    private MapApi() {
        for (JsonElement r : data.getAsJsonArray("roads")) {
            JsonObject road = r.getAsJsonObject();
            JsonArray pts = road.getAsJsonArray("points");
            double speed = road.get("speed").getAsDouble() / 3.6;
            for (int i = 0; i + 1 < pts.size(); i++) {
                double[] a = lonLat(pts.get(i));
                double[] b = lonLat(pts.get(i + 1));
                double m = metres(a, b);
                edge(key(a), key(b), m, m / speed, Store.str(road, "name"));
                edge(key(b), key(a), m, m / speed, Store.str(road, "name"));
            }
        }
    }

    /** Registers the nearest-road lookup and returns the handler of the SERVICE paths. */
    static HttpHandler register(HttpServer http) {
        MapApi api = new MapApi();
        http.createContext("/getnearestlink/", api::nearestLink);
        return api::serve;
    }

    private void edge(String from, String to, double m, double s, String name) {
        graph.computeIfAbsent(from, k -> new ArrayList<>()).add(new Object[]{to, m, s, name});
        graph.computeIfAbsent(to, k -> new ArrayList<>());
    }

    private void serve(HttpExchange ex) throws IOException {
        Map<String, String> q = query(ex.getRequestURI().getRawQuery());
        String path = ex.getRequestURI().getPath().substring(SERVICE.length());
        if (q.getOrDefault("token", "").isEmpty()) {
            send(ex, 401, error("token不能为空"));
            return;
        }
        JsonObject reply;
        try {
            switch (path) {
                case "route/driving": reply = driving(q); break;
                case "route/busTransfer": reply = bus(q); break;
                case "search/keyword": case "search/surround": case "search/bbox": reply = search(path, q); break;
                case "search/around": reply = nearby(q); break;
                case "search/adminByPoint": reply = admin(point(q.get("location"))); break;
                case "tips/smartTips": reply = suggest(q); break;
                case "coder/geocoding": reply = geocode(q); break;
                case "coder/reverseGeocoding": reply = reverse(q); break;
                default: send(ex, 404, error("接口不存在")); return;
            }
        } catch (RuntimeException e) {
            send(ex, 400, error("参数错误：" + e.getMessage()));
            return;
        }
        send(ex, 200, reply);
    }

    /** Fastest route (shortest with costModel 32) between the road nodes nearest sPoint and ePoint. */
    private JsonObject driving(Map<String, String> q) {
        boolean shortest = (Integer.parseInt(q.getOrDefault("costModel", "16")) & 32) != 0;
        String from = nearestNode(point(q.get("sPoint")));
        String to = nearestNode(point(q.get("ePoint")));
        Map<String, Double> cost = new HashMap<>();
        Map<String, Object[]> via = new HashMap<>();
        PriorityQueue<Object[]> open = new PriorityQueue<>(Comparator.comparingDouble(o -> (Double) o[1]));
        cost.put(from, 0.0);
        open.add(new Object[]{from, 0.0});
        while (!open.isEmpty()) {
            Object[] head = open.poll();
            String node = (String) head[0];
            if ((Double) head[1] > cost.get(node)) {
                continue;
            }
            for (Object[] e : graph.get(node)) {
                double c = cost.get(node) + (Double) e[shortest ? 1 : 2];
                if (c < cost.getOrDefault((String) e[0], Double.MAX_VALUE)) {
                    cost.put((String) e[0], c);
                    via.put((String) e[0], new Object[]{node, e});
                    open.add(new Object[]{e[0], c});
                }
            }
        }
        JsonArray rows = new JsonArray();
        if (cost.containsKey(to)) {
            List<Object[]> edges = new ArrayList<>();
            for (String n = to; !n.equals(from); n = (String) via.get(n)[0]) {
                edges.add(0, (Object[]) via.get(n)[1]);
            }
            double metres = 0;
            double seconds = 0;
            JsonArray segments = new JsonArray();
            JsonObject segment = null;
            for (Object[] e : edges) {
                metres += (Double) e[1];
                seconds += (Double) e[2];
                if (segment == null || !segment.get("roadName").getAsString().equals(e[3])) {
                    segment = new JsonObject();
                    segment.addProperty("roadName", (String) e[3]);
                    segment.add("dist", amount("distance", 0, "m"));
                    segments.add(segment);
                }
                JsonObject dist = segment.getAsJsonObject("dist");
                dist.addProperty("distance", String.valueOf(Math.round(dist.get("distance").getAsDouble() + (Double) e[1])));
            }
            JsonObject row = new JsonObject();
            row.add("distsum", amount("distance", metres, "m"));
            row.add("duration", amount("duration", seconds, "s"));
            row.addProperty("costModel", q.getOrDefault("costModel", "16"));
            row.addProperty("criteria", q.getOrDefault("criteria", "0"));
            row.addProperty("segcnt", String.valueOf(segments.size()));
            row.add("segmt", segments);
            rows.add(row);
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("toll", "0");
        reply.add("rows", rows);
        return reply;
    }

    /** One-line bus trips: walk to a stop, ride the line, walk from a later (or earlier) stop. */
    private JsonObject bus(Map<String, String> q) {
        double[] s = point(q.get("sPoint"));
        double[] e = point(q.get("ePoint"));
        JsonArray rows = new JsonArray();
        for (JsonElement l : data.getAsJsonArray("buslines")) {
            JsonObject line = l.getAsJsonObject();
            JsonArray stops = line.getAsJsonArray("stops");
            int up = nearestStop(stops, s);
            int down = nearestStop(stops, e);
            double walk = metres(s, stopAt(stops, up)) + metres(stopAt(stops, down), e);
            if (up == down || walk > MAX_WALK) {
                continue;
            }
            JsonArray coords = new JsonArray();
            double ride = 0;
            for (int i = up; ; i += up < down ? 1 : -1) {
                coords.add(lonLatArray(stopAt(stops, i)));
                if (i != up) {
                    ride += metres(stopAt(stops, i - (up < down ? 1 : -1)), stopAt(stops, i));
                }
                if (i == down) {
                    break;
                }
            }
            long seconds = Math.round(ride / (line.get("speed").getAsDouble() / 3.6) + walk / WALK_SPEED);
            JsonObject geometry = new JsonObject();
            geometry.addProperty("type", "LineString");
            geometry.add("coordinates", coords);
            JsonObject clist = new JsonObject();
            clist.add("geometry", geometry);
            JsonObject info = new JsonObject();
            info.addProperty("linename", Store.str(line, "name"));
            info.addProperty("usname", stops.get(up).getAsJsonArray().get(0).getAsString());
            info.addProperty("dsname", stops.get(down).getAsJsonArray().get(0).getAsString());
            info.addProperty("stopcnt", String.valueOf(Math.abs(down - up)));
            info.addProperty("walkdist", String.valueOf(Math.round(walk)));
            info.addProperty("consumetime", String.valueOf(seconds));
            info.add("clist", clist);
            JsonArray lineInfo = new JsonArray();
            lineInfo.add(info);
            JsonObject row = new JsonObject();
            row.addProperty("brldist", String.valueOf(Math.round(ride + walk)));
            row.addProperty("brltime", String.valueOf(seconds));
            row.addProperty("linecnt", "1");
            row.add("lineInfo", lineInfo);
            rows.add(row);
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("brlcnt", String.valueOf(rows.size()));
        reply.add("rows", rows);
        return reply;
    }

    /** POIs whose name or address holds key: anywhere (keyword), within radius of location (surround) or in bounds (bbox). */
    private JsonObject search(String path, Map<String, String> q) {
        String key = q.getOrDefault("key", "");
        double[] center = path.endsWith("surround") ? point(q.get("location")) : null;
        double radius = center == null ? 0 : Double.parseDouble(q.get("radius"));
        double[] bounds = path.endsWith("bbox") ? numbers(q.get("bounds")) : null;
        List<JsonObject> hits = new ArrayList<>();
        for (JsonObject poi : pois(q.get("adCode"))) {
            double[] at = lonLat(poi.get("location"));
            if (!(Store.str(poi, "name") + Store.str(poi, "address")).contains(key)
                    || center != null && metres(center, at) > radius
                    || bounds != null && (at[0] < bounds[0] || at[1] < bounds[1] || at[0] > bounds[2] || at[1] > bounds[3])) {
                continue;
            }
            hits.add(item(poi, center));
        }
        int page = Math.max(1, Integer.parseInt(q.getOrDefault("pageNumber", "1")));
        int size = Math.max(1, Integer.parseInt(q.getOrDefault("pageCount", "10")));
        JsonArray rows = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(hits.size(), page * size); i++) {
            rows.add(hits.get(i));
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("totalCount", hits.size());
        reply.addProperty("pageNumber", page);
        reply.add("rows", rows);
        return reply;
    }

    /** POIs within radius of location when type (a comma list of kinds) is empty or holds poi, nearest first, at most count. */
    private JsonObject nearby(Map<String, String> q) {
        double[] center = point(q.get("location"));
        double radius = Double.parseDouble(q.getOrDefault("radius", "1000"));
        List<String> kinds = Arrays.asList(q.getOrDefault("type", "").split(","));
        List<JsonObject> hits = new ArrayList<>();
        for (JsonObject poi : pois(null)) {
            if ((kinds.contains("") || kinds.contains("poi")) && metres(center, lonLat(poi.get("location"))) <= radius) {
                hits.add(item(poi, center));
            }
        }
        hits.sort(Comparator.comparingDouble(o -> o.get("distance").getAsDouble()));
        return rows(hits, Integer.parseInt(q.getOrDefault("count", "10")));
    }

    /** POI names that start with or hold input, in the district. */
    private JsonObject suggest(Map<String, String> q) {
        String input = q.getOrDefault("input", "");
        List<JsonObject> hits = new ArrayList<>();
        for (JsonObject poi : pois(q.get("adCode"))) {
            if (!input.isEmpty() && Store.str(poi, "name").contains(input)) {
                hits.add(item(poi, null));
            }
        }
        hits.sort(Comparator.comparing(o -> !o.get("name").getAsString().startsWith(input)));
        JsonObject reply = rows(hits, Integer.parseInt(q.getOrDefault("pageCount", "10")));
        reply.addProperty("lang", 0);
        return reply;
    }

    /** Places whose address or name holds the address asked for, or that the address names. */
    private JsonObject geocode(Map<String, String> q) {
        String address = q.getOrDefault("address", "");
        List<JsonObject> hits = new ArrayList<>();
        for (JsonObject poi : pois(q.get("adCode"))) {
            String name = Store.str(poi, "name");
            String full = Store.str(poi, "address");
            if (!address.isEmpty() && (full.contains(address) || name.contains(address) || address.contains(name))) {
                JsonObject row = new JsonObject();
                row.addProperty("address", full);
                row.addProperty("location", location(lonLat(poi.get("location"))));
                row.addProperty("adcode", Store.str(poi, "adcode"));
                hits.add(row);
            }
        }
        JsonObject reply = rows(hits, hits.size());
        reply.addProperty("lang", 0);
        return reply;
    }

    /** The district code and the address of the nearest POI within radius of location. */
    private JsonObject reverse(Map<String, String> q) {
        double[] at = point(q.get("location"));
        double radius = Double.parseDouble(q.getOrDefault("radius", "300"));
        JsonObject reply = new JsonObject();
        double best = radius;
        for (JsonObject poi : pois(null)) {
            double m = metres(at, lonLat(poi.get("location")));
            if (m <= best) {
                best = m;
                reply.addProperty("address", Store.str(poi, "address"));
            }
        }
        JsonObject admin = admin(at);
        reply.addProperty("adcode", admin.has("adcode") ? admin.get("adcode").getAsString() : "");
        return reply;
    }

    /** The district whose bounds hold the point; an empty object when none does. */
    private JsonObject admin(double[] at) {
        for (JsonElement a : data.getAsJsonArray("admins")) {
            double[] b = numbers(a.getAsJsonObject().get("bounds"));
            if (at[0] >= b[0] && at[1] >= b[1] && at[0] < b[2] && at[1] < b[3]) {
                JsonObject admin = a.getAsJsonObject().deepCopy();
                admin.remove("bounds");
                return admin;
            }
        }
        return new JsonObject();
    }

    /** point=lat*3600*128,lon*3600*128: the nearest road within collectlen metres, as <name id="...">road</name>. */
    private void nearestLink(HttpExchange ex) throws IOException {
        Map<String, String> q = query(ex.getRequestURI().getRawQuery());
        double[] latLon = numbers(q.get("point"));
        double[] at = {latLon[1] / 3600 / 128, latLon[0] / 3600 / 128};
        double best = Double.parseDouble(q.getOrDefault("collectlen", "300"));
        String link = "";
        for (JsonElement r : data.getAsJsonArray("roads")) {
            JsonArray pts = r.getAsJsonObject().getAsJsonArray("points");
            for (int i = 0; i + 1 < pts.size(); i++) {
                double m = toSegment(at, lonLat(pts.get(i)), lonLat(pts.get(i + 1)));
                if (m <= best) {
                    best = m;
                    link = "<name id=\"" + Store.str(r.getAsJsonObject(), "id") + "\">"
                            + Store.str(r.getAsJsonObject(), "name") + "</name>";
                }
            }
        }
        byte[] body = ("<links>" + link + "</links>").getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "text/xml;charset=UTF-8");
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private List<JsonObject> pois(String adCode) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement p : data.getAsJsonArray("pois")) {
            if (adCode == null || adCode.equals("0") || Store.str(p.getAsJsonObject(), "adcode").equals(adCode)) {
                list.add(p.getAsJsonObject());
            }
        }
        return list;
    }

    private static JsonObject item(JsonObject poi, double[] center) {
        JsonObject item = new JsonObject();
        double[] at = lonLat(poi.get("location"));
        item.addProperty("id", Store.str(poi, "id"));
        item.addProperty("name", Store.str(poi, "name"));
        item.addProperty("address", Store.str(poi, "address"));
        item.addProperty("type", Store.str(poi, "type"));
        item.addProperty("location", location(at));
        if (center != null) {
            item.addProperty("distance", String.valueOf(Math.round(metres(center, at))));
        }
        return item;
    }

    private static JsonObject rows(List<JsonObject> hits, int count) {
        JsonArray rows = new JsonArray();
        for (int i = 0; i < Math.min(count, hits.size()); i++) {
            rows.add(hits.get(i));
        }
        JsonObject reply = new JsonObject();
        reply.add("rows", rows);
        return reply;
    }

    private String nearestNode(double[] at) {
        String best = null;
        for (String node : graph.keySet()) {
            if (best == null || metres(at, point(node)) < metres(at, point(best))) {
                best = node;
            }
        }
        return best;
    }

    private static int nearestStop(JsonArray stops, double[] at) {
        int best = 0;
        for (int i = 1; i < stops.size(); i++) {
            if (metres(at, stopAt(stops, i)) < metres(at, stopAt(stops, best))) {
                best = i;
            }
        }
        return best;
    }

    private static double[] stopAt(JsonArray stops, int i) {
        JsonArray stop = stops.get(i).getAsJsonArray();
        return new double[]{stop.get(1).getAsDouble(), stop.get(2).getAsDouble()};
    }

    private static JsonObject amount(String name, double value, String unit) {
        JsonObject o = new JsonObject();
        o.addProperty(name, String.valueOf(Math.round(value)));
        o.addProperty("unit", unit);
        return o;
    }

    /** Great-circle distance in metres between two lon,lat points. */
    static double metres(double[] a, double[] b) {
        double dLat = Math.toRadians(b[1] - a[1]);
        double dLon = Math.toRadians(b[0] - a[0]);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(a[1]))
                * Math.cos(Math.toRadians(b[1])) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 2 * 6371008.8 * Math.asin(Math.sqrt(h));
    }

    /** Metres from p to the segment a-b (flat approximation, fine at street scale). */
    private static double toSegment(double[] p, double[] a, double[] b) {
        double k = Math.cos(Math.toRadians(p[1]));
        double dx = (b[0] - a[0]) * k;
        double dy = b[1] - a[1];
        double len = dx * dx + dy * dy;
        double t = len == 0 ? 0 : Math.max(0, Math.min(1, (((p[0] - a[0]) * k) * dx + (p[1] - a[1]) * dy) / len));
        return metres(p, new double[]{a[0] + (b[0] - a[0]) * t, a[1] + (b[1] - a[1]) * t});
    }

    private static double[] lonLat(JsonElement e) {
        JsonArray a = e.getAsJsonArray();
        return new double[]{a.get(0).getAsDouble(), a.get(1).getAsDouble()};
    }

    private static JsonArray lonLatArray(double[] p) {
        JsonArray a = new JsonArray();
        a.add(p[0]);
        a.add(p[1]);
        return a;
    }

    private static String key(double[] p) {
        return p[0] + "," + p[1];
    }

    private static String location(double[] p) {
        return p[0] + "," + p[1];
    }

    /** "lon,lat" text. */
    private static double[] point(String text) {
        if (text == null) {
            throw new IllegalArgumentException("缺少坐标");
        }
        return numbers(text);
    }

    private static double[] numbers(String text) {
        String[] parts = text.split(",");
        double[] values = new double[parts.length];
        for (int i = 0; i < parts.length; i++) {
            values[i] = Double.parseDouble(parts[i].trim());
        }
        return values;
    }

    private static double[] numbers(JsonElement e) {
        JsonArray a = e.getAsJsonArray();
        double[] values = new double[a.size()];
        for (int i = 0; i < a.size(); i++) {
            values[i] = a.get(i).getAsDouble();
        }
        return values;
    }

    private static JsonObject error(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("message", message);
        return o;
    }

    private static void send(HttpExchange ex, int status, JsonObject reply) throws IOException {
        byte[] body = reply.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static Map<String, String> query(String raw) throws UnsupportedEncodingException {
        Map<String, String> q = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    q.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        }
        return q;
    }
}
