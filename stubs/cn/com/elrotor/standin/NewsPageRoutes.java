package cn.com.elrotor.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import com.google.gson.JsonElement;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The stand-in server's module pages of the rmt platform (vocrmt/): the 头条 page, whose blocks are
 * the city card (the news of the city the app sends as adviceid) and then the news of all channels,
 * newest first, ten a page; the groups (聚合), topics and editors' picks of data/news-groups.json;
 * the recommended feed (推荐).
 */
final class NewsPageRoutes {
    private NewsPageRoutes() {
    }

    /** The groups and topics (data/news-groups.json). */
    private static JsonObject groups;

    static void register() throws IOException {
        groups = StandInServer.readJson("data/news-groups.json").getAsJsonObject();
        StandInServer.route("GET", "/vocrmt/v4/xhn/geth5data", NewsPageRoutes::h5Data);
        StandInServer.route("GET", "/vocrmt/v4/xhnjuhe/getJuhe", NewsPageRoutes::juhe);
        StandInServer.route("GET", "/vocrmt/v4/topic/getList", NewsPageRoutes::topic);
        StandInServer.route("GET", "/vocrmt/v4/xhnjuhe/getEditor", NewsPageRoutes::editor);
        StandInServer.route("POST", "/vocrmt/v4/es/robot", NewsPageRoutes::robot);
    }

    /** The entry of [array] whose [key] is [value], or null. */
    private static JsonObject find(String array, String key, String value) {
        for (JsonElement entry : groups.getAsJsonArray(array)) {
            if (entry.getAsJsonObject().get(key).getAsString().equals(value)) {
                return entry.getAsJsonObject();
            }
        }
        return null;
    }

    /** Page (from 1, ten a page) of [news] as rmt items. */
    private static JsonArray page(List<JsonObject> news, String page) {
        int number = StandInServer.isEmpty(page) ? 1 : Integer.parseInt(page);
        JsonArray items = new JsonArray();
        for (int i = (number - 1) * NewsRoutes.PAGE_SIZE; i < Math.min(news.size(), number * NewsRoutes.PAGE_SIZE); i++) {
            items.add(rmtItem(news.get(i)));
        }
        return items;
    }

    private static JsonObject answer(JsonObject data) {
        JsonObject response = new JsonObject();
        response.addProperty("stateCode", 1);
        response.addProperty("errorID", 0);
        response.addProperty("message", "成功");
        response.add("data", data);
        return response;
    }

    /** GET v4/xhnjuhe/getJuhe: a page of the news of group juhe_id's channels, under news. */
    private static JsonObject juhe(Map<String, String> query, Object exchange) {
        JsonObject group = find("groups", "juhe_id", String.valueOf(query.get("juhe_id")));
        if (group == null) {
            return StandInServer.status(0, 10001, "没有这个聚合");
        }
        JsonObject data = new JsonObject();
        data.add("news", page(NewsRoutes.channelNews(group.get("classids").getAsString()), query.get("page")));
        return answer(data);
    }

    /** The seed items of these ids, newest first. */
    private static List<JsonObject> newsOf(JsonArray ids) {
        List<JsonObject> news = new ArrayList<>();
        for (JsonElement id : ids) {
            news.add(NewsRoutes.news(id.getAsString()));
        }
        news.sort((a, b) -> Long.compare(b.get("time").getAsLong(), a.get("time").getAsLong()));
        return news;
    }

    /**
     * POST v4/es/robot: the recommended feed of channel classid, a page of all news (newest first)
     * but those named in readid (ids, comma-separated), under news; no leaders.
     */
    private static JsonObject robot(Map<String, String> query, Object exchange) {
        List<String> read = java.util.Arrays.asList(String.valueOf(query.get("readid")).split(","));
        List<JsonObject> news = NewsRoutes.allNews();
        news.removeIf(item -> read.contains(item.get("id").getAsString()));
        JsonObject data = new JsonObject();
        data.add("news", page(news, query.get("page")));
        data.add("leader", new JsonArray());
        return answer(data);
    }

    /** GET v4/xhnjuhe/getEditor: a page of the editors' picks, newest first, under list. */
    private static JsonObject editor(Map<String, String> query, Object exchange) {
        JsonObject data = new JsonObject();
        data.add("list", page(newsOf(groups.getAsJsonArray("editor")), query.get("page")));
        return answer(data);
    }

    /**
     * GET v4/topic/getList: a page of topic classid's news under list, the topic's title in
     * topicInfo, the time of its newest news in timestamp.
     */
    private static JsonObject topic(Map<String, String> query, Object exchange) {
        JsonObject topic = find("topics", "classid", String.valueOf(query.get("classid")));
        if (topic == null) {
            return StandInServer.status(0, 10001, "没有这个专题");
        }
        List<JsonObject> news = newsOf(topic.getAsJsonArray("news"));
        JsonObject info = new JsonObject();
        info.addProperty("title", topic.get("title").getAsString());
        JsonObject data = new JsonObject();
        data.add("list", page(news, query.get("page")));
        data.add("topicInfo", info);
        data.addProperty("timestamp", news.isEmpty() ? 0 : news.get(0).get("time").getAsLong());
        return answer(data);
    }

    /** A seed item as the rmt lists carry it. */
    static JsonObject rmtItem(JsonObject news) {
        JsonObject list = NewsRoutes.listItem(news);
        JsonObject item = new JsonObject();
        item.addProperty("newsId", list.get("ID").getAsString());
        item.addProperty("classId", news.get("classid").getAsString());
        item.addProperty("title", news.get("title").getAsString());
        item.add("pic", list.get("pic"));
        item.addProperty("url", list.get("Url").getAsString());
        item.addProperty("newsType", list.get("IsAtlas").getAsString());
        item.addProperty("publishTime", news.get("time").getAsLong());
        item.addProperty("hits", news.get("hits").getAsString());
        return item;
    }

    private static JsonObject module(String type, String title) {
        JsonObject module = new JsonObject();
        module.addProperty("module_type", type);
        module.addProperty("title", title);
        return module;
    }

    /**
     * GET v4/xhn/geth5data: page (from 1) of the page page_id; the first page opens with the city
     * card of adviceid (left out when that city has no news).
     */
    private static JsonObject h5Data(Map<String, String> query, Object exchange) {
        if (StandInServer.isEmpty(query.get("page_id"))) {
            return StandInServer.status(0, 10001, "缺少page_id");
        }
        int page = StandInServer.isEmpty(query.get("page")) ? 1 : Integer.parseInt(query.get("page"));
        JsonArray modules = new JsonArray();
        List<JsonObject> all = NewsRoutes.allNews();
        if (page == 1) {
            JsonArray cityItems = new JsonArray();
            for (JsonObject news : all) {
                if (news.has("city") && news.get("city").getAsString().equals(query.get("adviceid"))) {
                    cityItems.add(rmtItem(news));
                }
            }
            if (cityItems.size() > 0) {
                JsonObject card = new JsonObject();
                card.addProperty("pictureUrl", "");
                card.add("items", cityItems);
                JsonObject module = module("19", "市州精选");
                module.add("listCardData", card);
                modules.add(module);
            }
        }
        for (int i = (page - 1) * NewsRoutes.PAGE_SIZE; i < Math.min(all.size(), page * NewsRoutes.PAGE_SIZE); i++) {
            JsonObject module = module("0", "");
            module.add("newsItem", rmtItem(all.get(i)));
            modules.add(module);
        }
        JsonObject data = new JsonObject();
        data.add("modules", modules);
        data.addProperty("pageToken", all.isEmpty() ? "" : all.get(0).get("time").getAsString());
        JsonObject response = new JsonObject();
        response.addProperty("stateCode", 1);
        response.addProperty("errorID", 0);
        response.addProperty("message", "成功");
        response.add("data", data);
        return response;
    }
}
