// Part of the backend stand-in (see AppServer): the trip tab's services from trip.json: the unread
// trip events of an officer (eventManagement) and the traffic index of the road nearest a position (wdata).
package appserver;

import static appserver.AppServer.fail;
import static appserver.AppServer.ok;
import static appserver.Store.str;

import appserver.AppServer.Call;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class TripApi {

    /** A road counts as the position's when its centre is within this many metres. */
    private static final double NEAR_METRES = 2000;

    private final JsonObject data = Store.read("trip");

    static void register(AppServer server) {
        TripApi api = new TripApi();
        server.route("eventManagement/noReadSize", api::noReadSize);
        server.route("wdata/lonMap", api::lonMap);
    }

    /** JYBH: the number of the officer's trip events not yet read. */
    private JsonObject noReadSize(Call call) {
        int count = 0;
        for (JsonElement e : data.getAsJsonArray("events")) {
            JsonObject event = e.getAsJsonObject();
            if (str(event, "JYBH").equals(call.arg("JYBH")) && !"1".equals(str(event, "ISREAD"))) {
                count++;
            }
        }
        JsonObject reply = ok("查询成功");
        reply.addProperty("data", count);
        return reply;
    }

    /** LONLAT "lon,lat": the nearest road's index and speed, status "0001" when no road is near. */
    private JsonObject lonMap(Call call) {
        String[] lonLat = call.arg("LONLAT").split(",");
        double lon;
        double lat;
        try {
            lon = Double.parseDouble(lonLat[0]);
            lat = Double.parseDouble(lonLat[1]);
        } catch (RuntimeException e) {
            return fail("坐标格式错误");
        }
        JsonObject nearest = null;
        double best = NEAR_METRES;
        for (JsonElement e : data.getAsJsonArray("roads")) {
            JsonObject road = e.getAsJsonObject();
            double d = metres(lat, lon, road.get("lat").getAsDouble(), road.get("lon").getAsDouble());
            if (d <= best) {
                best = d;
                nearest = road;
            }
        }
        JsonObject info = new JsonObject();
        if (nearest == null) {
            info.addProperty("status", "0001");
        } else {
            for (String field : new String[]{"id", "dir", "pbrigade", "psquadron", "roadname", "speed", "tpi"}) {
                info.addProperty(field, str(nearest, field));
            }
            info.addProperty("status", "0000");
        }
        JsonObject reply = ok("查询成功");
        reply.add("data", info);
        return reply;
    }

    /** Great-circle distance in metres. */
    private static double metres(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
