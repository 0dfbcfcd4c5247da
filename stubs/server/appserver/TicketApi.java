// Part of the backend stand-in (see AppServer): service "illegalbluetooth", the Bluetooth-printed
// parking tickets (告知单): saved when printed or uploaded, photos added later, the officer's tickets
// still without evidence and voided, a ticket's detail; and service "printer", whether a Bluetooth
// printer is registered (备案).
package appserver;

import static appserver.AppServer.fail;
import static appserver.AppServer.ok;
import static appserver.Store.str;

import appserver.AppServer.Call;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public final class TicketApi {

    private static final int PAGE_SIZE = 10;
    private static final Map<Store, TicketApi> BY_STORE = new WeakHashMap<>();

    private final Store store;
    /** Code-to-name lists of car colour (csys), car type (cllx) and plate colour (hpys). */
    private final JsonObject names;
    /** Tickets by bill number (unicode), in the fields IllegaBill reads plus what was saved. */
    public final Map<String, JsonObject> tickets = new LinkedHashMap<>();
    /** MAC addresses of the registered printers. */
    public final List<String> printers = new ArrayList<>();

    private TicketApi(Store store) {
        this.store = store;
        JsonObject data = Store.read("tickets");
        names = data.getAsJsonObject("names");
        for (JsonElement e : data.getAsJsonArray("tickets")) {
            JsonObject ticket = e.getAsJsonObject();
            tickets.put(str(ticket, "unicode"), ticket);
        }
        for (JsonElement e : data.getAsJsonArray("printers")) {
            printers.add(e.getAsString());
        }
    }

    static void register(AppServer server) {
        TicketApi api = new TicketApi(server.store());
        synchronized (BY_STORE) {
            BY_STORE.put(server.store(), api);
        }
        server.route("illegalbluetooth/save", api::save);
        server.route("illegalbluetooth/additionalPhotos", api::additionalPhotos);
        server.route("illegalbluetooth/findunevidencelist", api::findUnevidenceList);
        server.route("illegalbluetooth/findvoidevidencelist", api::findVoidEvidenceList);
        server.route("illegalbluetooth/getdetailbyunicode", api::detail);
        server.route("printer/verifyprinter", api::verifyPrinter);
    }

    /** macdz: data.zt is "1" when that printer is registered, else "0". */
    private JsonObject verifyPrinter(Call call) {
        JsonObject printer = new JsonObject();
        printer.addProperty("macdz", call.arg("macdz"));
        printer.addProperty("zt", printers.contains(call.arg("macdz")) ? "1" : "0");
        JsonObject reply = ok("成功");
        reply.add("data", printer);
        return reply;
    }

    /** The ticket data of this server. */
    public static TicketApi of(AppServer server) {
        synchronized (BY_STORE) {
            return BY_STORE.get(server.store());
        }
    }

    /**
     * unicode, dy_jybh, dy_police_id, hphm, csys, cllx, hpys, wfsj, gps, wfdd, RoadMessage, CustomRoad,
     * wfxw, sbsj, lybh, dyzt, wfsj1..3, zpstr: a new ticket (printed now), or the photos of a known one.
     */
    private JsonObject save(Call call) {
        String unicode = call.arg("unicode");
        JsonObject printer = store.accounts.get(call.arg("dy_jybh"));
        if (unicode.isEmpty() || printer == null) {
            return fail("文书编号或打印人不存在");
        }
        JsonObject ticket = tickets.get(unicode);
        if (ticket == null) {
            ticket = new JsonObject();
            ticket.addProperty("xh", String.valueOf(tickets.size() + 1));
            ticket.addProperty("unicode", unicode);
            for (String name : new String[]{"dy_jybh", "dy_police_id", "hphm", "csys", "cllx", "hpys", "wfsj",
                    "gps", "RoadMessage", "CustomRoad", "wfxw", "lybh", "dyzt"}) {
                ticket.addProperty(name, call.arg(name));
            }
            ticket.addProperty("csysmc", name("csys", call.arg("csys")));
            ticket.addProperty("cllxmc", name("cllx", call.arg("cllx")));
            ticket.addProperty("hpysmc", name("hpys", call.arg("hpys")));
            ticket.addProperty("wfdz", call.arg("wfdd").isEmpty() ? roadNames(call.arg("RoadMessage")) : call.arg("wfdd"));
            ticket.addProperty("xm", str(printer, "XM"));
            ticket.addProperty("dyr", str(printer, "XM"));
            ticket.addProperty("dysj", call.arg("sbsj"));
            ticket.addProperty("state", "1");
        }
        if (!addPhotos(ticket, call, printer)) {
            return fail("照片格式错误");
        }
        tickets.put(unicode, ticket);
        return ok("上报成功");
    }

    /** unicode, jybh, police_id, sbsj, wfsj1..3, zpstr: the evidence photos of a printed ticket. */
    private JsonObject additionalPhotos(Call call) {
        JsonObject ticket = tickets.get(call.arg("unicode"));
        JsonObject officer = store.accounts.get(call.arg("jybh"));
        if (ticket == null) {
            return fail("文书不存在");
        }
        if (officer == null) {
            return fail("警号不存在");
        }
        if (!str(ticket, "zfsj").isEmpty()) {
            return fail("文书已作废");
        }
        if (call.arg("zpstr").isEmpty() || !addPhotos(ticket, call, officer)) {
            return fail("照片格式错误");
        }
        return ok("上报成功");
    }

    /** jybh, page: the officer's printed tickets without photos, newest first, PAGE_SIZE a page. */
    private JsonObject findUnevidenceList(Call call) {
        List<JsonObject> open = new ArrayList<>();
        for (JsonObject ticket : tickets.values()) {
            if (str(ticket, "dy_jybh").equals(call.arg("jybh")) && str(ticket, "zpstr1").isEmpty()
                    && str(ticket, "zfsj").isEmpty()) {
                open.add(ticket);
            }
        }
        open.sort((a, b) -> str(b, "dysj").compareTo(str(a, "dysj")));
        return page(call, open);
    }

    /** jybh, page: the officer's voided tickets, last voided first, PAGE_SIZE a page. */
    private JsonObject findVoidEvidenceList(Call call) {
        List<JsonObject> voided = new ArrayList<>();
        for (JsonObject ticket : tickets.values()) {
            if (str(ticket, "dy_jybh").equals(call.arg("jybh")) && !str(ticket, "zfsj").isEmpty()) {
                voided.add(ticket);
            }
        }
        voided.sort((a, b) -> str(b, "zfsj").compareTo(str(a, "zfsj")));
        return page(call, voided);
    }

    /** The page (1 first) of the list that the call asks for. */
    private static JsonObject page(Call call, List<JsonObject> list) {
        int page = call.arg("page").isEmpty() ? 1 : Integer.parseInt(call.arg("page"));
        JsonArray data = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i >= 0 && i < Math.min(list.size(), page * PAGE_SIZE); i++) {
            data.add(list.get(i).deepCopy());
        }
        JsonObject reply = ok("成功");
        reply.add("data", data);
        return reply;
    }

    /** unicode: the ticket; no data when the number is unknown. */
    private JsonObject detail(Call call) {
        JsonObject ticket = tickets.get(call.arg("unicode"));
        JsonObject reply = ok(ticket == null ? "没有查到相关信息" : "成功");
        if (ticket != null) {
            reply.add("data", ticket.deepCopy());
        }
        return reply;
    }

    /** Stores the Base64 photos of zpstr under /files/ and marks the ticket as evidenced by the officer. */
    private boolean addPhotos(JsonObject ticket, Call call, JsonObject officer) {
        String[] photos = call.arg("zpstr").split(",");
        List<byte[]> images = new ArrayList<>();
        for (String photo : photos) {
            if (!photo.trim().isEmpty()) {
                try {
                    images.add(Base64.getMimeDecoder().decode(photo.trim()));
                } catch (IllegalArgumentException e) {
                    return false;
                }
            }
        }
        if (images.isEmpty()) {
            return true;
        }
        String unicode = str(ticket, "unicode");
        for (int i = 0; i < images.size() && i < 3; i++) {
            String file = "bill/" + unicode + "_" + (i + 1) + ".jpg";
            store.files.put(file, images.get(i));
            ticket.addProperty("zpstr" + (i + 1), call.baseUrl + AppServer.FILES + file);
            ticket.addProperty("wfsj" + (i + 1), call.arg("wfsj" + (i + 1)));
        }
        ticket.addProperty("qzr", str(officer, "XM"));
        ticket.addProperty("sbsj", call.arg("sbsj"));
        ticket.addProperty("scsj", call.arg("sbsj"));
        ticket.remove("state");
        return true;
    }

    private String name(String list, String code) {
        JsonObject codes = names.getAsJsonObject(list);
        return codes.has(code) ? codes.get(code).getAsString() : "";
    }

    /** "code:road,code:segment" to "road,segment". */
    private static String roadNames(String roadMessage) {
        StringBuilder names = new StringBuilder();
        for (String part : roadMessage.split(",")) {
            if (names.length() > 0) {
                names.append(",");
            }
            names.append(part.substring(part.indexOf(':') + 1));
        }
        return names.toString();
    }
}
