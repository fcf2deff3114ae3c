package cn.com.elrotor.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * The stand-in server's paths for the 专题 (data/zhuanti.json): a 专题 with its head, banner and
 * tags, each tag with its first articles and, as tagurl, its article count (apixhncloud
 * topic/index); a tag's articles page by page (news/gettaglist, classid the tag's id, under
 * data.value).
 */
final class ZhuantiRoutes {
    /** A 专题 shows this many articles of a tag; 查看全部 shows them all. */
    private static final int TAG_PREVIEW = 4;
    private static final Map<String, JsonObject> zhuantiById = new HashMap<>();
    private static final Map<String, JsonObject> tagsById = new HashMap<>();

    private ZhuantiRoutes() {
    }

    static void register() throws IOException {
        zhuantiById.clear();
        tagsById.clear();
        for (JsonElement item : StandInServer.readJson("data/zhuanti.json").getAsJsonObject().getAsJsonArray("zhuanti")) {
            JsonObject zhuanti = item.getAsJsonObject();
            zhuantiById.put(zhuanti.get("id").getAsString(), zhuanti);
            for (JsonElement tag : zhuanti.getAsJsonArray("tags")) {
                tagsById.put(tag.getAsJsonObject().get("tagid").getAsString(), tag.getAsJsonObject());
            }
        }
        StandInServer.route("GET", "/apixhncloud/topic/index", (params, exchange) -> zhuanti(params));
        StandInServer.route("GET", "/apixhncloud/news/gettaglist", (params, exchange) -> {
            JsonObject tag = tagsById.get(params.getOrDefault("classid", ""));
            return tag == null ? StandInServer.status(0, 404, "标签不存在") : tagNews(tag, params);
        });
    }

    /** GET topic/index: the 专题 classid. */
    private static JsonObject zhuanti(Map<String, String> params) {
        JsonObject zhuanti = zhuantiById.get(params.getOrDefault("classid", ""));
        if (zhuanti == null) {
            return StandInServer.status(0, 404, "专题不存在");
        }
        JsonObject data = zhuanti.deepCopy();
        data.remove("tags");
        JsonArray tags = new JsonArray();
        JsonArray tagData = new JsonArray();
        for (JsonElement item : zhuanti.getAsJsonArray("tags")) {
            JsonObject tag = item.getAsJsonObject();
            JsonObject name = new JsonObject();
            name.add("tagid", tag.get("tagid"));
            name.add("tagname", tag.get("tagname"));
            tags.add(name);
            JsonArray ids = tag.getAsJsonArray("news");
            JsonArray list = new JsonArray();
            for (int i = 0; i < Math.min(TAG_PREVIEW, ids.size()); i++) {
                list.add(NewsRoutes.listItem(NewsRoutes.news(ids.get(i).getAsString())));
            }
            JsonObject one = name.deepCopy();
            one.addProperty("tagurl", String.valueOf(ids.size()));
            one.add("list", list);
            tagData.add(one);
        }
        data.add("tag", tags);
        data.add("data", tagData);
        JsonObject answer = StandInServer.status(1, 0, "成功");
        answer.add("data", StandInServer.withFileUrls(data));
        return answer;
    }

    /** A page (page, from 1) of a tag's articles, under data.value. */
    private static JsonObject tagNews(JsonObject tag, Map<String, String> params) {
        JsonArray ids = tag.getAsJsonArray("news");
        int page = StandInServer.isEmpty(params.get("page")) ? 1 : Integer.parseInt(params.get("page"));
        JsonArray items = new JsonArray();
        for (int i = (page - 1) * NewsRoutes.PAGE_SIZE; i < Math.min(ids.size(), page * NewsRoutes.PAGE_SIZE); i++) {
            items.add(NewsRoutes.listItem(NewsRoutes.news(ids.get(i).getAsString())));
        }
        JsonObject data = new JsonObject();
        data.add("value", items);
        data.addProperty("total", String.valueOf(ids.size()));
        data.addProperty("totalpages", String.valueOf((ids.size() + NewsRoutes.PAGE_SIZE - 1) / NewsRoutes.PAGE_SIZE));
        JsonObject answer = StandInServer.status(1, 0, "成功");
        answer.add("data", data);
        return answer;
    }
}
