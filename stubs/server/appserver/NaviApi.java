// Part of the backend stand-in (see AppServer): the navigation SDK's online search service, which the
// SDK reaches at BaseUrl.SearchUrl + "search", "search/around", "search/polygon", "search/geo",
// "search/suggest", "search/line" (form POST) and at BaseUrl.InverseUrl (GET ?lonlats=lon,lat...).
// Answers are computed from the districts, POIs and roads of navi.json; points are "lon,lat" in GCJ02.
package appserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class NaviApi {

    static final String SERVICE = "/service/";
    private static final double EARTH_RADIUS = 6378137.0;
    private static final String[] DIRECTIONS = {"东", "东北", "北", "西北", "西", "西南", "南", "东南"};

    private final JsonArray districts;
    private final JsonArray pois;
    private final JsonArray roads;

    private NaviApi(JsonObject data) {
        districts = data.getAsJsonArray("districts");
        pois = data.getAsJsonArray("pois");
        roads = data.getAsJsonArray("roads");
    }

    static HttpHandler handler() {
        return new NaviApi(Store.read("navi"))::serve;
    }

    private void serve(HttpExchange ex) throws IOException {
        Map<String, String> form = parseForm(ex.getRequestURI().getRawQuery());
        form.putAll(parseForm(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
        String path = ex.getRequestURI().getPath().substring(SERVICE.length());
        JsonObject reply;
        switch (path) {
            case "search": reply = search(form); break;
            case "search/around": reply = around(form); break;
            case "search/polygon": reply = polygon(form); break;
            case "search/geo": reply = geo(form); break;
            case "search/suggest": reply = suggest(form); break;
            case "search/line": reply = line(form); break;
            case "inverse": reply = inverse(form); break;
            default:
                ex.sendResponseHeaders(404, -1);
                ex.close();
                return;
        }
        byte[] body = reply.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    /** Keyword search near curr_location, optionally in one city; a district's name answers that district. */
    private JsonObject search(Map<String, String> form) {
        String keywords = form.getOrDefault("keywords", "");
        double[] here = lonLat(form.get("curr_location"));
        for (JsonElement e : districts) {
            JsonObject d = e.getAsJsonObject();
            if (Store.str(d, "name").equals(keywords)) {
                JsonObject swap = new JsonObject();
                for (String key : new String[]{"name", "adcode", "centerPoint"}) {
                    swap.addProperty(key, Store.str(d, key));
                }
                JsonObject reply = status(1, 1);
                reply.addProperty("dataType", 2);
                reply.add("districtSwap", swap);
                return reply;
            }
        }
        List<JsonObject> hits = new ArrayList<>();
        for (JsonElement e : pois) {
            JsonObject poi = e.getAsJsonObject();
            if (matches(poi, keywords) && inCity(poi, form.get("city"))) {
                hits.add(poiJson(poi, here));
            }
        }
        JsonObject reply = page(hits, form, district(here));
        reply.addProperty("dataType", 0);
        return reply;
    }

    /** "ctgr|query" within range metres of curr_location, nearest first. */
    private JsonObject around(Map<String, String> form) {
        double[] center = lonLat(form.get("curr_location"));
        int range = Integer.parseInt(form.getOrDefault("range", "1000"));
        List<JsonObject> hits = new ArrayList<>();
        for (JsonElement e : pois) {
            JsonObject poi = e.getAsJsonObject();
            if (matches(poi, form.get("keywords")) && distance(center, lonLat(Store.str(poi, "location"))) <= range) {
                hits.add(poiJson(poi, center));
            }
        }
        return page(hits, form, district(center));
    }

    /** type and keywords inside the polygon "lon,lat;lon,lat;...", nearest to its centre first. */
    private JsonObject polygon(Map<String, String> form) {
        List<double[]> ring = points(form.getOrDefault("polygon", ""));
        double[] centre = {0, 0};
        for (double[] p : ring) {
            centre[0] += p[0] / ring.size();
            centre[1] += p[1] / ring.size();
        }
        List<JsonObject> hits = new ArrayList<>();
        for (JsonElement e : pois) {
            JsonObject poi = e.getAsJsonObject();
            String terms = form.getOrDefault("type", "") + "|" + form.getOrDefault("keywords", "");
            if (matches(poi, terms) && inCity(poi, form.get("city")) && inside(ring, lonLat(Store.str(poi, "location")))) {
                hits.add(poiJson(poi, centre));
            }
        }
        return page(hits, form, district(centre));
    }

    /** Places whose name or address holds the keywords, or whose address the keywords hold. */
    private JsonObject geo(Map<String, String> form) {
        String keywords = form.getOrDefault("keywords", "");
        List<JsonObject> hits = new ArrayList<>();
        for (JsonElement e : pois) {
            JsonObject poi = e.getAsJsonObject();
            JsonObject d = districtOf(poi);
            String full = Store.str(d, "province") + Store.str(d, "city") + Store.str(d, "name") + Store.str(poi, "address");
            String address = Store.str(poi, "address");
            boolean found = Store.str(poi, "name").contains(keywords) || full.contains(keywords)
                    || (!address.isEmpty() && keywords.contains(address));
            if (!keywords.isEmpty() && found && inCity(poi, form.get("city"))) {
                JsonObject item = poiJson(poi, null);
                item.addProperty("adcode", Store.str(d, "adcode"));
                hits.add(item);
            }
        }
        return page(hits, form, null);
    }

    /** Names holding the keywords, in the city unless is_country_search, nearest first. */
    private JsonObject suggest(Map<String, String> form) {
        double[] here = lonLat(form.get("curr_location"));
        String keywords = form.getOrDefault("keywords", "");
        String city = "true".equals(form.get("is_country_search")) ? null : form.get("city");
        List<JsonObject> hits = new ArrayList<>();
        for (JsonElement e : pois) {
            JsonObject poi = e.getAsJsonObject();
            if (!keywords.isEmpty() && Store.str(poi, "name").contains(keywords) && inCity(poi, city)) {
                JsonObject item = poiJson(poi, here);
                item.addProperty("type", Store.str(poi, "typeName"));
                item.addProperty("showLocation", Store.str(poi, "location"));
                hits.add(item);
            }
        }
        form.put("page_num", "1");
        return page(hits, form, null);
    }

    /** keywords within range metres of the line "lon,lat;lon,lat;...", nearest to it first. */
    private JsonObject line(Map<String, String> form) {
        List<double[]> line = points(form.getOrDefault("line", ""));
        int range = Integer.parseInt(form.getOrDefault("range", "1000"));
        List<JsonObject> hits = new ArrayList<>();
        for (JsonElement e : pois) {
            JsonObject poi = e.getAsJsonObject();
            int off = distanceToLine(line, lonLat(Store.str(poi, "location")));
            if (matches(poi, form.get("keywords")) && off <= range) {
                JsonObject item = poiJson(poi, null);
                item.addProperty("distance", off);
                hits.add(item);
            }
        }
        form.put("page_num", "1");
        form.put("page_size", String.valueOf(Math.max(1, hits.size())));
        return page(hits, form, null);
    }

    /** The district of a point with the nearest POIs and roads; "dir" is where they lie from the point. */
    private JsonObject inverse(Map<String, String> form) {
        JsonObject reply = new JsonObject();
        if (!"g02".equals(form.get("inGb")) || !"g02".equals(form.get("outGb"))) {
            reply.addProperty("status", 400);
            reply.addProperty("message", "只支持g02坐标");
            return reply;
        }
        double[] p = lonLat(form.get("lonlats"));
        JsonObject d = district(p);
        JsonObject ad = new JsonObject();
        ad.addProperty("adcode", Store.str(d, "adcode"));
        ad.addProperty("ctcode", Store.str(d, "citycode"));
        ad.addProperty("nation", "中国");
        ad.addProperty("prov", Store.str(d, "province"));
        ad.addProperty("city", Store.str(d, "city"));
        ad.addProperty("dist", Store.str(d, "name"));
        JsonArray near = new JsonArray();
        if ("true".equals(form.get("poi"))) {
            for (JsonObject poi : nearest(pois, p, 10)) {
                double[] at = lonLat(Store.str(poi, "location"));
                JsonObject item = new JsonObject();
                item.addProperty("pid", Store.str(poi, "nid"));
                item.addProperty("nm", Store.str(poi, "name"));
                item.addProperty("tp", Store.str(poi, "typeName"));
                item.addProperty("dir", direction(p, at));
                item.addProperty("dis", distance(p, at));
                item.addProperty("addr", Store.str(poi, "address"));
                item.addProperty("lonlat", Store.str(poi, "location"));
                near.add(item);
            }
        }
        JsonArray nearRoads = new JsonArray();
        if ("true".equals(form.get("road"))) {
            for (JsonObject road : nearest(roads, p, 3)) {
                double[] at = lonLat(Store.str(road, "location"));
                JsonObject item = new JsonObject();
                item.addProperty("rnm", Store.str(road, "name"));
                item.addProperty("dir", direction(p, at));
                item.addProperty("dis", distance(p, at));
                item.addProperty("rlonlat", Store.str(road, "location"));
                nearRoads.add(item);
            }
        }
        JsonObject entry = new JsonObject();
        entry.add("ad", ad);
        entry.add("pois", near);
        entry.add("roads", nearRoads);
        JsonArray data = new JsonArray();
        data.add(entry);
        reply.addProperty("status", 200);
        reply.add("data", data);
        return reply;
    }

    /** statusCode 1 with the page_num page of page_size hits, nearest first; 5 when nothing matched. */
    private static JsonObject page(List<JsonObject> hits, Map<String, String> form, JsonObject district) {
        if (hits.isEmpty()) {
            return status(5, 0);
        }
        hits.sort(Comparator.comparingDouble(h -> h.has("distance") ? h.get("distance").getAsDouble() : 0));
        int size = Integer.parseInt(form.getOrDefault("page_size", "10"));
        int from = Math.min(hits.size(), (Integer.parseInt(form.getOrDefault("page_num", "1")) - 1) * size);
        JsonArray items = new JsonArray();
        for (JsonObject hit : hits.subList(from, Math.min(hits.size(), from + size))) {
            items.add(hit);
        }
        JsonObject reply = status(1, hits.size());
        if (district != null) {
            JsonObject current = new JsonObject();
            current.addProperty("name", Store.str(district, "name"));
            current.addProperty("adcode", Store.str(district, "adcode"));
            current.addProperty("citycode", Store.str(district, "citycode"));
            reply.add("currentDistrict", current);
        }
        reply.add("pois", items);
        reply.add("corrections", new JsonArray());
        return reply;
    }

    private static JsonObject status(int statusCode, int total) {
        JsonObject reply = new JsonObject();
        reply.addProperty("statusCode", statusCode);
        reply.addProperty("total", total);
        return reply;
    }

    /** A POI as the search answers carry it; distance and direct are from the given point, if any. */
    private JsonObject poiJson(JsonObject poi, double[] from) {
        JsonObject d = districtOf(poi);
        JsonObject item = new JsonObject();
        for (String key : new String[]{"nid", "name", "address", "phone", "typeName", "typeCode", "location", "naviLocation"}) {
            item.addProperty(key, Store.str(poi, key));
        }
        item.addProperty("province", Store.str(d, "province"));
        item.addProperty("city", Store.str(d, "city"));
        item.addProperty("district", Store.str(d, "name"));
        double[] at = lonLat(Store.str(poi, "location"));
        item.addProperty("direct", from == null ? "" : direction(from, at));
        item.addProperty("distance", from == null ? 0 : distance(from, at));
        return item;
    }

    /** Every "|"-separated term is in the name, type name or address, or begins the type code. */
    private static boolean matches(JsonObject poi, String keywords) {
        for (String term : (keywords == null ? "" : keywords).split("\\|")) {
            if (!term.isEmpty() && !Store.str(poi, "name").contains(term) && !Store.str(poi, "typeName").contains(term)
                    && !Store.str(poi, "address").contains(term) && !Store.str(poi, "typeCode").startsWith(term)) {
                return false;
            }
        }
        return true;
    }

    /** No city, or the city's name, city code or the district's adcode or name. */
    private boolean inCity(JsonObject poi, String city) {
        if (city == null || city.isEmpty()) {
            return true;
        }
        JsonObject d = districtOf(poi);
        return city.equals(Store.str(d, "city")) || city.equals(Store.str(d, "citycode"))
                || city.equals(Store.str(d, "adcode")) || city.equals(Store.str(d, "name"));
    }

    private JsonObject districtOf(JsonObject poi) {
        for (JsonElement e : districts) {
            if (Store.str(e.getAsJsonObject(), "adcode").equals(Store.str(poi, "adcode"))) {
                return e.getAsJsonObject();
            }
        }
        return new JsonObject();
    }

    /** The district whose bounds (west,south,east,north) hold the point, else the one with the nearest centre. */
    private JsonObject district(double[] p) {
        JsonObject best = null;
        for (JsonElement e : districts) {
            JsonObject d = e.getAsJsonObject();
            String[] b = Store.str(d, "bounds").split(",");
            if (p[0] >= Double.parseDouble(b[0]) && p[1] >= Double.parseDouble(b[1])
                    && p[0] < Double.parseDouble(b[2]) && p[1] < Double.parseDouble(b[3])) {
                return d;
            }
            if (best == null || distance(p, lonLat(Store.str(d, "centerPoint")))
                    < distance(p, lonLat(Store.str(best, "centerPoint")))) {
                best = d;
            }
        }
        return best;
    }

    private static List<JsonObject> nearest(JsonArray places, double[] p, int count) {
        List<JsonObject> sorted = new ArrayList<>();
        for (JsonElement e : places) {
            sorted.add(e.getAsJsonObject());
        }
        sorted.sort(Comparator.comparingInt(o -> distance(p, lonLat(Store.str(o, "location")))));
        return sorted.subList(0, Math.min(count, sorted.size()));
    }

    private static double[] lonLat(String text) {
        String[] parts = text.split(",");
        return new double[]{Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim())};
    }

    private static List<double[]> points(String text) {
        List<double[]> points = new ArrayList<>();
        for (String part : text.split(";")) {
            if (!part.trim().isEmpty()) {
                points.add(lonLat(part));
            }
        }
        return points;
    }

    /** Great-circle distance in whole metres. */
    private static int distance(double[] a, double[] b) {
        double dLat = Math.toRadians(b[1] - a[1]);
        double dLon = Math.toRadians(b[0] - a[0]);
        double h = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(a[1])) * Math.cos(Math.toRadians(b[1])) * Math.pow(Math.sin(dLon / 2), 2);
        return (int) Math.round(2 * EARTH_RADIUS * Math.asin(Math.min(1, Math.sqrt(h))));
    }

    /** One of eight compass words for the way from a to b. */
    private static String direction(double[] a, double[] b) {
        double east = (b[0] - a[0]) * Math.cos(Math.toRadians(a[1]));
        double north = b[1] - a[1];
        if (east == 0 && north == 0) {
            return "";
        }
        int sector = (int) Math.round(Math.toDegrees(Math.atan2(north, east)) / 45.0);
        return DIRECTIONS[(sector + 8) % 8];
    }

    /** Metres from p to the nearest segment of the line, in a flat projection around p. */
    private static int distanceToLine(List<double[]> line, double[] p) {
        double metresPerDegree = Math.toRadians(1) * EARTH_RADIUS;
        double cos = Math.cos(Math.toRadians(p[1]));
        double best = Double.MAX_VALUE;
        for (int i = 0; i < line.size(); i++) {
            double[] a = line.get(i);
            double[] b = line.get(Math.min(i + 1, line.size() - 1));
            double ax = (a[0] - p[0]) * cos * metresPerDegree, ay = (a[1] - p[1]) * metresPerDegree;
            double bx = (b[0] - p[0]) * cos * metresPerDegree, by = (b[1] - p[1]) * metresPerDegree;
            double len = (bx - ax) * (bx - ax) + (by - ay) * (by - ay);
            double t = len == 0 ? 0 : Math.max(0, Math.min(1, -(ax * (bx - ax) + ay * (by - ay)) / len));
            best = Math.min(best, Math.hypot(ax + t * (bx - ax), ay + t * (by - ay)));
        }
        return (int) Math.round(best);
    }

    /** Ray casting: whether p lies inside the ring. */
    private static boolean inside(List<double[]> ring, double[] p) {
        boolean in = false;
        for (int i = 0, j = ring.size() - 1; i < ring.size(); j = i++) {
            double[] a = ring.get(i);
            double[] b = ring.get(j);
            if ((a[1] > p[1]) != (b[1] > p[1]) && p[0] < (b[0] - a[0]) * (p[1] - a[1]) / (b[1] - a[1]) + a[0]) {
                in = !in;
            }
        }
        return in;
    }

    private static Map<String, String> parseForm(String s) throws IOException {
        Map<String, String> form = new HashMap<>();
        if (s == null || s.isEmpty()) {
            return form;
        }
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            form.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                    eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return form;
    }
}
