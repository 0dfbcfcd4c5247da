// Part of the backend stand-in (see AppServer): the news library's columns (their articles are in
// ContentApi) and questionnaire answers. Starting data in news.json.
package appserver;

import static appserver.AppServer.fail;
import static appserver.AppServer.ok;

import appserver.AppServer.Call;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

final class NewsApi {

    private final JsonObject data = Store.read("news");
    /** Questionnaire answers: USER_ID, ANSWER. */
    private final JsonArray answers = new JsonArray();

    static void register(AppServer server) {
        NewsApi api = new NewsApi();
        server.route("column/getColumn", api::getColumn);
        server.route("questionanswer/saveQuestionAnswer", api::saveQuestionAnswer);
    }

    private JsonObject getColumn(Call call) {
        JsonObject reply = ok("查询成功");
        reply.add("data", data.get("columns").deepCopy());
        return reply;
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
