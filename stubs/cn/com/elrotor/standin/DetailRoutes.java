package cn.com.elrotor.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * The stand-in server's paths for the article detail, gallery, recommended videos, comments on news, newspaper.
 * <p>
 * Comments (kept with the server's other comments, StandInServer.comments()): GET
 * /apixhncloud/comment/{newsid} (page: the most liked as "hot" on the first page, then the newest
 * first, paged), POST /apixhncloud/newscomment (a comment of the token's user, stored first), DELETE
 * /apixhncloud/comment/{id} (its writer only), GET /apixhncloud/comment/my and wzcomment/my (the
 * token's user's comments on news, on government items).
 * <p>
 * News (the news seed, NewsRoutes.news): GET /apixhncloud/news/detail and news/detail/typeone (tid:
 * the item with its body in Base64, its channel's name, its comment count and related news of its
 * channel, the seed's editor line, topics (huati) and audios, and a gallery's pictures and captions as
 * tuji; each read counts; an unknown id is errorID 404), PUT /apixhncloud/comment/newsupdate (id: a
 * like, support + 1).
 */
final class DetailRoutes {
    static final int COMMENTS_PER_PAGE = 10;
    private static final int HOT_COMMENTS = 3;

    private DetailRoutes() {
    }

    static void register() throws IOException {
        for (JsonElement comment : StandInServer.readJson("data/detail-comments.json").getAsJsonObject().getAsJsonArray("comments")) {
            StandInServer.comments().put(comment.getAsJsonObject().get("ID").getAsString(), comment.getAsJsonObject().deepCopy());
        }
        StandInServer.route("GET", "/apixhncloud/comment/*", (params, exchange) -> {
            String id = exchange.getRequestURI().getPath().substring("/apixhncloud/comment/".length());
            return "reply".equals(id) ? StandInServer.replies(params) : newsComments(id.split("_")[0], params);
        });
        StandInServer.route("GET", "/apixhncloud/comment/my", (params, exchange) -> myComments(params, false));
        StandInServer.route("GET", "/apixhncloud/wzcomment/my", (params, exchange) -> myComments(params, true));
        StandInServer.route("POST", "/apixhncloud/newscomment", (params, exchange) -> addComment(params));
        StandInServer.route("GET", "/apixhncloud/news/detail", (params, exchange) -> newsDetail(params));
        StandInServer.route("GET", "/apixhncloud/news/detail/typeone", (params, exchange) -> newsDetail(params));
        StandInServer.route("PUT", "/apixhncloud/comment/newsupdate", (params, exchange) -> likeNews(params));
        StandInServer.route("DELETE", "/apixhncloud/comment/*", (params, exchange) ->
                deleteComment(exchange.getRequestURI().getPath().substring("/apixhncloud/comment/".length()), params));
    }

    /** The page (from 1) of a list, with the paging numbers of the comment lists. */
    private static JsonObject page(List<JsonObject> all, Map<String, String> params) {
        int page;
        try {
            page = Math.max(1, Integer.parseInt(params.getOrDefault("page", "1")));
        } catch (NumberFormatException e) {
            page = 1;
        }
        JsonArray items = new JsonArray();
        for (int i = (page - 1) * COMMENTS_PER_PAGE; i < Math.min(all.size(), page * COMMENTS_PER_PAGE); i++) {
            items.add(listed(all.get(i)));
        }
        JsonObject data = new JsonObject();
        data.addProperty("current_page", page);
        data.addProperty("per_page", COMMENTS_PER_PAGE);
        data.addProperty("total", all.size());
        data.addProperty("last_page", Math.max(1, (all.size() + COMMENTS_PER_PAGE - 1) / COMMENTS_PER_PAGE));
        data.add("data", items);
        return data;
    }

    /** A comment as lists show it: its reply count in place of its replies. */
    private static JsonObject listed(JsonObject comment) {
        JsonObject copy = comment.deepCopy();
        copy.remove("replies");
        copy.addProperty("reply_num", comment.getAsJsonArray("replies").size());
        return copy;
    }

    /** The comments on news item newsId (any item: null), on government items (wz) or not, the newest first. */
    private static List<JsonObject> commentsOf(String newsId, boolean wz) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject comment : StandInServer.comments().values()) {
            if ((newsId == null || comment.get("NewsID").getAsString().equals(newsId)) && isWz(comment) == wz) {
                found.add(comment);
            }
        }
        found.sort(Comparator.comparingLong((JsonObject c) -> c.get("AddTime").getAsLong())
                .thenComparingInt(c -> c.get("ID").getAsInt()).reversed());
        return found;
    }

    private static boolean isWz(JsonObject comment) {
        return comment.has("wz") && comment.get("wz").getAsBoolean();
    }

    private static synchronized JsonObject newsComments(String newsId, Map<String, String> params) {
        if (StandInServer.isEmpty(params.get("appid"))) {
            return StandInServer.status(0, 10001, "缺少appid");
        }
        List<JsonObject> newest = commentsOf(newsId, false);
        JsonObject data = new JsonObject();
        JsonArray hot = new JsonArray();
        if ("1".equals(params.getOrDefault("page", "1"))) {
            List<JsonObject> liked = new ArrayList<>(newest);
            liked.removeIf(c -> c.get("upvote").getAsInt() == 0);
            liked.sort(Comparator.comparingInt((JsonObject c) -> c.get("upvote").getAsInt()).reversed());
            liked.stream().limit(HOT_COMMENTS).forEach(c -> hot.add(listed(c)));
        }
        data.add("hot", hot);
        data.add("list", page(newest, params));
        JsonObject response = StandInServer.status(1, 0, "成功");
        response.add("data", data);
        return response;
    }

    /** The comments of the token's user: on news, or (wz) on government items; the newest first. */
    private static synchronized JsonObject myComments(Map<String, String> params, boolean wz) {
        JsonObject user = StandInServer.signedInUser(params.get("oauth_token"));
        if (user == null) {
            return StandInServer.status(0, 20001, "请先登录");
        }
        List<JsonObject> mine = commentsOf(null, wz);
        mine.removeIf(c -> !user.get("uid").getAsString().equals(c.get("UserID").getAsString()));
        JsonObject response = StandInServer.status(1, 0, "成功");
        response.add("data", page(mine, params));
        return response;
    }

    /** A comment (content) on news item id by the token's user, under the next free id. */
    private static synchronized JsonObject addComment(Map<String, String> form) {
        JsonObject user = StandInServer.signedInUser(form.get("oauth_token"));
        if (user == null) {
            return StandInServer.status(0, 20001, "请先登录");
        }
        if (StandInServer.isEmpty(form.get("id")) || StandInServer.isEmpty(form.get("content"))) {
            return StandInServer.status(0, 10005, "评论内容不能为空");
        }
        JsonObject comment = new JsonObject();
        comment.addProperty("ID", String.valueOf(nextId()));
        comment.addProperty("NewsID", form.get("id"));
        comment.addProperty("UserID", user.get("uid").getAsString());
        comment.add("UserName", user.get("nickname"));
        comment.addProperty("Content", form.get("content"));
        comment.addProperty("AddTime", System.currentTimeMillis() / 1000);
        comment.addProperty("upvote", 0);
        comment.add("replies", new JsonArray());
        StandInServer.comments().put(comment.get("ID").getAsString(), comment);
        return StandInServer.status(1, 0, "评论成功");
    }

    /** Deletes comment id when the token's user wrote it. */
    private static synchronized JsonObject deleteComment(String id, Map<String, String> params) {
        JsonObject user = StandInServer.signedInUser(params.get("oauth_token"));
        JsonObject comment = StandInServer.comments().get(id);
        if (comment == null) {
            return StandInServer.status(0, 10004, "评论不存在");
        }
        if (user == null || !user.get("uid").getAsString().equals(comment.get("UserID").getAsString())) {
            return StandInServer.status(0, 10006, "只能删除自己的评论");
        }
        StandInServer.comments().remove(id);
        return StandInServer.status(1, 0, "删除成功");
    }

    /** A news item as the detail shows it, read once more; errorID 404 when no item has the id tid. */
    private static synchronized JsonObject newsDetail(Map<String, String> params) {
        if (StandInServer.isEmpty(params.get("appid"))) {
            return StandInServer.status(0, 10001, "缺少appid");
        }
        JsonObject news = NewsRoutes.news(params.getOrDefault("tid", ""));
        if (news == null) {
            return StandInServer.status(0, 404, "新闻不存在");
        }
        news.addProperty("hits", news.get("hits").getAsInt() + 1);
        JsonObject item = NewsRoutes.listItem(news);
        JsonObject data = new JsonObject();
        data.add("ID", item.get("ID"));
        data.add("ClassID", item.get("ClassID"));
        data.add("ParentID", item.get("ClassID"));
        data.add("title", item.get("title"));
        data.add("desc", item.get("absContent"));
        data.add("absContent", item.get("absContent"));
        data.add("pic", item.get("pic"));
        data.add("IsPic", item.get("IsPic"));
        data.add("IsAtlas", item.get("IsAtlas"));
        data.add("PublishTime", item.get("PublishTime"));
        data.addProperty("Url", item.get("Url").getAsString().isEmpty()
                ? "https://news.example/" + news.get("id").getAsString() + ".html" : item.get("Url").getAsString());
        data.addProperty("Content", Base64.getEncoder().encodeToString(news.get("body").getAsString().getBytes(StandardCharsets.UTF_8)));
        if (item.has("video")) {
            // The detail's video as VideoPackage.parser reads it (the list item's): its files under "data".
            data.add("video", item.get("video"));
        }
        if (news.has("pictures")) {
            JsonArray tuji = new JsonArray();
            for (JsonElement picture : news.getAsJsonArray("pictures")) {
                JsonObject page = new JsonObject();
                page.addProperty("ID", news.get("id").getAsString() + "-" + (tuji.size() + 1));
                page.addProperty("TujiID", news.get("id").getAsString());
                page.addProperty("Title", news.get("title").getAsString());
                page.add("ImageUrl", picture.getAsJsonObject().get("picture"));
                page.add("Content", picture.getAsJsonObject().get("caption"));
                tuji.add(page);
            }
            data.addProperty("tnum", String.valueOf(tuji.size()));
            data.add("tuji", StandInServer.withFileUrls(tuji));
        }
        data.add("Hits", news.get("hits"));
        data.add("support", news.get("support"));
        data.addProperty("issupport", 1);
        data.addProperty("isreply", 1);
        int comments = commentsOf(news.get("id").getAsString(), false).size();
        data.addProperty("reply", comments);
        data.addProperty("replynumber", String.valueOf(comments));
        JsonArray related = new JsonArray();
        for (JsonObject other : NewsRoutes.channelNews(news.get("classid").getAsString())) {
            if (other != news && related.size() < 3) {
                related.add(NewsRoutes.listItem(other));
            }
        }
        data.add("related", related);
        String channel = channelTitle(news.get("classid").getAsString());
        data.addProperty("ClassCn", channel);
        data.addProperty("ParentName", channel);
        for (String[] field : new String[][]{{"editor", "editor_text"}, {"huati", "huati"}, {"audio", "audio"}}) {
            if (news.has(field[0])) {
                data.add(field[1], StandInServer.withFileUrls(news.get(field[0]).deepCopy()));
            }
        }
        JsonObject response = StandInServer.status(1, 0, "成功");
        response.add("data", data);
        return response;
    }

    /** The title of channel classid (or of a sub-channel) in the channels seed; "" when none has it. */
    private static String channelTitle(String classId) {
        try {
            for (JsonElement channel : StandInServer.readJson("data/channels.json").getAsJsonObject().getAsJsonArray("channels")) {
                if (channel.getAsJsonObject().get("classid").getAsString().equals(classId)) {
                    return channel.getAsJsonObject().get("title").getAsString();
                }
                for (JsonElement sub : channel.getAsJsonObject().getAsJsonArray("class")) {
                    if (sub.getAsJsonObject().get("classid").getAsString().equals(classId)) {
                        return sub.getAsJsonObject().get("title").getAsString();
                    }
                }
            }
        } catch (IOException e) {
            return "";
        }
        return "";
    }

    /** A like of news item id: its support count goes up by one. */
    private static synchronized JsonObject likeNews(Map<String, String> form) {
        JsonObject news = NewsRoutes.news(form.getOrDefault("id", ""));
        if (news == null) {
            return StandInServer.status(0, 404, "新闻不存在");
        }
        news.addProperty("support", news.get("support").getAsInt() + 1);
        return StandInServer.status(1, 0, "点赞成功");
    }

    /** One more than the largest comment or reply id. */
    private static int nextId() {
        int id = 0;
        for (JsonObject known : StandInServer.comments().values()) {
            id = Math.max(id, known.get("ID").getAsInt());
            for (JsonElement reply : known.getAsJsonArray("replies")) {
                id = Math.max(id, reply.getAsJsonObject().get("ID").getAsInt());
            }
        }
        return id + 1;
    }
}
