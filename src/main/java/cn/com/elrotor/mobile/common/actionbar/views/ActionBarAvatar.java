package cn.com.elrotor.mobile.common.actionbar.views;

import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.com.elrotor.mobile.common.R;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * The top bar's avatar slot: the user's head (R.id.personalCenter, which the page fills in); a tap
 * opens the personal centre.
 */
public class ActionBarAvatar extends LinearLayout {

    public ActionBarAvatar(Context context) {
        this(context, true, R.mipmap.ic_user_head);
    }

    /**
     * @param withTheme whether the head sits on the themed bar (kept for the callers' form)
     * @param iconRes   the head shown until the page loads the user's
     */
    public ActionBarAvatar(Context context, boolean withTheme, int iconRes) {
        super(context);
        setGravity(Gravity.CENTER);
        ImageView head = new ImageView(context);
        head.setId(R.id.personalCenter);
        head.setImageResource(iconRes);
        int size = (int) (28 * getResources().getDisplayMetrics().density);
        addView(head, new LayoutParams(size, size));
        setOnClickListener(v -> {
            if ("0".equals(getResources().getString(R.string.app_type))) {
                ARouter.getInstance().build("/user/activityxhn").navigation();
            } else {
                ARouter.getInstance().build("/user/activityxhncloud").navigation();
            }
        });
    }
}
