// Part of the backend stand-in (see AppServer): the field-work services. "norwegianCar" (large-event move-car
// tasks, urging messages and their history), "infoCollection" (non-motor/pedestrian information gathering:
// face matching against the faces held, entries, past violations, the officer's comparison records),
// "baspolice" (the unit's police officers and auxiliaries) and "personalcount" (enforcement statistics
// counted from what the server holds). Starting data: fieldwork.json.
package appserver;

import static appserver.AppServer.fail;
import static appserver.AppServer.ok;
import static appserver.Store.str;

import appserver.AppServer.Call;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;

/**
 * Handles the field-work routes that register binds on the server: move-car tasks and their urging
 * records, information entries with face comparison, the unit's roster of officers and
 * auxiliaries, and per-person statistics, all held in lists (most seeded from the "fieldwork"
 * data) that the handlers change in place. A task counts as open or ended by comparing its parsed
 * endtime with the current clock, and urgings are tied to tasks only by taskid. Face matching
 * scores each held face by the share of equal bytes at equal positions and records the comparison
 * under a fresh uuid; a later infoEntry carrying that uuid marks the comparison as entered and
 * adds the new face to those held. On each call, the statistics routes rebuild their records from
 * the seed data plus what IllegalApi and TicketApi hold, then filter them by day range and by the
 * requester's unit name. One nextId counter numbers new tasks, entries and people alike.
 */
public final class FieldWorkApi {

    private static final int PAGE = 10;

    private final Store store;
    private final JsonObject data = Store.read("fieldwork");
    /** Move-car tasks, urging messages sent, faces known, comparisons made, entries, police records. */
    public final List<JsonObject> tasks = list("tasks");
    public final List<JsonObject> urgings = list("urgings");
    public final List<JsonObject> faces = list("faces");
    public final List<JsonObject> comparisons = new ArrayList<>();
    public final List<JsonObject> entries = new ArrayList<>();
    public final List<JsonObject> police = list("police");
    private int nextId = 100;

    private FieldWorkApi(Store store) {
        this.store = store;
    }

    static FieldWorkApi register(AppServer server) {
        FieldWorkApi api = new FieldWorkApi(server.store());
        server.route("norwegianCar/getIsUseNew", c -> reply(api.data.get("urgeSwitch").deepCopy()));
        server.route("norwegianCar/taskList", api::taskList);
        server.route("norwegianCar/createActivity", api::createActivity);
        server.route("norwegianCar/modifyActivity", api::modifyActivity);
        server.route("norwegianCar/deleteActivity", api::deleteActivity);
        server.route("norwegianCar/historicalTaskList", api::historicalTaskList);
        server.route("norwegianCar/historicalTaskDetails", api::historicalTaskDetails);
        server.route("norwegianCar/sendUrgingMessage", api::sendUrgingMessage);
        server.route("norwegianCar/sendIllegalParkingUrgingMsg", api::sendIllegalParkingUrgingMsg);
        server.route("infoCollection/getDtSetting", c -> reply(api.data.get("setting").deepCopy()));
        server.route("infoCollection/faceMatching", api::faceMatching);
        server.route("infoCollection/infoQuery", api::infoQuery);
        server.route("infoCollection/infoEntry", api::infoEntry);
        server.route("infoCollection/listFaceContrastRecord", api::listFaceContrastRecord);
        server.route("baspolice/listAllZdPolice", api::listAllZdPolice);
        server.route("baspolice/getLeadFlag", api::getLeadFlag);
        server.route("baspolice/createUser", api::createUser);
        server.route("baspolice/editUser", api::editUser);
        server.route("baspolice/getPoliceInformation", api::getPoliceInformation);
        server.route("baspolice/deleteUser", api::deleteUser);
        server.route("baspolice/updatePoliceInformation", api::updatePoliceInformation);
        server.route("personalcount/getIllegalStatistics", c -> api.statistics(c, api.reports(server), "非现场上报"));
        server.route("personalcount/getReminderStatistics", c -> api.statistics(c, api.urgings, "催挪"));
        server.route("personalcount/getInfoCollectionStatistics", c -> api.statistics(c, api.entries, "信息采集"));
        server.route("personalcount/getBlueIllegalStatistics", c -> api.statistics(c, api.tickets(server), "违停打印"));
        server.route("personalcount/getGroupList", c -> api.statistics(c, api.reports(server), "非现场上报"));
        server.route("personalcount/getGroupListNew", c -> api.statistics(c, api.reports(server), "非现场上报"));
        return api;
    }

    /** The seed reports and the violations uploaded through IllegalApi. */
    private List<JsonObject> reports(AppServer server) {
        List<JsonObject> all = list("reports");
        all.addAll(IllegalApi.records(server, "illegalparking"));
        all.addAll(IllegalApi.records(server, "illegalEntry"));
        return all;
    }

    /** The seed tickets and those TicketApi holds. */
    private List<JsonObject> tickets(AppServer server) {
        List<JsonObject> all = list("tickets");
        all.addAll(TicketApi.of(server).tickets.values());
        return all;
    }

    private List<JsonObject> list(String name) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray(name)) {
            list.add(e.getAsJsonObject());
        }
        return list;
    }

    private static JsonObject reply(JsonElement data) {
        JsonObject reply = ok("成功");
        reply.add("data", data);
        return reply;
    }

    private static long time(String text) {
        for (String pattern : new String[] {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"}) {
            try {
                return new SimpleDateFormat(pattern).parse(text).getTime();
            } catch (ParseException e) {
                // next pattern
            }
        }
        return -1;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static JsonArray page(List<JsonObject> all, String page) {
        int p = Math.max(1, page.isEmpty() ? 1 : Integer.parseInt(page));
        JsonArray out = new JsonArray();
        for (int i = (p - 1) * PAGE; i < Math.min(all.size(), p * PAGE); i++) {
            out.add(all.get(i));
        }
        return out;
    }

    private String name(String jybh) {
        JsonObject account = store.accounts.get(jybh);
        if (account != null) {
            return str(account, "XM");
        }
        JsonObject record = officer(jybh);
        return record == null ? jybh : str(record, "xm");
    }

    /** "大队/中队" of the officer's unit. */
    private String unitName(String jybh) {
        JsonObject account = store.accounts.get(jybh);
        if (account != null) {
            return str(account, "DMSM1");
        }
        JsonObject record = officer(jybh);
        return record == null ? "" : str(data.getAsJsonObject("units"), str(record, "unit"));
    }

    private JsonObject task(String taskid) {
        for (JsonObject t : tasks) {
            if (str(t, "taskid").equals(taskid)) {
                return t;
            }
        }
        return null;
    }

    // ---- norwegianCar ----

    /** JYBH, page: the tasks not yet ended, newest start first; state "1" once started; editable by their creator. */
    private JsonObject taskList(Call call) {
        long now = System.currentTimeMillis();
        List<JsonObject> open = new ArrayList<>();
        for (JsonObject t : tasks) {
            if (time(str(t, "endtime")) >= now) {
                JsonObject row = t.deepCopy();
                row.addProperty("state", time(str(t, "starttime")) <= now ? "1" : "0");
                row.addProperty("editPermissions", str(t, "creater").equals(call.arg("JYBH")) ? "0" : "1");
                row.addProperty("creater", name(str(t, "creater")));
                open.add(0, row);
            }
        }
        JsonObject result = new JsonObject();
        JsonObject permissions = data.getAsJsonObject("movePermissions");
        result.addProperty("createPermissions", permissions.has(call.arg("JYBH")) ? str(permissions, call.arg("JYBH")) : "1");
        result.add("taskList", page(open, call.arg("page")));
        return reply(result);
    }

    private static final String[] TASK_FIELDS = {"starttime", "endtime", "activitysite", "activityname", "shiftplace", "contactnumber"};

    /** The task fields must all be given and the task must end after it starts. */
    private static String checkTask(Call call) {
        for (String field : TASK_FIELDS) {
            if (call.arg(field).isEmpty()) {
                return "请填写完整的任务信息";
            }
        }
        long start = time(call.arg("starttime"));
        long end = time(call.arg("endtime"));
        if (start < 0 || end < 0) {
            return "时间格式错误";
        }
        return start < end ? null : "活动结束时间不能早于开始时间";
    }

    private JsonObject createActivity(Call call) {
        JsonObject permissions = data.getAsJsonObject("movePermissions");
        if (!"0".equals(str(permissions, call.arg("JYBH")))) {
            return fail("无创建任务权限");
        }
        String error = checkTask(call);
        if (error != null) {
            return fail(error);
        }
        JsonObject t = new JsonObject();
        t.addProperty("taskid", String.valueOf(nextId++));
        t.addProperty("creater", call.arg("JYBH"));
        for (String field : TASK_FIELDS) {
            t.addProperty(field, call.arg(field));
        }
        tasks.add(t);
        return ok("创建成功");
    }

    private JsonObject modifyActivity(Call call) {
        JsonObject t = task(call.arg("taskid"));
        if (t == null) {
            return fail("任务不存在");
        }
        String error = checkTask(call);
        if (error != null) {
            return fail(error);
        }
        for (String field : TASK_FIELDS) {
            t.addProperty(field, call.arg(field));
        }
        return ok("修改成功");
    }

    private JsonObject deleteActivity(Call call) {
        JsonObject t = task(call.arg("taskid"));
        if (t == null) {
            return fail("任务不存在");
        }
        tasks.remove(t);
        return ok("删除成功");
    }

    /** JYBH, page: the ended tasks with the number of cars urged in each. */
    private JsonObject historicalTaskList(Call call) {
        long now = System.currentTimeMillis();
        List<JsonObject> ended = new ArrayList<>();
        for (JsonObject t : tasks) {
            if (time(str(t, "endtime")) < now) {
                JsonObject row = t.deepCopy();
                row.addProperty("creater", name(str(t, "creater")));
                row.addProperty("urgingCount", urgingsOf(str(t, "taskid")).size());
                ended.add(row);
            }
        }
        JsonObject result = new JsonObject();
        result.add("historicalTaskList", page(ended, call.arg("page")));
        return reply(result);
    }

    private List<JsonObject> urgingsOf(String taskid) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject u : urgings) {
            if (str(u, "taskid").equals(taskid)) {
                list.add(u);
            }
        }
        return list;
    }

    private JsonObject historicalTaskDetails(Call call) {
        JsonObject t = task(call.arg("taskid"));
        if (t == null) {
            return fail("任务不存在");
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject u : urgingsOf(call.arg("taskid"))) {
            JsonObject row = new JsonObject();
            row.addProperty("hphm", str(u, "hphm"));
            row.addProperty("urgingtime", str(u, "time"));
            row.addProperty("sendmsgstate", str(u, "sendmsgstate"));
            row.addProperty("sendmsg", "1".equals(str(u, "sendmsgstate")) ? "已发送" : "未发送");
            rows.add(row);
        }
        JsonObject result = new JsonObject();
        result.addProperty("activityname", str(t, "activityname"));
        result.addProperty("activitysite", str(t, "activitysite"));
        result.addProperty("shiftplace", str(t, "shiftplace"));
        result.add("norwegianRecordList", page(rows, call.arg("page")));
        return reply(result);
    }

    /** JYBH, taskid, HPHM: during the task, each car once, the owner gets the task's move-car message. */
    private JsonObject sendUrgingMessage(Call call) {
        JsonObject t = task(call.arg("taskid"));
        long now = System.currentTimeMillis();
        if (t == null) {
            return fail("任务不存在");
        }
        if (now < time(str(t, "starttime")) || now > time(str(t, "endtime"))) {
            return fail("任务不在执行时间内");
        }
        for (JsonObject u : urgingsOf(call.arg("taskid"))) {
            if (str(u, "hphm").equals(call.arg("HPHM"))) {
                return fail("该车辆已催挪");
            }
        }
        return urge(call.arg("taskid"), call.arg("JYBH"), call.arg("HPHM"), "大型活动催挪", "短信已发送");
    }

    /** TASKID, JYBH, SCANHPHM, HPHM, HPZL, CNDZ, CNSJ, ZPSTR, GPS, ZYCW: a stop warning for a parked car. */
    private JsonObject sendIllegalParkingUrgingMsg(Call call) {
        if (call.arg("HPHM").isEmpty()) {
            return fail("请输入车牌号");
        }
        JsonObject reply = urge(call.arg("TASKID"), call.arg("JYBH"), call.arg("HPHM"), "违停催挪", "发送成功");
        urgings.get(urgings.size() - 1).addProperty("address", call.arg("CNDZ"));
        return reply;
    }

    private JsonObject urge(String taskid, String jybh, String hphm, String kind, String msg) {
        JsonObject u = new JsonObject();
        u.addProperty("taskid", taskid);
        u.addProperty("jybh", jybh);
        u.addProperty("hphm", hphm);
        u.addProperty("time", now());
        u.addProperty("sendmsgstate", "1");
        u.addProperty("kind", kind);
        urgings.add(u);
        return ok(msg);
    }

    // ---- infoCollection ----

    /** facePic (Base64), requestId, JYBH, address: the two faces held most like the photo, best first, with their similarity. */
    private JsonObject faceMatching(Call call) {
        byte[] photo = Base64.getDecoder().decode(call.arg("facePic"));
        List<JsonObject> hits = new ArrayList<>();
        for (JsonObject face : faces) {
            JsonObject hit = new JsonObject();
            hit.addProperty("name", str(face, "name"));
            hit.addProperty("credNum", str(face, "credNum"));
            hit.addProperty("facePic", call.baseUrl + "/faces/" + str(face, "credNum") + ".jpg");
            hit.addProperty("similarity", String.valueOf(similarity(photo, Base64.getDecoder().decode(str(face, "facePic")))));
            hits.add(hit);
        }
        hits.sort((a, b) -> Integer.parseInt(str(b, "similarity")) - Integer.parseInt(str(a, "similarity")));
        JsonObject record = new JsonObject();
        String uuid = UUID.randomUUID().toString();
        record.addProperty("uuid", uuid);
        record.addProperty("jybh", call.arg("JYBH"));
        record.addProperty("dbsj", now());
        record.addProperty("address", call.arg("address"));
        comparisons.add(record);
        JsonObject result = new JsonObject();
        result.addProperty("requestId", call.arg("requestId"));
        result.addProperty("uuid", uuid);
        JsonArray list = new JsonArray();
        hits.subList(0, Math.min(2, hits.size())).forEach(list::add);
        result.add("faceMatchingList", list);
        return reply(result);
    }

    /** Percentage of equal bytes at equal places, over the longer of the two pictures. */
    static int similarity(byte[] a, byte[] b) {
        int length = Math.max(a.length, b.length);
        if (length == 0) {
            return 0;
        }
        int same = 0;
        for (int i = 0; i < Math.min(a.length, b.length); i++) {
            if (a[i] == b[i]) {
                same++;
            }
        }
        return same * 100 / length;
    }

    /** credNum, uuid: the person's past entries and their count per violation. */
    private JsonObject infoQuery(Call call) {
        return reply(history(call.arg("credNum"), call.baseUrl));
    }

    private JsonObject history(String credNum, String baseUrl) {
        JsonArray infos = new JsonArray();
        Map<String, Integer> counts = new LinkedHashMap<>();
        for (JsonObject e : entries) {
            if (str(e, "credNum").equalsIgnoreCase(credNum)) {
                JsonObject row = new JsonObject();
                for (String field : new String[] {"name", "credNum", "illegalAct", "illegalTime", "illegalAddress"}) {
                    row.addProperty(field, str(e, field));
                }
                row.addProperty("brigadeName", unitName(str(e, "policeNo")));
                row.addProperty("illegalPic", baseUrl + "/files/" + str(e, "id") + "_face.jpg");
                row.addProperty("illegalPic1", baseUrl + "/files/" + str(e, "id") + "_vehicle.jpg");
                row.addProperty("isFaceMatching", "0");
                row.addProperty("isCredNum", "1");
                row.addProperty("similarity", "");
                infos.add(row);
                counts.merge(str(e, "illegalAct"), 1, Integer::sum);
            }
        }
        JsonArray countList = new JsonArray();
        counts.forEach((act, n) -> {
            JsonObject row = new JsonObject();
            row.addProperty("illegalAct", act);
            row.addProperty("count", String.valueOf(n));
            countList.add(row);
        });
        JsonObject result = new JsonObject();
        result.add("illegalInfoList", infos);
        result.add("illegalCountList", countList);
        return result;
    }

    /** The 17 entry fields: the entry is stored (photos under /files/), its face is known from now on; replies the person's earlier entries. */
    private JsonObject infoEntry(Call call) {
        if (call.arg("credNum").isEmpty() || call.arg("name").isEmpty() || call.arg("illegalAct").isEmpty()) {
            return fail("请填写完整的违法信息");
        }
        JsonObject result = history(call.arg("credNum"), call.baseUrl);
        JsonObject e = call.args.deepCopy();
        String id = String.valueOf(nextId++);
        e.addProperty("id", id);
        e.addProperty("date", now());
        e.remove("facePic");
        e.remove("vehiclePic");
        entries.add(e);
        store.files.put(id + "_face.jpg", Base64.getDecoder().decode(call.arg("facePic")));
        store.files.put(id + "_vehicle.jpg", Base64.getDecoder().decode(call.arg("vehiclePic")));
        JsonObject face = new JsonObject();
        face.addProperty("name", call.arg("name"));
        face.addProperty("credNum", call.arg("credNum"));
        face.addProperty("facePic", call.arg("facePic"));
        faces.add(face);
        for (JsonObject c : comparisons) {
            if (str(c, "uuid").equals(call.arg("uuid")) && !call.arg("uuid").isEmpty()) {
                c.addProperty("xm", call.arg("name"));
                c.addProperty("sfzmhm", call.arg("credNum"));
            }
        }
        result.addProperty("tricycleinfoID", id);
        JsonObject reply = reply(result);
        reply.addProperty("tricycleinfoID", id);
        return reply;
    }

    /** police_id (the officer's XH): comparisons made in all and this month, and those never entered. */
    private JsonObject listFaceContrastRecord(Call call) {
        String jybh = "";
        for (JsonObject account : store.accounts.values()) {
            if (str(account, "XH").equals(call.arg("police_id"))) {
                jybh = str(account, "JYBH");
            }
        }
        String month = new SimpleDateFormat("yyyy-MM").format(new Date());
        int all = 0, allOpen = 0, thisMonth = 0, monthOpen = 0;
        JsonArray open = new JsonArray();
        for (JsonObject c : comparisons) {
            if (!str(c, "jybh").equals(jybh)) {
                continue;
            }
            boolean entered = c.has("sfzmhm");
            boolean inMonth = str(c, "dbsj").startsWith(month);
            all++;
            thisMonth += inMonth ? 1 : 0;
            if (!entered) {
                allOpen++;
                monthOpen += inMonth ? 1 : 0;
                JsonObject row = new JsonObject();
                row.addProperty("dbsj", str(c, "dbsj"));
                row.addProperty("xm", "");
                row.addProperty("sfzmhm", "");
                row.addProperty("address", str(c, "address"));
                open.add(row);
            }
        }
        JsonObject result = new JsonObject();
        result.addProperty("rxcjdbxz", str(data, "notice"));
        result.addProperty("lsdbl", String.valueOf(all));
        result.addProperty("lswtjl", String.valueOf(allOpen));
        result.addProperty("dydbl", String.valueOf(thisMonth));
        result.addProperty("dywtjl", String.valueOf(monthOpen));
        result.add("listFaceContrastRecord", open);
        return reply(result);
    }

    // ---- baspolice ----

    private JsonObject officer(String jybh) {
        for (JsonObject p : police) {
            if (str(p, "jybh").equals(jybh)) {
                return p;
            }
        }
        return null;
    }

    private List<JsonObject> auxiliariesOf(String jybh) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject p : police) {
            if ("辅警".equals(str(p, "jylx")) && str(p, "mjbh").equals(jybh)) {
                list.add(p);
            }
        }
        return list;
    }

    private String unitOf(String jybh) {
        JsonObject record = officer(jybh);
        return record != null ? str(record, "unit") : store.accounts.containsKey(jybh) ? str(store.accounts.get(jybh), "DMZ") : "";
    }

    private JsonArray people(String unit, Predicate<JsonObject> which) {
        JsonArray out = new JsonArray();
        for (JsonObject p : police) {
            if (str(p, "unit").equals(unit) && which.test(p)) {
                JsonObject row = p.deepCopy();
                row.addProperty("fjcnt", String.valueOf(auxiliariesOf(str(p, "jybh")).size()));
                out.add(row);
            }
        }
        return out;
    }

    /** The kind of person as the replies name it ("民警"/"辅警") for the code the app sends ("2"/"6"). */
    private static String kind(String code) {
        return "6".equals(code) ? "辅警" : "民警";
    }

    /** JYBH, JYLX ("2" officers, "6" auxiliaries): the people of the requester's unit. */
    private JsonObject listAllZdPolice(Call call) {
        return reply(people(unitOf(call.arg("JYBH")), p -> str(p, "jylx").equals(kind(call.arg("JYLX")))));
    }

    /** JYBH: "1" while the requester's own duty (职务) is not set. */
    private JsonObject getLeadFlag(Call call) {
        JsonObject me = officer(call.arg("JYBH"));
        JsonObject reply = ok("成功");
        reply.addProperty("data", me != null && str(me, "jyjs1").isEmpty() ? "1" : "0");
        return reply;
    }

    /** JYBH, RYLX, RYXM, RYBH (officers only), RYSFZ, RYSJHM, MJBH (an auxiliary's officer), JYJS1: adds a person to the requester's unit. */
    private JsonObject createUser(Call call) {
        boolean auxiliary = "6".equals(call.arg("RYLX"));
        if (call.arg("RYXM").isEmpty() || call.arg("RYSFZ").isEmpty() || !auxiliary && call.arg("RYBH").isEmpty()) {
            return fail("请填写完整的人员信息");
        }
        if (!auxiliary && (officer(call.arg("RYBH")) != null || store.accounts.containsKey(call.arg("RYBH")))) {
            return fail("该警号已存在");
        }
        if (auxiliary && officer(call.arg("MJBH")) == null) {
            return fail("请选择所属民警");
        }
        JsonObject p = new JsonObject();
        String xh = String.valueOf(nextId++);
        p.addProperty("xh", xh);
        // An auxiliary gets no number from the app: it is its officer's number and two digits.
        String jybh = call.arg("RYBH");
        for (int n = 1; auxiliary && (jybh.isEmpty() || officer(jybh) != null); n++) {
            jybh = call.arg("MJBH") + String.format("%02d", n);
        }
        p.addProperty("jybh", jybh);
        p.addProperty("xm", call.arg("RYXM"));
        p.addProperty("jylx", kind(call.arg("RYLX")));
        p.addProperty("sfzmhm", call.arg("RYSFZ"));
        p.addProperty("phone", call.arg("RYSJHM"));
        p.addProperty("jhjhzt", "0");
        p.addProperty("jyjs1", call.arg("JYJS1"));
        p.addProperty("unit", unitOf(call.arg("JYBH")));
        p.addProperty("mjbh", call.arg("MJBH"));
        police.add(p);
        return ok("成功");
    }

    /** JYBH, RYXM, RYBH, RYSFZ, RYSJHM, JYJS1: changes a person's details. */
    private JsonObject editUser(Call call) {
        JsonObject p = officer(call.arg("RYBH"));
        if (p == null) {
            return fail("人员不存在");
        }
        p.addProperty("xm", call.arg("RYXM"));
        p.addProperty("sfzmhm", call.arg("RYSFZ"));
        p.addProperty("phone", call.arg("RYSJHM"));
        p.addProperty("jyjs1", call.arg("JYJS1"));
        return ok("成功");
    }

    /** JYBH, RYBH: the officer's auxiliaries (number and list) and the unit's other officers. */
    private JsonObject getPoliceInformation(Call call) {
        if (officer(call.arg("RYBH")) == null) {
            return fail("人员不存在");
        }
        JsonArray auxiliaries = new JsonArray();
        auxiliariesOf(call.arg("RYBH")).forEach(p -> auxiliaries.add(p.deepCopy()));
        JsonObject result = new JsonObject();
        result.addProperty("number", auxiliaries.size());
        result.add("auxiliaryPoliceInformation", auxiliaries);
        result.add("policeInformation", people(unitOf(call.arg("RYBH")),
                p -> "民警".equals(str(p, "jylx")) && !str(p, "jybh").equals(call.arg("RYBH"))));
        return reply(result);
    }

    /** JYBH, RYBH: removes a person; not oneself, and not an officer who still has auxiliaries. */
    private JsonObject deleteUser(Call call) {
        JsonObject p = officer(call.arg("RYBH"));
        if (p == null) {
            return fail("人员不存在");
        }
        if (call.arg("RYBH").equals(call.arg("JYBH"))) {
            return fail("不能删除本人");
        }
        if (!auxiliariesOf(call.arg("RYBH")).isEmpty()) {
            return fail("该民警名下还有辅警，请先转移");
        }
        police.remove(p);
        return ok("成功");
    }

    /** JYBH, RYBH (an officer), XHGROUP ("xh,xh,…" of auxiliaries): puts the auxiliaries under that officer. */
    private JsonObject updatePoliceInformation(Call call) {
        JsonObject target = officer(call.arg("RYBH"));
        if (target == null || !"民警".equals(str(target, "jylx"))) {
            return fail("请选择民警");
        }
        List<JsonObject> moved = new ArrayList<>();
        for (String xh : call.arg("XHGROUP").split(",")) {
            JsonObject found = null;
            for (JsonObject p : police) {
                if (str(p, "xh").equals(xh.trim()) && "辅警".equals(str(p, "jylx"))) {
                    found = p;
                }
            }
            if (found == null) {
                return fail("辅警不存在：" + xh);
            }
            moved.add(found);
        }
        moved.forEach(p -> p.addProperty("mjbh", call.arg("RYBH")));
        return ok("成功");
    }

    // ---- personalcount ----

    /**
     * JYBH, and the range as startTime/endTime or lastStart/lastEnd ("yyyy-MM-dd"): three rows, the
     * requester's total, the requester's count per kind, and the squadron's count per member.
     */
    private JsonObject statistics(Call call, List<JsonObject> records, String what) {
        String start = call.args.has("startTime") ? call.arg("startTime") : call.arg("lastStart");
        String end = call.args.has("endTime") ? call.arg("endTime") : call.arg("lastEnd");
        if (end.isEmpty()) {
            end = start;
        }
        String jybh = call.arg("JYBH");
        String unit = unitName(jybh);
        Map<String, Integer> mine = new LinkedHashMap<>();
        Map<String, Integer> squad = new LinkedHashMap<>();
        int myTotal = 0, squadTotal = 0;
        for (JsonObject r : records) {
            String day = first(r, "date", "time", "WFSJ1", "dysj");
            day = day.length() >= 10 ? day.substring(0, 10) : day;
            String who = first(r, "jybh", "policeNo", "JYBH", "dy_jybh");
            if (day.compareTo(start) < 0 || day.compareTo(end) > 0 || !unitName(who).equals(unit)) {
                continue;
            }
            String kind = first(r, "kind", "illegalAct", "WFXW", "wfxw");
            squad.merge(name(who), 1, Integer::sum);
            squadTotal++;
            if (who.equals(jybh)) {
                mine.merge(kind, 1, Integer::sum);
                myTotal++;
            }
        }
        JsonArray rows = new JsonArray();
        rows.add(row(what + "合计", myTotal, new LinkedHashMap<>()));
        rows.add(row(name(jybh), myTotal, mine));
        rows.add(row(unit.contains("/") ? unit.substring(unit.indexOf('/') + 1) : unit, squadTotal, squad));
        return reply(rows);
    }

    /** The first of the fields that the record has, as text. */
    private static String first(JsonObject record, String... fields) {
        for (String field : fields) {
            if (record.has(field)) {
                return str(record, field);
            }
        }
        return "";
    }

    private static JsonObject row(String name, int count, Map<String, Integer> parts) {
        JsonObject row = new JsonObject();
        row.addProperty("name", name);
        row.addProperty("count", String.valueOf(count));
        JsonArray list = new JsonArray();
        parts.forEach((k, n) -> {
            JsonObject part = new JsonObject();
            part.addProperty("name", k);
            part.addProperty("count", String.valueOf(n));
            list.add(part);
        });
        row.add("list", list);
        return row;
    }
}
