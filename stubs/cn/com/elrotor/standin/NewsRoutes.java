package cn.com.elrotor.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The stand-in server's paths for the news lists: the news seed, channel lists, banners and the list pages.
 * The news seed (data/news.json) gives each item its id, channel (classid), title, summary, picture,
 * publishing time (epoch seconds), kind (article, gallery, video, link), video, body, hits and support.
 */
final class NewsRoutes {
    /** A list page holds this many items. */
    static final int PAGE_SIZE = 10;

    /** The news items by id, newest first. */
    private static final Map<String, JsonObject> newsById = new LinkedHashMap<>();

    private NewsRoutes() {
    }

    static void register() throws IOException {
        newsById.clear();
        // Kept newest first whatever the seed's order (items of the same time in the seed's order).
        List<JsonObject> seed = new ArrayList<>();
        for (JsonElement item : StandInServer.readJson("data/news.json").getAsJsonObject().getAsJsonArray("news")) {
            seed.add(item.getAsJsonObject().deepCopy());
        }
        seed.sort((a, b) -> Long.compare(b.get("time").getAsLong(), a.get("time").getAsLong()));
        for (JsonObject item : seed) {
            newsById.put(item.get("id").getAsString(), item);
        }
        StandInServer.route("GET", "/apixhncloud/news/getlist", NewsRoutes::newsList);
        StandInServer.route("GET", "/apixhncloud/news/getpushlist", NewsRoutes::pushList);
    }

    /** The item with this id, or null. */
    static synchronized JsonObject news(String id) {
        return newsById.get(id);
    }

    /** The items of these channels (comma-separated class ids), newest first. */
    static synchronized List<JsonObject> channelNews(String classIds) {
        List<String> classes = Arrays.asList(classIds.split(","));
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject item : newsById.values()) {
            if (classes.contains(item.get("classid").getAsString())) {
                list.add(item);
            }
        }
        return list;
    }

    /** All items, newest first. */
    static synchronized List<JsonObject> allNews() {
        return new ArrayList<>(newsById.values());
    }

    /** The items pushed to the users ("pushed" in the seed), newest first. */
    static synchronized List<JsonObject> pushedNews() {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject item : newsById.values()) {
            if (item.has("pushed") && item.get("pushed").getAsBoolean()) {
                list.add(item);
            }
        }
        return list;
    }

    /** An item as the lists carry it (the app's list item fields). */
    static JsonObject listItem(JsonObject news) {
        JsonObject item = new JsonObject();
        String kind = news.get("kind").getAsString();
        String picture = news.get("picture").getAsString();
        item.addProperty("ID", "link".equals(kind) ? "" : news.get("id").getAsString());
        item.addProperty("ClassID", news.get("classid").getAsString());
        item.addProperty("title", news.get("title").getAsString());
        item.addProperty("absContent", news.get("summary").getAsString());
        item.addProperty("pic", picture);
        // A carousel (banner) item's id and picture.
        item.addProperty("tid", item.get("ID").getAsString());
        item.addProperty("ypic", picture);
        item.addProperty("IsPic", picture.isEmpty() ? "0" : "1");
        item.addProperty("IsAtlas", "gallery".equals(kind) ? "1" : "video".equals(kind) ? "14" : "0");
        item.addProperty("PublishTime", news.get("time").getAsLong());
        item.addProperty("Hits", news.get("hits").getAsString());
        item.addProperty("support", news.get("support").getAsString());
        item.addProperty("Url", news.has("url") ? news.get("url").getAsString() : "");
        if (news.has("video")) {
            // The video as VideoPackage.parser reads it (its files under "data"); a video row takes comments.
            JsonObject video = new JsonObject();
            video.addProperty("url", news.get("video").getAsString());
            JsonArray definitions = new JsonArray();
            definitions.add(video);
            JsonObject videoPackage = new JsonObject();
            videoPackage.add("data", definitions);
            item.add("video", videoPackage);
            item.addProperty("isreply", "1");
        }
        return StandInServer.withFileUrls(item).getAsJsonObject();
    }

    /**
     * GET news/getlist: a page (page, from 1) of the news of channel classid, or of the channels
     * classids; pages after the first hold only news not newer than lasttime, the newest time of
     * the first page, so that news published meanwhile doesn't move items between pages.
     */
    private static JsonObject newsList(Map<String, String> query, Object exchange) {
        String classIds = StandInServer.isEmpty(query.get("classids")) ? query.get("classid") : query.get("classids");
        if (StandInServer.isEmpty(classIds)) {
            return StandInServer.status(0, 10001, "缺少classid");
        }
        int page = StandInServer.isEmpty(query.get("page")) ? 1 : Integer.parseInt(query.get("page"));
        List<JsonObject> news = channelNews(classIds);
        if (page > 1 && !StandInServer.isEmpty(query.get("lasttime"))) {
            long lastTime = Long.parseLong(query.get("lasttime"));
            news.removeIf(item -> item.get("time").getAsLong() > lastTime);
        }
        JsonArray items = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(news.size(), page * PAGE_SIZE); i++) {
            items.add(listItem(news.get(i)));
        }
        JsonObject data = new JsonObject();
        data.add("data", items);
        data.addProperty("lasttime", news.isEmpty() ? "" : news.get(0).get("time").getAsString());
        data.addProperty("total", String.valueOf(news.size()));
        data.addProperty("totalpages", String.valueOf((news.size() + PAGE_SIZE - 1) / PAGE_SIZE));
        data.add("menu", new JsonArray());
        JsonObject response = StandInServer.status(1, 0, "成功");
        response.add("data", data);
        return response;
    }

    /**
     * GET news/getpushlist: a page (page, from 1) of the pushed news, under data.value.
     */
    private static JsonObject pushList(Map<String, String> query, Object exchange) {
        int page = StandInServer.isEmpty(query.get("page")) ? 1 : Integer.parseInt(query.get("page"));
        List<JsonObject> news = pushedNews();
        JsonArray items = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(news.size(), page * PAGE_SIZE); i++) {
            items.add(listItem(news.get(i)));
        }
        JsonObject data = new JsonObject();
        data.add("value", items);
        JsonObject response = StandInServer.status(1, 0, "成功");
        response.add("data", data);
        return response;
    }
}
