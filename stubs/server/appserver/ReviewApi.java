// Part of the backend stand-in (see AppServer): the review services. "illegalShoot" holds the random
// photos (随手拍) that officers lock, pass or refuse; "illegalVideoViolation" and "vehicleVideo" hold
// the reported person/vehicle videos that officers lock, review, upload or delete; "dictionaries"
// (the GYAppServerNew host) lists the random-photo behaviours. Data: review.json.
package appserver;

import static appserver.AppServer.fail;
import static appserver.AppServer.ok;
import static appserver.Store.str;

import appserver.AppServer.Call;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public final class ReviewApi {

    private static final Map<Store, ReviewApi> BY_STORE = new WeakHashMap<>();

    private static final String[] PHOTO_LIST = {"id", "wfsj", "hphm", "zpstr1", "wfxw"};
    private static final String[] RECORD_LIST = {"id", "createTime", "wfsj", "spstr", "hphm", "zpstr1", "wfxw", "sfxg", "zt"};
    private static final String[] VIDEO_LIST = {"id", "img1Url", "ilrStatus", "rptDate", "rptVideoUrls"};

    private final Store store;
    private final JsonObject data = Store.read("review");
    /** Random photos and videos by id, in the data file's order. */
    public final Map<String, JsonObject> photos = new LinkedHashMap<>();
    public final Map<String, JsonObject> videos = new LinkedHashMap<>();
    /** What officers posted: uploaded video violations and the played videos. */
    public final List<JsonObject> videoUploads = new ArrayList<>();
    public final List<JsonObject> playHistory = new ArrayList<>();

    /** The records' times are given as "ago" (seconds before the server starts). */
    private ReviewApi(Store store) {
        this.store = store;
        long now = System.currentTimeMillis() / 1000;
        for (JsonElement e : data.getAsJsonArray("photos")) {
            JsonObject p = e.getAsJsonObject();
            p.addProperty("wfsj", now - p.get("ago").getAsLong());
            p.addProperty("createTime", now - p.get("ago").getAsLong() + 60);
            photos.put(str(p, "id"), p);
        }
        for (JsonElement e : data.getAsJsonArray("videos")) {
            JsonObject v = e.getAsJsonObject();
            v.addProperty("rptDate", now - v.get("ago").getAsLong());
            videos.put(str(v, "id"), v);
        }
    }

    static void register(AppServer server) {
        ReviewApi api = new ReviewApi(server.store());
        BY_STORE.put(server.store(), api);
        server.route("dictionaries/listSspWfxw", c -> withData(ok("成功"), api.data.get("behaviours").deepCopy()));
        server.route("illegalShoot/getDataInformation", api::pendingPhotos);
        server.route("illegalShoot/getDataInformationJsztById", api::photoLockState);
        server.route("illegalShoot/lockOrUnLock", api::lockPhoto);
        server.route("illegalShoot/getDataInformationById", api::photoDetail);
        server.route("illegalShoot/getReasonFailure", c -> withData(ok("成功"), api.data.get("reasons").deepCopy()));
        server.route("illegalShoot/illegalUpload", c -> api.reviewPhoto(c, "1"));
        server.route("illegalShoot/update", c -> api.reviewPhoto(c, c.arg("zt")));
        server.route("illegalShoot/getHistoryDataInformation", api::reviewedPhotos);
        server.route("illegalVideoViolation/listIllegalVideo", api::listVideos);
        server.route("illegalVideoViolation/videoLock", api::lockVideo);
        server.route("illegalVideoViolation/videoUnLock", api::unlockVideo);
        server.route("illegalVideoViolation/findDataById", api::videoInfo);
        server.route("illegalVideoViolation/saveAuditResults", api::saveAudit);
        server.route("illegalVideoViolation/illegalUpload", api::uploadVideoViolation);
        server.route("illegalVideoViolation/deleteVideo", api::deleteVideos);
        server.route("vehicleVideo/savePlayHistory", c -> {
            api.playHistory.add(c.args.deepCopy());
            return ok("成功");
        });
    }

    /** The review data of a running server. */
    public static ReviewApi of(AppServer server) {
        return BY_STORE.get(server.store());
    }

    private static JsonObject withData(JsonObject reply, JsonElement data) {
        reply.add("data", data);
        return reply;
    }

    private static final String[] PICTURES = {"zpstr1", "zpstr2", "zpstr3", "mapUrl", "img1Url"};

    /** The record's fields (all when fields is null), its pictures (stored as names under /files/) as this server's URLs. */
    private static JsonObject pick(JsonObject record, String[] fields, Call call) {
        JsonObject o = new JsonObject();
        for (String f : fields == null ? record.keySet().toArray(new String[0]) : fields) {
            if (record.has(f)) {
                o.add(f, record.get(f).deepCopy());
            }
        }
        for (String f : PICTURES) {
            if (!str(o, f).isEmpty()) {
                o.addProperty(f, call.baseUrl + AppServer.FILES + str(o, f));
            }
        }
        return o;
    }

    /** JYBH: the photos waiting for review (zt "0"), newest first. */
    private JsonObject pendingPhotos(Call call) {
        JsonArray list = new JsonArray();
        for (JsonObject p : photos.values()) {
            if ("0".equals(str(p, "zt"))) {
                list.add(pick(p, PHOTO_LIST, call));
            }
        }
        return withData(ok("成功"), list);
    }

    /** id: the photo's lock state jszt ("0" free, "1" held by a reviewer). */
    private JsonObject photoLockState(Call call) {
        JsonObject p = photos.get(call.arg("id"));
        if (p == null) {
            return fail("记录不存在");
        }
        JsonObject state = new JsonObject();
        state.addProperty("jszt", str(p, "jszt"));
        return withData(ok("成功"), state);
    }

    /** id, jszt: "1" takes the lock (refused while another reviewer holds it), "0" frees it. */
    private JsonObject lockPhoto(Call call) {
        JsonObject p = photos.get(call.arg("id"));
        if (p == null) {
            return fail("记录不存在");
        }
        if ("1".equals(call.arg("jszt")) && !"0".equals(str(p, "jszt"))) {
            return ok("该记录已被其他民警审核");
        }
        p.addProperty("jszt", "1".equals(call.arg("jszt")) ? "1" : "0");
        return ok("成功");
    }

    /** JYBH, id: the whole record. */
    private JsonObject photoDetail(Call call) {
        JsonObject p = photos.get(call.arg("id"));
        return p == null ? fail("记录不存在") : withData(ok("成功"), pick(p, null, call));
    }

    /** A review of a locked photo: zt "1" passed and entered, "2" passed not entered, "3" refused with a reason. */
    private JsonObject reviewPhoto(Call call, String zt) {
        JsonObject p = photos.get(call.arg("id"));
        JsonObject reviewer = store.accounts.get(call.arg("JYBH"));
        if (p == null || reviewer == null) {
            return fail("记录不存在");
        }
        if (!"0".equals(str(p, "zt"))) {
            return fail("该记录已审核");
        }
        if (!"1".equals(zt) && !"2".equals(zt) && !"3".equals(zt)) {
            return fail("审核结果不正确");
        }
        if ("3".equals(zt) && call.arg("shbtgyy").isEmpty()) {
            return fail("请选择不通过原因");
        }
        p.addProperty("zt", zt);
        p.addProperty("jszt", "0");
        p.addProperty("shrjybh", call.arg("JYBH"));
        p.addProperty("shrxm", str(reviewer, "XM"));
        p.addProperty("brigade", str(reviewer, "DMSM1"));
        p.addProperty("shrdh", str(reviewer, "PHONE"));
        p.addProperty("shsj", String.valueOf(System.currentTimeMillis() / 1000));
        for (String f : new String[]{"shbtgyy", "shbtgxxyy", "mjwfxw", "mjhphm", "WFDD"}) {
            if (!call.arg(f).isEmpty()) {
                p.addProperty("WFDD".equals(f) ? "mjwfdz" : f, call.arg(f));
            }
        }
        boolean modified = !call.arg("mjhphm").isEmpty() && !call.arg("mjhphm").equals(str(p, "hphm"));
        p.addProperty("sfxg", modified ? "1" : "0");
        return withData(ok("成功"), new JsonPrimitive("审核完成"));
    }

    /** JYBH, zt, startDate, endDate (yyyy-MM-dd, both or none): the photos this officer reviewed. */
    private JsonObject reviewedPhotos(Call call) {
        long[] range = range(call);
        if (range == null) {
            return fail("开始时间不能晚于结束时间");
        }
        JsonArray list = new JsonArray();
        for (JsonObject p : photos.values()) {
            if (call.arg("JYBH").equals(str(p, "shrjybh"))
                    && (call.arg("zt").isEmpty() || call.arg("zt").equals(str(p, "zt")))
                    && inRange(p.get("createTime").getAsLong(), range)) {
                list.add(pick(p, RECORD_LIST, call));
            }
        }
        return withData(ok("成功"), list);
    }

    /** The [start, end) seconds of startDate..endDate (whole days), no bounds when both are empty; null when out of order. */
    private static long[] range(Call call) {
        if (call.arg("startDate").isEmpty() && call.arg("endDate").isEmpty()) {
            return new long[]{Long.MIN_VALUE, Long.MAX_VALUE};
        }
        try {
            LocalDate start = LocalDate.parse(call.arg("startDate"));
            LocalDate end = LocalDate.parse(call.arg("endDate"));
            if (start.isAfter(end)) {
                return null;
            }
            ZoneId zone = ZoneId.systemDefault();
            return new long[]{start.atStartOfDay(zone).toEpochSecond(), end.plusDays(1).atStartOfDay(zone).toEpochSecond()};
        } catch (DateTimeParseException e) {
            return null;
        }
    }

    private static boolean inRange(long seconds, long[] range) {
        return seconds >= range[0] && seconds < range[1];
    }

    /** JYBH, startDate, endDate: the reported videos grouped by plate. */
    private JsonObject listVideos(Call call) {
        long[] range = range(call);
        if (range == null) {
            return fail("开始时间不能晚于结束时间");
        }
        Map<String, JsonArray> byPlate = new LinkedHashMap<>();
        for (JsonObject v : videos.values()) {
            if (inRange(v.get("rptDate").getAsLong(), range)) {
                byPlate.computeIfAbsent(str(v, "numberPlate"), k -> new JsonArray()).add(pick(v, VIDEO_LIST, call));
            }
        }
        JsonArray groups = new JsonArray();
        byPlate.forEach((plate, list) -> {
            JsonObject g = new JsonObject();
            g.addProperty("numberPlate", plate);
            g.addProperty("resultSize", list.size());
            g.add("vehicleVideoList", list);
            groups.add(g);
        });
        return withData(ok("成功"), groups);
    }

    /** JYBH, id: data true when the caller now holds the lock of an unreviewed video, false when another officer does. */
    private JsonObject lockVideo(Call call) {
        JsonObject v = videos.get(call.arg("id"));
        if (v == null) {
            return fail("视频不存在");
        }
        String holder = str(v, "lockedBy");
        boolean granted = holder.isEmpty() || holder.equals(call.arg("JYBH"));
        if (granted) {
            v.addProperty("lockedBy", call.arg("JYBH"));
        }
        JsonObject reply = ok(granted ? "成功" : "该违法已被审核");
        reply.addProperty("data", granted);
        return reply;
    }

    /** JYBH, id: frees the lock the caller holds. */
    private JsonObject unlockVideo(Call call) {
        JsonObject v = videos.get(call.arg("id"));
        if (v != null && call.arg("JYBH").equals(str(v, "lockedBy"))) {
            v.remove("lockedBy");
        }
        return withData(ok("成功"), new JsonObject());
    }

    /** id: the video's address and its location map. */
    private JsonObject videoInfo(Call call) {
        JsonObject v = videos.get(call.arg("id"));
        if (v == null) {
            return fail("视频不存在");
        }
        JsonObject info = new JsonObject();
        info.addProperty("videoAddress", str(v, "videoAddress"));
        info.addProperty("mapUrl", str(v, "mapUrl"));
        return withData(ok("成功"), pick(info, null, call));
    }

    /**
     * JYBH, isInvalid ("1" keep, "2" void), isWarn, id, hphm, zpstr1, wfxw, RoadMessage, wfsj: the review of a video
     * the caller has locked. A review the caller may not make answers msg "失败" with the reason in data.
     */
    private JsonObject saveAudit(Call call) {
        JsonObject v = videos.get(call.arg("id"));
        if (v == null || !call.arg("JYBH").equals(str(v, "lockedBy")) || v.get("ilrStatus").getAsInt() != 0) {
            return withData(ok("失败"), new JsonPrimitive("该违法已被其他民警审核"));
        }
        boolean voided = "2".equals(call.arg("isInvalid"));
        v.addProperty("ilrStatus", voided ? 2 : 1);
        v.remove("lockedBy");
        JsonObject audit = call.args.deepCopy();
        audit.remove("zpstr1");
        v.add("audit", audit);
        return withData(ok("成功"), new JsonPrimitive(voided ? "已作废" : "已保存"));
    }

    /** The locally saved violation of a reviewed video (three frames in base64): stored. */
    private JsonObject uploadVideoViolation(Call call) {
        JsonObject v = videos.get(call.arg("id"));
        if (v == null) {
            return fail("视频不存在");
        }
        for (String f : new String[]{"hphm", "wfxw", "zpstr1", "zpstr2", "zpstr3"}) {
            if (call.arg(f).isEmpty()) {
                return fail("上传数据不完整");
            }
        }
        videoUploads.add(call.args.deepCopy());
        return ok("上传成功");
    }

    /** JYBH, ids (comma-separated): these videos are removed. */
    private JsonObject deleteVideos(Call call) {
        List<String> ids = java.util.Arrays.asList(call.arg("ids").split(","));
        if (call.arg("ids").isEmpty() || !videos.keySet().containsAll(ids)) {
            return fail("视频不存在");
        }
        videos.keySet().removeAll(ids);
        return ok("删除成功");
    }
}
