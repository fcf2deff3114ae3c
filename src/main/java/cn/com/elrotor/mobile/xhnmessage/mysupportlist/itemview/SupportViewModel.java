package cn.com.elrotor.mobile.xhnmessage.mysupportlist.itemview;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;

/**
 * A reply row: the comment replied to (title), who replied and what, when, and the link.
 */
public class SupportViewModel extends BaseViewModel {
    public String pic;
    public String title;
    public String id;
    public String createTime;
    public String content;
    public String status;
    public String url;
}
