package cn.com.elrotor.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * The stand-in server's paths for the 政务 and 服务 tabs, Q&A, complaints, payment.
 * <p>
 * Seeds: data/zhengwu-services.json (the two tabs' grids and the service list),
 * data/zhengwu-questions.json (the questions to the departments, newest first),
 * data/zhengwu-departments.json (the departments and river chiefs, by type).
 * GET gov/getlist (the departments of a type, or of gov_ids); GET /tuiguang/v2/cloudpayment/item
 * (the page of a payment item of the seed's "payments", signed in);
 * GET /apixhncloud/zhengwu/getservice, minsheng/getservice, service/getlist;
 * GET wz/getindexlists and wz/getwzlists (pages of 10; the latter by org_id, type_ids, uid);
 * GET wzcomment/get_wz_info (a question's counts and page); PUT wzcomment/wz_thumb (a like);
 * POST wzcomment/comment_add (a comment of a signed-in user, counted).
 */
final class ZhengwuRoutes {
    private static final String CLOUD = "/apixhncloud/";
    private static final int PAGE_SIZE = 10;

    private static JsonArray departments;
    /** The questions, newest first; each carries its counts and comments. */
    private static final List<JsonObject> questions = new ArrayList<>();

    private ZhengwuRoutes() {
    }

    static void register() throws IOException {
        JsonObject services = StandInServer.readJson("data/zhengwu-services.json").getAsJsonObject();
        departments = StandInServer.readJson("data/zhengwu-departments.json").getAsJsonObject().getAsJsonArray("departments");
        questions.clear();
        for (JsonElement question : StandInServer.readJson("data/zhengwu-questions.json").getAsJsonObject().getAsJsonArray("questions")) {
            questions.add(question.getAsJsonObject().deepCopy());
        }
        StandInServer.route("GET", CLOUD + "zhengwu/getservice", (params, exchange) -> ok(services.get("zhengwu")));
        StandInServer.route("GET", CLOUD + "minsheng/getservice", (params, exchange) -> ok(services.get("minsheng")));
        StandInServer.route("GET", CLOUD + "service/getlist", (params, exchange) -> ok(services.get("list")));
        StandInServer.route("GET", CLOUD + "wz/getindexlists", (params, exchange) -> questionPage(params, q -> true));
        StandInServer.route("GET", CLOUD + "wz/getwzlists", (params, exchange) -> questionPage(params, q -> matches(q, params)));
        StandInServer.route("GET", CLOUD + "wzcomment/get_wz_info", (params, exchange) -> questionInfo(params));
        StandInServer.route("GET", "/tuiguang/v2/cloudpayment/item", (params, exchange) -> payment(services.getAsJsonObject("payments"), params));
        StandInServer.route("GET", CLOUD + "gov/getlist", (params, exchange) -> departments(params));
        StandInServer.route("PUT", CLOUD + "wzcomment/wz_thumb", (params, exchange) -> like(params));
        StandInServer.route("POST", CLOUD + "wzcomment/comment_add", (params, exchange) -> comment(params));
    }

    static JsonObject ok(JsonElement data) {
        JsonObject answer = StandInServer.status(1, 0, "成功");
        answer.add("data", data);
        return answer;
    }

    private static boolean matches(JsonObject question, Map<String, String> params) {
        String org = params.get("org_id");
        String types = params.get("type_ids");
        String uid = params.get("uid");
        String keyword = params.get("keyword");
        return (StandInServer.isEmpty(org) || org.equals(question.get("gov_id").getAsString()))
                && (StandInServer.isEmpty(types) || List.of(types.split(",")).contains(question.get("type_id").getAsString()))
                && (StandInServer.isEmpty(uid) || uid.equals(question.get("uid").getAsString()))
                && (StandInServer.isEmpty(keyword) || question.get("title").getAsString().contains(keyword)
                || question.get("content").getAsString().contains(keyword));
    }

    /** Page "page" (from 1) of the questions that pass the filter. */
    private static synchronized JsonObject questionPage(Map<String, String> params, Predicate<JsonObject> filter) {
        int page = StandInServer.isEmpty(params.get("page")) ? 1 : Integer.parseInt(params.get("page"));
        JsonArray list = new JsonArray();
        questions.stream().filter(filter).skip((long) (page - 1) * PAGE_SIZE).limit(PAGE_SIZE).map(StandInServer::withFileUrls).forEach(list::add);
        return ok(list);
    }

    /** The page of a payment item for a signed-in user (tuiguang/v2/cloudpayment/item). */
    private static JsonObject payment(JsonObject payments, Map<String, String> params) {
        if (StandInServer.signedInUser(params.get("oauth_token")) == null) {
            return StandInServer.points(10001, "请先登录");
        }
        String code = params.get("item_code");
        if (StandInServer.isEmpty(code) || !payments.has(code)) {
            return StandInServer.points(10004, "缴费项目不存在");
        }
        JsonObject answer = StandInServer.points(1, "成功");
        JsonObject data = new JsonObject();
        data.addProperty("url", payments.get(code).getAsString());
        answer.add("data", data);
        return answer;
    }

    /** The departments of a type (all without one), or those of gov_ids. */
    private static JsonObject departments(Map<String, String> params) {
        String type = params.get("type");
        String ids = params.get("gov_ids");
        JsonArray list = new JsonArray();
        for (JsonElement department : departments) {
            JsonObject d = department.getAsJsonObject();
            if ((StandInServer.isEmpty(type) || type.equals(d.get("type").getAsString()))
                    && (StandInServer.isEmpty(ids) || List.of(ids.split(",")).contains(d.get("gov_id").getAsString()))) {
                list.add(d);
            }
        }
        JsonObject data = new JsonObject();
        data.add("data", list);
        return ok(data);
    }

    private static JsonObject find(String id) {
        return questions.stream().filter(q -> q.get("id").getAsString().equals(id)).findFirst().orElse(null);
    }

    private static synchronized JsonObject questionInfo(Map<String, String> params) {
        JsonObject question = find(params.get("id"));
        if (question == null) {
            return StandInServer.status(0, 404, "问政不存在");
        }
        JsonObject data = new JsonObject();
        data.addProperty("NewsID", question.get("id").getAsString());
        data.addProperty("Title", question.get("title").getAsString());
        data.addProperty("zanCount", question.get("zanCount").getAsInt());
        data.addProperty("commentCount", question.get("commentCount").getAsInt());
        data.addProperty("isZan", false);
        data.addProperty("priview_url", "https://h5.news.example/wz/" + question.get("id").getAsString());
        return ok(data);
    }

    private static synchronized JsonObject like(Map<String, String> params) {
        JsonObject question = find(params.get("id"));
        if (question == null) {
            return StandInServer.status(0, 404, "问政不存在");
        }
        question.addProperty("zanCount", question.get("zanCount").getAsInt() + 1);
        return StandInServer.status(1, 0, "点赞成功");
    }

    private static synchronized JsonObject comment(Map<String, String> params) {
        JsonObject user = StandInServer.signedInUser(params.get("oauth_token"));
        JsonObject question = find(params.get("wz_id"));
        if (user == null) {
            return StandInServer.status(0, 401, "请先登录");
        }
        if (question == null || StandInServer.isEmpty(params.get("content"))) {
            return StandInServer.status(0, 400, "评论内容不能为空");
        }
        JsonObject comment = new JsonObject();
        comment.addProperty("uid", user.get("uid").getAsString());
        comment.addProperty("content", params.get("content"));
        if (!question.has("comments")) {
            question.add("comments", new JsonArray());
        }
        question.getAsJsonArray("comments").add(comment);
        question.addProperty("commentCount", question.get("commentCount").getAsInt() + 1);
        return StandInServer.status(1, 0, "评论成功");
    }
}
