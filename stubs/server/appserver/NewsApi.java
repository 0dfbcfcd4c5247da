// Part of the backend stand-in (see AppServer): the news library's columns and contents (also the
// School tab's paged list of the same contents), read counts, and questionnaire answers.
// Starting data in news.json.
package appserver;

import static appserver.AppServer.fail;
import static appserver.AppServer.ok;
import static appserver.Store.str;

import appserver.AppServer.Call;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class NewsApi {

    private static final int PAGE_SIZE = 10;

    private final JsonObject data = Store.read("news");
    /** Contents: ID, COLUMN_ID, CLASSIFY, TITLE, RELEASETIME (yyyy-MM-dd HH:mm:ss), READSIZE, HTMLPATH (path on this server) ... */
    private final JsonArray contents = data.getAsJsonArray("contents");
    /** Questionnaire answers: USER_ID, ANSWER. */
    private final JsonArray answers = new JsonArray();

    static void register(AppServer server) {
        NewsApi api = new NewsApi();
        server.route("column/getColumn", api::getColumn);
        server.route("content/queryContent", api::queryContent);
        server.route("content/readsSizeMosify", api::readsSizeMosify);
        server.route("questionanswer/saveQuestionAnswer", api::saveQuestionAnswer);
    }

    private JsonObject getColumn(Call call) {
        JsonObject reply = ok("查询成功");
        reply.add("data", data.get("columns").deepCopy());
        return reply;
    }

    /**
     * CLASSIFY with either page (1-based pages of ten, newest first) or RELEASETIME, UPORDOWN and
     * COLUMN_ID: "1" the contents newer than RELEASETIME (all when it is empty), "0" the ten next
     * older ones; newest first.
     */
    private JsonObject queryContent(Call call) {
        List<JsonObject> found = new ArrayList<>();
        String time = call.arg("RELEASETIME");
        boolean paged = call.args.has("page");
        for (JsonElement e : contents) {
            JsonObject c = e.getAsJsonObject();
            // A column holds news (CLASSIFY 1) and questionnaires (0); the School tab asks by CLASSIFY.
            if (paged ? !str(c, "CLASSIFY").equals(call.arg("CLASSIFY"))
                    : !str(c, "COLUMN_ID").equals(call.arg("COLUMN_ID"))) {
                continue;
            }
            int order = str(c, "RELEASETIME").compareTo(time);
            if (paged || time.isEmpty() || ("1".equals(call.arg("UPORDOWN")) ? order > 0 : order < 0)) {
                found.add(c);
            }
        }
        found.sort((a, b) -> str(b, "RELEASETIME").compareTo(str(a, "RELEASETIME")));
        int from = 0;
        if (paged) {
            try {
                from = (Integer.parseInt(call.arg("page")) - 1) * PAGE_SIZE;
            } catch (NumberFormatException e) {
                return fail("页码不正确");
            }
        }
        boolean limited = paged || "0".equals(call.arg("UPORDOWN"));
        JsonArray list = new JsonArray();
        for (int i = Math.max(0, from); i < found.size() && (!limited || i < from + PAGE_SIZE); i++) {
            JsonObject c = found.get(i).deepCopy();
            c.addProperty("HTMLPATH", call.baseUrl + str(c, "HTMLPATH"));
            list.add(c);
        }
        JsonObject reply = ok("查询成功");
        reply.add("data", list);
        return reply;
    }

    /** ID: one more read of the content. */
    private JsonObject readsSizeMosify(Call call) {
        for (JsonElement e : contents) {
            JsonObject c = e.getAsJsonObject();
            if (str(c, "ID").equals(call.arg("ID"))) {
                c.addProperty("READSIZE", String.valueOf(Integer.parseInt(str(c, "READSIZE")) + 1));
                return ok("修改成功");
            }
        }
        return fail("内容不存在");
    }

    /** USER_ID, ANSWER: stores a questionnaire's answers. */
    private JsonObject saveQuestionAnswer(Call call) {
        if (call.arg("USER_ID").isEmpty() || call.arg("ANSWER").isEmpty()) {
            return fail("请登录后作答");
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("USER_ID", call.arg("USER_ID"));
        answer.addProperty("ANSWER", call.arg("ANSWER"));
        answers.add(answer);
        return ok("提交成功");
    }
}
