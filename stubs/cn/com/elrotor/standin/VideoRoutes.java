package cn.com.elrotor.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The stand-in server's recommended videos: GET /apixhncloud/news/getvideolistnew (tid, page from
 * 1): the video tid as the lead ("news", first page only) and the other videos of its channel as
 * rows ("value"), ten a page, newest first; an unknown tid is errorID 404.
 */
final class VideoRoutes {
    private static final int PAGE_SIZE = 10;

    private VideoRoutes() {
    }

    static void register() {
        StandInServer.route("GET", "/apixhncloud/news/getvideolistnew", (params, exchange) -> videos(params));
    }

    private static JsonObject videos(Map<String, String> params) {
        JsonObject lead = NewsRoutes.news(params.getOrDefault("tid", ""));
        if (lead == null) {
            return StandInServer.status(0, 404, "视频不存在");
        }
        int page;
        try {
            page = Math.max(1, Integer.parseInt(params.getOrDefault("page", "1")));
        } catch (NumberFormatException e) {
            page = 1;
        }
        List<JsonObject> others = new ArrayList<>();
        for (JsonObject item : NewsRoutes.channelNews(lead.get("classid").getAsString())) {
            if (item != lead && "video".equals(item.get("kind").getAsString())) {
                others.add(item);
            }
        }
        JsonArray rows = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(others.size(), page * PAGE_SIZE); i++) {
            rows.add(NewsRoutes.listItem(others.get(i)));
        }
        JsonObject data = new JsonObject();
        if (page == 1) {
            data.add("news", NewsRoutes.listItem(lead));
        }
        data.add("value", rows);
        data.addProperty("lasttime", String.valueOf(lead.get("time").getAsLong()));
        JsonObject response = StandInServer.status(1, 0, "成功");
        response.add("data", data);
        return response;
    }
}
