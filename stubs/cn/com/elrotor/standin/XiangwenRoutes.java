package cn.com.elrotor.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The stand-in server's paths for the complaint platform (湘问, under /ts/).
 * <p>
 * Seed: data/xiangwen.json (the realms by complaint kind cid, the regions as a tree of
 * province, city and county).
 * GET xw/question/hangye (the realms of a cid; all without one); GET xw/index/getArea (the
 * regions); POST xw/upload (a signed-in user's file, multipart, kept in memory: its served URL);
 * POST xw/question/addPost.html (a signed-in user's complaint, stored with its files, waiting for
 * review); GET xw/question/listConsume (the seed's consumer complaints, cid 4, by hangye, areaId
 * and isReply, pages of 10).
 */
final class XiangwenRoutes {
    private static final String TS = "/ts/";

    private static JsonArray realms;
    private static JsonArray areas;
    private static JsonArray seeded;
    /** The filed complaints, newest first. */
    static final List<JsonObject> complaints = new ArrayList<>();
    /** The uploaded files by the path they are served under. */
    private static final Map<String, byte[]> uploads = new HashMap<>();

    private XiangwenRoutes() {
    }

    static void register() throws IOException {
        JsonObject seed = StandInServer.readJson("data/xiangwen.json").getAsJsonObject();
        realms = seed.getAsJsonArray("realms");
        areas = seed.getAsJsonArray("areas");
        seeded = seed.getAsJsonArray("complaints");
        complaints.clear();
        uploads.clear();
        StandInServer.route("GET", TS + "xw/question/hangye", (params, exchange) -> realms(params.get("cid")));
        StandInServer.route("GET", TS + "xw/index/getArea", (params, exchange) -> ZhengwuRoutes.ok(areas));
        StandInServer.route("POST", TS + "xw/upload", (params, exchange) -> upload(ZhengwuRoutes.multipart(exchange)));
        StandInServer.route("POST", TS + "xw/question/addPost.html", (params, exchange) -> addPost(params));
        StandInServer.route("GET", TS + "xw/question/listConsume", (params, exchange) -> consumerPage(params));
    }

    private static JsonObject realms(String cid) {
        JsonArray list = new JsonArray();
        for (JsonElement realm : realms) {
            if (StandInServer.isEmpty(cid) || cid.equals(realm.getAsJsonObject().get("cid").getAsString())) list.add(realm);
        }
        return ZhengwuRoutes.ok(list);
    }

    private static synchronized JsonObject upload(ZhengwuRoutes.Parts parts) {
        if (StandInServer.signedInUser(parts.fields.get("authToken")) == null) {
            return StandInServer.status(0, 401, "请先登录");
        }
        if (parts.files.isEmpty()) {
            return StandInServer.status(0, 400, "没有文件");
        }
        String path = "xw/uploads/" + (uploads.size() + 1);
        uploads.put(path, parts.files.values().iterator().next());
        JsonObject data = new JsonObject();
        data.addProperty("url", System.getProperty(StandInServer.SERVER_PROPERTY) + "ts/" + path);
        return ZhengwuRoutes.ok(data);
    }

    /** Whether a region id is a county of the seed's tree. */
    private static boolean isCounty(JsonArray level, String id, int depth) {
        for (JsonElement e : level) {
            JsonObject region = e.getAsJsonObject();
            if (depth == 2 && region.get("id").getAsString().equals(id)) return true;
            if (depth < 2 && isCounty(region.getAsJsonArray("list"), id, depth + 1)) return true;
        }
        return false;
    }

    private static synchronized JsonObject addPost(Map<String, String> params) {
        JsonObject user = StandInServer.signedInUser(params.get("authToken"));
        if (user == null) {
            return StandInServer.status(0, 401, "请先登录");
        }
        boolean realm = false;
        for (JsonElement r : realms) {
            JsonObject o = r.getAsJsonObject();
            realm |= o.get("id").getAsString().equals(params.get("hangye")) && o.get("cid").getAsString().equals(params.get("cid"));
        }
        if (!realm) return StandInServer.status(0, 400, "请选择领域");
        if (!isCounty(areas, params.get("areaId"), 0)) return StandInServer.status(0, 400, "请选择事发地区");
        if (StandInServer.isEmpty(params.get("title")) || params.get("title").length() < 5 || StandInServer.isEmpty(params.get("content"))) {
            return StandInServer.status(0, 400, "请填写标题和内容");
        }
        JsonArray photos = new JsonArray();
        if (!StandInServer.isEmpty(params.get("photo"))) {
            for (JsonElement url : JsonParser.parseString(params.get("photo")).getAsJsonArray()) {
                String path = url.getAsString().substring(url.getAsString().indexOf("xw/uploads/"));
                if (!uploads.containsKey(path)) return StandInServer.status(0, 400, "图片不存在");
                photos.add(url);
            }
        }
        JsonObject complaint = new JsonObject();
        complaint.addProperty("id", String.valueOf(9000 + complaints.size() + 1));
        complaint.addProperty("uid", user.get("uid").getAsString());
        for (String key : new String[]{"cid", "title", "content", "name", "mobile", "hangye", "areaId", "allow_contact", "danwei", "video", "ts_from"}) {
            complaint.addProperty(key, params.getOrDefault(key, ""));
        }
        complaint.add("images", photos);
        complaint.addProperty("time", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")));
        complaint.addProperty("reviewStatus", "0");
        complaints.add(0, complaint);
        return StandInServer.status(1, 0, "提交成功，审核通过后公开");
    }

    /** A page of the consumer complaints (cid 4) that pass the filters; "1" for isReply: replied. */
    private static JsonObject consumerPage(Map<String, String> params) {
        int page = StandInServer.isEmpty(params.get("page")) ? 1 : Integer.parseInt(params.get("page"));
        JsonArray list = new JsonArray();
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : seeded) {
            JsonObject c = e.getAsJsonObject();
            if (!"4".equals(c.get("cid").getAsString())) continue;
            if (!StandInServer.isEmpty(params.get("hangye")) && !params.get("hangye").equals(c.get("hangye").getAsString())) continue;
            if (!StandInServer.isEmpty(params.get("areaId")) && !"0".equals(params.get("areaId"))
                    && !params.get("areaId").equals(c.get("areaId").getAsString())) continue;
            if (!StandInServer.isEmpty(params.get("isReply")) && params.get("isReply").equals("1") != c.has("reply")) continue;
            found.add(c);
        }
        found.stream().skip((page - 1) * 10L).limit(10).forEach(list::add);
        JsonObject data = new JsonObject();
        data.add("complaint", list);
        return ZhengwuRoutes.ok(data);
    }
}
