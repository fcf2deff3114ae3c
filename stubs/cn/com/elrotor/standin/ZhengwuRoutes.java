/*
 * Serves the 政务 and 服务 paths from seed files read when register runs, keeping questions, likes,
 * comments and uploaded pictures in memory, and each register call resets them.
 */
package cn.com.elrotor.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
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
 * GET wz/gettypelists (the seed's "types"); POST app/safeupload (a signed-in user's picture,
 * multipart, kept in memory); POST wz/postnew (a signed-in user's complaint to a department, first
 * in the lists; its pictures are ids that safeupload gave); GET life/poi_detail (a local
 * life-service place of the services seed's "localPois"); GET life/poi_list (those places whose
 * name or keys hold the keyword, pages of 10).
 */
final class ZhengwuRoutes {
    private static final String CLOUD = "/apixhncloud/";
    private static final int PAGE_SIZE = 10;

    private static JsonArray departments;
    private static JsonArray types;
    /** The uploaded pictures by the id safeupload gave them. */
    private static final Map<String, byte[]> uploads = new HashMap<>();
    /** The questions, newest first; each carries its counts and comments. */
    private static final List<JsonObject> questions = new ArrayList<>();

    private ZhengwuRoutes() {
    }

    static void register() throws IOException {
        JsonObject services = StandInServer.readJson("data/zhengwu-services.json").getAsJsonObject();
        departments = StandInServer.readJson("data/zhengwu-departments.json").getAsJsonObject().getAsJsonArray("departments");
        types = StandInServer.readJson("data/zhengwu-questions.json").getAsJsonObject().getAsJsonArray("types");
        uploads.clear();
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
        StandInServer.route("GET", CLOUD + "wz/gettypelists", (params, exchange) -> {
            JsonObject data = new JsonObject();
            data.add("data", types);
            return ok(data);
        });
        StandInServer.route("POST", CLOUD + "app/safeupload", (params, exchange) -> upload(multipart(exchange)));
        StandInServer.route("POST", CLOUD + "wz/postnew", (params, exchange) -> postNew(params));
        StandInServer.route("GET", CLOUD + "life/poi_detail", (params, exchange) -> {
            for (JsonElement poi : services.getAsJsonArray("localPois")) {
                if (poi.getAsJsonObject().get("id").getAsString().equals(params.get("id"))) return ok(poi);
            }
            return StandInServer.status(0, 404, "商家不存在");
        });
        StandInServer.route("GET", CLOUD + "life/poi_list", (params, exchange) -> {
            String keyword = params.getOrDefault("keyword", "");
            int page = StandInServer.isEmpty(params.get("page")) ? 1 : Integer.parseInt(params.get("page"));
            JsonArray list = new JsonArray();
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement poi : services.getAsJsonArray("localPois")) {
                JsonObject p = poi.getAsJsonObject();
                if (p.get("name").getAsString().contains(keyword) || p.get("keys").getAsString().contains(keyword)) found.add(p);
            }
            found.stream().skip((long) (page - 1) * PAGE_SIZE).limit(PAGE_SIZE).forEach(p -> {
                JsonObject item = new JsonObject();
                for (String key : new String[]{"id", "name", "keys", "address"}) item.add(key, p.get(key));
                item.add("latitude", p.get("lat"));
                item.add("longitude", p.get("lng"));
                item.addProperty("image", p.getAsJsonArray("pics").isEmpty() ? "" : p.getAsJsonArray("pics").get(0).getAsJsonObject().get("url").getAsString());
                list.add(item);
            });
            JsonObject data = new JsonObject();
            data.add("list", list);
            return ok(data);
        });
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

    /** A multipart form's parts: text parts by name, and each file part's bytes under "file:" + name. */
    static final class Parts {
        final Map<String, String> fields = new HashMap<>();
        final Map<String, byte[]> files = new HashMap<>();
    }

    /** Reads a multipart/form-data body. */
    static Parts multipart(HttpExchange exchange) throws IOException {
        Parts parts = new Parts();
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        int at = type == null ? -1 : type.indexOf("boundary=");
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = exchange.getRequestBody()) {
            in.transferTo(out);
        }
        if (at < 0) return parts;
        byte[] body = out.toByteArray();
        byte[] boundary = ("--" + type.substring(at + 9).replace("\"", "")).getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, boundary, 0);
        while (start >= 0) {
            int headersFrom = start + boundary.length + 2;
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headersFrom);
            int next = indexOf(body, boundary, headersFrom);
            if (headersEnd < 0 || next < 0) break;
            String headers = new String(body, headersFrom, headersEnd - headersFrom, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(body, headersEnd + 4, next - 2);
            String name = attribute(headers, "name");
            if (name != null) {
                if (attribute(headers, "filename") != null) parts.files.put(name, content);
                else parts.fields.put(name, new String(content, StandardCharsets.UTF_8));
            }
            start = next;
        }
        return parts;
    }

    private static String attribute(String headers, String key) {
        int at = headers.indexOf(" " + key + "=\"");
        if (at < 0) at = headers.indexOf(";" + key + "=\"");
        if (at < 0) return null;
        int from = at + key.length() + 3;
        return headers.substring(from, headers.indexOf('"', from));
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    /** A signed-in user's picture (app/safeupload): its id for the complaint that follows. */
    private static synchronized JsonObject upload(Parts parts) {
        if (StandInServer.signedInUser(parts.fields.get("oauth_token")) == null) {
            return StandInServer.status(0, 401, "请先登录");
        }
        if (parts.files.isEmpty()) {
            return StandInServer.status(0, 400, "没有文件");
        }
        String id = "p" + (uploads.size() + 1);
        uploads.put(id, parts.files.values().iterator().next());
        JsonObject data = new JsonObject();
        data.addProperty("id", id);
        return ok(data);
    }

    /** A signed-in user's complaint to a department (wz/postnew), stored first in the lists. */
    private static synchronized JsonObject postNew(Map<String, String> params) {
        JsonObject user = StandInServer.signedInUser(params.get("oauth_token"));
        if (user == null) {
            return StandInServer.status(0, 401, "请先登录");
        }
        JsonObject department = null;
        for (JsonElement d : departments) {
            if (d.getAsJsonObject().get("gov_id").getAsString().equals(params.get("gov_id"))) department = d.getAsJsonObject();
        }
        if (department == null) {
            return StandInServer.status(0, 400, "请选择投诉部门");
        }
        JsonObject type = null;
        for (JsonElement t : types) {
            if (t.getAsJsonObject().get("id").getAsString().equals(params.get("type_id"))) type = t.getAsJsonObject();
        }
        if (type == null || StandInServer.isEmpty(params.get("title")) || StandInServer.isEmpty(params.get("content"))) {
            return StandInServer.status(0, 400, "请填写完整");
        }
        String pics = params.getOrDefault("pics", "");
        for (String pic : pics.split(",")) {
            if (!pic.isEmpty() && !uploads.containsKey(pic)) return StandInServer.status(0, 400, "图片不存在");
        }
        int next = 0;
        for (JsonObject q : questions) next = Math.max(next, Integer.parseInt(q.get("id").getAsString()));
        JsonObject question = new JsonObject();
        question.addProperty("id", String.valueOf(next + 1));
        question.addProperty("title", params.get("title"));
        question.addProperty("content", params.get("content"));
        question.addProperty("gov_id", department.get("gov_id").getAsString());
        question.addProperty("gov_name", department.get("gov_name").getAsString());
        question.addProperty("type_id", type.get("id").getAsString());
        question.addProperty("type_title", type.get("title").getAsString());
        question.addProperty("status", "待处理");
        question.addProperty("create_time", LocalDate.now().toString());
        question.addProperty("uid", user.get("uid").getAsString());
        question.addProperty("zanCount", 0);
        question.addProperty("commentCount", 0);
        question.addProperty("address", params.getOrDefault("address", ""));
        JsonArray pictures = new JsonArray();
        for (String pic : pics.split(",")) {
            if (pic.isEmpty()) continue;
            JsonObject picture = new JsonObject();
            picture.addProperty("id", pic);
            pictures.add(picture);
        }
        question.add("pics", pictures);
        question.addProperty("anonymous", params.getOrDefault("anonymous", "0"));
        questions.add(0, question);
        return StandInServer.status(1, 0, "发布成功，编辑审核通过后可见");
    }
}
