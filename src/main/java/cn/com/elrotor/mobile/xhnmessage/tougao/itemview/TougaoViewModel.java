package cn.com.elrotor.mobile.xhnmessage.tougao.itemview;

import cn.com.elrotor.mobile.xhnmessage.sysmessage.itemview.SYSMessageViewModel;

/**
 * A 投稿 message row, with its read status ("0" unread, "1" read).
 */
public class TougaoViewModel extends SYSMessageViewModel {
    public String status;
}
