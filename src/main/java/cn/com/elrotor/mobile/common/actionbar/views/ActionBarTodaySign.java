package cn.com.elrotor.mobile.common.actionbar.views;

import android.content.Context;

import cn.com.elrotor.mobile.common.R;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * The top bar's daily sign-in slot: opens the personal centre, where the day's sign-in is.
 */
public class ActionBarTodaySign extends ActionBarIcon {

    public ActionBarTodaySign(Context context) {
        super(context, R.mipmap.icon_title, () -> ARouter.getInstance().build("/user/activityxhncloud").navigation());
    }
}
