package cn.com.elrotor.standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.LocalDate;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

/**
 * The stand-in server's paths for push tokens, version update, scan check, promotions.
 * <p>
 * POST /push/v3/device/token: the body is the Base64 text of the device's push data (JSON with
 * device_token, appid, uid, device_id); the token, app and user are stored per device_id.
 * GET /release/portal/download/checkupdate (and dev/, mobile/): the newest release of
 * push-releases.json, its APK under /files/ with its size and MD5.
 * GET /tuiguang/v2/tuiguang/info: the promotion of push-promotions.json whose dates hold today.
 * GET /tuiguang/v2/scan/check: status 1 for an address on a trusted host (push-scan.json), else the
 * page that wraps it.
 */
public final class PushRoutes {
    /** The push data last uploaded, by device_id. */
    private static final Map<String, JsonObject> devices = new HashMap<>();

    private PushRoutes() {
    }

    static void register() throws IOException {
        devices.clear();
        JsonObject releases = StandInServer.readJson("data/push-releases.json").getAsJsonObject();
        JsonObject promotions = StandInServer.readJson("data/push-promotions.json").getAsJsonObject();
        JsonObject scan = StandInServer.readJson("data/push-scan.json").getAsJsonObject();
        for (String environment : new String[]{"release", "dev", "mobile"}) {
            StandInServer.route("GET", "/" + environment + "/portal/download/checkupdate", (params, exchange) -> newestRelease(releases));
        }
        StandInServer.route("GET", "/tuiguang/v2/tuiguang/info", (params, exchange) -> {
            if (StandInServer.isEmpty(params.get("appid"))) {
                return StandInServer.status(0, 10001, "缺少appid");
            }
            JsonObject response = StandInServer.status(1, 0, "成功");
            String today = LocalDate.now().toString();
            for (JsonElement element : promotions.getAsJsonArray("promotions")) {
                JsonObject promotion = element.getAsJsonObject();
                if (promotion.get("start").getAsString().compareTo(today) <= 0 && today.compareTo(promotion.get("end").getAsString()) <= 0) {
                    response.add("data", StandInServer.withFileUrls(promotion.deepCopy()));
                }
            }
            return response;
        });
        StandInServer.route("GET", "/tuiguang/v2/scan/check", (params, exchange) -> {
            String url = params.getOrDefault("url", "");
            if (StandInServer.isEmpty(params.get("appid")) || url.isEmpty()) {
                return StandInServer.status(0, 10001, "缺少参数");
            }
            String host;
            try {
                host = URI.create(url).getHost();
            } catch (IllegalArgumentException e) {
                host = null;
            }
            JsonObject response = new JsonObject();
            response.addProperty("status", host != null && scan.getAsJsonArray("trusted_hosts").contains(new JsonPrimitive(host)) ? 1 : 0);
            JsonObject data = new JsonObject();
            data.add("url", scan.get("wrapper"));
            response.add("data", data);
            return response;
        });
        StandInServer.route("POST", "/push/v3/device/token", (params, exchange) -> {
            JsonObject data;
            try {
                String text = new String(Base64.getDecoder().decode(StandInServer.readBody(exchange).trim()), StandardCharsets.UTF_8);
                data = JsonParser.parseString(text).getAsJsonObject();
            } catch (RuntimeException e) {
                return StandInServer.status(0, 10002, "数据格式错误");
            }
            String deviceId = data.has("device_id") ? data.get("device_id").getAsString() : "";
            if (deviceId.isEmpty() || !data.has("device_token") || data.get("device_token").getAsString().isEmpty()) {
                return StandInServer.status(0, 10001, "缺少设备信息");
            }
            JsonObject device = new JsonObject();
            device.add("device_token", data.get("device_token"));
            device.add("appid", data.get("appid"));
            device.addProperty("uid", data.has("uid") && !data.get("uid").isJsonNull() ? data.get("uid").getAsString() : "");
            synchronized (devices) {
                devices.put(deviceId, device);
            }
            return StandInServer.status(1, 0, "成功");
        });
    }

    /**
     * The release with the highest versionCode, as the update check reads it: versionCode,
     * versionName, description, downloadUrl, size and md5 of its APK.
     */
    private static JsonObject newestRelease(JsonObject releases) throws IOException {
        JsonObject newest = null;
        for (JsonElement element : releases.getAsJsonArray("releases")) {
            JsonObject release = element.getAsJsonObject();
            if (newest == null || release.get("versionCode").getAsLong() > newest.get("versionCode").getAsLong()) {
                newest = release;
            }
        }
        byte[] apk;
        try (InputStream in = StandInServer.class.getResourceAsStream("data/files/" + newest.get("file").getAsString())) {
            apk = in.readAllBytes();
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("versionCode", newest.get("versionCode").getAsString());
        answer.add("versionName", newest.get("versionName"));
        answer.add("description", newest.get("description"));
        answer.add("downloadUrl", StandInServer.withFileUrls(new JsonPrimitive("file:" + newest.get("file").getAsString())));
        answer.addProperty("size", apk.length);
        try {
            answer.addProperty("md5", String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(apk))));
        } catch (NoSuchAlgorithmException e) {
            throw new IOException(e);
        }
        return answer;
    }

    /** What the server keeps for a device: its push token, app id and user id; null if never uploaded. */
    public static JsonObject device(String deviceId) {
        synchronized (devices) {
            return devices.get(deviceId);
        }
    }
}
