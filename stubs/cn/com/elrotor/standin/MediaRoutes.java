package cn.com.elrotor.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.Map;

/**
 * The stand-in server's paths for the 视听 tab.
 * <p>
 * Seeds: data/media-casts.json (the TV (type 1) and radio (type 2) casts, each a title and its page).
 * GET /apixhncloud/watchtv/getVideoCast: the casts of "type", as data.value.
 */
final class MediaRoutes {
    private static final String CLOUD = "/apixhncloud/";

    private static JsonArray casts;

    private MediaRoutes() {
    }

    static void register() throws IOException {
        casts = StandInServer.readJson("data/media-casts.json").getAsJsonObject().getAsJsonArray("casts");
        StandInServer.route("GET", CLOUD + "watchtv/getVideoCast", (params, exchange) -> videoCast(params));
    }

    private static JsonObject videoCast(Map<String, String> params) {
        String type = params.get("type");
        if (StandInServer.isEmpty(type)) {
            return StandInServer.status(0, 10001, "缺少type");
        }
        JsonArray value = new JsonArray();
        for (JsonElement cast : casts) {
            if (type.equals(cast.getAsJsonObject().get("type").getAsString())) {
                value.add(cast);
            }
        }
        JsonObject data = new JsonObject();
        data.add("value", value);
        JsonObject answer = StandInServer.status(1, 0, "成功");
        answer.add("data", data);
        return answer;
    }
}
