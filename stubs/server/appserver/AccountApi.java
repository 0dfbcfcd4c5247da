// Part of the backend stand-in (see AppServer): the "Me" endpoints: gesture password, real-name
// certification (Alipay / Tencent face: the vendor check can't be had here, so every attempt is
// recorded and refused), avatar, bound phone with an SMS code, walking distance, step counts and
// their rank, points, and the monthly enforcement counts. Starting data in account.json.
package appserver;

import static appserver.AppServer.fail;
import static appserver.AppServer.ok;
import static appserver.Store.str;

import appserver.AppServer.Call;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.Base64;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;

final class AccountApi {

    private final Store store;
    private final JsonObject data = Store.read("account");
    /** Points records: idCard, date (yyyy-MM-dd), integral, integral_type, msg. */
    private final JsonArray integrals = data.getAsJsonArray("integrals");
    /** Enforcement records: JYBH and the day (WFSJ, yyyy-MM-dd). */
    private final JsonArray enforcement = data.getAsJsonArray("enforcement");
    private final Random random = new Random();

    private AccountApi(Store store) {
        this.store = store;
        // The starting records are dated relative to today.
        for (JsonArray records : new JsonArray[]{integrals, enforcement}) {
            for (JsonElement e : records) {
                JsonObject r = e.getAsJsonObject();
                r.addProperty(r.has("idCard") ? "date" : "WFSJ",
                        LocalDate.now().minusDays(r.remove("daysAgo").getAsInt()).toString());
            }
        }
    }

    static void register(AppServer server) {
        AccountApi api = new AccountApi(server.store());
        server.route("police/editGestureCipher", api::editGestureCipher);
        server.route("alipayCertification/getOrderInfo", api::getOrderInfo);
        server.route("alipayCertification/certification", api::certification);
        server.route("faceRecognition/getSignature", api::getSignature);
        server.route("faceRecognition/saveToken", api::saveToken);
        server.route("baspolice/updatePersonalFace", api::updatePersonalFace);
        server.route("baspolice/sendVerifyCode", api::sendVerifyCode);
        server.route("baspolice/updatePersonalPhone", api::updatePersonalPhone);
        server.route("police/policeGPSLC", api::policeGPSLC);
        server.route("walkamount/saveOrUpdate", api::saveWalkAmount);
        server.route("walkamount/getWalkAmountAndRank", api::getWalkAmountAndRank);
        server.route("userIntegral/findByIdCard", api::findByIdCard);
        server.route("userIntegral/getIntegralGroup", api::getIntegralGroup);
        server.route("userIntegral/getHistoryIntegral", api::getHistoryIntegral);
        server.route("userIntegral/saveUserIntegral", api::saveUserIntegral);
        server.route("personalcount/getDayCount", api::getDayCount);
    }

    /** USERID (police number), SSMM (MD5 of the gesture): sets the account's gesture password. */
    private JsonObject editGestureCipher(Call call) {
        JsonObject account = store.accounts.get(call.arg("USERID"));
        if (account == null) {
            return fail("警号不存在");
        }
        if (call.arg("SSMM").isEmpty()) {
            return fail("请绘制手势密码");
        }
        account.addProperty("SSMM", call.arg("SSMM"));
        return ok("手势密码设置成功");
    }

    /** A new Alipay authorisation order for the app to sign in with. */
    private JsonObject getOrderInfo(Call call) {
        JsonObject reply = ok("获取成功");
        reply.addProperty("orderInfo", "apiname=com.alipay.account.auth&app_id=" + data.get("alipayAppId").getAsString()
                + "&target_id=" + System.nanoTime() + "&sign_type=RSA2");
        return reply;
    }

    /** JYBH, authCode, certificationCode, UUID: Alipay can't confirm the code here, so it is refused. */
    private JsonObject certification(Call call) {
        return fail("实名认证未通过");
    }

    /** A signature for the face SDK: MD5 of app id, time and a nonce. */
    private JsonObject getSignature(Call call) {
        JsonObject reply = ok("获取成功");
        reply.addProperty("signature", Store.md5(data.get("faceAppId").getAsString() + System.currentTimeMillis() + random.nextLong()));
        return reply;
    }

    /** token, JYBH, certifStartTime, certifEndTime, ...: the face service can't confirm the token, so refused. */
    private JsonObject saveToken(Call call) {
        return fail("实名认证未通过");
    }

    /** JYBH, TXSTR (Base64 JPEG): stores the avatar under /files/ and answers its URL. */
    private JsonObject updatePersonalFace(Call call) {
        JsonObject account = store.accounts.get(call.arg("JYBH"));
        if (account == null) {
            return fail("警号不存在");
        }
        byte[] image;
        try {
            image = Base64.getDecoder().decode(call.arg("TXSTR"));
        } catch (IllegalArgumentException e) {
            image = new byte[0];
        }
        if (image.length == 0) {
            return fail("头像为空");
        }
        String name = "face_" + call.arg("JYBH") + "_" + System.currentTimeMillis() + ".jpg";
        store.files.put(name, image);
        String url = call.baseUrl + AppServer.FILES + name;
        account.addProperty("TXURL", url);
        JsonObject reply = ok("修改成功");
        reply.addProperty("data", url);
        return reply;
    }

    /** JYBH, SJHM: sends an SMS code to the new number. */
    private JsonObject sendVerifyCode(Call call) {
        String phone = call.arg("SJHM");
        if (!store.accounts.containsKey(call.arg("JYBH"))) {
            return fail("警号不存在");
        }
        if (!phone.matches("1[3-9]\\d{9}")) {
            return fail("手机号格式不正确");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        store.verifyCodes.put(call.arg("JYBH") + "/" + phone, code);
        System.out.println("短信 " + phone + "：验证码 " + code);
        return ok("验证码已发送");
    }

    /** JYBH, SJHM, VERIFYCODE: binds the new number when the code is the one sent to it. */
    private JsonObject updatePersonalPhone(Call call) {
        JsonObject account = store.accounts.get(call.arg("JYBH"));
        String key = call.arg("JYBH") + "/" + call.arg("SJHM");
        if (account == null) {
            return fail("警号不存在");
        }
        if (call.arg("VERIFYCODE").isEmpty() || !call.arg("VERIFYCODE").equals(store.verifyCodes.get(key))) {
            return fail("验证码错误");
        }
        store.verifyCodes.remove(key);
        account.addProperty("PHONE", call.arg("SJHM"));
        return ok("修改成功");
    }

    /** JYBH: today's distance (GPSLC, km) and the share of officers it beats (CGBFB, "n%"). */
    private JsonObject policeGPSLC(Call call) {
        JsonObject account = store.accounts.get(call.arg("JYBH"));
        if (account == null) {
            return fail("警号不存在");
        }
        double mine = Double.parseDouble(str(account, "GPSLC").isEmpty() ? "0" : str(account, "GPSLC"));
        int beaten = 0;
        for (JsonObject other : store.accounts.values()) {
            String km = str(other, "GPSLC");
            if (other != account && Double.parseDouble(km.isEmpty() ? "0" : km) < mine) {
                beaten++;
            }
        }
        JsonObject walk = new JsonObject();
        walk.addProperty("GPSLC", str(account, "GPSLC"));
        walk.addProperty("CGBFB", (store.accounts.size() > 1 ? beaten * 100 / (store.accounts.size() - 1) : 100) + "%");
        JsonObject reply = ok("查询成功");
        reply.add("data", walk);
        return reply;
    }

    /** JYBH, BS: the officer's steps today. */
    private JsonObject saveWalkAmount(Call call) {
        JsonObject account = store.accounts.get(call.arg("JYBH"));
        if (account == null) {
            return fail("警号不存在");
        }
        account.addProperty("BS", call.arg("BS"));
        return ok("保存成功");
    }

    /** JYBH: the officer's steps (BS) and rank among the accounts by steps (RANK, 1 for the most). */
    private JsonObject getWalkAmountAndRank(Call call) {
        JsonObject account = store.accounts.get(call.arg("JYBH"));
        if (account == null) {
            return fail("警号不存在");
        }
        int rank = 1;
        for (JsonObject other : store.accounts.values()) {
            rank += steps(other) > steps(account) ? 1 : 0;
        }
        JsonObject walk = new JsonObject();
        walk.addProperty("BS", String.valueOf(steps(account)));
        walk.addProperty("RANK", String.valueOf(rank));
        JsonObject reply = ok("查询成功");
        reply.add("data", walk);
        return reply;
    }

    private static int steps(JsonObject account) {
        return str(account, "BS").isEmpty() ? 0 : Integer.parseInt(str(account, "BS"));
    }

    /** idCard: the total of all points. */
    private JsonObject findByIdCard(Call call) {
        double total = 0;
        for (JsonElement e : integrals) {
            JsonObject r = e.getAsJsonObject();
            if (str(r, "idCard").equals(call.arg("idCard"))) {
                total += r.get("integral").getAsDouble();
            }
        }
        JsonObject points = new JsonObject();
        points.addProperty("integral", total);
        JsonObject reply = ok("查询成功");
        reply.add("data", points);
        return reply;
    }

    /** idCard, curDate (yyyy-MM-dd): that day's points per type. */
    private JsonObject getIntegralGroup(Call call) {
        return pointSums(call, true, "integral_type", "total_integral");
    }

    /** idCard: points per day, oldest first. */
    private JsonObject getHistoryIntegral(Call call) {
        return pointSums(call, false, "date", "totalNum");
    }

    /** The idCard's points (on curDate only, when oneDay) summed per groupBy, as {groupBy, sumName} rows. */
    private JsonObject pointSums(Call call, boolean oneDay, String groupBy, String sumName) {
        Map<String, Double> sums = new TreeMap<>();
        for (JsonElement e : integrals) {
            JsonObject r = e.getAsJsonObject();
            if (str(r, "idCard").equals(call.arg("idCard")) && (!oneDay || str(r, "date").equals(call.arg("curDate")))) {
                sums.merge(str(r, groupBy), r.get("integral").getAsDouble(), Double::sum);
            }
        }
        JsonArray list = new JsonArray();
        sums.forEach((key, sum) -> {
            JsonObject o = new JsonObject();
            o.addProperty(groupBy, key);
            o.addProperty(sumName, String.valueOf(sum));
            list.add(o);
        });
        JsonObject reply = ok("查询成功");
        reply.add("data", list);
        return reply;
    }

    /** idCard, integral, addIntegralMsg, integral_type: adds points for today. */
    private JsonObject saveUserIntegral(Call call) {
        double integral;
        try {
            integral = Double.parseDouble(call.arg("integral"));
        } catch (NumberFormatException e) {
            return fail("积分格式不正确");
        }
        if (call.arg("idCard").isEmpty()) {
            return fail("身份证号为空");
        }
        JsonObject r = new JsonObject();
        r.addProperty("idCard", call.arg("idCard"));
        r.addProperty("date", LocalDate.now().toString());
        r.addProperty("integral", integral);
        r.addProperty("integral_type", call.arg("integral_type"));
        r.addProperty("msg", call.arg("addIntegralMsg"));
        integrals.add(r);
        return ok("积分已添加");
    }

    /** JYBH, date (yyyy-MM): the number of enforcement records per day of that month. */
    private JsonObject getDayCount(Call call) {
        Map<String, Integer> byDay = new TreeMap<>();
        for (JsonElement e : enforcement) {
            JsonObject r = e.getAsJsonObject();
            if (str(r, "JYBH").equals(call.arg("JYBH")) && str(r, "WFSJ").startsWith(call.arg("date") + "-")) {
                byDay.merge(str(r, "WFSJ"), 1, Integer::sum);
            }
        }
        JsonArray list = new JsonArray();
        byDay.forEach((day, count) -> {
            JsonObject o = new JsonObject();
            o.addProperty("WFSJ", day);
            o.addProperty("count", String.valueOf(count));
            list.add(o);
        });
        JsonObject reply = ok("查询成功");
        reply.add("data", list);
        return reply;
    }
}
