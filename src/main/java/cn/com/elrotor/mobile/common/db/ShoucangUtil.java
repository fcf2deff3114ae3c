/*
 * Adds, removes and checks Shoucang rows in news.db through the cached DAO from NewsDBHelper,
 * matching a row by its newsID, classId and zt values. saveFavorite and deleteFavorite do the
 * database work and return a BaseBean carrying state 1 or -1 and a message. The public wrappers
 * pass that bean either to a BaseCallbackInterface or, in the deprecated variants, through
 * sendResultMessage to a Messenger. isFavorited answers 1 or 0 using only the filters that are
 * non-empty.
 */
package cn.com.elrotor.mobile.common.db;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.os.Messenger;
import android.text.TextUtils;
import android.util.Log;

import cn.com.elrotor.composebase.beans.BaseBean;
import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.model.BaseCallbackInterface;
import cn.com.elrotor.mobile.common.db.tables.Shoucang;

import com.j256.ormlite.dao.RuntimeExceptionDao;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 处理收藏相关进程间的通讯
 *
 */
public final class ShoucangUtil {

    private ShoucangUtil() {
    }

    /**
     * 保存收藏到数据库，并通过 Messenger 返回结果
     */
    @Deprecated
    public static void addFavoriteViaMessenger(Context con, String oauth_token, Shoucang shoucang, Messenger msg) {
        BaseBean result = saveFavorite(shoucang);
        sendResultMessage(msg, result.statecode, result.message, null);
    }

    /**
     * onSuccess is called even when the state is -1, so the callback must check statecode;
     * removeFavorite behaves the same way.
     */
    public static void addFavorite(Shoucang shoucang, BaseCallbackInterface<BaseBean> callbackInterface) {
        BaseBean result = saveFavorite(shoucang);
        callbackInterface.onSuccess(result);
    }

    /**
     * 从数据库取消收藏，并通过 Messenger 返回结果
     */
    @Deprecated
    public static void removeFavoriteViaMessenger(Context con, String oauth_token, String delid,
                                                  String delClassId, String zt, Messenger msg) {
        BaseBean result = deleteFavorite(delid, delClassId, zt);
        sendResultMessage(msg, result.statecode, result.message, null);
    }

    public static void removeFavorite(String delid, String delClassId, String zt, BaseCallbackInterface<BaseBean> callbackInterface) {
        BaseBean result = deleteFavorite(delid, delClassId, zt);
        callbackInterface.onSuccess(result);
    }

    /**
     * Queries by the three key fields, then copies the caller's fields into a new Shoucang, so the
     * stored object is separate from the argument. video is copied only when non-null, leaving the
     * new object's default otherwise.
     */
    private static BaseBean saveFavorite(Shoucang shoucang) {
        RuntimeExceptionDao<Shoucang, Integer> shoucangDAO = NewsDBHelper.getHelper(BaseApplication.INSTANCE)
                .getCachedDao(Shoucang.class);
        String message = "";
        int state = 1;

        Map<String, Object> map = new HashMap<>();
        map.put("newsID", shoucang.newsID);
        map.put("classId", shoucang.ClassID);
        map.put("zt", shoucang.zt);
        List<Shoucang> list = shoucangDAO.queryForFieldValues(map);
        Shoucang sc = new Shoucang();
        sc.newsID = shoucang.newsID;
        sc.ClassID = shoucang.ClassID;
        sc.zt = shoucang.zt;
        sc.ClassCn = shoucang.ClassCn;
        sc.flag = shoucang.flag;
        sc.IsAtlas = shoucang.IsAtlas;
        sc.IsPic = shoucang.IsPic;
        sc.pic = shoucang.pic;
        sc.PublishTime = shoucang.PublishTime;
        sc.title = shoucang.title;
        sc.Url = shoucang.Url;
        sc.ImageUrl1 = shoucang.ImageUrl1;
        sc.ImageUrl2 = shoucang.ImageUrl2;
        sc.ImageUrl3 = shoucang.ImageUrl3;
        sc.IsBigPic = shoucang.IsBigPic;
        sc.BigPic = shoucang.BigPic;
        sc.itemType = shoucang.itemType;
        sc.from = shoucang.from;
        sc.isWz = shoucang.isWz;
        String videoUrl = shoucang.video;
        if (videoUrl != null) {
            sc.video = videoUrl;
        }
        // An existing match is updated only when isSameAs reports a difference, and it takes the
        // stored row's id so update targets that row; in both cases the state stays 1. A new row
        // counts as saved only when create reports 1 affected row.
        if (list != null && list.size() > 0) {
            if (!list.get(0).isSameAs(sc)) {
                sc.id = list.get(0).id;
                shoucangDAO.update(sc);
            }
            message = "已收藏";
        } else {
            if (shoucangDAO.create(sc) == 1) {
                message = "收藏成功";
            } else {
                message = "收藏失败!";
                state = -1;
            }
        }
        return new BaseBean(state, 0, message);
    }

    private static BaseBean deleteFavorite(String delid, String delClassId, String zt) {
        RuntimeExceptionDao<Shoucang, Integer> shoucangDAO = NewsDBHelper.getHelper(BaseApplication.INSTANCE)
                .getCachedDao(Shoucang.class);
        String message = "";
        int state = 1;
        Map<String, Object> map = new HashMap<>();
        map.put("newsID", delid);
        map.put("classId", delClassId);
        map.put("zt", zt);
        List<Shoucang> list = shoucangDAO.queryForFieldValues(map);
        // delete(list) returns the number of rows removed, and only exactly 1 counts as success:
        // two matching rows give 2 and state -1. Finding no match is not an error and keeps the
        // state at 1.
        if (list != null && list.size() > 0) {
            if (shoucangDAO.delete(list) == 1) {
                message = "取消收藏";
            } else {
                message = "取消收藏失败！";
                state = -1;
            }
        } else {
            message = "已取消";
        }
        return new BaseBean(state, 0, message);
    }

    /**
     * Builds the filter only from non-empty arguments, so null or empty ones widen the match;
     * returns 1 when any row matches and 0 otherwise.
     */
    public static int isFavorited(Context con, String newsId, String classId, String zt, String url) {
        RuntimeExceptionDao<Shoucang, Integer> shoucangDAO = NewsDBHelper.getHelper(con).getCachedDao(Shoucang.class);
        Map<String, Object> map = new HashMap<>();
        if (!TextUtils.isEmpty(newsId)) {
            map.put("newsID", newsId);
        }
        if (!TextUtils.isEmpty(classId)) {
            map.put("classId", classId);
        }
        if (!TextUtils.isEmpty(zt)) {
            map.put("zt", zt);
        }
        if (!TextUtils.isEmpty(url)) {
            map.put("Url", url);
        }
        List<Shoucang> list = shoucangDAO.queryForFieldValues(map);
        if (list != null && list.size() > 0) {
            return 1;
        }
        return 0;
    }

    /**
     * Puts the state in arg1 and the text in obj. When op is non-null it is added whole as the
     * single element of the "list" entry, not spread item by item. A failed send is logged as a
     * warning and dropped, so the receiver gets nothing.
     */
    public static void sendResultMessage(Messenger messenger, int state, String msg, List op) {
        Message message = Message.obtain();
        message.arg1 = state;
        message.obj = msg;
        if (op != null) {
            Bundle data = new Bundle();
            ArrayList list = new ArrayList<>();
            list.add(op);
            data.putParcelableArrayList("list", list);
            message.setData(data);
        }
        try {
            messenger.send(message);
        } catch (Exception e) {
            Log.w("ShoucangUtil", "Exception Message: " + e.toString());
        }
    }
}
