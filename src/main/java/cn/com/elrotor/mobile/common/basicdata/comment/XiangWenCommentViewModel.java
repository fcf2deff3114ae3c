package cn.com.elrotor.mobile.common.basicdata.comment;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.common.utils.NotProguard;

/**
 * One comment of the Q&A module, under the server's field names; create_time is
 * "yyyy-MM-dd HH:mm:ss".
 */
@NotProguard
public class XiangWenCommentViewModel extends BaseViewModel {
    public String id = "";
    public String user_id = "";
    public String user_name = "";
    public String avatar = "";
    public String content = "";
    public String create_time = "";
}
