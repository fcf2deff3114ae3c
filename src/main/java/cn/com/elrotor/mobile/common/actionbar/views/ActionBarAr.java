package cn.com.elrotor.mobile.common.actionbar.views;

import android.content.Context;
import android.net.Uri;

import cn.com.elrotor.mobile.common.R;
import cn.com.elrotor.mobile.common.x5webview.SchemeUtil;

/**
 * The top bar's AR scan slot: opens the AR scan as its link does.
 */
public class ActionBarAr extends ActionBarIcon {

    public ActionBarAr(Context context) {
        super(context, R.mipmap.icon_title, () -> SchemeUtil.handleUri(context, Uri.parse(context.getString(R.string.app_ua_key) + "://openArScan")));
    }
}
