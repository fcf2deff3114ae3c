package cn.com.elrotor.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The stand-in server's paths for the search: the news of the news seed (through NewsRoutes) whose
 * title, or title, summary and body, hold the word; the seeded leaders, services, activities,
 * recommendations (data/search-leaders.json, data/search-services.json) whose name or title holds
 * it; and the seeded hot words.
 */
final class SearchRoutes {
    private static final int PAGE_SIZE = 10;
    private static final List<String> newsIds = new ArrayList<>();
    private static JsonObject services;
    private static JsonArray leaders;

    private SearchRoutes() {
    }

    static void register() throws IOException {
        newsIds.clear();
        // The news seed newest first, as NewsRoutes (registered before) keeps it.
        for (JsonObject item : NewsRoutes.allNews()) {
            newsIds.add(item.get("id").getAsString());
        }
        services = StandInServer.readJson("data/search-services.json").getAsJsonObject();
        leaders = StandInServer.readJson("data/search-leaders.json").getAsJsonObject().getAsJsonArray("leaders");
        StandInServer.route("GET", "/vocrmt/v4/es/search", (params, exchange) -> search(params));
        StandInServer.route("GET", "/vocrmt/v4/xhnhotword/multi_search", (params, exchange) -> multiSearch(params));
        StandInServer.route("GET", "/vocrmt/v4/xhnhotword/lists", (params, exchange) -> {
            JsonObject answer = StandInServer.status(1, 0, "成功");
            answer.add("data", services.get("hotwords"));
            return answer;
        });
    }

    private static boolean holds(JsonObject object, String field, String word) {
        return object.has(field) && object.get(field).getAsString().contains(word);
    }

    /** The kind of news a typed search (search_type) looks for; null for all kinds. */
    private static String kind(String searchType) {
        if (StandInServer.isEmpty(searchType)) {
            return null;
        }
        return "topic".equals(searchType) ? "link" : searchType;
    }

    /** A news item as the rmt platform's lists carry it. */
    private static JsonObject rmtItem(JsonObject news) {
        String kind = news.get("kind").getAsString();
        JsonObject item = new JsonObject();
        item.addProperty("newsId", news.get("id").getAsString());
        item.addProperty("classId", news.get("classid").getAsString());
        item.addProperty("title", news.get("title").getAsString());
        item.addProperty("pic", news.get("picture").getAsString());
        item.addProperty("url", news.has("url") ? news.get("url").getAsString() : "");
        item.addProperty("newsType", "gallery".equals(kind) ? "1" : "video".equals(kind) ? "14" : "0");
        item.addProperty("publishTime", news.get("time").getAsLong());
        item.addProperty("hits", news.get("hits").getAsString());
        return StandInServer.withFileUrls(item).getAsJsonObject();
    }

    /**
     * GET v4/es/search: page "page" of the news with "word" in the title (search_title 1) or in the
     * title, summary or body (0), of the kind search_type names, newest first; page 1 of an untyped
     * search also the leaders whose name holds the word. No word, no items.
     */
    private static JsonObject search(Map<String, String> params) {
        String word = params.get("word");
        boolean titleOnly = !"0".equals(params.get("search_title"));
        String kind = kind(params.get("search_type"));
        int page = StandInServer.isEmpty(params.get("page")) ? 1 : Integer.parseInt(params.get("page"));
        List<JsonObject> found = new ArrayList<>();
        if (!StandInServer.isEmpty(word)) {
            for (String id : newsIds) {
                JsonObject news = NewsRoutes.news(id);
                if (news == null || (kind != null && !kind.equals(news.get("kind").getAsString()))) {
                    continue;
                }
                if (holds(news, "title", word) || (!titleOnly && (holds(news, "summary", word) || holds(news, "body", word)))) {
                    found.add(news);
                }
            }
        }
        found.sort((a, b) -> Long.compare(b.get("time").getAsLong(), a.get("time").getAsLong()));
        JsonArray items = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(found.size(), page * PAGE_SIZE); i++) {
            items.add(rmtItem(found.get(i)));
        }
        JsonObject news = new JsonObject();
        news.add("data", items);
        news.addProperty("total", found.size());
        news.addProperty("totalpages", (found.size() + PAGE_SIZE - 1) / PAGE_SIZE);
        JsonObject data = new JsonObject();
        data.add("news", news);
        if (page == 1 && kind == null && !StandInServer.isEmpty(word)) {
            JsonArray leaderItems = new JsonArray();
            for (JsonElement element : leaders) {
                JsonObject leader = element.getAsJsonObject();
                if (holds(leader, "name", word)) {
                    JsonObject item = new JsonObject();
                    item.addProperty("newsId", leader.get("id").getAsString());
                    item.addProperty("title", leader.get("name").getAsString());
                    item.addProperty("subtitle", leader.get("position").getAsString());
                    item.addProperty("pic", leader.get("pic").getAsString());
                    leaderItems.add(item);
                }
            }
            data.add("leader", leaderItems);
        }
        return rmt(data);
    }

    /** The items of a seeded list whose field holds the word. */
    private static JsonArray matching(JsonArray list, String field, String word) {
        JsonArray result = new JsonArray();
        for (JsonElement element : list) {
            if (!StandInServer.isEmpty(word) && holds(element.getAsJsonObject(), field, word)) {
                result.add(element);
            }
        }
        return result;
    }

    /**
     * GET v4/xhnhotword/multi_search: the services (entrance), activities (square.data) and
     * recommendations (recommend) whose name or title holds "keyword".
     */
    private static JsonObject multiSearch(Map<String, String> params) {
        String word = params.get("keyword");
        JsonObject data = new JsonObject();
        data.add("entrance", matching(services.getAsJsonArray("entrance"), "name", word));
        JsonObject square = new JsonObject();
        square.add("data", matching(services.getAsJsonArray("square"), "name", word));
        square.addProperty("more", "");
        data.add("square", square);
        data.add("recommend", matching(services.getAsJsonArray("recommend"), "title", word));
        return rmt(data);
    }

    /** A successful answer of the rmt platform. */
    private static JsonObject rmt(JsonObject data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("stateCode", 1);
        answer.addProperty("errorID", 0);
        answer.addProperty("oldStateCode", 1);
        answer.addProperty("message", "成功");
        answer.add("data", data);
        return answer;
    }
}
