package cn.com.elrotor.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The stand-in server's paths for the 目击者 (witness) short videos: their lists, the signed-in
 * user's own (pending ones too), submitting and deleting, likes and the comments with replies.
 * <p>
 * Pictures are "file:NAME" in the store and the served address in answers.
 * Seeds: data/witness-videos.json ("videos": status 1 published, 0 pending; "comments" on a video,
 * each with its replies) and the videos of data/media-witness.json (the 视听 tab's grid). All paths are POST forms under /apixhncloud/shortvideo/.
 */
final class WitnessRoutes {
    private static final String PATH = "/apixhncloud/shortvideo/";
    private static final int PAGE_SIZE = 10;

    private static final List<JsonObject> videos = new ArrayList<>();
    private static final List<JsonObject> comments = new ArrayList<>();
    /** "video id/device" of each like counted. */
    private static final Set<String> likes = new HashSet<>();
    private static int nextId;

    private WitnessRoutes() {
    }

    static void register() throws IOException {
        JsonObject seed = StandInServer.readJson("data/witness-videos.json").getAsJsonObject();
        videos.clear();
        comments.clear();
        likes.clear();
        nextId = 8000;
        for (JsonElement video : seed.getAsJsonArray("videos")) {
            videos.add(video.deepCopy().getAsJsonObject());
        }
        // The 视听 tab's grid seed holds more published videos of the same store.
        for (JsonElement video : StandInServer.readJson("data/media-witness.json").getAsJsonObject().getAsJsonArray("videos")) {
            videos.add(video.deepCopy().getAsJsonObject());
        }
        for (JsonElement comment : seed.getAsJsonArray("comments")) {
            comments.add(comment.deepCopy().getAsJsonObject());
        }
        StandInServer.route("POST", PATH + "getList", (params, exchange) -> list(params));
        StandInServer.route("POST", PATH + "myList", (params, exchange) -> myList(params));
        StandInServer.route("POST", PATH + "addShortVideo", (params, exchange) -> add(params));
        StandInServer.route("POST", PATH + "delShortVideo", (params, exchange) -> delete(params));
        StandInServer.route("POST", PATH + "zan", (params, exchange) -> zan(params));
        StandInServer.route("POST", PATH + "commentList", (params, exchange) -> commentList(params));
        StandInServer.route("POST", PATH + "replyList", (params, exchange) -> replyList(params));
        StandInServer.route("POST", PATH + "addComment", (params, exchange) -> addComment(params));
        StandInServer.route("POST", PATH + "addReply", (params, exchange) -> addReply(params));
        StandInServer.route("POST", PATH + "commentZan", (params, exchange) -> commentZan(params));
    }

    private static int page(Map<String, String> params) {
        try {
            return Math.max(1, Integer.parseInt(params.getOrDefault("page", "1")));
        } catch (NumberFormatException e) {
            return 1;
        }
    }

    /** Published videos, newest first (order "1": most liked first); of classid, or of user uid. */
    private static synchronized JsonObject list(Map<String, String> params) {
        String classId = params.getOrDefault("classid", "0");
        String uid = params.get("uid");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject video : videos) {
            if (video.get("status").getAsInt() != 1) {
                continue;
            }
            if (!StandInServer.isEmpty(uid) ? uid.equals(video.get("userid").getAsString())
                    : StandInServer.isEmpty(classId) || "0".equals(classId) || classId.equals(video.get("classid").getAsString())) {
                found.add(video);
            }
        }
        String key = "1".equals(params.get("order")) ? "upvote" : "addtime";
        found.sort((a, b) -> Long.compare(b.get(key).getAsLong(), a.get(key).getAsLong()));
        return page(found, page(params));
    }

    /** The signed-in user's videos, pending ones too. */
    private static synchronized JsonObject myList(Map<String, String> params) {
        JsonObject user = StandInServer.signedInUser(params.get("oauth_token"));
        if (user == null) {
            return StandInServer.status(0, 20001, "请先登录");
        }
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject video : videos) {
            if (user.get("uid").getAsString().equals(video.get("userid").getAsString())) {
                found.add(video);
            }
        }
        return page(found, page(params));
    }

    private static JsonObject page(List<JsonObject> found, int page) {
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(found.size(), page * PAGE_SIZE); i++) {
            list.add(StandInServer.withFileUrls(found.get(i).deepCopy()));
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        data.addProperty("total", found.size());
        data.addProperty("user_video_count", found.size());
        data.addProperty("hasmore", page * PAGE_SIZE < found.size() ? 1 : 0);
        data.addProperty("lastId", list.size() == 0 ? "" : list.get(list.size() - 1).getAsJsonObject().get("id").getAsString());
        data.addProperty("lasttime", list.size() == 0 ? "" : list.get(list.size() - 1).getAsJsonObject().get("addtime").getAsString());
        JsonObject answer = StandInServer.status(1, 0, "成功");
        answer.add("data", data);
        return answer;
    }

    /** A submitted video: stored pending (status 0), first among the user's. */
    private static synchronized JsonObject add(Map<String, String> params) {
        JsonObject user = StandInServer.signedInUser(params.get("oauth_token"));
        if (user == null) {
            return StandInServer.status(0, 20001, "请先登录");
        }
        if (StandInServer.isEmpty(params.get("title")) || StandInServer.isEmpty(params.get("video"))) {
            return StandInServer.status(0, 10005, "标题和视频不能为空");
        }
        JsonObject video = new JsonObject();
        video.addProperty("id", String.valueOf(++nextId));
        video.addProperty("userid", user.get("uid").getAsString());
        video.addProperty("username", user.get("nickname").getAsString());
        video.add("avator", user.get("photo"));
        video.addProperty("title", params.get("title"));
        video.addProperty("content", params.getOrDefault("content", ""));
        video.addProperty("classid", params.getOrDefault("classid", "1"));
        video.addProperty("video", params.get("video"));
        video.addProperty("picture", params.getOrDefault("picture", ""));
        video.addProperty("comment", "0");
        video.addProperty("upvote", "0");
        video.addProperty("addtime", String.valueOf(System.currentTimeMillis() / 1000));
        video.addProperty("location", params.getOrDefault("location", ""));
        video.addProperty("is_vip", "0");
        video.addProperty("status", 0);
        videos.add(0, video);
        return StandInServer.status(1, 0, "提交成功，等待审核");
    }

    /** Deletes one of the signed-in user's own videos. */
    private static synchronized JsonObject delete(Map<String, String> params) {
        JsonObject user = StandInServer.signedInUser(params.get("oauth_token"));
        if (user == null) {
            return StandInServer.status(0, 20001, "请先登录");
        }
        JsonObject video = find(params.get("id"));
        if (video == null || !user.get("uid").getAsString().equals(video.get("userid").getAsString())) {
            return StandInServer.status(0, 10004, "视频不存在");
        }
        videos.remove(video);
        return StandInServer.status(1, 0, "删除成功");
    }

    /** A like of video id: counted once per device_number. */
    private static synchronized JsonObject zan(Map<String, String> params) {
        JsonObject video = find(params.get("id"));
        if (video == null) {
            return StandInServer.status(0, 10004, "视频不存在");
        }
        if (!likes.add(params.get("id") + "/" + params.getOrDefault("device_number", ""))) {
            return StandInServer.status(0, 10006, "已经点过赞了");
        }
        video.addProperty("upvote", String.valueOf(video.get("upvote").getAsInt() + 1));
        return StandInServer.status(1, 0, "点赞成功");
    }

    private static JsonObject find(String id) {
        for (JsonObject video : videos) {
            if (video.get("id").getAsString().equals(id)) {
                return video;
            }
        }
        return null;
    }

    /** The comments of video id, newest first, as data.list.data. */
    private static synchronized JsonObject commentList(Map<String, String> params) {
        int page = page(params);
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject comment : comments) {
            if (comment.get("witnessId").getAsString().equals(params.get("id"))) {
                found.add(comment);
            }
        }
        JsonArray rows = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(found.size(), page * PAGE_SIZE); i++) {
            JsonObject row = found.get(i).deepCopy();
            row.addProperty("replyCount", row.getAsJsonArray("replies").size());
            rows.add(StandInServer.withFileUrls(row));
        }
        JsonObject list = new JsonObject();
        list.add("data", rows);
        list.addProperty("total", found.size());
        JsonObject data = new JsonObject();
        data.add("list", list);
        JsonObject answer = StandInServer.status(1, 0, "成功");
        answer.add("data", data);
        return answer;
    }

    private static JsonObject comment(String id) {
        for (JsonObject comment : comments) {
            if (comment.get("id").getAsString().equals(id)) {
                return comment;
            }
            for (JsonElement reply : comment.getAsJsonArray("replies")) {
                if (reply.getAsJsonObject().get("id").getAsString().equals(id)) {
                    return comment;
                }
            }
        }
        return null;
    }

    /** The replies of comment id (oldest first) as data.data, the comment itself as data.origial. */
    private static synchronized JsonObject replyList(Map<String, String> params) {
        JsonObject comment = comment(params.get("id"));
        if (comment == null) {
            return StandInServer.status(0, 10004, "评论不存在");
        }
        int page = page(params);
        JsonArray all = comment.getAsJsonArray("replies");
        JsonArray rows = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(all.size(), page * PAGE_SIZE); i++) {
            rows.add(StandInServer.withFileUrls(all.get(i).deepCopy()));
        }
        JsonObject original = comment.deepCopy();
        original.remove("replies");
        JsonObject data = new JsonObject();
        data.add("data", rows);
        data.add("origial", StandInServer.withFileUrls(original));
        JsonObject answer = StandInServer.status(1, 0, "成功");
        answer.add("data", data);
        return answer;
    }

    private static JsonObject written(JsonObject user, String content) {
        JsonObject row = new JsonObject();
        row.addProperty("id", String.valueOf(++nextId));
        row.addProperty("userName", user.get("nickname").getAsString());
        row.add("avatar", user.get("photo"));
        row.addProperty("content", content);
        row.addProperty("addTime", String.valueOf(System.currentTimeMillis() / 1000));
        row.addProperty("upvote", "0");
        return row;
    }

    /** A signed-in user's comment on video id: first among its comments; the video counts it. */
    private static synchronized JsonObject addComment(Map<String, String> params) {
        JsonObject user = StandInServer.signedInUser(params.get("oauth_token"));
        if (user == null) {
            return StandInServer.status(0, 20001, "请先登录");
        }
        JsonObject video = find(params.get("id"));
        if (video == null) {
            return StandInServer.status(0, 10004, "视频不存在");
        }
        if (StandInServer.isEmpty(params.get("content"))) {
            return StandInServer.status(0, 10005, "评论内容不能为空");
        }
        JsonObject comment = written(user, params.get("content"));
        comment.addProperty("witnessId", video.get("id").getAsString());
        comment.add("replies", new JsonArray());
        comments.add(0, comment);
        video.addProperty("comment", String.valueOf(video.get("comment").getAsInt() + 1));
        return StandInServer.status(1, 0, "评论成功");
    }

    /** A signed-in user's reply to comment (or reply) cid: last among that comment's replies. */
    private static synchronized JsonObject addReply(Map<String, String> params) {
        JsonObject user = StandInServer.signedInUser(params.get("oauth_token"));
        if (user == null) {
            return StandInServer.status(0, 20001, "请先登录");
        }
        JsonObject comment = comment(params.get("cid"));
        if (comment == null) {
            return StandInServer.status(0, 10004, "评论不存在");
        }
        if (StandInServer.isEmpty(params.get("content"))) {
            return StandInServer.status(0, 10005, "回复内容不能为空");
        }
        comment.getAsJsonArray("replies").add(written(user, params.get("content")));
        return StandInServer.status(1, 0, "回复成功");
    }

    /** A like of comment or reply cid: its upvote goes up by one. */
    private static synchronized JsonObject commentZan(Map<String, String> params) {
        JsonObject comment = comment(params.get("cid"));
        if (comment == null) {
            return StandInServer.status(0, 10004, "评论不存在");
        }
        JsonObject liked = comment;
        for (JsonElement reply : comment.getAsJsonArray("replies")) {
            if (reply.getAsJsonObject().get("id").getAsString().equals(params.get("cid"))) {
                liked = reply.getAsJsonObject();
            }
        }
        liked.addProperty("upvote", String.valueOf(liked.get("upvote").getAsInt() + 1));
        return StandInServer.status(1, 0, "点赞成功");
    }
}
