package cn.com.elrotor.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * The stand-in server's paths for accounts: sign-in, registration, SMS codes (kept in an inbox
 * that GET /sms/inbox?mobile= shows, in place of a text message), the session, daily sign-in and
 * points, the user-growth app info; a reply needs a bound mobile.
 */
final class AccountRoutes {
    static final String SMS_REGISTER = "1";
    private static final long NEVER = 4102444800L;
    /** The last code sent, by mobile and type ("13800000001|1"). */
    private static final Map<String, String> smsCodes = new HashMap<>();
    private static final Random random = new Random();
    private static JsonObject appInfo;
    private static final int MESSAGES_PER_PAGE = 10;
    /** The messages, newest first, each with the uids of the users who read it ("read_by"). */
    private static final List<JsonObject> messages = new ArrayList<>();
    private static int nextUid;

    private AccountRoutes() {
    }

    static void register() throws IOException {
        smsCodes.clear();
        appInfo = StandInServer.readJson("data/account-app-info.json").getAsJsonObject();
        messages.clear();
        for (JsonElement message : StandInServer.readJson("data/account-messages.json").getAsJsonObject().getAsJsonArray("messages")) {
            JsonObject copy = message.getAsJsonObject().deepCopy();
            copy.add("read_by", new JsonArray());
            messages.add(copy);
        }
        messages.sort((a, b) -> Long.compare(b.get("createTime").getAsLong(), a.get("createTime").getAsLong()));
        nextUid = 2000;
        String api = "/apixhncloud/user/";
        StandInServer.route("POST", api + "login", (p, e) -> login(p));
        StandInServer.route("POST", api + "sms_code", (p, e) -> smsCode(p));
        StandInServer.route("POST", api + "register", (p, e) -> registerUser(p));
        StandInServer.route("POST", api + "social_login", (p, e) -> socialLogin(p));
        StandInServer.route("POST", api + "find_pwd", (p, e) -> findPassword(p));
        StandInServer.route("POST", api + "logout", (p, e) -> logout(p));
        StandInServer.route("POST", api + "logoff", (p, e) -> logoff(p));
        StandInServer.route("POST", api + "modify_pwd", (p, e) -> modifyPassword(p));
        StandInServer.route("GET", api + "info", (p, e) -> info(p));
        StandInServer.route("GET", "/sms/inbox", (p, e) -> inbox(p));
        StandInServer.route("POST", "/apixhncloud/comment/reply", (p, e) -> {
            JsonObject user = StandInServer.signedInUser(p.get("oauth_token"));
            // A signed-in user without a mobile binds one first (the app opens the binding screen).
            return user != null && user.get("mobile").getAsString().isEmpty()
                    ? StandInServer.status(0, 20003, "请先绑定手机号") : StandInServer.addReply(p);
        });
        StandInServer.route("GET", "/tuiguang/v2/points/sign", (p, e) -> signState(p));
        StandInServer.route("POST", "/tuiguang/v2/points/add", (p, e) -> addPoints(p));
        StandInServer.route("GET", "/tuiguang/v2/points/info", (p, e) -> pointsTotal(p));
        StandInServer.route("GET", "/tuiguang/v2/message/list", (p, e) -> messageList(p));
        StandInServer.route("GET", "/tuiguang/v2/message/unread", (p, e) -> unread(p));
        StandInServer.route("PUT", "/tuiguang/usergrow/api/v2/message/read", (p, e) -> markRead(p));
        StandInServer.route("GET", "/xhnrmt/v4/comment/support_list", (p, e) -> supports(p));
        StandInServer.route("GET", "/tuiguang/v2/app/info", (p, e) -> {
            JsonObject response = StandInServer.points(1, "成功");
            response.add("data", appInfo.deepCopy());
            return response;
        });
    }

    /** The user's fields as the app stores them, errorID 0. */
    private static JsonObject userAnswer(JsonObject user, String message) {
        JsonObject answer = StandInServer.status(1, 0, message);
        for (String key : new String[]{"uid", "nickname", "photo", "mobile", "oauth_token"}) {
            answer.add(key, user.get(key));
        }
        return (JsonObject) StandInServer.withFileUrls(answer);
    }

    private static JsonObject userByMobile(String mobile) {
        for (JsonObject user : StandInServer.users().values()) {
            if (!StandInServer.isEmpty(mobile) && mobile.equals(user.get("mobile").getAsString())) {
                return user;
            }
        }
        return null;
    }

    /** Gives the user a new token (the old one ends) and returns the user. */
    private static JsonObject newSession(JsonObject user) {
        StandInServer.users().remove(user.get("oauth_token").getAsString());
        String token = "token-" + user.get("uid").getAsString() + "-" + Long.toHexString(random.nextLong());
        user.addProperty("oauth_token", token);
        user.addProperty("token_expires", NEVER);
        StandInServer.users().put(token, user);
        return user;
    }

    /** Whether code is the last one sent to mobile for this type; a used code is spent. */
    private static boolean takeCode(String mobile, String type, String code) {
        String key = mobile + "|" + type;
        if (StandInServer.isEmpty(code) || !code.equals(smsCodes.get(key))) {
            return false;
        }
        smsCodes.remove(key);
        return true;
    }

    private static synchronized JsonObject login(Map<String, String> p) {
        JsonObject user = userByMobile(p.get("username"));
        if (user == null || !user.get("password").getAsString().equals(p.get("password"))) {
            return StandInServer.status(0, 20005, "用户名或密码错误");
        }
        return userAnswer(newSession(user), "登录成功");
    }

    private static synchronized JsonObject smsCode(Map<String, String> p) {
        String mobile = p.getOrDefault("mobile", "");
        if (!mobile.matches("1\\d{10}")) {
            return StandInServer.status(0, 20006, "请输入正确的手机号");
        }
        smsCodes.put(mobile + "|" + p.getOrDefault("type", ""), String.format("%06d", random.nextInt(1000000)));
        return StandInServer.status(1, 0, "验证码已发送");
    }

    /** The codes sent to a mobile, by type: the SMS inbox. */
    private static synchronized JsonObject inbox(Map<String, String> p) {
        JsonObject codes = new JsonObject();
        smsCodes.forEach((key, code) -> {
            if (key.startsWith(p.getOrDefault("mobile", "") + "|")) {
                codes.addProperty(key.substring(key.indexOf('|') + 1), code);
            }
        });
        return codes;
    }

    private static synchronized JsonObject registerUser(Map<String, String> p) {
        String mobile = p.getOrDefault("mobile", "");
        if (userByMobile(mobile) != null) {
            return StandInServer.status(0, 20010, "该手机号已注册");
        }
        if (!takeCode(mobile, SMS_REGISTER, p.get("code"))) {
            return StandInServer.status(0, 20011, "验证码错误");
        }
        if (StandInServer.isEmpty(p.get("password"))) {
            return StandInServer.status(0, 20012, "请输入密码");
        }
        JsonObject user = new JsonObject();
        user.addProperty("uid", String.valueOf(++nextUid));
        user.addProperty("mobile", mobile);
        user.addProperty("password", p.get("password"));
        user.addProperty("nickname", "用户" + mobile.substring(mobile.length() - 4));
        user.addProperty("photo", "file:avatar.png");
        user.addProperty("oauth_token", "");
        user.addProperty("points", 0);
        return userAnswer(newSession(user), "注册成功");
    }

    /**
     * Binds mobile (with its code of type 3) to the signed-in user; with an openid and no session
     * the third-party sign-in, which this stand-in does not offer.
     */
    private static synchronized JsonObject socialLogin(Map<String, String> p) {
        JsonObject user = StandInServer.signedInUser(p.get("oauth_token"));
        if (user == null) {
            return StandInServer.status(0, 20001, "第三方登录暂不可用");
        }
        String mobile = p.getOrDefault("account", "");
        if (userByMobile(mobile) != null) {
            return StandInServer.status(0, 20010, "该手机号已绑定其他账号");
        }
        if (!takeCode(mobile, "3", p.get("code"))) {
            return StandInServer.status(0, 20011, "验证码错误");
        }
        user.addProperty("mobile", mobile);
        return userAnswer(user, "绑定成功");
    }

    private static synchronized JsonObject findPassword(Map<String, String> p) {
        String mobile = p.getOrDefault("mobile", "");
        JsonObject user = userByMobile(mobile);
        if (user == null) {
            return StandInServer.status(0, 20013, "该手机号未注册");
        }
        if (!takeCode(mobile, "2", p.get("code"))) {
            return StandInServer.status(0, 20011, "验证码错误");
        }
        if (StandInServer.isEmpty(p.get("password"))) {
            return StandInServer.status(0, 20012, "请输入密码");
        }
        user.addProperty("password", p.get("password"));
        return StandInServer.status(1, 0, "密码已重置");
    }

    private static synchronized JsonObject logout(Map<String, String> p) {
        JsonObject user = StandInServer.signedInUser(p.get("oauth_token"));
        if (user != null) {
            user.addProperty("token_expires", 0);
        }
        return StandInServer.status(1, 0, "已退出登录");
    }

    /** Deletes the signed-in user, given the code (type 4) sent to the user's mobile. */
    private static synchronized JsonObject logoff(Map<String, String> p) {
        JsonObject user = StandInServer.signedInUser(p.get("oauth_token"));
        if (user == null) {
            return StandInServer.status(0, 20001, "登录已失效，请重新登录");
        }
        String mobile = p.getOrDefault("mobile", "");
        if (!mobile.equals(user.get("mobile").getAsString()) || !takeCode(mobile, "4", p.get("code"))) {
            return StandInServer.status(0, 20011, "验证码错误");
        }
        StandInServer.users().remove(user.get("oauth_token").getAsString());
        return StandInServer.status(1, 0, "账号已注销");
    }

    private static synchronized JsonObject modifyPassword(Map<String, String> p) {
        JsonObject user = StandInServer.signedInUser(p.get("oauth_token"));
        if (user == null) {
            return StandInServer.status(0, 20001, "登录已失效，请重新登录");
        }
        if (!user.get("password").getAsString().equals(p.get("old_password"))) {
            return StandInServer.status(0, 20014, "原密码错误");
        }
        if (StandInServer.isEmpty(p.get("new_password"))) {
            return StandInServer.status(0, 20012, "请输入新密码");
        }
        user.addProperty("password", p.get("new_password"));
        return StandInServer.status(1, 0, "密码修改成功");
    }

    /** The signed-in user, or errorID 20001 when the session has ended. */
    private static synchronized JsonObject info(Map<String, String> p) {
        JsonObject user = StandInServer.signedInUser(p.get("oauth_token"));
        return user == null ? StandInServer.status(0, 20001, "登录已失效，请重新登录") : userAnswer(user, "成功");
    }

    /** Whether the user signed in (rule 1) today. */
    private static synchronized JsonObject signState(Map<String, String> p) {
        JsonObject user = StandInServer.signedInUser(p.get("oauth_token"));
        JsonObject response = new JsonObject();
        response.addProperty("statecode", user == null ? 20004 : 1);
        JsonObject data = new JsonObject();
        data.addProperty("isTodaySigned", user != null && LocalDate.now().toString().equals(
                user.has("signed_day") ? user.get("signed_day").getAsString() : ""));
        response.add("data", data);
        return response;
    }

    /** Awards points as the server does; the sign-in rule (1) once a day per user. */
    private static synchronized JsonObject addPoints(Map<String, String> p) {
        JsonObject user = StandInServer.signedInUser(p.get("oauth_token"));
        boolean sign = "1".equals(p.get("call_type"));
        if (sign && user != null && signState(p).getAsJsonObject("data").get("isTodaySigned").getAsBoolean()) {
            return StandInServer.points(10003, "今日已签到");
        }
        JsonObject answer = StandInServer.addPoints(p);
        if (sign && answer.get("code").getAsInt() == 1) {
            user.addProperty("signed_day", LocalDate.now().toString());
        }
        return answer;
    }

    private static synchronized JsonObject pointsTotal(Map<String, String> p) {
        JsonObject user = StandInServer.signedInUser(p.get("oauth_token"));
        if (user == null) {
            return StandInServer.points(20004, "登录已过期");
        }
        JsonObject response = StandInServer.points(1, "成功");
        JsonObject data = new JsonObject();
        data.add("points", user.get("points"));
        response.add("data", data);
        return response;
    }

    private static int page(Map<String, String> p) {
        try {
            return Math.max(1, Integer.parseInt(p.getOrDefault("page", "1")));
        } catch (NumberFormatException e) {
            return 1;
        }
    }

    /** A page of the messages of message_type_id, newest first, status "1" where the user read it. */
    private static synchronized JsonObject messageList(Map<String, String> p) {
        JsonObject user = StandInServer.signedInUser(p.get("oauth_token"));
        if (user == null) {
            return StandInServer.points(20004, "登录已过期");
        }
        List<JsonObject> ofType = new ArrayList<>();
        for (JsonObject message : messages) {
            if (message.get("messageTypeId").getAsString().equals(p.get("message_type_id"))) {
                ofType.add(message);
            }
        }
        JsonArray data = new JsonArray();
        int page = page(p);
        for (int i = (page - 1) * MESSAGES_PER_PAGE; i < Math.min(ofType.size(), page * MESSAGES_PER_PAGE); i++) {
            JsonObject row = ofType.get(i).deepCopy();
            row.addProperty("status", row.remove("read_by").getAsJsonArray().contains(user.get("uid")) ? "1" : "0");
            data.add(row);
        }
        JsonObject response = StandInServer.points(1, "成功");
        response.add("data", data);
        return response;
    }

    private static synchronized JsonObject unread(Map<String, String> p) {
        JsonObject user = StandInServer.signedInUser(p.get("oauth_token"));
        if (user == null) {
            return StandInServer.points(20004, "登录已过期");
        }
        int count = 0;
        for (JsonObject message : messages) {
            count += message.getAsJsonArray("read_by").contains(user.get("uid")) ? 0 : 1;
        }
        JsonObject data = new JsonObject();
        data.addProperty("count", count);
        JsonObject response = StandInServer.points(1, "成功");
        response.add("data", data);
        return response;
    }

    /** Marks message_id read for the user of the token. */
    private static synchronized JsonObject markRead(Map<String, String> p) {
        JsonObject user = StandInServer.signedInUser(p.get("token"));
        if (user == null) {
            return StandInServer.status(0, 20001, "登录已失效，请重新登录");
        }
        // A tag (tag_type_id) without a message id: the user's messages of that tag are read.
        if (StandInServer.isEmpty(p.get("message_id")) && !StandInServer.isEmpty(p.get("tag_type_id"))) {
            if (!user.has("read_tags")) {
                user.add("read_tags", new JsonArray());
            }
            user.getAsJsonArray("read_tags").add(p.get("tag_type_id"));
            return StandInServer.status(1, 0, "成功");
        }
        for (JsonObject message : messages) {
            JsonArray readBy = message.getAsJsonArray("read_by");
            if (message.get("messageId").getAsString().equals(p.get("message_id"))) {
                if (!readBy.contains(user.get("uid"))) {
                    readBy.add(user.get("uid"));
                }
                return StandInServer.status(1, 0, "成功");
            }
        }
        return StandInServer.status(0, 10004, "消息不存在");
    }

    /** 赞和互动: the replies stored on comments, newest first, a page at a time. */
    private static JsonObject supports(Map<String, String> p) {
        List<JsonObject> replies = new ArrayList<>();
        synchronized (StandInServer.class) {
            for (JsonObject comment : StandInServer.comments().values()) {
                for (JsonElement element : comment.getAsJsonArray("replies")) {
                    JsonObject reply = element.getAsJsonObject();
                    JsonObject row = new JsonObject();
                    row.add("id", reply.get("ID"));
                    row.add("title", comment.get("Content"));
                    row.add("name", reply.get("UserName"));
                    row.add("content", reply.get("Content"));
                    row.add("time", reply.get("AddTime"));
                    replies.add(row);
                }
            }
        }
        replies.sort((a, b) -> Long.compare(b.get("time").getAsLong(), a.get("time").getAsLong()));
        JsonArray page = new JsonArray();
        int number = page(p);
        for (int i = (number - 1) * MESSAGES_PER_PAGE; i < Math.min(replies.size(), number * MESSAGES_PER_PAGE); i++) {
            page.add(replies.get(i));
        }
        JsonObject data = new JsonObject();
        data.add("supports", page);
        JsonObject response = StandInServer.status(1, 0, "成功");
        response.add("data", data);
        return response;
    }
}
