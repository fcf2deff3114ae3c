package cn.com.elrotor.mobile.common.actionbar.views;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.com.elrotor.mobile.common.R;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * The top bar's search slot: an icon (in the theme's colour unless told otherwise); a tap opens the
 * search.
 */
public class ActionBarSearch extends LinearLayout {

    public ActionBarSearch(Context context) {
        this(context, true, R.mipmap.search_search_icon);
    }

    /**
     * @param withTheme whether the icon takes the top bar's text colour
     * @param iconRes   the icon
     */
    public ActionBarSearch(Context context, boolean withTheme, int iconRes) {
        super(context);
        setGravity(Gravity.CENTER);
        ImageView icon = new ImageView(context);
        icon.setImageResource(iconRes);
        if (withTheme) {
            icon.setColorFilter(Color.WHITE);
        }
        addView(icon);
        setOnClickListener(v -> ARouter.getInstance().build("/xhnsearch/search_v2").navigation());
    }
}
