/*
 * Serves the media-account paths from an in-memory copy of data/media-accounts.json, where follows
 * and follower counts live only in memory per oauth_token and each register call resets them.
 */
package cn.com.elrotor.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The stand-in server's media accounts (新湖南号, vocrmt/), seeded from data/media-accounts.json:
 * follows kept per user (by the oauth_token a request carries), the account lists (all accounts
 * with the user's follows marked, the user's follows), an account's page and articles, and the
 * account home's 推荐 page (the recommended accounts' card, then the accounts' articles).
 */
final class XinHuNanHaoRoutes {
    private XinHuNanHaoRoutes() {
    }

    private static final Map<String, JsonObject> accounts = new LinkedHashMap<>();
    /** The accounts each user follows, by the user's oauth_token, in the order followed. */
    private static final Map<String, Set<String>> follows = new HashMap<>();

    static void register() throws IOException {
        accounts.clear();
        follows.clear();
        for (JsonElement account : StandInServer.readJson("data/media-accounts.json").getAsJsonObject().getAsJsonArray("accounts")) {
            accounts.put(account.getAsJsonObject().get("id").getAsString(), account.getAsJsonObject().deepCopy());
        }
        StandInServer.route("POST", "/vocrmt/v4/media/focus", (p, e) -> focus(p));
        StandInServer.route("GET", "/vocrmt/v4/media/isfocus", (p, e) -> isFocus(p));
        StandInServer.route("GET", "/vocrmt/v4/media/list", (p, e) -> accountList(p, false));
        StandInServer.route("GET", "/vocrmt/v4/media/focuslist", (p, e) -> accountList(p, true));
        StandInServer.route("GET", "/vocrmt/v4/media/index", (p, e) -> personalPage(p));
        StandInServer.route("GET", "/vocrmt/v4/media/newslist", (p, e) -> newsList(p));
        StandInServer.route("POST", "/vocrmt/v4/news/getH5Media", (p, e) -> recommendPage(p));
    }

    /** The follows of the signed-in user of this request, or null when none is signed in. */
    private static synchronized Set<String> followsOf(Map<String, String> params) {
        String token = params.get("oauth_token");
        if (StandInServer.signedInUser(token) == null) {
            return null;
        }
        return follows.computeIfAbsent(token, t -> new LinkedHashSet<>());
    }

    private static JsonObject answer(JsonObject data) {
        JsonObject response = StandInServer.status(1, 0, "成功");
        response.add("data", data);
        return response;
    }

    /** POST v4/media/focus: type 1 follows the accounts of account_id (comma-separated), 0 unfollows. */
    private static synchronized JsonObject focus(Map<String, String> params) {
        Set<String> mine = followsOf(params);
        if (mine == null) {
            return StandInServer.status(0, 10002, "请先登录");
        }
        List<String> ids = new ArrayList<>();
        for (String id : String.valueOf(params.get("account_id")).split(",")) {
            if (!accounts.containsKey(id)) {
                return StandInServer.status(0, 10001, "没有这个新湖南号");
            }
            ids.add(id);
        }
        boolean follow = "1".equals(params.get("type"));
        for (String id : ids) {
            if (follow ? mine.add(id) : mine.remove(id)) {
                JsonObject account = accounts.get(id);
                account.addProperty("followers", account.get("followers").getAsInt() + (follow ? 1 : -1));
            }
        }
        return StandInServer.status(1, 0, follow ? "关注成功" : "已取消关注");
    }

    /** GET v4/media/isfocus: data.status 1 when the user follows account_id. */
    private static synchronized JsonObject isFocus(Map<String, String> params) {
        Set<String> mine = followsOf(params);
        JsonObject data = new JsonObject();
        data.addProperty("status", mine != null && mine.contains(params.get("account_id")) ? 1 : 0);
        return answer(data);
    }

    /** An account as the lists carry it; text "1" when the user follows it. */
    private static JsonObject listItem(JsonObject account, Set<String> mine) {
        JsonObject item = new JsonObject();
        item.addProperty("accountId", account.get("id").getAsString());
        item.addProperty("accountName", account.get("name").getAsString());
        item.add("avatar", account.get("avatar"));
        item.addProperty("describe", account.get("describe").getAsString());
        item.addProperty("text", mine != null && mine.contains(account.get("id").getAsString()) ? "1" : "0");
        item.addProperty("count", account.get("followers").getAsInt());
        return item;
    }

    /**
     * GET v4/media/list (all accounts; no page: the recommended ones) and v4/media/focuslist (the
     * user's follows; no page: all of them); a page (from 1) holds ten, under data.list.
     */
    private static synchronized JsonObject accountList(Map<String, String> params, boolean followedOnly) {
        Set<String> mine = followsOf(params);
        if (followedOnly && mine == null) {
            return StandInServer.status(0, 10002, "请先登录");
        }
        String page = params.get("page");
        List<JsonObject> shown = new ArrayList<>();
        for (JsonObject account : accounts.values()) {
            String id = account.get("id").getAsString();
            if (followedOnly ? mine.contains(id) : !StandInServer.isEmpty(page) || account.get("recommended").getAsBoolean()) {
                shown.add(account);
            }
        }
        int from = 0;
        int to = shown.size();
        if (!StandInServer.isEmpty(page)) {
            from = Math.min(shown.size(), (Integer.parseInt(page) - 1) * NewsRoutes.PAGE_SIZE);
            to = Math.min(shown.size(), from + NewsRoutes.PAGE_SIZE);
        }
        JsonArray list = new JsonArray();
        for (JsonObject account : shown.subList(from, to)) {
            list.add(listItem(account, mine));
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        return (JsonObject) StandInServer.withFileUrls(answer(data));
    }

    /** GET v4/media/index: the page of account_id, isFollow "1" when the user follows it. */
    private static synchronized JsonObject personalPage(Map<String, String> params) {
        JsonObject account = accounts.get(params.get("account_id"));
        if (account == null) {
            return StandInServer.status(0, 10001, "没有这个新湖南号");
        }
        Set<String> mine = followsOf(params);
        JsonObject data = new JsonObject();
        data.addProperty("accountId", account.get("id").getAsString());
        data.addProperty("accountName", account.get("name").getAsString());
        data.add("avatar", account.get("avatar"));
        data.addProperty("label", account.get("label").getAsString());
        data.add("backgroundUrl", account.get("background"));
        data.addProperty("isFollow", mine != null && mine.contains(account.get("id").getAsString()) ? "1" : "0");
        data.addProperty("shareUrl", "https://h5.news.example/media/" + account.get("id").getAsString());
        data.addProperty("shareTitle", account.get("name").getAsString());
        data.addProperty("shareContent", account.get("describe").getAsString());
        data.add("shareImageUrl", account.get("avatar"));
        return (JsonObject) StandInServer.withFileUrls(answer(data));
    }

    /** The articles of these accounts, newest first. */
    private static List<JsonObject> articles(List<String> ids) {
        List<JsonObject> news = new ArrayList<>();
        for (String id : ids) {
            JsonObject account = accounts.get(id);
            if (account != null) {
                for (JsonElement newsId : account.getAsJsonArray("news")) {
                    news.add(NewsRoutes.news(newsId.getAsString()));
                }
            }
        }
        news.sort((a, b) -> Long.compare(b.get("time").getAsLong(), a.get("time").getAsLong()));
        return news;
    }

    /** Page (from 1, ten a page) of [news] as rmt items. */
    private static JsonArray page(List<JsonObject> news, String page) {
        int number = StandInServer.isEmpty(page) ? 1 : Integer.parseInt(page);
        JsonArray items = new JsonArray();
        for (int i = (number - 1) * NewsRoutes.PAGE_SIZE; i < Math.min(news.size(), number * NewsRoutes.PAGE_SIZE); i++) {
            items.add(NewsPageRoutes.rmtItem(news.get(i)));
        }
        return items;
    }

    /** GET v4/media/newslist: a page of the articles of account_id (comma-separated ids), under newsItems. */
    private static synchronized JsonObject newsList(Map<String, String> params) {
        JsonObject data = new JsonObject();
        data.add("newsItems", page(articles(Arrays.asList(String.valueOf(params.get("account_id")).split(","))), params.get("page")));
        JsonObject response = new JsonObject();
        response.addProperty("stateCode", 1);
        response.addProperty("errorID", 0);
        response.addProperty("message", "成功");
        response.add("data", data);
        return response;
    }

    /**
     * POST v4/news/getH5Media: a module page; the first opens with the recommended accounts' card
     * (module 22), then every page holds articles of all accounts.
     */
    private static synchronized JsonObject recommendPage(Map<String, String> params) {
        int page = StandInServer.isEmpty(params.get("page")) ? 1 : Integer.parseInt(params.get("page"));
        JsonArray modules = new JsonArray();
        if (page == 1) {
            JsonArray items = new JsonArray();
            for (JsonObject account : accounts.values()) {
                if (account.get("recommended").getAsBoolean()) {
                    JsonObject item = new JsonObject();
                    item.addProperty("accountId", account.get("id").getAsString());
                    item.addProperty("accountName", account.get("name").getAsString());
                    item.add("avatar", StandInServer.withFileUrls(account.get("avatar").deepCopy()));
                    item.addProperty("describe", account.get("describe").getAsString());
                    items.add(item);
                }
            }
            JsonObject recommend = new JsonObject();
            recommend.addProperty("subtitle", "xinjingshi://openMediaNumber?all");
            recommend.add("items", items);
            JsonObject module = new JsonObject();
            module.addProperty("module_type", "22");
            module.addProperty("title", "新湖南号推荐");
            module.add("recommendData", recommend);
            modules.add(module);
        }
        for (JsonElement item : page(articles(new ArrayList<>(accounts.keySet())), String.valueOf(page))) {
            JsonObject module = new JsonObject();
            module.addProperty("module_type", "0");
            module.addProperty("title", "");
            module.add("newsItem", item);
            modules.add(module);
        }
        JsonObject data = new JsonObject();
        data.add("modules", modules);
        JsonObject response = new JsonObject();
        response.addProperty("stateCode", 1);
        response.addProperty("errorID", 0);
        response.addProperty("message", "成功");
        response.add("data", data);
        return response;
    }
}
