// Part of the backend stand-in (see AppServer): dispatch and accidents (services emPolice, emInfo,
// emAccident): officers going on and off duty, alarms dispatched to them and moved through their states
// (accepted 1, arrived 2, finished 3, fed back 4, transferred to an officer 5 with sub-state zjzt,
// transferred to the accident unit 6), accidents (sgzt: new 0, taken 1, accepted 2, arrived 3,
// finished 4, fed back 5), scene photos and voice notes (kept under /files/), and the history.
// Starting data in em.json.
package appserver;

import static appserver.AppServer.fail;
import static appserver.AppServer.ok;
import static appserver.Store.str;

import appserver.AppServer.Call;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public final class EmApi {

    private static final int MAX_PHOTOS = 8;
    private static final int MAX_VOICES = 2;
    private static final Map<Store, EmApi> BY_STORE = new WeakHashMap<>();

    private final Store store;
    private final JsonObject data = Store.read("em");
    private final Map<String, JsonObject> police = new LinkedHashMap<>();
    /** Duty records by id; zqzt "1" while on duty. */
    private final Map<String, JsonObject> duty = new LinkedHashMap<>();
    private final Map<String, JsonObject> events = new LinkedHashMap<>();
    private final Map<String, JsonObject> accidents = new LinkedHashMap<>();
    private int seq;

    private EmApi(Store store) {
        this.store = store;
        long now = System.currentTimeMillis();
        for (JsonElement e : data.getAsJsonArray("police")) {
            police.put(str(e.getAsJsonObject(), "policeId"), e.getAsJsonObject());
        }
        for (JsonElement e : data.getAsJsonArray("duty")) {
            duty.put(str(e.getAsJsonObject(), "id"), e.getAsJsonObject());
        }
        for (JsonElement e : data.getAsJsonArray("events")) {
            JsonObject event = e.getAsJsonObject();
            if (event.has("limit")) {
                event.addProperty("cjsj", now);
                event.addProperty("sjcssj", now + event.get("limit").getAsLong() * 60000);
            }
            events.put(str(event, "id"), event);
        }
        for (JsonElement e : data.getAsJsonArray("accidents")) {
            accidents.put(str(e.getAsJsonObject(), "id"), e.getAsJsonObject());
        }
    }

    static void register(AppServer server) {
        EmApi api = new EmApi(server.store());
        BY_STORE.put(server.store(), api);
        server.route("emPolice/getInfo", api::getInfo);
        server.route("emPolice/changeEmStatus", api::changeEmStatus);
        server.route("emPolice/getFreePolice", api::getFreePolice);
        server.route("emInfo/emInfoShow", api::emInfoShow);
        server.route("emInfo/getCommandCenterInfo", c -> data(ok("成功"), api.data.get("commandCenters").deepCopy()));
        server.route("emInfo/receiveEmInfo", api::receiveEmInfo);
        server.route("emInfo/getEmInfoById", api::getEmInfoById);
        server.route("emInfo/transferPolice", api::transferPolice);
        server.route("emInfo/uploadPhotoOrVideo", api::uploadPhotoOrVideo);
        server.route("emInfo/transferAccident", api::transferAccident);
        server.route("emInfo/feedBack", api::feedBack);
        server.route("emInfo/getHistoryRecord", api::eventHistory);
        server.route("emInfo/getHistoryDetailInfo", c -> api.historyDetail(api.events.get(c.arg("id")), false));
        server.route("emAccident/getAccidentInfo", api::getAccidentInfo);
        server.route("emAccident/updateAccidentInfo", api::updateAccidentInfo);
        server.route("emAccident/getDetailAccidentInfo", api::getDetailAccidentInfo);
        server.route("emAccident/feedBack", api::accidentFeedBack);
        server.route("emAccident/getHistoryRecord", api::accidentHistory);
        server.route("emAccident/getHistoryDetailInfo", c -> "zsgjq".equals(c.arg("type"))
                ? api.historyDetail(api.accidents.get(c.arg("id")), true)
                : api.historyDetail(api.events.get(c.arg("id")), false));
    }

    /** The dispatch data of the server of this store. */
    public static EmApi of(AppServer server) {
        return BY_STORE.get(server.store());
    }

    public JsonObject event(String id) {
        return events.get(id);
    }

    public JsonObject accident(String id) {
        return accidents.get(id);
    }

    /** The officer's open duty record, or null. */
    public JsonObject onDuty(String policeId) {
        for (JsonObject record : duty.values()) {
            if ("1".equals(str(record, "zqzt")) && policeId.equals(str(record, "policeId"))) {
                return record;
            }
        }
        return null;
    }

    // ---- emPolice ----

    private JsonObject getInfo(Call call) {
        JsonObject record = onDuty(call.arg("policeId"));
        return data(ok("成功"), record == null ? JsonNull.INSTANCE : record.deepCopy());
    }

    /** On duty: policeId, zqzt "1", lat, lng, sgsj, xgsj (yyyy-MM-dd HH:mm), dthm; off duty: id, zqzt "0". */
    private JsonObject changeEmStatus(Call call) {
        if ("0".equals(call.arg("zqzt"))) {
            JsonObject record = duty.get(call.arg("id"));
            if (record == null || !"1".equals(str(record, "zqzt"))) {
                return fail("上岗记录不存在");
            }
            record.addProperty("zqzt", "0");
            record.addProperty("end_time", System.currentTimeMillis());
            record.addProperty("end_lat", call.arg("lat"));
            record.addProperty("end_lng", call.arg("lng"));
            return ok("下岗成功");
        }
        String policeId = call.arg("policeId");
        if (!police.containsKey(policeId)) {
            return fail("警员不存在");
        }
        if (onDuty(policeId) != null) {
            return fail("您已在岗");
        }
        long start = time(call.arg("sgsj"), "yyyy-MM-dd HH:mm");
        long end = time(call.arg("xgsj"), "yyyy-MM-dd HH:mm");
        if (start < 0 || end <= start) {
            return fail("下岗时间需大于上岗时间");
        }
        if (call.arg("dthm").isEmpty()) {
            return fail("请填写电台号");
        }
        JsonObject record = new JsonObject();
        record.addProperty("id", "GW" + (++seq));
        record.addProperty("policeId", policeId);
        record.addProperty("zqzt", "1");
        record.addProperty("create_time", System.currentTimeMillis());
        record.addProperty("sgsj", start);
        record.addProperty("xgsj", end);
        record.addProperty("dthm", call.arg("dthm"));
        record.addProperty("lat", call.arg("lat"));
        record.addProperty("lng", call.arg("lng"));
        duty.put(str(record, "id"), record);
        return ok("上岗成功");
    }

    /** Officers on duty, other than the asking one, who hold no alarm or accident in hand. */
    private JsonObject getFreePolice(Call call) {
        JsonArray list = new JsonArray();
        for (JsonObject officer : police.values()) {
            String id = str(officer, "policeId");
            if (!id.equals(call.arg("policeId")) && isFree(id)) {
                JsonObject row = new JsonObject();
                row.addProperty("policeId", id);
                row.addProperty("jyxm", str(officer, "jyxm"));
                row.addProperty("phone", str(officer, "phone"));
                list.add(row);
            }
        }
        return data(ok("成功"), list);
    }

    private boolean isFree(String policeId) {
        if (onDuty(policeId) == null) {
            return false;
        }
        for (JsonObject event : events.values()) {
            String s = str(event, "sjzt");
            if (policeId.equals(str(event, "clrpid")) && ("1".equals(s) || "2".equals(s) || "3".equals(s) || "5".equals(s))) {
                return false;
            }
        }
        for (JsonObject accident : accidents.values()) {
            String s = str(accident, "sgzt");
            if (policeId.equals(str(accident, "sgclrpid")) && s.compareTo("1") >= 0 && s.compareTo("4") <= 0) {
                return false;
            }
        }
        return true;
    }

    // ---- emInfo ----

    /** Alarms dispatched to the officer and not taken yet, and those in his hands, newest first. */
    private JsonObject emInfoShow(Call call) {
        JsonArray list = new JsonArray();
        for (JsonObject event : visibleEvents(call.arg("policeId"), "0123456")) {
            list.add(listRow(event, "id", "sjzt", "zjzt", "clrpid", "zjdid", "sfbzj", "sfdd", "sjjsrpid", "sjjsrxm",
                    "sjcssj", "cjsj"));
        }
        return data(ok("成功"), list);
    }

    private List<JsonObject> visibleEvents(String policeId, String states) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject event : events.values()) {
            String s = str(event, "sjzt");
            boolean offered = "0".equals(s) && dispatchedTo(event, policeId);
            if (states.contains(s) && !"4".equals(s) && (offered || policeId.equals(str(event, "clrpid")))) {
                list.add(event);
            }
        }
        list.sort((a, b) -> Long.compare(num(b, "cjsj"), num(a, "cjsj")));
        return list;
    }

    private static boolean dispatchedTo(JsonObject event, String policeId) {
        for (JsonElement e : event.getAsJsonArray("pids")) {
            if (policeId.equals(e.getAsString())) {
                return true;
            }
        }
        return false;
    }

    /** sjzt "1" accept, "2" arrive, "3" finish; each only from the state before it, by the officer in charge. */
    private JsonObject receiveEmInfo(Call call) {
        JsonObject event = events.get(call.arg("id"));
        String policeId = call.arg("policeId");
        if (event == null) {
            return fail("警情不存在");
        }
        String sjzt = str(event, "sjzt");
        String zjzt = str(event, "zjzt");
        boolean transferred = "5".equals(sjzt);
        boolean mine = policeId.equals(str(event, "clrpid"));
        long now = System.currentTimeMillis();
        switch (call.arg("sjzt")) {
            case "1":
                JsonObject record = duty.get(call.arg("emPoliceId"));
                if (record == null || !"1".equals(str(record, "zqzt")) || !policeId.equals(str(record, "policeId"))) {
                    return fail("您未上岗！请先上岗");
                }
                if ("0".equals(sjzt) && dispatchedTo(event, policeId)) {
                    event.addProperty("sjzt", "1");
                    event.addProperty("clrpid", policeId);
                    event.addProperty("clrxm", name(policeId));
                    event.addProperty("sjjsrpid", policeId);
                    event.addProperty("sjjsrxm", name(policeId));
                    event.addProperty("jssj", now);
                    return ok("接警成功");
                }
                if (transferred && mine && "0".equals(zjzt)) {
                    event.addProperty("zjzt", "1");
                    event.addProperty("sjjsrxm", name(policeId));
                    return ok("接警成功");
                }
                return fail("已有其他民警正在处理该警情！");
            case "2":
                if (mine && ("1".equals(sjzt) || transferred && "1".equals(zjzt))) {
                    step(event, transferred, "2");
                    event.addProperty("ddsj", String.valueOf(now));
                    event.addProperty("ddlat", call.arg("lat"));
                    event.addProperty("ddlng", call.arg("lng"));
                    return ok("已到达");
                }
                return fail("请先接警");
            case "3":
                if (mine && ("2".equals(sjzt) || transferred && "2".equals(zjzt))) {
                    step(event, transferred, "3");
                    event.addProperty("wcsj", now);
                    return ok("处警完成");
                }
                return fail("请先到达现场");
            default:
                return fail("警情状态错误");
        }
    }

    private static void step(JsonObject event, boolean transferred, String state) {
        event.addProperty(transferred ? "zjzt" : "sjzt", state);
    }

    private JsonObject getEmInfoById(Call call) {
        JsonObject event = events.get(call.arg("id"));
        if (event == null) {
            return fail("警情不存在");
        }
        JsonObject row = listRow(event, "sjlng", "sjlat", "img1", "img2", "img3", "img4", "ddtp", "xm", "jszlx", "dhhm",
                "ddsj", "sjlx", "vtime1", "vtime2", "jszzt", "sfdd", "zjzt", "bjlr", "sjzt", "jssj", "sjjsrxm");
        row.add("clxx", event.get("clxx").deepCopy());
        return data(ok("成功"), row);
    }

    /** Hands an accepted alarm to a free officer (clrpid); only its present holder (policeId) may. */
    private JsonObject transferPolice(Call call) {
        JsonObject event = events.get(call.arg("id"));
        if (event == null || !"1".equals(str(event, "sjzt")) || !call.arg("policeId").equals(str(event, "clrpid"))) {
            return fail("当前警情不能转警");
        }
        String to = call.arg("clrpid");
        if (!police.containsKey(to) || !isFree(to)) {
            return fail("该民警不是空闲警员");
        }
        event.addProperty("sjzt", "5");
        event.addProperty("zjzt", "0");
        event.addProperty("zjrpid", call.arg("policeId"));
        event.addProperty("clrpid", to);
        event.addProperty("clrxm", name(to));
        event.addProperty("zjsj", System.currentTimeMillis());
        return ok("转警成功");
    }

    /** Scene photos of an alarm its holder has reached. */
    private JsonObject uploadPhotoOrVideo(Call call) {
        JsonObject event = events.get(call.arg("em_id"));
        if (event == null || !arrivedBy(event, call.arg("policeId"))) {
            return fail("请先到达现场");
        }
        List<String> photos = split(call.arg("imgs"));
        if (photos.isEmpty() || photos.size() > MAX_PHOTOS) {
            return fail("照片数量应为1至" + MAX_PHOTOS + "张");
        }
        putFiles(event, "img", photos, ".jpg", call);
        return ok("上传成功");
    }

    /** Hands an alarm its holder has reached to the accident unit: photos, up to 2 voice notes, a description. */
    private JsonObject transferAccident(Call call) {
        JsonObject event = events.get(call.arg("id"));
        if (event == null || !arrivedBy(event, call.arg("policeId"))) {
            return fail("请先到达现场");
        }
        List<String> photos = split(call.arg("imgs"));
        List<String> voices = split(call.arg("voices"));
        if (photos.isEmpty() || photos.size() > MAX_PHOTOS) {
            return fail("照片数量应为1至" + MAX_PHOTOS + "张");
        }
        if (voices.size() > MAX_VOICES) {
            return fail("最多" + MAX_VOICES + "段语音");
        }
        if (voices.isEmpty() && call.arg("descri").isEmpty()) {
            return fail("请至少填写一项事件描述");
        }
        long now = System.currentTimeMillis();
        event.addProperty("sjzt", "6");
        event.addProperty("zsgsj", now);
        JsonObject accident = new JsonObject();
        accident.addProperty("id", "SG" + call.arg("id"));
        accident.addProperty("sgzt", "0");
        accident.addProperty("em_id", call.arg("id"));
        accident.addProperty("zsgsj", now);
        accident.addProperty("jssj", String.valueOf(now));
        for (String field : new String[]{"sfdd", "sjlx", "dhhm", "xm", "jszlx", "jszzt"}) {
            accident.addProperty(field, str(event, field));
        }
        accident.add("clxx", event.get("clxx").deepCopy());
        accident.addProperty("descri", call.arg("descri"));
        accident.addProperty("vtime1", call.arg("vtime1"));
        accident.addProperty("vtime2", call.arg("vtime2"));
        putFiles(accident, "img", photos, ".jpg", call);
        putFiles(accident, "voi", voices, ".amr", call);
        accidents.put(str(accident, "id"), accident);
        return ok("转事故成功");
    }

    private boolean arrivedBy(JsonObject event, String policeId) {
        String s = str(event, "sjzt");
        return policeId.equals(str(event, "clrpid"))
                && ("2".equals(s) || "5".equals(s) && "2".equals(str(event, "zjzt")));
    }

    /** Feedback of a finished alarm: result, cause, and the vehicles' plates and colours as checked. */
    private JsonObject feedBack(Call call) {
        JsonObject event = events.get(call.arg("id"));
        String s = event == null ? "" : str(event, "sjzt");
        if (event == null || !call.arg("policeId").equals(str(event, "clrpid"))
                || !("3".equals(s) || "5".equals(s) && "3".equals(str(event, "zjzt")))) {
            return fail("请先完成处警");
        }
        if (!updateVehicles(event, call)) {
            return fail("车辆信息不完整");
        }
        long now = System.currentTimeMillis();
        event.addProperty("sjzt", "4");
        event.addProperty("event_result", call.arg("event_result"));
        event.addProperty("sjay", call.arg("sjay"));
        event.addProperty("fksj", now);
        long deadline = num(event, "sjcssj");
        event.addProperty("cszt", deadline > 0 && num(event, "ddsj") > deadline ? "1" : "0");
        return ok("反馈成功");
    }

    private static boolean updateVehicles(JsonObject record, Call call) {
        List<String> ids = split(call.arg("clids"));
        List<String> plates = split(call.arg("hphms"));
        List<String> colours = split(call.arg("cyyss"));
        if (ids.size() != plates.size() || ids.size() != colours.size()) {
            return false;
        }
        for (JsonElement e : record.getAsJsonArray("clxx")) {
            JsonObject vehicle = e.getAsJsonObject();
            int i = ids.indexOf(str(vehicle, "clid"));
            if (i >= 0) {
                vehicle.addProperty("hphm", plates.get(i));
                vehicle.addProperty("csys", colours.get(i));
            }
        }
        return true;
    }

    /** The officer's fed-back alarms (fksj within [fkkssj, fkjssj], yyyy-MM-dd, when given; cszt when given). */
    private JsonObject eventHistory(Call call) {
        long[] range = range(call);
        if (range == null) {
            return fail("结束时间需大于开始时间");
        }
        JsonArray list = new JsonArray();
        for (JsonObject event : history(events.values(), "clrpid", call, range, "4")) {
            list.add(listRow(event, "id", "fksj", "sjzt", "cszt"));
        }
        return data(ok("成功"), list);
    }

    private JsonObject accidentHistory(Call call) {
        long[] range = range(call);
        if (range == null) {
            return fail("结束时间需大于开始时间");
        }
        JsonObject lists = new JsonObject();
        JsonArray ysjq = new JsonArray();
        for (JsonObject event : history(events.values(), "clrpid", call, range, "4")) {
            ysjq.add(listRow(event, "id", "fksj", "sjzt", "cszt"));
        }
        JsonArray zsgjq = new JsonArray();
        for (JsonObject accident : history(accidents.values(), "sgclrpid", call, range, "5")) {
            zsgjq.add(listRow(accident, "id", "fksj", "sgzt"));
        }
        lists.add("ysjq", ysjq);
        lists.add("zsgjq", zsgjq);
        return data(ok("成功"), lists);
    }

    private static List<JsonObject> history(Iterable<JsonObject> records, String holder, Call call, long[] range, String done) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject record : records) {
            long fksj = num(record, "fksj");
            if (call.arg("policeId").equals(str(record, holder))
                    && (done.equals(str(record, "sjzt")) || done.equals(str(record, "sgzt")))
                    && fksj >= range[0] && fksj < range[1]
                    && (call.arg("cszt").isEmpty() || call.arg("cszt").equals(str(record, "cszt")))) {
                list.add(record);
            }
        }
        list.sort((a, b) -> Long.compare(num(b, "fksj"), num(a, "fksj")));
        return list;
    }

    /** [start of fkkssj, end of fkjssj) in ms, open where not given; null when the end is before the start. */
    private static long[] range(Call call) {
        long from = call.arg("fkkssj").isEmpty() ? Long.MIN_VALUE : time(call.arg("fkkssj"), "yyyy-MM-dd");
        long to = call.arg("fkjssj").isEmpty() ? Long.MAX_VALUE : time(call.arg("fkjssj"), "yyyy-MM-dd");
        if (from == -1 || to == -1 || to < from) {
            return null;
        }
        return new long[]{from, to == Long.MAX_VALUE ? to : to + 86400000L};
    }

    private JsonObject historyDetail(JsonObject record, boolean accident) {
        if (record == null) {
            return fail("记录不存在");
        }
        JsonObject row = listRow(record, "id", "sjay", "event_result", "sjlx", "sfdd", "cszt", "jssj", "ddsj", "fksj",
                "zjsj", "zsgsj", "sjjsrpid", "sjjsrxm", "clrpid", "clrxm");
        row.addProperty("sjzt", accident ? str(record, "sgzt") : str(record, "sjzt"));
        row.addProperty("sfsj", accident ? num(record, "zsgsj") : num(record, "cjsj"));
        for (String field : new String[]{"jssj", "ddsj", "fksj", "zjsj", "zsgsj"}) {
            row.addProperty(field, num(record, field));
        }
        JsonArray handlers = new JsonArray();
        for (String holder : new String[]{"zjrpid", accident ? "sgclrpid" : "clrpid"}) {
            JsonObject officer = police.get(str(record, holder));
            if (officer != null) {
                JsonObject h = new JsonObject();
                h.addProperty("jybh", str(officer, "jybh"));
                h.addProperty("jyxm", str(officer, "jyxm"));
                h.addProperty("ssdd", str(officer, "ssdd"));
                h.addProperty("sszd", str(officer, "sszd"));
                handlers.add(h);
            }
        }
        row.add("clrxx", handlers);
        row.add("clArray", record.get("clxx").deepCopy());
        return data(ok("成功"), row);
    }

    // ---- emAccident ----

    /** ysjq: the alarms as on the alarm list (not yet fed back); zsgjq: accidents new or held by the officer. */
    private JsonObject getAccidentInfo(Call call) {
        String policeId = call.arg("policeId");
        JsonArray ysjq = new JsonArray();
        for (JsonObject event : visibleEvents(policeId, "0123")) {
            ysjq.add(listRow(event, "id", "sjzt", "sfbzj", "sjjsrxm", "sjcssj", "cjsj", "sfdd", "sjjsrpid"));
        }
        JsonArray zsgjq = new JsonArray();
        for (JsonObject accident : accidents.values()) {
            String s = str(accident, "sgzt");
            if ("0".equals(s) || policeId.equals(str(accident, "sgclrpid")) && s.compareTo("5") < 0) {
                zsgjq.add(listRow(accident, "id", "sgzt", "sgclrxm", "zsgsj", "sgclrpid", "sfdd"));
            }
        }
        JsonObject lists = new JsonObject();
        lists.add("ysjq", ysjq);
        lists.add("zsgjq", zsgjq);
        return data(ok("成功"), lists);
    }

    /** sgzt "1" take, "2" accept, "3" arrive (after accepting), "4" finish (after accepting); emPoliceId names the duty record. */
    private JsonObject updateAccidentInfo(Call call) {
        JsonObject accident = accidents.get(call.arg("id"));
        JsonObject record = duty.get(call.arg("emPoliceId"));
        if (accident == null) {
            return fail("事故不存在");
        }
        if (record == null || !"1".equals(str(record, "zqzt"))) {
            return fail("您未上岗！请先上岗");
        }
        String policeId = str(record, "policeId");
        String now = str(accident, "sgzt");
        String to = call.arg("sgzt");
        if ("1".equals(to)) {
            if (!"0".equals(now)) {
                return fail("已有其他民警正在处理该事故！");
            }
            accident.addProperty("sgclrpid", policeId);
            accident.addProperty("sgclrxm", name(policeId));
            accident.addProperty("jssj", String.valueOf(System.currentTimeMillis()));
        } else if (!policeId.equals(str(accident, "sgclrpid"))) {
            return fail("已有其他民警正在处理该事故！");
        } else if ("2".equals(to) && !"1".equals(now)) {
            return fail("请先接警");
        } else if ("3".equals(to) && !"2".equals(now)) {
            return fail("请先受理");
        } else if ("4".equals(to) && !("2".equals(now) || "3".equals(now))) {
            return fail("请先受理");
        } else if (!"234".contains(to) || to.isEmpty()) {
            return fail("事故状态错误");
        }
        if ("3".equals(to)) {
            accident.addProperty("ddsj", String.valueOf(System.currentTimeMillis()));
        }
        accident.addProperty("sgzt", to);
        return ok("成功");
    }

    private JsonObject getDetailAccidentInfo(Call call) {
        JsonObject accident = accidents.get(call.arg("id"));
        if (accident == null) {
            return fail("事故不存在");
        }
        JsonObject row = listRow(accident, "descri", "sgclrxm", "img1", "img2", "img3", "img4", "jssj", "ddtp", "xm", "jszlx",
                "dhhm", "ddsj", "sjlx", "vtime1", "voi1", "vtime2", "voi2", "jszzt", "sgzt", "sfdd", "em_id");
        row.add("clxx", accident.get("clxx").deepCopy());
        return data(ok("成功"), row);
    }

    private JsonObject accidentFeedBack(Call call) {
        JsonObject accident = accidents.get(call.arg("id"));
        if (accident == null || !"4".equals(str(accident, "sgzt")) || !call.arg("policeId").equals(str(accident, "sgclrpid"))) {
            return fail("请先处理完成");
        }
        if (!updateVehicles(accident, call)) {
            return fail("车辆信息不完整");
        }
        accident.addProperty("sgzt", "5");
        accident.addProperty("event_result", call.arg("event_result"));
        accident.addProperty("sjay", call.arg("sjay"));
        accident.addProperty("fksj", System.currentTimeMillis());
        return ok("反馈成功");
    }

    // ---- helpers ----

    private String name(String policeId) {
        JsonObject officer = police.get(policeId);
        return officer == null ? "" : str(officer, "jyxm");
    }

    /** Stores each Base64 file under /files/ and names its URL in PREFIX1, PREFIX2 ... */
    private void putFiles(JsonObject record, String prefix, List<String> files, String suffix, Call call) {
        for (int i = 0; i < files.size(); i++) {
            String name = str(record, "id") + "-" + prefix + (i + 1) + suffix;
            store.files.put(name, Base64.getMimeDecoder().decode(files.get(i)));
            record.addProperty(prefix + (i + 1), call.baseUrl + AppServer.FILES + name);
        }
        record.addProperty(prefix + "Count", files.size());
    }

    private static JsonObject listRow(JsonObject record, String... fields) {
        JsonObject row = new JsonObject();
        for (String field : fields) {
            if (record.has(field)) {
                row.add(field, record.get(field).deepCopy());
            }
        }
        return row;
    }

    private static JsonObject data(JsonObject reply, JsonElement data) {
        reply.add("data", data);
        return reply;
    }

    private static List<String> split(String joined) {
        List<String> parts = new ArrayList<>();
        for (String part : joined.split(",")) {
            if (!part.trim().isEmpty()) {
                parts.add(part.trim());
            }
        }
        return parts;
    }

    private static long num(JsonObject record, String field) {
        String value = str(record, field);
        return value.isEmpty() ? 0 : Long.parseLong(value);
    }

    /** The time in ms, -1 when it is not in the pattern. */
    private static long time(String text, String pattern) {
        try {
            SimpleDateFormat format = new SimpleDateFormat(pattern);
            format.setLenient(false);
            return format.parse(text).getTime();
        } catch (ParseException e) {
            return -1;
        }
    }
}
