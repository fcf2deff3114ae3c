/*
 * Builds a centred horizontal layout holding one ImageView showing the icon_title picture; it sets
 * no click listener, so it only displays the picture.
 */
package cn.com.elrotor.mobile.common.actionbar.views;

import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.com.elrotor.mobile.common.R;

/**
 * The top bar's logo slot: the app's title picture.
 */
public class ActionBarImageLogo extends LinearLayout {

    public ActionBarImageLogo(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        ImageView logo = new ImageView(context);
        logo.setImageResource(R.mipmap.icon_title);
        addView(logo);
    }
}
