package cn.com.elrotor.mobile.common.actionbar.views;

import android.content.Context;

import cn.com.elrotor.mobile.common.R;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * The top bar's publish slot: opens the witness video submission.
 */
public class ActionBarPublish extends ActionBarIcon {

    public ActionBarPublish(Context context) {
        super(context, R.mipmap.btn_add_pic_pre, () -> ARouter.getInstance().build("/video/witness/submit").navigation());
    }
}
