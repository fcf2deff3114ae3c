/*
 * Carries the fields needed to open a news item; being Serializable, it can travel whole in a
 * Bundle. Every field is public and mutable, with newsType NORMAL and isWZ false until set.
 */
package cn.com.elrotor.mobile.base.customview;

import java.io.Serializable;

/**
 * 打开一条稿件所需的信息。
 */
public class BaseRouter implements Serializable {
    public String newsId;
    public String classId;
    public String classCn;
    public String columnId;
    public String title;
    public String url;
    public String smallPicUrl;
    public String toppic;
    public int isAtlas;
    public int zt;
    public int from;
    public long publishTime;
    public NewsType newsType = NewsType.NORMAL;
    public boolean isWZ = false;
    public String witnessJson;
    public String didForAiRefresh;
    public String collection_id;
    public String collection_title;
    public String collection_url;
    public String isMedia;
    public String mediaStyle;
    public String mediaId;
    public String mediaAvatar;
    public String mediaName;
}
