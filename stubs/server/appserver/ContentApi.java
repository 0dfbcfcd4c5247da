// Part of the backend stand-in (see AppServer): service "content", the news articles of the school tab,
// paged, the home banner, and of the news library's columns (COLUMN_ID), from content.json; their read counts.
// An article's THUMBNAIL names a picture beside the data files, served under /files/.
package appserver;

import static appserver.AppServer.ok;

import appserver.AppServer.Call;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class ContentApi {

    private static final int PAGE_SIZE = 10;

    private final JsonArray articles = Store.read("content").getAsJsonArray("articles");

    static void register(AppServer server) {
        ContentApi api = new ContentApi();
        for (JsonElement e : api.articles) {
            String picture = Store.str(e.getAsJsonObject(), "THUMBNAIL");
            if (!picture.isEmpty()) {
                server.store().files.put(picture, Store.file(picture));
            }
        }
        server.route("content/queryContent", api::queryContent);
        server.route("content/readsSizeMosify", api::readsSizeMosify);
        server.route("content/queryQuestion", c -> api.byReleaseTime(c, "CLASSIFY", c.arg("TYPE")));
    }

    /** CLASSIFY and the 1-based page: that page of the class's articles, newest first (as held). */
    private JsonObject queryContent(Call call) {
        if (call.args.has("COLUMN_ID")) {
            return byReleaseTime(call, "COLUMN_ID", call.arg("COLUMN_ID"));
        }
        int page = Math.max(1, Integer.parseInt(call.arg("page").isEmpty() ? "1" : call.arg("page")));
        JsonArray data = new JsonArray();
        int index = 0;
        for (JsonElement e : articles) {
            JsonObject article = e.getAsJsonObject();
            if (Store.str(article, "CLASSIFY").equals(call.arg("CLASSIFY"))
                    && index++ >= (page - 1) * PAGE_SIZE && data.size() < PAGE_SIZE) {
                data.add(article);
            }
        }
        JsonObject reply = ok("查询成功");
        reply.add("data", data);
        return reply;
    }

    /**
     * The news library (COLUMN_ID's articles) and the home banner (queryQuestion: TYPE is the
     * CLASSIFY): RELEASETIME and UPORDOWN: "1" those newer than RELEASETIME (all when it is
     * empty), "0" the next page of older ones; newest first.
     */
    private JsonObject byReleaseTime(Call call, String field, String value) {
        String time = call.arg("RELEASETIME");
        boolean newer = "1".equals(call.arg("UPORDOWN"));
        JsonArray data = new JsonArray();
        for (JsonElement e : articles) {
            JsonObject article = e.getAsJsonObject();
            int order = Store.str(article, "RELEASETIME").compareTo(time);
            if (Store.str(article, field).equals(value)
                    && (time.isEmpty() || (newer ? order > 0 : order < 0)) && (newer || data.size() < PAGE_SIZE)) {
                data.add(withPicture(article, call));
            }
        }
        JsonObject reply = ok("查询成功");
        reply.add("data", data);
        return reply;
    }

    /** The article with its THUMBNAIL as this server's URL. */
    private static JsonObject withPicture(JsonObject article, Call call) {
        JsonObject copy = article.deepCopy();
        if (!Store.str(copy, "THUMBNAIL").isEmpty()) {
            copy.addProperty("THUMBNAIL", call.baseUrl + AppServer.FILES + Store.str(copy, "THUMBNAIL"));
        }
        return copy;
    }

    /** ID: one more read of the article. */
    private JsonObject readsSizeMosify(Call call) {
        for (JsonElement e : articles) {
            JsonObject article = e.getAsJsonObject();
            if (Store.str(article, "ID").equals(call.arg("ID"))) {
                article.addProperty("READSIZE", String.valueOf(Integer.parseInt(Store.str(article, "READSIZE")) + 1));
                return ok("修改成功");
            }
        }
        return AppServer.fail("内容不存在");
    }
}
