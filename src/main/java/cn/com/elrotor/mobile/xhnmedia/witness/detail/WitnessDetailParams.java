package cn.com.elrotor.mobile.xhnmedia.witness.detail;

import android.content.Intent;
import android.text.TextUtils;

import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.mobile.common.beans.Witness;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * What the vertical player shows: its videos, the one to start at and where further pages come
 * from (a class, a user's works, my works, or none for a single video opened from a link).
 */
public class WitnessDetailParams implements Serializable {
    private ArrayList<Witness> videoList = new ArrayList<>();
    private String position = "0";
    private String pageIndex = "1";
    private String classId = "";
    private String columnId = "";
    private String sortType = "0";
    private String authorId = "";
    private String topicId = "";
    private String tagId = "";
    private boolean userVideos;
    private boolean myVideos;
    private boolean loadMoreDisabled;

    /** The params of the detail's intent: a list's extras, or a link's single video. */
    @SuppressWarnings("unchecked")
    public static WitnessDetailParams fromIntent(Intent intent) {
        WitnessDetailParams params = new WitnessDetailParams();
        Object list = intent.getSerializableExtra("videoList");
        if (list instanceof ArrayList) {
            // A copy, as a parcelled extra is: the list the caller keeps loading into stays its own.
            params.videoList = new ArrayList<>((ArrayList<Witness>) list);
        }
        params.position = valueOr(intent.getStringExtra("index"), "0");
        params.pageIndex = valueOr(intent.getStringExtra("page"), "1");
        params.classId = valueOr(intent.getStringExtra("classId"), "");
        params.sortType = valueOr(intent.getStringExtra("order"), "0");
        params.userVideos = intent.getBooleanExtra("isFromPersonal", false);
        params.authorId = valueOr(intent.getStringExtra("uId"), "");
        params.myVideos = intent.getBooleanExtra("isFromManage", false);
        params.loadMoreDisabled = intent.getBooleanExtra("isFromNewsList", false);
        if (params.loadMoreDisabled) {
            for (Witness witness : params.videoList) {
                witness.isFromNewsList = true;
            }
        }
        return params;
    }

    private static String valueOr(String value, String defaultValue) {
        return TextUtils.isEmpty(value) ? defaultValue : value;
    }

    public ArrayList<Witness> getVideoList() {
        return videoList;
    }

    public String getPosition() {
        return position;
    }

    public String getPageIndex() {
        return pageIndex;
    }

    public String getClassId() {
        return classId;
    }

    public String getColumnId() {
        return columnId;
    }

    public String getSortType() {
        return sortType;
    }

    public String getAuthorId() {
        return authorId;
    }

    /** The signed-in user's id (my works). */
    public String getUserId() {
        String uid = SharedPreferencesTools.getUserInfo("uid");
        return TextUtils.isEmpty(uid) ? "0" : uid;
    }

    public String getTopicId() {
        return topicId;
    }

    public String getTagId() {
        return tagId;
    }

    public boolean isUserVideos() {
        return userVideos;
    }

    public boolean isMyVideos() {
        return myVideos;
    }

    public boolean isTopicVideos() {
        return !TextUtils.isEmpty(topicId);
    }

    public boolean isTagVideos() {
        return !TextUtils.isEmpty(tagId);
    }

    public boolean isLoadMoreDisabled() {
        return loadMoreDisabled;
    }
}
