package cn.com.elrotor.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the app's servers: the project's own small HTTP server, run in-process on a free
 * loopback port. start() sets the system property xhn.server that every API factory reads, so
 * each factory's path prefix (apixhncloud/, vocrmt/, xhnrmt/ ...) lands here.
 * <p>
 * State lives in memory, seeded from data/*.json next to this class. A seed string "file:NAME"
 * becomes the address of data/files/NAME, served under /files/.
 * <p>
 * Paths: GET /apixhncloud/app/getinfo and /vocrmt/v4/app/getinfo (app config), GET
 * /apixhncloud/app/getstart and /xhnrmt/v4/app/getstart (start-page ads), GET
 * /tuiguang/v2/points/rules (points rules), POST /tuiguang/v2/points/add (points award for a
 * signed-in user), GET /apixhncloud/comment/reply and /xhnrmt/v4/comment/reply (a comment and a
 * page of its replies), POST /apixhncloud/comment/reply (a reply, stored), PUT /apixhncloud/wzcomment/comment_thumb (a like of a comment or reply),
 * GET /files/NAME.
 * <p>
 * Each area of the app keeps its paths in a class of its own beside this one (NewsRoutes,
 * AccountRoutes, ...): its register() loads its seeds and adds its paths with {@link #route}.
 */
public final class StandInServer {
    public static final String SERVER_PROPERTY = "xhn.server";

    private static HttpServer server;
    private static String baseUrl;

    private static JsonObject appConfig;
    private static JsonObject welcome;
    private static JsonObject pointsRules;
    private static JsonArray channels;
    /** The comments by their ID, each with its replies. */
    private static final Map<String, JsonObject> commentsById = new HashMap<>();
    private static final int REPLIES_PER_PAGE = 10;
    /** Signed-in users by their oauth_token; each carries its points total. */
    private static final Map<String, JsonObject> usersByToken = new HashMap<>();

    /** The answer to one request: its query (GET) or its form body and query (other methods) in. */
    public interface Route {
        JsonObject answer(Map<String, String> params, HttpExchange exchange) throws IOException;
    }

    /** The areas' paths by "METHOD /path"; a path ending in "/*" takes every path under it. */
    private static final Map<String, Route> routes = new HashMap<>();

    private StandInServer() {
    }

    /** Adds a path, e.g. route("GET", "/apixhncloud/news/getlist", ...) or "/apixhncloud/comment/*". */
    static void route(String method, String path, Route route) {
        routes.put(method + " " + path, route);
    }

    /**
     * Starts the server once per process and returns its base URL, e.g. http://127.0.0.1:PORT/.
     */
    public static synchronized String start() throws IOException {
        if (server == null) {
            appConfig = readJson("data/app-config.json").getAsJsonObject();
            welcome = readJson("data/welcome-ads.json").getAsJsonObject();
            pointsRules = readJson("data/points-rules.json").getAsJsonObject();
            channels = readJson("data/channels.json").getAsJsonObject().getAsJsonArray("channels");
            usersByToken.clear();
            commentsById.clear();
            for (JsonElement comment : readJson("data/comments.json").getAsJsonObject().getAsJsonArray("comments")) {
                commentsById.put(comment.getAsJsonObject().get("ID").getAsString(), comment.getAsJsonObject().deepCopy());
            }
            for (JsonElement user : readJson("data/users.json").getAsJsonObject().getAsJsonArray("users")) {
                JsonObject copy = user.getAsJsonObject().deepCopy();
                copy.addProperty("points", 0);
                usersByToken.put(copy.get("oauth_token").getAsString(), copy);
            }
            routes.clear();
            NewsRoutes.register();
            AccountRoutes.register();
            PushRoutes.register();
            ZhengwuRoutes.register();
            XiangwenRoutes.register();
            DetailRoutes.register();
            SearchRoutes.register();
            NewsPageRoutes.register();
            VideoRoutes.register();
            MediaRoutes.register();
            MediaTabRoutes.register();
            LiveRoutes.register();
            TopicRoutes.register();
            WitnessRoutes.register();
            XinHuNanHaoRoutes.register();
            ZhuantiRoutes.register();
            XiangYingRoutes.register();
            BenRoutes.register();
            XiangWenMoreRoutes.register();
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            server.createContext("/", StandInServer::handle);
            server.start();
            baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        }
        System.setProperty(SERVER_PROPERTY, baseUrl);
        return baseUrl;
    }

    public static void stop() {
        HttpServer running;
        synchronized (StandInServer.class) {
            running = server;
            server = null;
            System.clearProperty(SERVER_PROPERTY);
        }
        // Stopped outside the lock: a request in hand may still need it to finish.
        if (running != null) {
            running.stop(0);
        }
    }

    private static void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
            if (path.startsWith("/files/")) {
                serveFile(exchange, path.substring("/files/".length()));
                return;
            }
            Route route = findRoute(exchange.getRequestMethod(), path);
            if (route != null) {
                Map<String, String> params = new HashMap<>(query);
                String type = exchange.getRequestHeaders().getFirst("Content-Type");
                if (!"GET".equals(exchange.getRequestMethod()) && (type == null || type.startsWith("application/x-www-form-urlencoded"))) {
                    params.putAll(parseQuery(readBody(exchange)));
                }
                sendJson(exchange, route.answer(params, exchange));
                return;
            }
            if ("POST".equals(exchange.getRequestMethod()) && "/tuiguang/v2/points/add".equals(path)) {
                sendJson(exchange, addPoints(parseQuery(readBody(exchange))));
                return;
            }
            if ("PUT".equals(exchange.getRequestMethod()) && "/apixhncloud/wzcomment/comment_thumb".equals(path)) {
                sendJson(exchange, likeComment(parseQuery(readBody(exchange))));
                return;
            }
            if ("POST".equals(exchange.getRequestMethod()) && "/apixhncloud/comment/reply".equals(path)) {
                sendJson(exchange, addReply(parseQuery(readBody(exchange))));
                return;
            }
            if (!"GET".equals(exchange.getRequestMethod())) {
                send(exchange, 405, "text/plain", new byte[0]);
                return;
            }
            switch (path) {
                case "/apixhncloud/app/getinfo":
                case "/vocrmt/v4/app/getinfo":
                    sendJson(exchange, appInfo(query));
                    break;
                case "/apixhncloud/app/getstart":
                case "/xhnrmt/v4/app/getstart":
                    sendJson(exchange, startPage(query));
                    break;
                case "/apixhncloud/comment/reply":
                case "/xhnrmt/v4/comment/reply":
                    sendJson(exchange, replies(query));
                    break;
                case "/apixhncloud/user/info":
                    sendJson(exchange, userInfo(query));
                    break;
                case "/tuiguang/v2/points/rules":
                    sendJson(exchange, pointsInfo(query));
                    break;
                case "/cgi/v4/app/get_sub_class":
                    sendJson(exchange, channelList(query));
                    break;
                default:
                    send(exchange, 404, "text/plain", ("no such path: " + path).getBytes(StandardCharsets.UTF_8));
            }
        } finally {
            exchange.close();
        }
    }

    private static synchronized Route findRoute(String method, String path) {
        Route route = routes.get(method + " " + path);
        for (int slash = path.lastIndexOf('/'); route == null && slash > 0; slash = path.lastIndexOf('/', slash - 1)) {
            route = routes.get(method + " " + path.substring(0, slash) + "/*");
        }
        return route;
    }

    /** The user who holds this oauth_token while it has not expired, or null. */
    static synchronized JsonObject signedInUser(String token) {
        JsonObject user = usersByToken.get(token == null ? "" : token);
        return user == null || user.get("token_expires").getAsLong() <= System.currentTimeMillis() / 1000 ? null : user;
    }

    /** The comments the server knows, by their ID, each with its replies. */
    static Map<String, JsonObject> comments() {
        return commentsById;
    }

    /** The users the server knows, by their oauth_token. */
    static Map<String, JsonObject> users() {
        return usersByToken;
    }

    /**
     * The news channels in their order, each with its sub-channels under "class".
     */
    private static JsonObject channelList(Map<String, String> query) {
        if (isEmpty(query.get("appid"))) {
            return status(0, 10001, "缺少appid");
        }
        JsonObject response = status(1, 0, "成功");
        response.add("data", channels.deepCopy());
        return response;
    }

    /**
     * The app config of the requesting app.
     */
    private static JsonObject appInfo(Map<String, String> query) {
        if (isEmpty(query.get("appid"))) {
            return status(0, 10001, "缺少appid");
        }
        JsonObject response = status(1, 0, "成功");
        response.addProperty("time", System.currentTimeMillis() / 1000);
        response.add("data", withFileUrls(appConfig.deepCopy()));
        return response;
    }

    /**
     * The start-page ads, each with the picture that fits the screen: "android2k" (tall screens)
     * gets image_2k where an ad has one.
     */
    private static JsonObject startPage(Map<String, String> query) {
        if (isEmpty(query.get("appid"))) {
            return status(0, 10001, "缺少appid");
        }
        boolean tall = "android2k".equals(query.get("phone"));
        JsonArray pics = new JsonArray();
        for (JsonElement element : welcome.getAsJsonArray("ads")) {
            JsonObject ad = element.getAsJsonObject().deepCopy();
            JsonElement image = tall && ad.has("image_2k") ? ad.get("image_2k") : ad.get("image");
            ad.remove("image");
            ad.remove("image_2k");
            ad.add("imageurl", image);
            pics.add(withFileUrls(ad));
        }
        JsonObject data = new JsonObject();
        data.add("pics", pics);
        data.add("welcome_show_time", welcome.get("welcome_show_time"));
        JsonObject response = status(1, 0, "成功");
        response.add("data", data);
        return response;
    }

    /**
     * The comment of the given id (as "origial") and the page (from 1) of its replies. The app
     * may send the id with its source, "501_cms" for comment 501.
     */
    static synchronized JsonObject replies(Map<String, String> query) {
        if (isEmpty(query.get("appid"))) {
            return status(0, 10001, "缺少appid");
        }
        JsonObject comment = commentsById.get(query.getOrDefault("id", "").split("_")[0]);
        if (comment == null) {
            return status(0, 10004, "评论不存在");
        }
        int page;
        try {
            page = Math.max(1, Integer.parseInt(query.getOrDefault("page", "1")));
        } catch (NumberFormatException e) {
            page = 1;
        }
        JsonArray all = comment.getAsJsonArray("replies");
        JsonArray replies = new JsonArray();
        for (int i = (page - 1) * REPLIES_PER_PAGE; i < Math.min(all.size(), page * REPLIES_PER_PAGE); i++) {
            JsonObject reply = all.get(i).getAsJsonObject().deepCopy();
            reply.add("NewsID", comment.get("NewsID"));
            reply.add("replyStr", comment.get("ID"));
            replies.add(reply);
        }
        JsonObject original = comment.deepCopy();
        original.remove("replies");
        original.addProperty("reply_num", all.size());
        JsonObject data = new JsonObject();
        data.addProperty("current_page", page);
        data.addProperty("per_page", REPLIES_PER_PAGE);
        data.addProperty("total", all.size());
        data.addProperty("last_page", Math.max(1, (all.size() + REPLIES_PER_PAGE - 1) / REPLIES_PER_PAGE));
        data.add("origial", original);
        data.add("data", replies);
        JsonObject response = status(1, 0, "成功");
        response.add("data", data);
        return response;
    }

    /**
     * A like of the comment or reply cid: its upvote count goes up by one.
     */
    private static synchronized JsonObject likeComment(Map<String, String> form) {
        if (isEmpty(form.get("appid"))) {
            return status(0, 10001, "缺少appid");
        }
        for (JsonObject comment : commentsById.values()) {
            JsonArray candidates = new JsonArray();
            candidates.add(comment);
            candidates.addAll(comment.getAsJsonArray("replies"));
            for (JsonElement candidate : candidates) {
                JsonObject liked = candidate.getAsJsonObject();
                if (liked.get("ID").getAsString().equals(form.get("cid"))) {
                    liked.addProperty("upvote", liked.get("upvote").getAsInt() + 1);
                    return status(1, 0, "点赞成功");
                }
            }
        }
        return status(0, 10004, "评论不存在");
    }

    /**
     * A reply to the comment cid: stored last among its replies, under the next free id.
     */
    static synchronized JsonObject addReply(Map<String, String> form) {
        if (isEmpty(form.get("appid"))) {
            return status(0, 10001, "缺少appid");
        }
        JsonObject comment = commentsById.get(form.getOrDefault("cid", ""));
        if (comment == null) {
            return status(0, 10004, "评论不存在");
        }
        if (isEmpty(form.get("content"))) {
            return status(0, 10005, "回复内容不能为空");
        }
        int id = 0;
        for (JsonObject known : commentsById.values()) {
            id = Math.max(id, known.get("ID").getAsInt());
            for (JsonElement reply : known.getAsJsonArray("replies")) {
                id = Math.max(id, reply.getAsJsonObject().get("ID").getAsInt());
            }
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("ID", String.valueOf(id + 1));
        reply.addProperty("UserName", "网友");
        reply.addProperty("Content", form.get("content"));
        reply.addProperty("AddTime", System.currentTimeMillis() / 1000);
        reply.addProperty("upvote", 0);
        comment.getAsJsonArray("replies").add(reply);
        return status(1, 0, "回复成功");
    }

    /**
     * Whether the session of the given oauth_token holds: errorID 20001 when no user holds the
     * token or it has expired.
     */
    private static synchronized JsonObject userInfo(Map<String, String> query) {
        JsonObject user = usersByToken.get(query.getOrDefault("oauth_token", ""));
        JsonObject response = new JsonObject();
        if (user == null || user.get("token_expires").getAsLong() <= System.currentTimeMillis() / 1000) {
            response.addProperty("errorID", 20001);
            response.addProperty("message", "登录已失效，请重新登录");
        } else {
            response.addProperty("errorID", 0);
            response.addProperty("message", "成功");
            response.add("nickname", user.get("nickname"));
        }
        return response;
    }

    /**
     * The points rules of the app: the points name and each rule's id, points and the request
     * (address part and methods) that earns them.
     */
    private static JsonObject pointsInfo(Map<String, String> query) {
        if (isEmpty(query.get("appid"))) {
            return points(10001, "缺少appid");
        }
        JsonObject config = new JsonObject();
        config.add("pointsName", pointsRules.get("pointsName"));
        JsonObject data = new JsonObject();
        data.add("pointsConfig", config);
        data.add("rules", pointsRules.getAsJsonArray("rules").deepCopy());
        JsonObject response = points(1, "成功");
        response.add("data", data);
        return response;
    }

    /**
     * Awards the points of rule call_type to the user whose oauth_token is given: 20000 when none is
     * given (not signed in), 20004 when no user holds the token or it has expired, 10002 for an
     * unknown rule.
     */
    static synchronized JsonObject addPoints(Map<String, String> form) {
        if (isEmpty(form.get("appid"))) {
            return points(10001, "缺少appid");
        }
        if (isEmpty(form.get("oauth_token"))) {
            return points(20000, "请先登录");
        }
        JsonObject user = signedInUser(form.get("oauth_token"));
        if (user == null) {
            return points(20004, "登录已过期");
        }
        for (JsonElement element : pointsRules.getAsJsonArray("rules")) {
            JsonObject rule = element.getAsJsonObject();
            if (rule.get("ruleId").getAsString().equals(form.get("call_type"))) {
                int award = rule.get("points").getAsInt();
                user.addProperty("points", user.get("points").getAsInt() + award);
                JsonObject data = new JsonObject();
                data.add("message", rule.get("message"));
                data.addProperty("points", award);
                data.add("total", user.get("points"));
                JsonObject response = points(1, "成功");
                response.add("data", data);
                return response;
            }
        }
        return points(10002, "无此积分规则");
    }

    /** The reply shape of the user-growth service: code and message. */
    static JsonObject points(int code, String message) {
        JsonObject object = new JsonObject();
        object.addProperty("code", code);
        object.addProperty("message", message);
        return object;
    }

    static JsonObject status(int statecode, int errorId, String message) {
        JsonObject object = new JsonObject();
        object.addProperty("statecode", statecode);
        object.addProperty("errorID", errorId);
        object.addProperty("message", message);
        return object;
    }

    /**
     * Replaces every "file:NAME" string in the tree by the address this server serves NAME at.
     */
    static JsonElement withFileUrls(JsonElement element) {
        if (element.isJsonObject()) {
            JsonObject object = element.getAsJsonObject();
            for (String key : object.keySet()) {
                object.add(key, withFileUrls(object.get(key)));
            }
        } else if (element.isJsonArray()) {
            JsonArray array = element.getAsJsonArray();
            for (int i = 0; i < array.size(); i++) {
                array.set(i, withFileUrls(array.get(i)));
            }
        } else if (element.isJsonPrimitive() && element.getAsJsonPrimitive().isString()
                && element.getAsString().startsWith("file:")) {
            return new JsonPrimitive(baseUrl + "files/" + element.getAsString().substring("file:".length()));
        }
        return element;
    }

    private static void serveFile(HttpExchange exchange, String name) throws IOException {
        InputStream in = name.contains("/") || name.contains("..") ? null
                : StandInServer.class.getResourceAsStream("data/files/" + name);
        if (in == null) {
            send(exchange, 404, "text/plain", new byte[0]);
            return;
        }
        try (InputStream input = in) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            input.transferTo(bytes);
            send(exchange, 200, name.endsWith(".png") ? "image/png" : "application/octet-stream", bytes.toByteArray());
        }
    }

    private static void sendJson(HttpExchange exchange, JsonObject body) throws IOException {
        send(exchange, 200, "application/json; charset=utf-8", body.toString().getBytes(StandardCharsets.UTF_8));
    }

    static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
    }

    static String readBody(HttpExchange exchange) throws IOException {
        try (InputStream in = exchange.getRequestBody()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    static Map<String, String> parseQuery(String rawQuery) {
        Map<String, String> query = new HashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                query.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
            }
        }
        return query;
    }

    static JsonElement readJson(String resource) throws IOException {
        InputStream in = StandInServer.class.getResourceAsStream(resource);
        if (in == null) {
            throw new IOException("missing seed " + resource);
        }
        try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader);
        }
    }

    static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }
}
