/*
 * Builds a top bar slot with the hexinyaowen icon whose tap navigates through ARouter to the
 * "/newspaper/" route; the tint and click wiring come from ActionBarIcon.
 */
package cn.com.elrotor.mobile.common.actionbar.views;

import android.content.Context;

import cn.com.elrotor.mobile.common.R;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * The top bar's newspaper slot: opens the newspaper.
 */
public class ActionBarNewspager extends ActionBarIcon {

    public ActionBarNewspager(Context context) {
        super(context, R.mipmap.hexinyaowen, () -> ARouter.getInstance().build("/newspaper/").navigation());
    }
}
