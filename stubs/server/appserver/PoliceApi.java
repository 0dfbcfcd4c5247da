// Part of the backend stand-in (see AppServer): service "police", the account endpoints
// (log in, activate with an SMS code, reset or change the password, log out).
package appserver;

import static appserver.AppServer.fail;
import static appserver.AppServer.ok;
import static appserver.Store.str;

import appserver.AppServer.Call;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.Random;

final class PoliceApi {

    private static final String[] LOGIN_ARGS = {"RegistrationId", "SSMM", "UUID", "SJXH", "XTBB", "APPVersion"};

    private final Store store;
    private final Random random = new Random();

    private PoliceApi(Store store) {
        this.store = store;
    }

    static void register(AppServer server) {
        PoliceApi api = new PoliceApi(server.store());
        server.route("police/policeLoginNew", api::policeLoginNew);
        server.route("police/registPolice", api::registPolice);
        server.route("police/registSubmit", api::registSubmit);
        server.route("police/getVerifyCode", api::getVerifyCode);
        server.route("police/updPolicePass", api::updPolicePass);
        server.route("police/logout", api::logout);
        server.route("police/permissCheckNew", api::permissCheckNew);
    }

    /** JYBH, JYMM (MD5) and the device: the account record, duty roster, roads and business rights. */
    private JsonObject policeLoginNew(Call call) {
        String jybh = call.arg("JYBH");
        JsonObject account = store.accounts.get(jybh);
        if (account == null) {
            return fail("警号或密码错误");
        }
        if (!"1".equals(str(account, "JHJHZT"))) {
            JsonObject data = new JsonObject();
            data.addProperty("JYBH", jybh);
            data.addProperty("JHJHZT", "0");
            JsonObject reply = ok("警号未激活");
            reply.add("data", data);
            return reply;
        }
        if (call.arg("JYMM").isEmpty() && !call.arg("SSMM").isEmpty()) {
            // The gesture unlock logs in with the gesture's MD5 alone; code 2 = wrong gesture.
            if (!str(account, "SSMM").equals(call.arg("SSMM"))) {
                JsonObject reply = fail("手势密码错误");
                reply.addProperty("code", "2");
                return reply;
            }
        } else if (!str(account, "JYMM").equals(call.arg("JYMM"))) {
            return fail("警号或密码错误");
        }
        JsonObject session = new JsonObject();
        for (String name : LOGIN_ARGS) {
            session.addProperty(name, call.arg(name));
        }
        session.addProperty("loginTime", System.currentTimeMillis());
        store.sessions.put(jybh, session);

        JsonObject data = account.deepCopy();
        data.remove("JYMM");
        data.remove("UUID");
        data.remove("duty");
        data.remove("businessAuth");
        JsonObject reply = ok("登录成功");
        reply.add("data", data);
        reply.add("ZBInfo", roster(account));
        reply.add("roadMessage", store.roads.has(str(account, "BMDM"))
                ? store.roads.get(str(account, "BMDM")).deepCopy() : new JsonArray());
        reply.add("businessAuth", account.get("businessAuth").deepCopy());
        return reply;
    }

    /** The account's shifts ("duty": SBSJn/XBSJn) for today and the next six days. */
    private static JsonArray roster(JsonObject account) {
        JsonArray days = new JsonArray();
        if (account.has("duty")) {
            for (int i = 0; i < 7; i++) {
                JsonObject day = account.getAsJsonObject("duty").deepCopy();
                day.addProperty("GZRQ", LocalDate.now().plusDays(i).toString());
                day.addProperty("GZSJ", "1");
                days.add(day);
            }
        }
        return days;
    }

    /** PHONE, SFZMHM: finds the account; an active one is reported as such, else an SMS code is sent. */
    private JsonObject registPolice(Call call) {
        for (JsonObject account : store.accounts.values()) {
            if (str(account, "SFZMHM").equalsIgnoreCase(call.arg("SFZMHM"))
                    && str(account, "PHONE").equals(call.arg("PHONE"))) {
                String jybh = str(account, "JYBH");
                boolean active = "1".equals(str(account, "JHJHZT"));
                JsonObject reply = ok(active ? "该警号已激活" : "验证码已发送");
                reply.addProperty("jybh", jybh);
                reply.addProperty("jhjhzt", active ? "1" : "0");
                if (!active) {
                    reply.addProperty("verifyCode", issueCode(account));
                }
                return reply;
            }
        }
        return fail("身份证号或手机号与警员信息不符");
    }

    /** JYBH, NEWJYMM (MD5), VERIFYCODE, UUID: sets the password and activates the account. */
    private JsonObject registSubmit(Call call) {
        JsonObject account = store.accounts.get(call.arg("JYBH"));
        if (account == null) {
            return fail("警号不存在");
        }
        if (call.arg("NEWJYMM").isEmpty()) {
            return fail("请设置登录密码");
        }
        if (!useCode(account, call.arg("VERIFYCODE"))) {
            return fail("验证码错误");
        }
        account.addProperty("JYMM", call.arg("NEWJYMM"));
        account.addProperty("JHJHZT", "1");
        account.addProperty("UUID", call.arg("UUID"));
        JsonObject reply = ok("激活成功");
        reply.addProperty("jybh", str(account, "JYBH"));
        return reply;
    }

    /** PHONE, JYBH: sends an SMS code when the phone is the account's. */
    private JsonObject getVerifyCode(Call call) {
        JsonObject account = store.accounts.get(call.arg("JYBH"));
        if (account == null || !str(account, "PHONE").equals(call.arg("PHONE"))) {
            return fail("警号与手机号不匹配");
        }
        JsonObject reply = ok("验证码已发送");
        reply.addProperty("jybh", str(account, "JYBH"));
        reply.addProperty("verifyCode", issueCode(account));
        return reply;
    }

    /** JYBH, NEWJYMM (MD5), OLDJYMM (MD5, or "" when the password was forgotten), VERIFYCODE. */
    private JsonObject updPolicePass(Call call) {
        JsonObject account = store.accounts.get(call.arg("JYBH"));
        if (account == null) {
            return fail("警号不存在");
        }
        if (!call.arg("OLDJYMM").isEmpty() && !call.arg("OLDJYMM").equals(str(account, "JYMM"))) {
            return fail("原密码错误");
        }
        if (call.arg("NEWJYMM").isEmpty()) {
            return fail("请输入新密码");
        }
        if (!useCode(account, call.arg("VERIFYCODE"))) {
            return fail("验证码错误");
        }
        account.addProperty("JYMM", call.arg("NEWJYMM"));
        return ok("密码修改成功");
    }

    /** JYBH: ends the account's session. */
    private JsonObject logout(Call call) {
        if (!store.accounts.containsKey(call.arg("JYBH"))) {
            return fail("警号不存在");
        }
        store.sessions.remove(call.arg("JYBH"));
        return ok("退出成功");
    }

    /**
     * JYBH, UUID: statusCode "0" when the account is certified on this device, "1" when it is not
     * certified, "3" when it was certified on another device (UUID).
     */
    private JsonObject permissCheckNew(Call call) {
        JsonObject account = store.accounts.get(call.arg("JYBH"));
        if (account == null) {
            return fail("警号不存在");
        }
        String status = !"t".equals(str(account, "ISCERTIFICATION")) ? "1"
                : !str(account, "UUID").isEmpty() && !str(account, "UUID").equals(call.arg("UUID")) ? "3" : "0";
        JsonObject reply = ok("查询成功");
        reply.addProperty("statusCode", status);
        return reply;
    }

    /** A new 6-digit code for the account, "sent" by printing it; replaces any earlier one. */
    private String issueCode(JsonObject account) {
        String code = String.format("%06d", random.nextInt(1000000));
        store.verifyCodes.put(str(account, "JYBH"), code);
        System.out.println("短信 " + str(account, "PHONE") + "：验证码 " + code);
        return code;
    }

    /** True, and the code is used up, when it is the one issued for the account. */
    private boolean useCode(JsonObject account, String code) {
        String jybh = str(account, "JYBH");
        if (code.isEmpty() || !code.equals(store.verifyCodes.get(jybh))) {
            return false;
        }
        store.verifyCodes.remove(jybh);
        return true;
    }
}
