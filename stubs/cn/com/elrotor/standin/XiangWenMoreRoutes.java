package cn.com.elrotor.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The stand-in server's paths for the complaint platform's home and the reporters' actions (under
 * /ts/). Seed: data/xiangwen-more.json (the home's functions, notice and banner; the reporters'
 * actions) and the complaints of data/xiangwen.json.
 * GET xw/index/index.html (page 1: the count of the complaints, the functions, notice, banner and
 * lasttime; later pages: nothing more); GET xw/index/specialList.html (the special complaints,
 * pages of 10); GET xw/news/lists.html (the actions, pages of 10).
 */
final class XiangWenMoreRoutes {
    private static final String TS = "/ts/";

    private XiangWenMoreRoutes() {
    }

    static void register() throws IOException {
        JsonObject seed = StandInServer.readJson("data/xiangwen-more.json").getAsJsonObject();
        JsonArray complaints = StandInServer.readJson("data/xiangwen.json").getAsJsonObject().getAsJsonArray("complaints");
        List<JsonElement> special = new ArrayList<>();
        complaints.forEach(c -> { if (c.getAsJsonObject().has("special")) special.add(c); });
        List<JsonElement> actions = new ArrayList<>();
        seed.getAsJsonArray("actions").forEach(actions::add);
        StandInServer.route("GET", TS + "xw/index/index.html", (params, exchange) -> {
            JsonObject home = StandInServer.withFileUrls(seed.get("home").deepCopy()).getAsJsonObject();
            JsonObject data = page(params) == 1 ? home : new JsonObject();
            if (page(params) == 1) data.addProperty("complaintTotalNumber", complaints.size());
            data.addProperty("lasttime", home.get("lasttime").getAsString());
            return ZhengwuRoutes.ok(data);
        });
        StandInServer.route("GET", TS + "xw/index/specialList.html", (params, exchange) -> {
            JsonObject data = new JsonObject();
            data.add("complaint", pageOf(special, params));
            data.addProperty("lasttime", seed.getAsJsonObject("home").get("lasttime").getAsString());
            return ZhengwuRoutes.ok(data);
        });
        StandInServer.route("GET", TS + "xw/news/lists.html", (params, exchange) -> {
            JsonObject data = new JsonObject();
            data.add("actions", StandInServer.withFileUrls(pageOf(actions, params)));
            return ZhengwuRoutes.ok(data);
        });
    }

    private static int page(Map<String, String> params) {
        return StandInServer.isEmpty(params.get("page")) ? 1 : Integer.parseInt(params.get("page"));
    }

    private static JsonArray pageOf(List<JsonElement> all, Map<String, String> params) {
        JsonArray list = new JsonArray();
        all.stream().skip((page(params) - 1) * 10L).limit(10).forEach(list::add);
        return list;
    }
}
