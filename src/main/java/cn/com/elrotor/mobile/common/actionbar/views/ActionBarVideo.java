package cn.com.elrotor.mobile.common.actionbar.views;

import android.content.Context;

import cn.com.elrotor.mobile.common.R;
import cn.com.elrotor.mobile.common.rxbusevent.JumpMediaEvent;

import cn.com.elrotor.composebase.rxbus.RxBus;

/**
 * The top bar's video slot: turns to the 视听 tab.
 */
public class ActionBarVideo extends ActionBarIcon {

    public ActionBarVideo(Context context) {
        super(context, R.mipmap.icon_title, () -> RxBus.getInstance().post(new JumpMediaEvent(0)));
    }
}
