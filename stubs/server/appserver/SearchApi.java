// Part of the backend stand-in (see AppServer): the combined query (vehicles, non-motor vehicles,
// temporary plates, drivers, violation codes), the suspect-plate list, the driver face search and the
// face collection of tricycle riders and pedestrians, from search.json. Faces are compared by an
// average hash of the photo (8x8 grey levels); what is collected is held and matched next time.
package appserver;

import static appserver.AppServer.fail;
import static appserver.AppServer.ok;
import static appserver.Store.str;

import appserver.AppServer.Call;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import javax.imageio.ImageIO;

public final class SearchApi {

    /** A face matches from this similarity (percent) up. */
    static final int MATCH = 75;

    private static final Map<Store, SearchApi> BY_STORE = new WeakHashMap<>();

    private final Store store;
    /** The held records (search.json) and what is collected: persons, collections. */
    private final JsonObject data = Store.read("search");

    private SearchApi(Store store) {
        this.store = store;
        data.add("collections", new JsonArray());
    }

    /** The records the server of this store holds. */
    public static synchronized JsonObject data(Store store) {
        return BY_STORE.get(store).data;
    }

    static void register(AppServer server) {
        SearchApi api = new SearchApi(server.store());
        synchronized (SearchApi.class) {
            BY_STORE.put(server.store(), api);
        }
        server.route("integratedQuery/queryVehicle", api::queryVehicle);
        server.route("integratedQuery/queryNonMotorVeh", api::queryNonMotorVeh);
        server.route("integratedQuery/queryTempVeh", api::queryTempVeh);
        server.route("integratedQuery/queryDriver", api::queryDriver);
        server.route("queryxajj/queryVehicleOrDlicence", api::queryVehicleOrDlicence);
        server.route("highlightveh/listhighlightveh", api::listhighlightveh);
        server.route("queryDriver/getAuthorizationStatus", api::getAuthorizationStatus);
        server.route("queryDriver/queryDriverFace", api::queryDriverFace);
        server.route("tricycleinfo/save", api::saveFace);
    }

    /** JYBH, CXTJ (plate without "陕"): vehList, both the small and the big plate of it. */
    private JsonObject queryVehicle(Call call) {
        return query(call, "vehList", find("vehicles", "hphm", "陕" + call.arg("CXTJ")));
    }

    /** JYBH, CXTJ (plate as typed): nonMotorVehList. */
    private JsonObject queryNonMotorVeh(Call call) {
        return query(call, "nonMotorVehList", find("nonMotor", "hphm", call.arg("CXTJ")));
    }

    /** JYBH, CXTJ ("A" and the number): tempVehList. */
    private JsonObject queryTempVeh(Call call) {
        return query(call, "tempVehList", find("tempPlates", "hphm", call.arg("CXTJ")));
    }

    /** JYBH, CXTJ (ID or licence file number): driverInfo, absent when none is held. */
    private JsonObject queryDriver(Call call) {
        JsonArray found = find("drivers", "sfzmhm", call.arg("CXTJ"));
        if (found.size() == 0) {
            found = find("drivers", "dabh", call.arg("CXTJ"));
        }
        JsonObject reply = query(call, null, null);
        if (found.size() > 0 && reply.has("data")) {
            reply.getAsJsonObject("data").add("driverInfo", found.get(0));
        }
        return reply;
    }

    /** The officer's part of a detail reply (squadron, phone, query time) and the found list. */
    private JsonObject query(Call call, String listName, JsonArray found) {
        JsonObject account = store.accounts.get(call.arg("JYBH"));
        if (account == null) {
            return fail("警号不存在");
        }
        JsonObject police = new JsonObject();
        police.addProperty("sszd", str(account, "DMSM1"));
        police.addProperty("sjhm", str(account, "PHONE"));
        police.addProperty("cxsj", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        JsonObject result = new JsonObject();
        result.add("police", police);
        if (listName != null) {
            result.add(listName, found);
        }
        JsonObject reply = ok("查询成功");
        reply.add("data", result);
        return reply;
    }

    /**
     * CXTJ, JYBH, CXLB ("zhcx" typed, "cpsm" scanned plate): what the text is, in this order: a
     * violation code (type 5), a driver (1), a temporary plate (2), a vehicle (3: data small, data1
     * big), a non-motor vehicle (4). Nothing found: an empty list of the type the text looks like.
     */
    private JsonObject queryVehicleOrDlicence(Call call) {
        if (!store.accounts.containsKey(call.arg("JYBH"))) {
            return fail("警号不存在");
        }
        String key = call.arg("CXTJ").trim().toUpperCase();
        if (key.startsWith("陕")) {
            key = key.substring(1);
        }
        JsonArray data = new JsonArray();
        JsonArray data1 = new JsonArray();
        String type;
        if ((data = find("violations", "wfxw", key)).size() > 0) {
            type = "5";
        } else if ((data = find("drivers", "sfzmhm", key)).size() > 0 || (data = find("drivers", "dabh", key)).size() > 0) {
            type = "1";
        } else if ((data = withBrand(find("tempPlates", "hphm", key))).size() > 0) {
            type = "2";
        } else if ((data = withBrand(find("vehicles", "hphm", "陕" + key))).size() > 0) {
            type = "3";
            JsonArray small = new JsonArray();
            for (JsonElement e : data) {
                (("1".equals(str(e.getAsJsonObject(), "dxxcbs"))) ? data1 : small).add(e);
            }
            data = small;
        } else if ((data = withBrand(find("nonMotor", "hphm", key))).size() > 0) {
            type = "4";
        } else {
            type = key.length() >= 15 ? "1" : "3";
        }
        JsonObject reply = ok("查询成功");
        reply.addProperty("type", type);
        reply.add("data", data);
        reply.add("data1", data1);
        return reply;
    }

    /** The suspect plates with their reasons (";" between reasons). */
    private JsonObject listhighlightveh(Call call) {
        JsonObject reply = ok("查询成功");
        reply.add("data", data.getAsJsonArray("highlight").deepCopy());
        return reply;
    }

    private JsonObject getAuthorizationStatus(Call call) {
        return data.get("faceSearchAuthorized").getAsBoolean() ? ok("已授权") : fail("人脸查询未授权，请联系管理员开通");
    }

    /** JYBH, ZPSTR (Base64 photo): the held drivers whose face matches, best first. */
    private JsonObject queryDriverFace(Call call) {
        if (!data.get("faceSearchAuthorized").getAsBoolean()) {
            return fail("人脸查询未授权，请联系管理员开通");
        }
        long face = hash(call.arg("ZPSTR"));
        if (face == -1) {
            return fail("照片无法识别，请重新拍摄");
        }
        JsonArray result = new JsonArray();
        for (JsonObject driver : best(data.getAsJsonArray("drivers"), face)) {
            JsonObject match = new JsonObject();
            match.addProperty("similarity", similarity(face, hash(str(driver, "photo"))) + "%");
            match.addProperty("faceImage", file(call, "driver/" + str(driver, "sfzmhm") + ".png", str(driver, "photo")));
            match.addProperty("identityCard", str(driver, "sfzmhm"));
            result.add(match);
        }
        JsonObject reply = ok("查询成功");
        reply.add("data", result);
        return reply;
    }

    /**
     * JYBH, DZ, GPS, CJSJ, ZPSTR, BCJ_XM, BCJ_SFZH, XW: keeps the collection, answers the held persons
     * the face matches (with their violation counts as they were), then counts this violation to the
     * best match, or holds the person as new when none matches.
     */
    private JsonObject saveFace(Call call) {
        if (!store.accounts.containsKey(call.arg("JYBH"))) {
            return fail("警号不存在");
        }
        if (call.arg("XW").isEmpty()) {
            return fail("请选择违法行为");
        }
        long face = hash(call.arg("ZPSTR"));
        if (face == -1) {
            return fail("照片无法识别，请重新拍摄");
        }
        JsonArray persons = data.getAsJsonArray("persons");
        List<JsonObject> matches = best(persons, face);
        JsonArray result = new JsonArray();
        for (int i = 0; i < matches.size(); i++) {
            JsonObject person = matches.get(i);
            JsonObject match = new JsonObject();
            match.addProperty("SFZH", str(person, "SFZH"));
            match.addProperty("XM", str(person, "XM"));
            match.addProperty("XSD", String.valueOf(similarity(face, hash(str(person, "photo")))));
            match.addProperty("ZPSTR", file(call, "person/" + persons.size() + "_" + i + ".png", str(person, "photo")));
            match.add("WFXWTJ", person.get("WFXWTJ").deepCopy());
            result.add(match);
        }
        JsonObject collected = call.args.deepCopy();
        data.getAsJsonArray("collections").add(collected);
        if (matches.isEmpty()) {
            JsonObject person = new JsonObject();
            person.addProperty("XM", call.arg("BCJ_XM"));
            person.addProperty("SFZH", call.arg("BCJ_SFZH"));
            person.addProperty("photo", call.arg("ZPSTR"));
            person.add("WFXWTJ", new JsonArray());
            persons.add(person);
            matches.add(person);
        }
        count(matches.get(0).getAsJsonArray("WFXWTJ"), call.arg("XW"));
        JsonObject reply = ok("采集成功");
        reply.add("data", result);
        return reply;
    }

    private static void count(JsonArray counts, String violation) {
        for (JsonElement e : counts) {
            JsonObject c = e.getAsJsonObject();
            if (str(c, "WFXW").equals(violation)) {
                c.addProperty("CS", c.get("CS").getAsInt() + 1);
                return;
            }
        }
        JsonObject c = new JsonObject();
        c.addProperty("WFXW", violation);
        c.addProperty("CS", 1);
        counts.add(c);
    }

    /** The records whose photo matches the face, most similar first. */
    private static List<JsonObject> best(JsonArray records, long face) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : records) {
            if (similarity(face, hash(str(e.getAsJsonObject(), "photo"))) >= MATCH) {
                found.add(e.getAsJsonObject());
            }
        }
        found.sort((a, b) -> similarity(face, hash(str(b, "photo"))) - similarity(face, hash(str(a, "photo"))));
        return found;
    }

    /** Serves the Base64 photo under /files/ and returns its URL as the client named this server. */
    private String file(Call call, String name, String base64) {
        store.files.put(name, Base64.getMimeDecoder().decode(base64));
        return call.baseUrl + AppServer.FILES + name;
    }

    private JsonArray find(String table, String field, String value) {
        JsonArray found = new JsonArray();
        for (JsonElement e : data.getAsJsonArray(table)) {
            if (!value.isEmpty() && str(e.getAsJsonObject(), field).equalsIgnoreCase(value)) {
                found.add(e.getAsJsonObject().deepCopy());
            }
        }
        return found;
    }

    /** The list answers of queryxajj name the brand clpp1. */
    private static JsonArray withBrand(JsonArray records) {
        for (JsonElement e : records) {
            e.getAsJsonObject().addProperty("clpp1", str(e.getAsJsonObject(), "clpp"));
        }
        return records;
    }

    /** Percent of the 64 hash bits the two faces share. */
    static int similarity(long a, long b) {
        return b == -1 ? 0 : (64 - Long.bitCount(a ^ b)) * 100 / 64;
    }

    /** Average hash of a Base64 image: bit i set where the 8x8 grey cell is above the mean; -1 if no image. */
    static long hash(String base64) {
        BufferedImage image;
        try {
            image = ImageIO.read(new ByteArrayInputStream(Base64.getMimeDecoder().decode(base64)));
        } catch (IOException | IllegalArgumentException e) {
            return -1;
        }
        if (image == null) {
            return -1;
        }
        BufferedImage small = new BufferedImage(8, 8, BufferedImage.TYPE_BYTE_GRAY);
        Graphics2D g = small.createGraphics();
        g.drawImage(image, 0, 0, 8, 8, null);
        g.dispose();
        int[] grey = small.getRaster().getPixels(0, 0, 8, 8, (int[]) null);
        long sum = 0;
        for (int v : grey) {
            sum += v;
        }
        long bits = 0;
        for (int i = 0; i < 64; i++) {
            if (grey[i] * 64L > sum) {
                bits |= 1L << i;
            }
        }
        return bits & Long.MAX_VALUE;
    }
}
