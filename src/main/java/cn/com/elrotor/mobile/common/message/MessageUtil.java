package cn.com.elrotor.mobile.common.message;

import android.content.Intent;
import android.text.TextUtils;

import cn.com.elrotor.composebase.autoservice.VocServiceLoader;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.mobile.common.router.xiangwen.XiangWenService;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;

public final class MessageUtil {
    private MessageUtil() {
    }

    /**
     * Opens the list of one message type: the complaint module's own page when it takes the tag,
     * otherwise the message centre. With needLogin "1" a signed-out user goes to login first.
     *
     * @return true when a page was opened
     */
    public static boolean openMessageList(String messageTypeId, String tagTypeId, String title, String needLogin, boolean newTask) {
        if ("1".equals(needLogin) && !SharedPreferencesTools.isLogin()) {
            ARouter.getInstance().build("/user/login").navigation();
            return true;
        }
        XiangWenService xiangWenService = VocServiceLoader.loadService(XiangWenService.class);
        if (xiangWenService != null && !TextUtils.isEmpty(tagTypeId)
                && xiangWenService.openMessagePage(tagTypeId, messageTypeId)) {
            return true;
        }
        Postcard postcard = ARouter.getInstance().build("/xhnmessage/xhn_message_center")
                .withString("message_type_id", messageTypeId)
                .withString("tag_type_id", tagTypeId)
                .withString("title", title);
        if (newTask) {
            postcard.withFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        postcard.navigation();
        return true;
    }
}
