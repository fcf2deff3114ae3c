package cn.com.elrotor.mobile.common.router.xhnmessage;

import android.content.Context;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * The message module's service ("/xhnmessage/xhn_message_service"): the unread badge.
 */
public interface IMessageService extends IProvider {
    /** Shows the unread count in numView (hidden at 0) and the red dot while there are unread messages. */
    void updateUnreadCount(Context context, TextView numView, TextView redDotView);
}
