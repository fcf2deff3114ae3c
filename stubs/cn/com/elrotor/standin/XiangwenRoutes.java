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
 * The lists (pages of 10, the reviewed complaints, newest first): GET xw/question/listQue (by areaId,
 * a county or a city, hangye, 0 for all, and isReply), xw/question/listArea (the same, areaId a city),
 * screen/xhnapi/getPushList (the selected ones), getReplyList (the replied ones), getSpecialList
 * (the special ones); GET xw/shizhou/index.html (the cities). A complaint's page: GET
 * xw/index/getSumCount (its comments), POST xw/person/addFavPost (follow or unfollow) and
 * AddCheckFav (followed or not); comments of a question (type 0) or article: GET
 * xw/question|news/commentList, POST xw/question|news/addComment (signed in). The signed-in user's:
 * GET xw/person/myListQue (filed ones first, then the seed's of the user), myFavQue (followed, last
 * followed first), myGovComment (official replies) and myListMsg (messages) from the seed; GET
 * /tuiguang/usergrow/api/v2/message/tagType (the four tags, unread counts until a tag is read).
 */
final class XiangwenRoutes {
    private static final String TS = "/ts/";

    private static JsonArray realms;
    private static JsonArray areas;
    private static JsonArray seeded;
    /** The filed complaints, newest first. */
    static final List<JsonObject> complaints = new ArrayList<>();
    /** The followed complaint ids by uid, last followed first. */
    private static final Map<String, List<String>> follows = new HashMap<>();
    /** The comments by type ("0" question, else article) and id, newest first. */
    private static final Map<String, List<JsonObject>> comments = new HashMap<>();
    private static JsonObject seed;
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
        follows.clear();
        comments.clear();
        XiangwenRoutes.seed = seed;
        StandInServer.route("GET", TS + "xw/question/listQue", (params, exchange) -> page(params, c -> true));
        StandInServer.route("GET", TS + "xw/question/listArea", (params, exchange) -> page(params, c -> true));
        StandInServer.route("GET", TS + "screen/xhnapi/getPushList", (params, exchange) -> page(params, c -> c.has("push")));
        StandInServer.route("GET", TS + "screen/xhnapi/getReplyList", (params, exchange) -> page(params, c -> c.has("reply")));
        StandInServer.route("GET", TS + "screen/xhnapi/getSpecialList", (params, exchange) -> page(params, c -> c.has("special")));
        StandInServer.route("GET", TS + "xw/shizhou/index.html", (params, exchange) -> ZhengwuRoutes.ok(seed.getAsJsonArray("cities")));
        StandInServer.route("GET", TS + "xw/index/getSumCount", (params, exchange) ->
                ZhengwuRoutes.ok(new com.google.gson.JsonPrimitive(String.valueOf(commentsOf(params).size()))));
        StandInServer.route("POST", TS + "xw/person/addFavPost", (params, exchange) -> follow(params, true));
        StandInServer.route("POST", TS + "xw/person/AddCheckFav", (params, exchange) -> follow(params, false));
        for (String kind : new String[]{"question", "news"}) {
            StandInServer.route("GET", TS + "xw/" + kind + "/commentList", (params, exchange) -> commentPage(params, kind));
            StandInServer.route("POST", TS + "xw/" + kind + "/addComment", (params, exchange) -> addComment(params, kind));
        }
        StandInServer.route("GET", TS + "xw/person/myListQue", (params, exchange) -> mine(params, "myListQue"));
        StandInServer.route("GET", TS + "xw/person/myFavQue", (params, exchange) -> mine(params, "myFavQue"));
        StandInServer.route("GET", TS + "xw/person/myGovComment", (params, exchange) -> mine(params, "replies"));
        StandInServer.route("GET", TS + "xw/person/myListMsg", (params, exchange) -> mine(params, "messages"));
        StandInServer.route("GET", "/tuiguang/usergrow/api/v2/message/tagType", (params, exchange) -> tags(params));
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

    /** Whether a complaint lies in areaId: a county, a city (its counties) or none ("" or "0"). */
    private static boolean inArea(JsonObject c, String areaId) {
        if (StandInServer.isEmpty(areaId) || "0".equals(areaId)) return true;
        String at = c.get("areaId").getAsString();
        return areaId.endsWith("00") ? at.startsWith(areaId.substring(0, 4)) : at.equals(areaId);
    }

    private static JsonObject pageOf(List<JsonObject> found, Map<String, String> params) {
        int page = StandInServer.isEmpty(params.get("page")) ? 1 : Integer.parseInt(params.get("page"));
        JsonArray list = new JsonArray();
        found.stream().skip((page - 1) * 10L).limit(10).forEach(list::add);
        JsonObject data = new JsonObject();
        data.add("complaint", list);
        return ZhengwuRoutes.ok(data);
    }

    /** A page of the seed's complaints that [kind] keeps and that pass the filters sent. */
    private static JsonObject page(Map<String, String> params, java.util.function.Predicate<JsonObject> kind) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : seeded) {
            JsonObject c = e.getAsJsonObject();
            if (!kind.test(c) || !inArea(c, params.get("areaId"))) continue;
            String realm = params.get("hangye");
            if (!StandInServer.isEmpty(realm) && !"0".equals(realm) && !realm.equals(c.get("hangye").getAsString())) continue;
            if ("1".equals(params.get("isReply")) && !c.has("reply")) continue;
            found.add(c);
        }
        return pageOf(found, params);
    }

    private static JsonObject complaint(String id) {
        for (JsonElement e : seeded) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) return e.getAsJsonObject();
        }
        for (JsonObject c : complaints) {
            if (c.get("id").getAsString().equals(id)) return c;
        }
        return null;
    }

    /** With toggle, follows or unfollows; the answer's data: 1 followed, 0 not. */
    private static synchronized JsonObject follow(Map<String, String> params, boolean toggle) {
        JsonObject user = StandInServer.signedInUser(params.get("authToken"));
        if (user == null) return StandInServer.status(0, 401, "请先登录");
        if (complaint(params.get("id")) == null) return StandInServer.status(0, 404, "投诉不存在");
        List<String> ids = follows.computeIfAbsent(user.get("uid").getAsString(), k -> new ArrayList<>());
        if (toggle && !ids.remove(params.get("id"))) ids.add(0, params.get("id"));
        return ZhengwuRoutes.ok(new com.google.gson.JsonPrimitive(ids.contains(params.get("id")) ? 1 : 0));
    }

    private static List<JsonObject> commentsOf(Map<String, String> params) {
        String kind = "0".equals(params.get("type")) ? "question" : "news";
        return comments.getOrDefault(kind + params.get("id"), new ArrayList<>());
    }

    private static synchronized JsonObject commentPage(Map<String, String> params, String kind) {
        int page = StandInServer.isEmpty(params.get("page")) ? 1 : Integer.parseInt(params.get("page"));
        JsonArray list = new JsonArray();
        comments.getOrDefault(kind + params.get("id"), new ArrayList<>()).stream().skip((page - 1) * 10L).limit(10).forEach(list::add);
        JsonObject data = new JsonObject();
        data.add("list", list);
        return ZhengwuRoutes.ok(data);
    }

    private static synchronized JsonObject addComment(Map<String, String> params, String kind) {
        JsonObject user = StandInServer.signedInUser(params.get("authToken"));
        if (user == null) return StandInServer.status(0, 401, "请先登录");
        if (StandInServer.isEmpty(params.get("content"))) return StandInServer.status(0, 400, "请输入评论内容");
        if ("question".equals(kind) && complaint(params.get("id")) == null) return StandInServer.status(0, 404, "投诉不存在");
        List<JsonObject> list = comments.computeIfAbsent(kind + params.get("id"), k -> new ArrayList<>());
        JsonObject comment = new JsonObject();
        comment.addProperty("id", String.valueOf(5000 + list.size() + 1));
        comment.addProperty("user_id", user.get("uid").getAsString());
        comment.addProperty("user_name", user.get("nickname").getAsString());
        comment.add("avatar", StandInServer.withFileUrls(user.get("photo")));
        comment.addProperty("content", params.get("content"));
        comment.addProperty("create_time", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
        list.add(0, comment);
        return StandInServer.status(1, 0, "评论成功");
    }

    /** The signed-in user's own list of [what]: complaints (filed, followed) or replies and messages. */
    private static synchronized JsonObject mine(Map<String, String> params, String what) {
        JsonObject user = StandInServer.signedInUser(params.get("authToken"));
        if (user == null) return StandInServer.status(0, 401, "请先登录");
        String uid = user.get("uid").getAsString();
        List<JsonObject> found = new ArrayList<>();
        if (what.equals("myListQue")) {
            for (JsonObject c : complaints) if (uid.equals(c.get("uid").getAsString())) found.add(c);
            for (JsonElement e : seeded) if (e.getAsJsonObject().has("uid") && uid.equals(e.getAsJsonObject().get("uid").getAsString())) found.add(e.getAsJsonObject());
        } else if (what.equals("myFavQue")) {
            for (String id : follows.getOrDefault(uid, new ArrayList<>())) found.add(complaint(id));
        } else {
            int page = StandInServer.isEmpty(params.get("page")) ? 1 : Integer.parseInt(params.get("page"));
            JsonArray list = new JsonArray();
            for (JsonElement e : seed.getAsJsonArray(what)) {
                if (page == 1 && uid.equals(e.getAsJsonObject().get("uid").getAsString())) list.add(e);
            }
            JsonObject data = new JsonObject();
            data.add("list", list);
            return ZhengwuRoutes.ok(data);
        }
        return pageOf(found, params);
    }

    /** The four message tags; a tag's unread count is its items until the user reads the tag. */
    private static synchronized JsonObject tags(Map<String, String> params) {
        JsonObject user = StandInServer.signedInUser(params.get("token"));
        if (user == null) return StandInServer.status(0, 20001, "登录已失效，请重新登录");
        Map<String, String> mine = new HashMap<>();
        mine.put("authToken", params.get("token"));
        String[] lists = {"replies", "myListQue", "messages", "myFavQue"};
        JsonArray data = new JsonArray();
        for (JsonElement e : seed.getAsJsonArray("tags")) {
            JsonObject tag = e.getAsJsonObject().deepCopy();
            String id = tag.get("tagTypeId").getAsString();
            JsonObject answer = mine(mine, lists[tag.get("tagTypeId").getAsInt() - 1]).getAsJsonObject("data");
            int count = (answer.has("list") ? answer.getAsJsonArray("list") : answer.getAsJsonArray("complaint")).size();
            boolean read = user.has("read_tags") && user.getAsJsonArray("read_tags").contains(new com.google.gson.JsonPrimitive(id));
            tag.addProperty("unread", read ? 0 : count);
            data.add(tag);
        }
        return ZhengwuRoutes.ok(data);
    }
}
