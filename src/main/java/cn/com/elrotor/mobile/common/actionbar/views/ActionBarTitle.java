package cn.com.elrotor.mobile.common.actionbar.views;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The top bar's title slot: child 0 is the title text (in the theme's colour unless told otherwise).
 */
public class ActionBarTitle extends LinearLayout {

    public ActionBarTitle(Context context) {
        this(context, true);
    }

    ActionBarTitle(Context context, boolean withTheme) {
        super(context);
        setGravity(Gravity.CENTER);
        AppCompatTextView title = new AppCompatTextView(context);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        title.setTextColor(withTheme ? Color.WHITE : Color.BLACK);
        addView(title);
    }
}
