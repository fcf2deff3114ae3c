package cn.com.elrotor.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * The stand-in server's paths for the 视听 tab's 目击者 (witness) grid.
 * <p>
 * Seeds: data/media-witness.json (the categories, classid "0" standing for all; the videos).
 * POST /apixhncloud/shortvideo/getCategory: the categories as data.
 * POST /apixhncloud/shortvideo/getList: the videos of "classid" ("0": all; with "uid" that user's),
 * "order" "0" newest first, "1" most liked first, ten a page ("page" from 1), as data.list with
 * data.lastId.
 */
final class MediaTabRoutes {
    private static final String CLOUD = "/apixhncloud/";
    private static final int PAGE_SIZE = 10;

    private static JsonArray categories;
    private static JsonArray videos;

    private MediaTabRoutes() {
    }

    static void register() throws IOException {
        JsonObject seed = StandInServer.withFileUrls(StandInServer.readJson("data/media-witness.json")).getAsJsonObject();
        categories = seed.getAsJsonArray("categories");
        videos = seed.getAsJsonArray("videos");
        StandInServer.route("POST", CLOUD + "shortvideo/getCategory", (params, exchange) -> withData(categories));
        StandInServer.route("POST", CLOUD + "shortvideo/getList", (params, exchange) -> videoList(params));
    }

    private static JsonObject withData(JsonElement data) {
        JsonObject answer = StandInServer.status(1, 0, "成功");
        answer.add("data", data);
        return answer;
    }

    private static synchronized JsonObject videoList(Map<String, String> params) {
        String classId = params.getOrDefault("classid", "0");
        String uid = params.get("uid");
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : videos) {
            JsonObject video = element.getAsJsonObject();
            boolean inClass = StandInServer.isEmpty(classId) || "0".equals(classId) || classId.equals(video.get("classid").getAsString());
            boolean byUser = StandInServer.isEmpty(uid) || uid.equals(video.get("userid").getAsString());
            if (inClass && byUser) {
                found.add(video);
            }
        }
        String key = "1".equals(params.get("order")) ? "upvote" : "addtime";
        found.sort(Comparator.comparingLong((JsonObject video) -> Long.parseLong(video.get(key).getAsString())).reversed());
        int page;
        try {
            page = Math.max(1, Integer.parseInt(params.getOrDefault("page", "1")));
        } catch (NumberFormatException e) {
            page = 1;
        }
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(found.size(), page * PAGE_SIZE); i++) {
            list.add(found.get(i));
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        data.addProperty("lastId", list.size() == 0 ? "" : list.get(list.size() - 1).getAsJsonObject().get("id").getAsString());
        return withData(data);
    }
}
