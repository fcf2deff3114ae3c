package cn.com.elrotor.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;

/**
 * The stand-in server's paths for the leaders (and the accounts/topics area): the counties and the
 * leaders of data/topics-leaders.json by county, a leader's résumé (cgi news/detail,
 * action get_leader_info) and the pages of the news that names a leader (news/getleadernews, from
 * the news seed through NewsRoutes); the 话题 of data/topics-huati.json: their related news
 * (xhnapi huatinew/news/{id}) and comments (stored with the others, by the topic's id).
 */
final class TopicRoutes {
    private static JsonObject leaders;
    private static final Map<String, JsonObject> topics = new java.util.HashMap<>();

    private TopicRoutes() {
    }

    static void register() throws IOException {
        leaders = StandInServer.readJson("data/topics-leaders.json").getAsJsonObject();
        StandInServer.route("GET", "/apixhncloud/leader/getGovList", (params, exchange) -> {
            JsonObject answer = StandInServer.status(1, 0, "成功");
            answer.add("data", leaders.get("govs"));
            return answer;
        });
        StandInServer.route("GET", "/apixhncloud/leader/getLeaderList", (params, exchange) -> leaderList(params));
        StandInServer.route("GET", "/apixhncloud/news/getleadernews", (params, exchange) -> leaderNews(params));
        StandInServer.route("GET", "/cgi/news/detail", (params, exchange) -> leaderInfo(params));
        topics.clear();
        for (JsonElement item : StandInServer.readJson("data/topics-huati.json").getAsJsonObject().getAsJsonArray("topics")) {
            JsonObject topic = item.getAsJsonObject();
            topics.put(topic.get("id").getAsString(), topic);
            for (JsonElement comment : topic.getAsJsonArray("comments")) {
                StandInServer.comments().put(comment.getAsJsonObject().get("ID").getAsString(), comment.getAsJsonObject().deepCopy());
            }
        }
        StandInServer.route("GET", "/xhnapi/huatinew/news/*", (params, exchange) -> {
            JsonObject topic = topics.get(exchange.getRequestURI().getPath().substring("/xhnapi/huatinew/news/".length()));
            if (topic == null) {
                return StandInServer.status(0, 404, "话题不存在");
            }
            // The topic's related news come under data.value, as the pushed news do.
            JsonObject answer = newsPage(topic.getAsJsonArray("news"), params);
            JsonObject data = answer.getAsJsonObject("data");
            data.add("value", data.remove("data"));
            return answer;
        });
    }

    private static JsonObject leader(String id) {
        for (JsonElement item : leaders.getAsJsonArray("leaders")) {
            if (item.getAsJsonObject().get("id").getAsString().equals(id)) {
                return item.getAsJsonObject();
            }
        }
        return null;
    }

    /** GET leader/getLeaderList: the leaders of county leader_gov, or all without it. */
    private static JsonObject leaderList(Map<String, String> params) {
        String gov = params.get("leader_gov");
        JsonArray list = new JsonArray();
        for (JsonElement item : leaders.getAsJsonArray("leaders")) {
            JsonObject leader = item.getAsJsonObject();
            if (StandInServer.isEmpty(gov) || leader.get("gov").getAsString().equals(gov)) {
                JsonObject copy = leader.deepCopy();
                copy.remove("news");
                copy.remove("resume");
                list.add(StandInServer.withFileUrls(copy));
            }
        }
        JsonObject answer = StandInServer.status(1, 0, "成功");
        answer.add("data", list);
        return answer;
    }

    /** GET news/getleadernews: a page (page, from 1) of the news of leader leaderid. */
    private static JsonObject leaderNews(Map<String, String> params) {
        JsonObject leader = leader(params.getOrDefault("leaderid", ""));
        if (leader == null) {
            return StandInServer.status(0, 404, "领导不存在");
        }
        return newsPage(leader.getAsJsonArray("news"), params);
    }

    /** A page (page, from 1) of the news items of these ids, as the news lists carry them. */
    private static JsonObject newsPage(JsonArray ids, Map<String, String> params) {
        List<JsonObject> news = new ArrayList<>();
        for (JsonElement id : ids) {
            news.add(NewsRoutes.news(id.getAsString()));
        }
        int page = StandInServer.isEmpty(params.get("page")) ? 1 : Integer.parseInt(params.get("page"));
        JsonArray items = new JsonArray();
        for (int i = (page - 1) * NewsRoutes.PAGE_SIZE; i < Math.min(news.size(), page * NewsRoutes.PAGE_SIZE); i++) {
            items.add(NewsRoutes.listItem(news.get(i)));
        }
        JsonObject data = new JsonObject();
        data.add("data", items);
        data.addProperty("total", String.valueOf(news.size()));
        data.addProperty("totalpages", String.valueOf((news.size() + NewsRoutes.PAGE_SIZE - 1) / NewsRoutes.PAGE_SIZE));
        data.add("menu", new JsonArray());
        JsonObject answer = StandInServer.status(1, 0, "成功");
        answer.add("data", data);
        return answer;
    }

    /** GET cgi news/detail with action get_leader_info: the résumé of leader id as the content. */
    private static JsonObject leaderInfo(Map<String, String> params) {
        if (!"get_leader_info".equals(params.get("action"))) {
            return StandInServer.status(0, 10001, "不支持的action");
        }
        JsonObject leader = leader(params.getOrDefault("id", ""));
        if (leader == null) {
            return StandInServer.status(0, 404, "领导不存在");
        }
        JsonObject data = new JsonObject();
        data.addProperty("ID", leader.get("id").getAsString());
        data.addProperty("ClassID", "");
        data.addProperty("title", leader.get("title").getAsString());
        // The content travels as Base64 of the HTML, as the news content does.
        data.addProperty("Content", Base64.getEncoder().encodeToString(leader.get("resume").getAsString().getBytes(StandardCharsets.UTF_8)));
        JsonObject answer = StandInServer.status(1, 0, "成功");
        answer.add("data", data);
        return answer;
    }
}
