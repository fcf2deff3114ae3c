package cn.com.elrotor.mobile.base.customview;

/**
 * A row of the short-video build's lists: a BaseViewModel with the kind of row it is there (benType:
 * pinned, hot, personal, home).
 */
public class BenBaseViewModel extends BaseViewModel {
    public int benType;
    /** The video topic (compilation) the row's video belongs to: 1 when it is in one. */
    public int is_video_topic;
    public int topic_id;
    public String topic_title = "";
    public int topic_num;
    public String topic_pic = "";
    public String topic_url = "";
}
