package cn.com.elrotor.mobile.common.actionbar.views;

import android.content.Context;

import cn.com.elrotor.mobile.common.R;

/**
 * The avatar slot off the themed bar.
 */
public class ActionBarAvatarWithoutTheme extends ActionBarAvatar {

    public ActionBarAvatarWithoutTheme(Context context) {
        super(context, false, R.mipmap.ic_user_head);
    }
}
