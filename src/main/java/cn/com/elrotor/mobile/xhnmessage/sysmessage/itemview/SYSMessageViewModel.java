/*
 * Fields of one message row for display. createTime is text here, unlike the bean's millisecond
 * Long, so whoever fills the row converts it. TougaoViewModel extends this row with a status.
 */
package cn.com.elrotor.mobile.xhnmessage.sysmessage.itemview;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;

/**
 * A message row: its title, content, picture, time and link.
 */
public class SYSMessageViewModel extends BaseViewModel {
    public long messageId;
    public String messageTypeId;
    public String tagTypeId;
    public String createTime;
    public String appParam;
    public String flag;
    public String messageContent;
    public String messagePic;
    public String title;
    public String messageTypeName;
    public String jumpUrl;
}
