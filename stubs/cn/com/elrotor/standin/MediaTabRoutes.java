package cn.com.elrotor.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;

/**
 * The stand-in server's paths for the 视听 tab's 目击者 (witness) grid.
 * <p>
 * Seeds: data/media-witness.json (the categories, classid "0" standing for all; its videos are
 * served with the others by WitnessRoutes' shortvideo/getList).
 * POST /apixhncloud/shortvideo/getCategory: the categories as data.
 */
final class MediaTabRoutes {
    private static final String CLOUD = "/apixhncloud/";
    private static final int PAGE_SIZE = 10;

    private static JsonArray categories;

    private MediaTabRoutes() {
    }

    static void register() throws IOException {
        JsonObject seed = StandInServer.withFileUrls(StandInServer.readJson("data/media-witness.json")).getAsJsonObject();
        categories = seed.getAsJsonArray("categories");
        StandInServer.route("POST", CLOUD + "shortvideo/getCategory", (params, exchange) -> withData(categories));
    }

    private static JsonObject withData(JsonElement data) {
        JsonObject answer = StandInServer.status(1, 0, "成功");
        answer.add("data", data);
        return answer;
    }
}
