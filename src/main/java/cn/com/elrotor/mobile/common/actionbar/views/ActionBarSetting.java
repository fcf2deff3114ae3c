package cn.com.elrotor.mobile.common.actionbar.views;

import android.content.Context;

import cn.com.elrotor.mobile.common.R;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * The top bar's settings slot: opens the account management (settings) page.
 */
public class ActionBarSetting extends ActionBarIcon {

    public ActionBarSetting(Context context) {
        super(context, R.mipmap.ic_user_head, () -> ARouter.getInstance().build("/user/managementactivity").navigation());
    }
}
