// Part of the backend stand-in (see AppServer): the event handling service (api/emInfo: inbox, detail,
// accept, arrive, assist, result), its file upload (api/file), the officers' track while they handle
// events (api/trackInfo), the command centre phones (api/commandCenter) and the duty photo/video report
// (positionreport/savePositionReport). Starting events and phones: event.json.
package appserver;

import static appserver.AppServer.fail;
import static appserver.AppServer.ok;
import static appserver.Store.str;

import appserver.AppServer.Call;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public final class EventApi {

    private static final Map<Store, EventApi> BY_STORE = new WeakHashMap<>();
    /** Event states (sjzt, none until an officer takes the event): accepted, arrived, finished, handed to the accident squad. */
    private static final String ACCEPTED = "0";
    private static final String ARRIVED = "1";
    private static final String FINISHED = "3";
    private static final String HANDED_OVER = "4";

    private final Store store;
    private final JsonObject data = Store.read("event");
    /** Events by id, each with its lists, "readBy" (police numbers) and "helpers" ({name, policeNumber, status}). */
    public final Map<String, JsonObject> events = new LinkedHashMap<>();
    /** Uploaded files: id, JYBH, event id, fileType, size (bytes). */
    public final List<JsonObject> files = new ArrayList<>();
    /** Track points: JYBH, event id, lng, lat, time. */
    public final List<JsonObject> tracks = new ArrayList<>();
    /** Duty photo/video reports as posted, with the number of photos and the video size. */
    public final List<JsonObject> reports = new ArrayList<>();

    private EventApi(Store store) {
        this.store = store;
        for (JsonElement e : data.getAsJsonArray("events")) {
            events.put(str(e.getAsJsonObject(), "id"), e.getAsJsonObject().deepCopy());
        }
    }

    static void register(AppServer server) {
        EventApi api = new EventApi(server.store());
        BY_STORE.put(server.store(), api);
        server.route("api/emInfo/eventList", c -> api.list(c, false));
        server.route("api/emInfo/processingEmInfo", c -> api.list(c, true));
        server.route("api/emInfo/processingRecordsEmInfo", api::records);
        server.route("api/emInfo/setIsRead", api::setIsRead);
        server.route("api/emInfo/eventDetail", c -> api.withEvent(c, "emId", e -> api.detail(e, c.arg("JYBH"))));
        server.route("api/emInfo/emInfoAccept", api::accept);
        server.route("api/emInfo/arriveScene", api::arrive);
        server.route("api/emInfo/xzrPhotoUpload", api::xzrPhotoUpload);
        server.route("api/emInfo/helpScene", api::helpScene);
        server.route("api/emInfo/saveResult", api::saveResult);
        server.route("api/file/fileUpload", api::fileUpload);
        server.route("api/trackInfo/saveAndSendTrackInfo", api::track);
        server.route("api/commandCenter/getCommandCenterInfo", c -> reply(api.data.get("commandCenters").deepCopy()));
        server.route("positionreport/savePositionReport", api::savePositionReport);
    }

    /** The event service of the server of this store. */
    public static EventApi of(AppServer server) {
        return BY_STORE.get(server.store());
    }

    private static JsonObject reply(JsonElement payload) {
        JsonObject reply = ok("成功");
        reply.add("data", payload);
        return reply;
    }

    private static JsonObject reply(String text) {
        JsonObject reply = ok("成功");
        reply.addProperty("data", text);
        return reply;
    }

    private interface EventHandler {
        JsonObject handle(JsonObject event);
    }

    private JsonObject withEvent(Call call, String idArg, EventHandler handler) {
        JsonObject event = events.get(call.arg(idArg));
        return event == null ? fail("事件不存在") : handler.handle(event);
    }

    private static JsonArray array(JsonObject event, String name) {
        if (!event.has(name)) {
            event.add(name, new JsonArray());
        }
        return event.getAsJsonArray(name);
    }

    private static JsonObject helper(JsonObject event, String jybh) {
        for (JsonElement e : array(event, "helpers")) {
            if (str(e.getAsJsonObject(), "policeNumber").equals(jybh)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static boolean finished(JsonObject event) {
        return FINISHED.equals(str(event, "sjzt")) || HANDED_OVER.equals(str(event, "sjzt"));
    }

    private static boolean involves(JsonObject event, String jybh) {
        return str(event, "jybh").equals(jybh) || helper(event, jybh) != null;
    }

    /** The event as this officer sees it: read mark and, for a helper, the helper's own state. */
    private static JsonObject view(JsonObject event, String jybh) {
        JsonObject info = event.deepCopy();
        for (String name : new String[]{"vehicleList", "partyList", "helpers", "readBy"}) {
            info.remove(name);
        }
        info.addProperty("isRead", array(event, "readBy").contains(new JsonPrimitive(jybh)) ? "已读" : "未读");
        JsonObject helper = helper(event, jybh);
        if (helper != null) {
            info.addProperty("eventFacilitatorStatus", str(helper, "status"));
        }
        return info;
    }

    private JsonObject detail(JsonObject event, String jybh) {
        JsonObject detail = new JsonObject();
        detail.add("eventInfo", view(event, jybh));
        detail.add("vehicleList", array(event, "vehicleList").deepCopy());
        detail.add("partyList", array(event, "partyList").deepCopy());
        detail.add("assistingPersonList", array(event, "helpers").deepCopy());
        return reply(detail);
    }

    /** JYBH: the events of the officer's brigade (all of them, or those the officer is handling). */
    private JsonObject list(Call call, boolean processing) {
        JsonObject account = store.accounts.get(call.arg("JYBH"));
        if (account == null) {
            return fail("警员不存在");
        }
        JsonArray list = new JsonArray();
        for (JsonObject event : events.values()) {
            boolean mine = processing ? involves(event, call.arg("JYBH")) && !finished(event)
                    : str(event, "zdbm").equals(str(account, "BMDM"));
            if (mine) {
                list.add(view(event, call.arg("JYBH")));
            }
        }
        return reply(list);
    }

    /** JYBH: the finished events the officer handled or assisted. */
    private JsonObject records(Call call) {
        JsonArray list = new JsonArray();
        for (JsonObject event : events.values()) {
            if (finished(event) && involves(event, call.arg("JYBH"))) {
                list.add(view(event, call.arg("JYBH")));
            }
        }
        return reply(list);
    }

    private JsonObject setIsRead(Call call) {
        return withEvent(call, "emId", event -> {
            JsonArray readBy = array(event, "readBy");
            if (!readBy.contains(new JsonPrimitive(call.arg("JYBH")))) {
                readBy.add(call.arg("JYBH"));
            }
            return reply("已读");
        });
    }

    /** JYBH, id, lng, lat: the officer takes the event, unless it is closed or someone else has it. */
    private JsonObject accept(Call call) {
        JsonObject account = store.accounts.get(call.arg("JYBH"));
        if (account == null) {
            return fail("警员不存在");
        }
        return withEvent(call, "id", event -> {
            if (finished(event)) {
                return fail("该事件已处理完成");
            }
            if (!str(event, "jybh").isEmpty() && !str(event, "jybh").equals(call.arg("JYBH"))) {
                return fail("该事件已被" + str(event, "clr") + "接收");
            }
            long now = System.currentTimeMillis();
            event.addProperty("jybh", call.arg("JYBH"));
            event.addProperty("clr", str(account, "XM"));
            event.addProperty("jssj", now);
            event.addProperty("jssjsj", now);
            event.addProperty("sjzt", ACCEPTED);
            return detail(event, call.arg("JYBH"));
        });
    }

    /** JYBH, id, lng, lat: the handling officer is at the scene. */
    private JsonObject arrive(Call call) {
        return withEvent(call, "id", event -> {
            if (!str(event, "jybh").equals(call.arg("JYBH")) || finished(event)) {
                return fail("您不是该事件的处理民警");
            }
            event.addProperty("ddsj", System.currentTimeMillis());
            event.addProperty("sjzt", ARRIVED);
            return detail(event, call.arg("JYBH"));
        });
    }

    /** id, JYBH, name, lng, lat: may an assisting officer still go on with this event? */
    private JsonObject xzrPhotoUpload(Call call) {
        return withEvent(call, "id", event -> reply(closedText(event, "该事件已处理完成", "可以上传现场照片")));
    }

    private static String closedText(JsonObject event, String finishedText, String openText) {
        if (FINISHED.equals(str(event, "sjzt"))) {
            return finishedText;
        }
        return HANDED_OVER.equals(str(event, "sjzt")) ? "已转事故中队" : openText;
    }

    /** JYBH, name, id, lng, lat: an officer joins the event as a helper (closed: its state as text). */
    private JsonObject helpScene(Call call) {
        return withEvent(call, "id", event -> {
            if (finished(event)) {
                return reply(closedText(event, "事件处理完成", ""));
            }
            if (helper(event, call.arg("JYBH")) == null && !str(event, "jybh").equals(call.arg("JYBH"))) {
                JsonObject helper = new JsonObject();
                helper.addProperty("name", call.arg("name"));
                helper.addProperty("policeNumber", call.arg("JYBH"));
                helper.addProperty("status", "0");
                array(event, "helpers").add(helper);
            }
            return detail(event, call.arg("JYBH"));
        });
    }

    /**
     * JYBH, id, eventResult, eventDes, imageIds (JSON array of uploaded file ids), status ("1" hands it
     * to the accident squad), lng, lat: the handling officer closes the event; a helper finishes
     * their part.
     */
    private JsonObject saveResult(Call call) {
        if (call.arg("eventResult").trim().isEmpty()) {
            return fail("处理结果不能为空");
        }
        return withEvent(call, "id", event -> {
            if (finished(event)) {
                return fail("该事件已处理完成");
            }
            JsonArray images = call.arg("imageIds").isEmpty() ? new JsonArray()
                    : JsonParser.parseString(call.arg("imageIds")).getAsJsonArray();
            for (JsonElement id : images) {
                if (!hasFile(id.getAsString(), str(event, "id"))) {
                    return fail("文件不存在：" + id.getAsString());
                }
            }
            JsonObject helper = helper(event, call.arg("JYBH"));
            if (str(event, "jybh").equals(call.arg("JYBH"))) {
                event.addProperty("sjzt", "1".equals(call.arg("status")) ? HANDED_OVER : FINISHED);
                event.addProperty("cljssj", System.currentTimeMillis());
                event.addProperty("eventResult", call.arg("eventResult"));
                event.addProperty("eventDes", call.arg("eventDes"));
                event.add("imageIds", images);
            } else if (helper != null) {
                helper.addProperty("status", "2");
                helper.add("imageIds", images);
            } else {
                return fail("您不是该事件的处理民警");
            }
            return ok("提交成功");
        });
    }

    private boolean hasFile(String id, String eventId) {
        for (JsonObject file : files) {
            if (str(file, "id").equals(id) && str(file, "event").equals(eventId)) {
                return true;
            }
        }
        return false;
    }

    /** fileStr (Base64), JYBH, id (event), fileType: stores the file and answers its id. */
    private JsonObject fileUpload(Call call) {
        if (call.arg("fileStr").isEmpty()) {
            return fail("文件为空");
        }
        return withEvent(call, "id", event -> {
            JsonObject file = new JsonObject();
            file.addProperty("id", "F" + (files.size() + 1));
            file.addProperty("JYBH", call.arg("JYBH"));
            file.addProperty("event", str(event, "id"));
            file.addProperty("fileType", call.arg("fileType"));
            file.addProperty("size", Base64.getDecoder().decode(call.arg("fileStr")).length);
            files.add(file);
            JsonObject id = new JsonObject();
            id.addProperty("id", str(file, "id"));
            return reply(id);
        });
    }

    /**
     * JYBH, id (comma list), lng, lat: keeps a track point for each event the officer is still
     * handling; answers "位置保存成功", or the ids (comma list) the app should stop tracking.
     */
    private JsonObject track(Call call) {
        List<String> drop = new ArrayList<>();
        for (String id : call.arg("id").split(",")) {
            if (id.isEmpty()) {
                continue;
            }
            JsonObject event = events.get(id);
            if (event == null || finished(event) || !involves(event, call.arg("JYBH"))) {
                drop.add(id);
                continue;
            }
            JsonObject point = new JsonObject();
            point.addProperty("JYBH", call.arg("JYBH"));
            point.addProperty("event", id);
            point.addProperty("lng", call.arg("lng"));
            point.addProperty("lat", call.arg("lat"));
            point.addProperty("time", System.currentTimeMillis());
            tracks.add(point);
        }
        return reply(drop.isEmpty() ? "位置保存成功" : String.join(",", drop));
    }

    /** JYBH, gps, address, zpstr (Base64 photos, comma separated), spstr (Base64 video), remark, reporttime, remark1. */
    private JsonObject savePositionReport(Call call) {
        if (!store.accounts.containsKey(call.arg("JYBH"))) {
            return fail("警员不存在");
        }
        if (call.arg("address").trim().isEmpty()) {
            return fail("请填写上报地址");
        }
        if (call.arg("zpstr").isEmpty() && call.arg("spstr").isEmpty()) {
            return fail("请拍摄照片或视频");
        }
        JsonObject report = new JsonObject();
        for (String name : new String[]{"JYBH", "gps", "address", "remark", "reporttime", "remark1"}) {
            report.addProperty(name, call.arg(name));
        }
        report.addProperty("photos", call.arg("zpstr").isEmpty() ? 0 : call.arg("zpstr").split(",", -1).length);
        report.addProperty("videoBytes", Base64.getDecoder().decode(call.arg("spstr")).length);
        reports.add(report);
        return ok("上报成功");
    }
}
