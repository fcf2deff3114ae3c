package cn.com.elrotor.mobile.common.actionbar.views;

import android.content.Context;

import cn.com.elrotor.mobile.common.R;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * The top bar's city slot: opens the channel panel, where the city channel is picked.
 */
public class ActionBarCitySelect extends ActionBarIcon {

    public ActionBarCitySelect(Context context) {
        super(context, R.mipmap.icon_live_arrow, () -> ARouter.getInstance().build("/xhnnews/dingyue/panel").navigation());
    }
}
