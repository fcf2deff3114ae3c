/*
 * Turns a push payload in JSON form into an ARouter navigation. handlePushMessage reads type, id,
 * classid, from, url and param, and falls back to a default when a field is missing or malformed.
 * It reports an "open_push_news" event to Monitor, then navigateByPush picks a route by type. The
 * result is true when a route was dispatched or SchemeUtil opened a custom jump_url, and false
 * otherwise.
 */
package cn.com.elrotor.mobile.wxhn.push;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Pair;

import cn.com.elrotor.mobile.base.util.Logcat;
import cn.com.elrotor.mobile.common.x5webview.SchemeUtil;
import cn.com.elrotor.mobile.wxhn.statistical.Monitor;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;

import org.json.JSONException;
import org.json.JSONObject;

/*
 * 友盟推送消息解析类
 */

public final class UMengMessageParserUtil {

    /**
     * Only static methods; never instantiated.
     */
    private UMengMessageParserUtil() {
    }

    /**
     * 友盟推送数据流转，成功跳转时返回 true
     */
    private static boolean navigateByPush(String pushId, String classId, int pushType, int serverFrom, String pushNotifyURL, String title, String param) {
        ARouter router = ARouter.getInstance();
        Postcard postcard = null;
        switch (pushType) {
            case 0:
            // Type 14 builds the same detail route as type 0 plus isAtlas=14. For example, type 14
            // with id "123" opens /xhnnews/detail with newsID "123" and isAtlas 14.
            case 14:
                // An empty or null id builds no route, so the method returns false.
                if (!TextUtils.isEmpty(pushId)) {
                    postcard = router.build("/xhnnews/detail")//跳转新闻详情页面
                            .withString("newsID", pushId)
                            .withString("title", title)
                            .withInt("zt", 0)
                            .withString("classid", classId)
                            .withString("from", String.valueOf(serverFrom))
                            .withBoolean("dontShowDingyue", true);
                    if (pushType == 14) {
                        postcard.withInt("isAtlas", 14);
                    }
                }
                break;
            case 1:
                //type=1 专题
                if (!TextUtils.isEmpty(pushId)) {
                    postcard = router.build("/xhnnews/zhuanti")//跳转专题页面
                            .withString("title", title)
                            .withString("id", pushId)
                            .withString("from", String.valueOf(serverFrom))
                            .withString("pic", pushNotifyURL);
                }
                break;
            case 2:
                //跳转图集
                if (!TextUtils.isEmpty(pushId)) {
                    postcard = router.build("/xhnnews/gallery")
                            .withString("title", title)
                            .withString("classid", classId)
                            .withString("ID", pushId)
                            .withString("serverFrom", String.valueOf(serverFrom))
                            .withString("url", pushNotifyURL);
                }
                break;
            case 6:
                //跳转web页面
                if (!"".equals(pushNotifyURL)) {
                    postcard = router.build("/social_sdk_library/web")
                            .withString("title", title)
                            .withString("url", pushNotifyURL);
                }
                break;
            case 13:
                //自定义消息
                if (!TextUtils.isEmpty(param)) {
                    try {
                        JSONObject jsonObj = new JSONObject(param);
                        String jumpUrl = jsonObj.getString("jump_url");
                        if (!"".equals(jumpUrl)) {
                            // When the scheme helper opens jump_url itself, postcard stays null
                            // and the method returns true directly.
                            if(!SchemeUtil.openIfAllowed(jumpUrl)) {
                                postcard = router.build("/social_sdk_library/web")
                                        .withString("url", jumpUrl);
                            } else {
                                return true;
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;
        }
        // Otherwise returns true only when a route was built and dispatched.
        if (postcard != null) {
            // navigation() is called here without an activity context, so the new-task flag is
            // added before dispatching.
            postcard.withFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            postcard.navigation();
            return true;
        } else {
            Logcat.I("\u63a8\u9001\u53c2\u6570\u9519\u8bef");
            return false;
        }
    }

    /**
     * 处理推送消息
     *
     * @param msg_title 消息标题
     */
    public static boolean handlePushMessage(String str, String msg_title) {
        // notifyTitle and title hold the same value; a null or empty msg_title becomes "".
        String notifyTitle = TextUtils.isEmpty(msg_title) ? "" : msg_title;
        String title = TextUtils.isEmpty(msg_title) ? "" : msg_title;
        String param = "";
        JSONObject jsonObj = null;
        try {
            // If str is not valid JSON, jsonObj stays null and every lookup below lands in its
            // catch, leaving the defaults. type stays -1, so navigateByPush returns false.
            jsonObj = new JSONObject(str);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        //类型
        int type = -1;
        try {
            // type is read as a string and then parsed, so {"type":6} and {"type":"6"} both give
            // 6. A non-numeric value leaves it at -1.
            type = Integer.parseInt(jsonObj.getString("type"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        //id
        String pushId = "";
        try {
            pushId = jsonObj.getString("id");
        } catch (Exception e) {
            e.printStackTrace();
        }
        //classid
        String classId = "";
        try {
            classId = jsonObj.getString("classid");
        } catch (Exception e) {
            e.printStackTrace();
        }
        //服务器
        int serverFrom = 0;
        try {
            // from is parsed the same way; when it is absent or non-numeric, serverFrom stays 0.
            serverFrom = Integer.parseInt(jsonObj.getString("from"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        //跳转url
        String jumpUrl = "";
        try {
            jumpUrl = jsonObj.getString("url");
        } catch (Exception e) {
            e.printStackTrace();
        }
        //param
        try {
            param = jsonObj.getString("param");
        } catch (Exception e) {
            e.printStackTrace();
        }
        //统计推送打开事件
        Monitor.getInstance().onEvent("open_push_news",
                Monitor.buildParams(
                new Pair<>("title", notifyTitle),
                new Pair<>("push_type", type),
                new Pair<>("push_news_id", pushId)));
        // true only when navigateByPush dispatched a route or the scheme helper opened a jump_url.
        boolean userClick = navigateByPush(pushId, classId, type, serverFrom, jumpUrl, title, param);
        return userClick;
    }

}
