package cn.com.elrotor.mobile.common.basicdata.comment;

import cn.com.elrotor.composebase.beans.BaseBean;
import cn.com.elrotor.mobile.common.utils.NotProguard;

/**
 * The answer to a comment posted in the Q&A module: its status and message only.
 */
@NotProguard
public class XiangWenAddCommentBean extends BaseBean {
}
