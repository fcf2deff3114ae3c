package cn.com.elrotor.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The stand-in server's short-video (本视频) paths: GET /apixhncloud/news/gettopicvideolist (topic_id):
 * the videos of a video topic (a compilation, seed ben-topics.json, the news seed's items by id) as
 * list items under data.data, in the topic's order; an unknown topic is errorID 404. GET
 * /apixhncloud/bsp/getHot24: the 24-hour hot list, the ten most read news items under data.
 */
final class BenRoutes {
    private static final Map<String, JsonObject> topicsById = new LinkedHashMap<>();

    private BenRoutes() {
    }

    static void register() throws IOException {
        topicsById.clear();
        for (JsonElement topic : StandInServer.readJson("data/ben-topics.json").getAsJsonObject().getAsJsonArray("topics")) {
            topicsById.put(topic.getAsJsonObject().get("id").getAsString(), topic.getAsJsonObject());
        }
        StandInServer.route("GET", "/apixhncloud/news/gettopicvideolist", (params, exchange) -> topicVideos(params));
        StandInServer.route("GET", "/apixhncloud/bsp/getHot24", (params, exchange) -> hot24());
    }

    private static JsonObject topicVideos(Map<String, String> params) {
        JsonObject topic = topicsById.get(params.getOrDefault("topic_id", ""));
        if (topic == null) {
            return StandInServer.status(0, 404, "合集不存在");
        }
        JsonArray videos = new JsonArray();
        for (JsonElement id : topic.getAsJsonArray("videos")) {
            JsonObject news = NewsRoutes.news(id.getAsString());
            if (news != null) {
                videos.add(NewsRoutes.listItem(news));
            }
        }
        JsonObject data = new JsonObject();
        data.add("data", videos);
        JsonObject response = StandInServer.status(1, 0, "成功");
        response.add("data", data);
        return response;
    }

    private static JsonObject hot24() {
        List<JsonObject> news = NewsRoutes.allNews();
        news.removeIf(item -> "link".equals(item.get("kind").getAsString()));
        news.sort((a, b) -> Integer.compare(b.get("hits").getAsInt(), a.get("hits").getAsInt()));
        JsonArray items = new JsonArray();
        for (JsonObject item : news.subList(0, Math.min(10, news.size()))) {
            items.add(NewsRoutes.listItem(item));
        }
        JsonObject response = StandInServer.status(1, 0, "成功");
        response.add("data", items);
        return response;
    }
}
