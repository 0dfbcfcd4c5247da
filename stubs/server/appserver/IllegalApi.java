// Part of the backend stand-in (see AppServer): the off-site capture services: vehicle lookup
// (vehinfor), police position (positionreport), violation uploads and their logs (illegalparking,
// illegalEntry), the violation list of the gallery reports, and the police messages (message).
package appserver;

import static appserver.AppServer.fail;
import static appserver.AppServer.ok;
import static appserver.Store.str;

import appserver.AppServer.Call;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public final class IllegalApi {

    private static final int PAGE_SIZE = 10;
    private static final Map<Store, IllegalApi> BY_STORE = new WeakHashMap<>();

    private final Store store;
    private final JsonObject data = Store.read("illegal");
    /** Everything stored, by kind: "illegalparking", "illegalEntry", "log", "position". */
    private final Map<String, List<JsonObject>> records = new HashMap<>();

    private IllegalApi(Store store) {
        this.store = store;
    }

    static void register(AppServer server) {
        IllegalApi api = new IllegalApi(server.store());
        BY_STORE.put(server.store(), api);
        server.route("vehinfor/vehInfor", api::vehInfor);
        server.route("positionreport/savePolicePosition", c -> api.store("position", c, "JYBH", "gps", "times"));
        server.route("illegalparking/saveAndReport", c -> api.upload("illegalparking", c));
        server.route("illegalparking/save", c -> api.upload("illegalparking", c));
        server.route("illegalEntry/save", c -> api.upload("illegalEntry", c));
        server.route("illegalEntry/saveReport", c -> api.upload("illegalEntry", c));
        server.route("illegalparking/saveReportLog", c -> api.store("log", c, "JYBH", "SBLX", "PSSJZ", "SCSJZ"));
        server.route("illegalEntry/listSurveil", api::listSurveil);
        server.route("message/messageList", api::messageList);
        server.route("message/setIsRead", api::setIsRead);
        server.route("message/noReadCount", api::noReadCount);
    }

    /** The records of this kind that the server of this store holds, oldest first. */
    public static List<JsonObject> records(AppServer server, String kind) {
        return BY_STORE.get(server.store()).list(kind);
    }

    private List<JsonObject> list(String kind) {
        return records.computeIfAbsent(kind, k -> new ArrayList<>());
    }

    private boolean knownPolice(String jybh) {
        return store.accounts.containsKey(jybh);
    }

    /** hphm without the province character: the vehicle's record. */
    private JsonObject vehInfor(Call call) {
        for (JsonElement e : data.getAsJsonArray("vehicles")) {
            if (str(e.getAsJsonObject(), "hphm").equals(call.arg("hphm"))) {
                JsonObject reply = ok("查询成功");
                reply.add("data", e.deepCopy());
                return reply;
            }
        }
        return fail("未查询到该车辆信息");
    }

    private JsonObject store(String kind, Call call, String... names) {
        if (!knownPolice(call.arg(names[0]))) {
            return fail("警员不存在");
        }
        JsonObject record = new JsonObject();
        for (String name : names) {
            record.addProperty(name, call.arg(name));
        }
        list(kind).add(record);
        return ok("保存成功");
    }

    /** A violation with its photos (ZPSTR: three Base64 images joined by commas). */
    private JsonObject upload(String kind, Call call) {
        if (!knownPolice(call.arg("JYBH"))) {
            return fail("警员不存在");
        }
        String[] photos = call.arg("ZPSTR").split(",", -1);
        int present = 0;
        for (String photo : photos) {
            present += photo.isEmpty() ? 0 : 1;
        }
        if (present < 3) {
            return fail("违法照片不足3张，上报失败");
        }
        JsonObject record = call.args.deepCopy();
        record.addProperty("id", list(kind).size() + 1);
        list(kind).add(record);
        return ok("上报成功");
    }

    private JsonObject listSurveil(Call call) {
        if (!knownPolice(call.arg("JYBH"))) {
            return fail("警员不存在");
        }
        JsonObject reply = ok("查询成功");
        reply.add("data", data.getAsJsonArray("surveil").deepCopy());
        return reply;
    }

    /** police_id (the account's XH) and page (from 1): the message heads and that page of messages. */
    private JsonObject messageList(Call call) {
        int page;
        try {
            page = Integer.parseInt(call.arg("page"));
        } catch (NumberFormatException e) {
            return fail("页码错误");
        }
        JsonArray mine = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("messages")) {
            if (str(e.getAsJsonObject(), "police_id").equals(call.arg("police_id"))) {
                mine.add(e);
            }
        }
        JsonArray pageItems = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i >= 0 && i < mine.size() && i < page * PAGE_SIZE; i++) {
            pageItems.add(mine.get(i).deepCopy());
        }
        JsonObject result = new JsonObject();
        result.add("messageConfigList", data.getAsJsonArray("messageConfig").deepCopy());
        result.add("customMessageList", pageItems);
        JsonObject reply = ok("查询成功");
        reply.add("data", result);
        return reply;
    }

    private JsonObject setIsRead(Call call) {
        for (JsonElement e : data.getAsJsonArray("messages")) {
            if (str(e.getAsJsonObject(), "id").equals(call.arg("message_id"))) {
                e.getAsJsonObject().addProperty("isread", "1");
                return ok("操作成功");
            }
        }
        return fail("消息不存在");
    }

    /** police_id (the account's XH): how many of its messages are unread. */
    private JsonObject noReadCount(Call call) {
        int count = 0;
        for (JsonElement e : data.getAsJsonArray("messages")) {
            JsonObject m = e.getAsJsonObject();
            if (str(m, "police_id").equals(call.arg("police_id")) && !"1".equals(str(m, "isread"))) {
                count++;
            }
        }
        JsonObject result = new JsonObject();
        result.addProperty("noReadCount", count);
        JsonObject reply = ok("查询成功");
        reply.add("data", result);
        return reply;
    }
}
