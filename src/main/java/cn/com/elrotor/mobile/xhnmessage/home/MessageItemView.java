/*
 * The row inflates its layout into itself and keeps the link of whatever it last showed; a tap
 * routes to the web page with that link and the title on screen. setData accepts either message
 * kind and reads the same four values from each under its own field names.
 */
package cn.com.elrotor.mobile.xhnmessage.home;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.base.customview.IView;
import cn.com.elrotor.mobile.xhnmessage.R;
import cn.com.elrotor.mobile.xhnmessage.mysupportlist.itemview.SupportViewModel;
import cn.com.elrotor.mobile.xhnmessage.sysmessage.itemview.SYSMessageViewModel;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * A 系统消息 or 赞和互动 row: title, content and time; a tap opens its link.
 */
public class MessageItemView extends LinearLayout implements IView<BaseViewModel> {
    private final TextView titleView;
    private final TextView contentView;
    private final TextView timeView;
    /**
     * Link of the bound row; null or empty makes a tap do nothing.
     */
    private String url;

    public MessageItemView(Context context) {
        super(context);
        // With attachToRoot true the layout's views become children of this LinearLayout.
        LayoutInflater.from(context).inflate(R.layout.message_item_view, this, true);
        setOrientation(VERTICAL);
        titleView = findViewById(R.id.title_view);
        contentView = findViewById(R.id.content_view);
        timeView = findViewById(R.id.time_view);
        setOnClickListener(v -> {
            if (!TextUtils.isEmpty(url)) {
                // The title sent along is read from the text view at tap time, so it is what the
                // row currently shows.
                ARouter.getInstance().build("/social_sdk_library/web").withString("url", url)
                        .withString("title", titleView.getText().toString()).navigation();
            }
        });
    }

    @Override
    public void setData(BaseViewModel data) {
        // Any other view model type leaves the row showing its previous content and link.
        if (data instanceof SupportViewModel) {
            SupportViewModel support = (SupportViewModel) data;
            show(support.title, support.content, support.createTime, support.url);
        } else if (data instanceof SYSMessageViewModel) {
            SYSMessageViewModel message = (SYSMessageViewModel) data;
            show(message.title, message.messageContent, message.createTime, message.jumpUrl);
        }
    }

    private void show(String title, String content, String time, String link) {
        titleView.setText(title);
        contentView.setText(content);
        timeView.setText(time);
        // Replaced on each bind, so a reused row does not keep an earlier row's link.
        url = link;
    }
}
