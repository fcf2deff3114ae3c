package cn.com.elrotor.mobile.xhnmedia.witness.detail.bean;

import cn.com.elrotor.composebase.beans.BaseBean;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of a comment's replies (shortvideo/replyList): data.data, with the comment itself as
 * data.origial.
 */
public class WitnessReplyPackage extends BaseBean {
    public DataBean data;

    public static class DataBean {
        public List<WitnessCommentPackage.CommentDataBean> data = new ArrayList<>();
        public WitnessCommentPackage.CommentDataBean origial;
    }
}
