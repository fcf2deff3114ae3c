package cn.com.elrotor.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.InputStream;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The stand-in server's paths for XiangYing (data/xiangying.json): the home's banner and classes
 * (xhnrmt v4/xhntransmit/getXiangyingMain), a class's posts, newest first, ten a page
 * (getXiangyingList, class_id and page from 1), a like (vocrmt v4/xhntransmit/setXiangyingZan:
 * support + 1), the column's classes (cgi xiangying/class, cid), a picture's upload (cgi
 * xiangying/upload: kept in memory, answered with the address it is named by) and a post (cgi
 * xiangying/submit: stored at the head of its class, by the signed-in user's name if any).
 */
final class XiangYingRoutes {
    private static final int PAGE = 10;
    private static final Map<String, JsonObject> classesById = new LinkedHashMap<>();
    private static final Map<String, JsonObject> postsById = new LinkedHashMap<>();
    /** Uploaded pictures by their name. */
    static final Map<String, byte[]> uploads = new LinkedHashMap<>();
    private static JsonObject seed;
    private static int next;

    private XiangYingRoutes() {
    }

    static void register() throws IOException {
        seed = StandInServer.readJson("data/xiangying.json").getAsJsonObject().deepCopy();
        classesById.clear();
        postsById.clear();
        uploads.clear();
        for (JsonElement item : seed.getAsJsonArray("classes")) {
            JsonObject type = item.getAsJsonObject();
            classesById.put(type.get("id").getAsString(), type);
            for (JsonElement post : type.getAsJsonArray("posts")) {
                postsById.put(post.getAsJsonObject().get("id").getAsString(), post.getAsJsonObject());
            }
        }
        StandInServer.route("GET", "/xhnrmt/v4/xhntransmit/getXiangyingMain", (p, e) -> main());
        StandInServer.route("GET", "/xhnrmt/v4/xhntransmit/getXiangyingList", (p, e) -> list(p));
        StandInServer.route("POST", "/vocrmt/v4/xhntransmit/setXiangyingZan", (p, e) -> like(p));
        StandInServer.route("GET", "/cgi/xiangying/class", (p, e) -> classes(p));
        StandInServer.route("POST", "/cgi/xiangying/upload", XiangYingRoutes::upload);
        StandInServer.route("POST", "/cgi/xiangying/submit", (p, e) -> submit(p));
    }

    private static synchronized JsonObject main() {
        JsonArray items = new JsonArray();
        for (JsonObject type : classesById.values()) {
            JsonObject item = new JsonObject();
            item.addProperty("id", type.get("id").getAsString());
            item.addProperty("class_id", type.get("id").getAsString());
            item.add("title", type.get("title"));
            item.add("pic", type.get("pic"));
            items.add(item);
        }
        JsonObject data = new JsonObject();
        data.add("headData", seed.getAsJsonArray("heads").deepCopy());
        data.add("listData", items);
        JsonObject answer = StandInServer.status(1, 0, "成功");
        answer.add("data", StandInServer.withFileUrls(data));
        return answer;
    }

    private static synchronized JsonObject list(Map<String, String> params) {
        JsonObject type = classesById.get(params.getOrDefault("class_id", ""));
        if (type == null) {
            return StandInServer.status(0, 404, "分类不存在");
        }
        JsonArray posts = type.getAsJsonArray("posts");
        int page = StandInServer.isEmpty(params.get("page")) ? 1 : Integer.parseInt(params.get("page"));
        JsonArray items = new JsonArray();
        for (int i = (page - 1) * PAGE; i < Math.min(page * PAGE, posts.size()); i++) {
            items.add(posts.get(i).deepCopy());
        }
        JsonObject data = new JsonObject();
        data.addProperty("lasttime", posts.size() == 0 ? "" : posts.get(0).getAsJsonObject().get("addtime").getAsString());
        data.add("data", items);
        JsonObject answer = StandInServer.status(1, 0, "成功");
        answer.add("data", StandInServer.withFileUrls(data));
        return answer;
    }

    private static synchronized JsonObject like(Map<String, String> form) {
        JsonObject post = postsById.get(form.getOrDefault("id", ""));
        if (post == null) {
            return StandInServer.status(0, 404, "内容不存在");
        }
        post.addProperty("support", String.valueOf(Integer.parseInt(post.get("support").getAsString()) + 1));
        return StandInServer.status(1, 0, "点赞成功");
    }

    private static JsonObject classes(Map<String, String> params) {
        if (!seed.get("column").getAsString().equals(params.get("cid"))) {
            return StandInServer.status(0, 404, "栏目不存在");
        }
        JsonArray types = new JsonArray();
        for (JsonObject type : classesById.values()) {
            JsonObject one = new JsonObject();
            one.add("id", type.get("id"));
            one.add("title", type.get("title"));
            types.add(one);
        }
        JsonObject answer = StandInServer.status(1, 0, "成功");
        answer.add("data", types);
        return answer;
    }

    private static JsonObject upload(Map<String, String> params, HttpExchange exchange) throws IOException {
        byte[] picture;
        try (InputStream in = exchange.getRequestBody()) {
            picture = in.readAllBytes();
        }
        if (picture.length == 0) {
            return StandInServer.status(0, 400, "图片为空");
        }
        String name;
        synchronized (XiangYingRoutes.class) {
            name = "xiangying-" + (++next) + ".png";
            uploads.put(name, picture);
        }
        JsonObject data = new JsonObject();
        data.addProperty("url", "file:" + name);
        JsonObject answer = StandInServer.status(1, 0, "上传成功");
        answer.add("data", StandInServer.withFileUrls(data));
        return answer;
    }

    private static synchronized JsonObject submit(Map<String, String> form) {
        JsonObject type = classesById.get(form.getOrDefault("classid", ""));
        if (type == null || StandInServer.isEmpty(form.get("content"))) {
            return StandInServer.status(0, 400, "请选择分类并填写内容");
        }
        JsonObject user = StandInServer.signedInUser(form.get("oauth_token"));
        JsonObject post = new JsonObject();
        post.addProperty("id", "xyp-new-" + (++next));
        post.addProperty("title", form.getOrDefault("title", ""));
        post.addProperty("content", form.get("content"));
        post.addProperty("pic", form.getOrDefault("pic", ""));
        post.addProperty("username", user != null && user.has("nickname") ? user.get("nickname").getAsString() : "网友");
        post.addProperty("addtime", System.currentTimeMillis() / 1000);
        post.addProperty("url", "");
        post.addProperty("support", "0");
        post.addProperty("vhits", 0);
        JsonArray posts = new JsonArray();
        posts.add(post);
        posts.addAll(type.getAsJsonArray("posts"));
        type.add("posts", posts);
        postsById.put(post.get("id").getAsString(), post);
        return StandInServer.status(1, 0, "发布成功");
    }
}
