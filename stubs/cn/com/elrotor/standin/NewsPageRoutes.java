package cn.com.elrotor.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The stand-in server's module pages of the rmt platform (vocrmt/): the 头条 page, whose blocks are
 * the city card (the news of the city the app sends as adviceid) and then the news of all channels,
 * newest first, ten a page.
 */
final class NewsPageRoutes {
    private NewsPageRoutes() {
    }

    static void register() {
        StandInServer.route("GET", "/vocrmt/v4/xhn/geth5data", NewsPageRoutes::h5Data);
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
