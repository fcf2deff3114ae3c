package cn.com.elrotor.mobile.common.actionbar.views;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.elrotor.mobile.common.R;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * The top bar's search box slot: a box with the search hint; a tap opens the search.
 */
public class ActionBarSearchLayout extends LinearLayout {

    public ActionBarSearchLayout(Context context) {
        super(context);
        setGravity(Gravity.CENTER_VERTICAL);
        TextView box = new TextView(context);
        box.setText(R.string.search_hint);
        box.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.search_search_icon, 0, 0, 0);
        box.setBackgroundColor(0xFFF2F2F2);
        box.setPadding(16, 8, 16, 8);
        addView(box, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        setOnClickListener(v -> ARouter.getInstance().build("/xhnsearch/search_v2").navigation());
    }
}
