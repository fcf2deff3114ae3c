package cn.com.elrotor.mobile.common.actionbar.views;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * A top bar slot that is one icon in the bar's text colour; a tap runs the slot's action.
 */
class ActionBarIcon extends LinearLayout {

    ActionBarIcon(Context context, int iconRes, Runnable onTap) {
        super(context);
        setGravity(Gravity.CENTER);
        ImageView icon = new ImageView(context);
        icon.setImageResource(iconRes);
        icon.setColorFilter(Color.WHITE);
        addView(icon);
        setOnClickListener(v -> onTap.run());
    }
}
