package cn.com.elrotor.mobile.common.actionbar.views;

import android.content.Context;

import cn.com.elrotor.mobile.common.R;

/**
 * The top bar's search slot with the icon in its own colours.
 */
public class ActionBarSearchWithoutTheme extends ActionBarSearch {

    public ActionBarSearchWithoutTheme(Context context) {
        super(context, false, R.mipmap.search_search_icon);
    }
}
