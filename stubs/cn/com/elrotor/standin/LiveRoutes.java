package cn.com.elrotor.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * The stand-in server's live lists (直播, xhnrmt/) and the 本视频/本客 lists (xhncloudlive/),
 * seeded from data/live.json: the lives (state pre: coming, ing: on air, off: past; each of a
 * module), the 本视频 videos (bsp, by arttype), the 本客 accounts (media) with their news (news, by
 * account and arttype) and the tip-offs (tipoffs, by show_type).
 * <p>
 * GET /xhnrmt/v4/xhnlive/liveLists: the first page holds the coming (pre) and on-air (ing) lives,
 * every page a page of past ones (off); GET v4/xhnlive/lists: the lives on air, and
 * v4/xhnlive/preLists: the coming ones, a page each; all of module_id when one is given.
 * POST /xhncloudlive/tougao/myBspList: the tip-offs of show_type, a page under data.list.
 * GET /xhncloudlive/bsp/getbsplist: the 本视频 videos of arttype, a page.
 * GET /xhncloudlive/media/reccommend: the accounts (media_rec) and a page of their news;
 * GET media/newslist: account_id's account (media) and a page of its news of Arttype.
 */
final class LiveRoutes {
    private static final String RMT = "/xhnrmt/v4/xhnlive/";
    private static final String LIVE = "/xhncloudlive/";
    private static final int PAGE_SIZE = 4;

    private static JsonObject seed;

    private LiveRoutes() {
    }

    static void register() throws IOException {
        seed = StandInServer.withFileUrls(StandInServer.readJson("data/live.json")).getAsJsonObject();
        StandInServer.route("GET", RMT + "liveLists", (p, e) -> liveLists(p));
        StandInServer.route("GET", RMT + "lists", (p, e) -> withData(page(lives(p, "ing"), p.get("page"))));
        StandInServer.route("GET", RMT + "preLists", (p, e) -> withData(page(lives(p, "pre"), p.get("page"))));
        StandInServer.route("POST", LIVE + "tougao/myBspList", (p, e) -> {
            JsonObject data = new JsonObject();
            data.add("list", page(of("tipoffs", t -> t.get("show_type").getAsString().equals(p.get("show_type"))), p.get("page")));
            return withData(data);
        });
        StandInServer.route("GET", LIVE + "bsp/getbsplist", (p, e) ->
                withData(page(of("bsp", v -> v.get("arttype").getAsString().equals(p.get("arttype"))), p.get("page"))));
        StandInServer.route("GET", LIVE + "media/reccommend", (p, e) -> {
            JsonObject data = new JsonObject();
            data.add("media_rec", seed.getAsJsonArray("media"));
            data.add("data", newsItems(page(of("news", n -> true), p.get("page"))));
            return withData(data);
        });
        StandInServer.route("GET", LIVE + "media/newslist", LiveRoutes::mediaNews);
    }

    /** GET v4/xhnlive/liveLists: pre and ing on the first page only, a page of off on each. */
    private static JsonObject liveLists(Map<String, String> params) {
        JsonObject data = new JsonObject();
        if ("1".equals(params.get("page"))) {
            data.add("pre", page(lives(params, "pre"), "1"));
            data.add("ing", page(lives(params, "ing"), "1"));
        }
        data.add("off", page(lives(params, "off"), params.get("page")));
        return withData(data);
    }

    private static JsonObject mediaNews(Map<String, String> params, Object exchange) {
        String id = params.get("account_id");
        JsonObject data = new JsonObject();
        for (JsonElement media : seed.getAsJsonArray("media")) {
            if (media.getAsJsonObject().get("id").getAsString().equals(id)) {
                data.add("media", media);
            }
        }
        if (!data.has("media")) {
            return StandInServer.status(0, 10001, "没有这个本客");
        }
        data.add("data", newsItems(page(of("news", n -> n.get("account_id").getAsString().equals(id)
                && n.get("arttype").getAsString().equals(params.get("Arttype"))), params.get("page"))));
        return withData(data);
    }

    private static List<JsonObject> lives(Map<String, String> params, String state) {
        String module = params.get("module_id");
        return of("lives", live -> live.get("state").getAsString().equals(state)
                && (StandInServer.isEmpty(module) || live.get("module_id").getAsString().equals(module)));
    }

    private static List<JsonObject> of(String name, Predicate<JsonObject> test) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement item : seed.getAsJsonArray(name)) {
            if (test.test(item.getAsJsonObject())) {
                found.add(item.getAsJsonObject());
            }
        }
        return found;
    }

    /** Page (from 1, PAGE_SIZE a page) of items: total, current_page, last_page and the items as data. */
    private static JsonObject page(List<JsonObject> items, String page) {
        int number = StandInServer.isEmpty(page) ? 1 : Integer.parseInt(page);
        JsonArray shown = new JsonArray();
        for (int i = (number - 1) * PAGE_SIZE; i >= 0 && i < Math.min(items.size(), number * PAGE_SIZE); i++) {
            shown.add(items.get(i));
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("total", items.size());
        answer.addProperty("current_page", number);
        answer.addProperty("last_page", Math.max(1, (items.size() + PAGE_SIZE - 1) / PAGE_SIZE));
        answer.add("data", shown);
        return answer;
    }

    /** The page's news as the lists carry them. */
    private static JsonArray newsItems(JsonObject page) {
        JsonArray items = new JsonArray();
        for (JsonElement news : page.getAsJsonArray("data")) {
            items.add(NewsRoutes.listItem(news.getAsJsonObject()));
        }
        return items;
    }

    private static JsonObject withData(JsonElement data) {
        JsonObject answer = StandInServer.status(1, 0, "成功");
        answer.add("data", data);
        return answer;
    }
}
