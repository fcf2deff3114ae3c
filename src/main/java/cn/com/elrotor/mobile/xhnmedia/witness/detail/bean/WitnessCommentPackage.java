package cn.com.elrotor.mobile.xhnmedia.witness.detail.bean;

import cn.com.elrotor.composebase.beans.BaseBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A page of a video's comments (shortvideo/commentList): data.list.data.
 */
public class WitnessCommentPackage extends BaseBean {
    public DataBean data;

    public static class DataBean {
        public ListBean list;
    }

    public static class ListBean {
        public List<CommentDataBean> data = new ArrayList<>();
        public int total;
    }

    /** A comment or a reply: its author, text, time (seconds) and like count; a comment's first replies. */
    public static class CommentDataBean implements Serializable {
        public String id = "";
        public String userName = "";
        public String avatar = "";
        public String content = "";
        public String addTime = "0";
        public String upvote = "0";
        public int replyCount;
        public List<CommentDataBean> replies = new ArrayList<>();
    }
}
