/*
 * Carries one news item's fields exactly as received, with no logic. Numeric fields are boxed
 * Integer and Long, so a value absent from the answer stays null and must be checked before
 * unboxing; reading it as int or long would throw NullPointerException.
 */
package cn.com.elrotor.mobile.xhnnews.detail.bean;

import java.util.List;

/**
 * A news item's content as the rmt server sends it (the data of NewsDetailBeanForRmt).
 */
public class Data {
    public String id;
    public String classId;
    public String desc;
    public Integer isStore;
    public Integer cssType;
    public String title;
    public String shareDesc;
    public String shareImg;
    public String channelId;
    public String channelType;
    public String channelName;
    public String iconLike;
    public String iconLiked;
    public String content;
    public String editor;
    public String author;
    public Long publishTime;
    public String classCn;
    public String url;
    public Video video;
    public String pic;
    public Integer hits;
    public Integer reply;
    public Integer zan;
    public Integer isReply;
    public Integer isSupport;
    public Integer isGoushou;
    public List<TujiForRmt> tuji;
    /**
     * Entries of img, audio and contentVideo each carry a ref naming the body placeholder they
     * replace.
     */
    public List<IMG> img;
    public List<Audio> audio;
    public List<ContentVideo> contentVideo;
    public List<Huati> huati;
    public List<Ad> adImg;
    public String editorText;
    public Integer isMedia;
    public Media media;
    public Integer isTopic;
    public Topic topic;
}
