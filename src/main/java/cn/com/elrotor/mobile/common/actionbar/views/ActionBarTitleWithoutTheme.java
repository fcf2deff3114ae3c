package cn.com.elrotor.mobile.common.actionbar.views;

import android.content.Context;

/**
 * The title slot that keeps its own text colour.
 */
public class ActionBarTitleWithoutTheme extends ActionBarTitle {

    public ActionBarTitleWithoutTheme(Context context) {
        super(context, false);
    }
}
