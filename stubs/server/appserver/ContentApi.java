// Part of the backend stand-in (see AppServer): service "content", the news articles of the school tab,
// paged, from content.json.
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
        server.route("content/queryContent", api::queryContent);
    }

    /** CLASSIFY and the 1-based page: that page of the class's articles, newest first (as held). */
    private JsonObject queryContent(Call call) {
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
}
