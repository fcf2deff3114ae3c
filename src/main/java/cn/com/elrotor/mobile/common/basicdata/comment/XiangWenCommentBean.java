package cn.com.elrotor.mobile.common.basicdata.comment;

import cn.com.elrotor.composebase.beans.BaseBean;
import cn.com.elrotor.mobile.common.utils.NotProguard;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of comments of the Q&A module: data.list holds the comments, null when the server sends
 * no data.
 */
@NotProguard
public class XiangWenCommentBean extends BaseBean {
    public XiangWenCommentDataBean data;

    @NotProguard
    public static class XiangWenCommentDataBean {
        public List<XiangWenCommentViewModel> list = new ArrayList<>();
    }
}
