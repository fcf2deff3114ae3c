/*
 * The router's message service fills an unread badge on request: it reads the cached count, writes
 * it to the number view and shows both views only when it is above zero. It loads nothing itself,
 * and init does nothing.
 */
package cn.com.elrotor.mobile.xhnmessage.home;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.com.elrotor.mobile.common.basicdata.message.UnReadNumInstance;
import cn.com.elrotor.mobile.common.router.xhnmessage.IMessageService;

import com.alibaba.android.arouter.facade.annotation.Route;

/**
 * The unread badge from the count UnReadNumInstance last loaded.
 */
@Route(path = "/xhnmessage/xhn_message_service")
public class MessageService implements IMessageService {
    @Override
    public void init(Context context) {
    }

    @Override
    public void updateUnreadCount(Context context, TextView numView, TextView redDotView) {
        // For example 3 shows "3" with both views visible, while 0 hides both.
        int unread = UnReadNumInstance.getUnreadNum();
        // Either view may be null and is then skipped.
        if (numView != null) {
            numView.setText(String.valueOf(unread));
            numView.setVisibility(unread > 0 ? View.VISIBLE : View.GONE);
        }
        if (redDotView != null) {
            redDotView.setVisibility(unread > 0 ? View.VISIBLE : View.GONE);
        }
    }
}
