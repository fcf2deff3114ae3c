package cn.com.elrotor.mobile.xhnsearch.search.searchfragment.views.leaderview;

import android.content.Context;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.base.customview.IView;
import cn.com.elrotor.mobile.base.util.GsonUtils;

/**
 * A leader result: name and position; a tap opens the leader's page with the leader as JSON (map).
 */
public class LeaderView extends LinearLayout implements IView<BaseViewModel> {
    /** The leader page, named so as it comes with the leaders' area. */
    private static final String LEADER_DETAIL = "cn.com.elrotor.mobile.xhnnews.xiangzheng.LeaderDetailActivity";

    public LeaderView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    @Override
    public void setData(BaseViewModel data) {
        LeaderViewModel model = (LeaderViewModel) data;
        removeAllViews();
        TextView name = new TextView(getContext());
        name.setPadding(32, 16, 32, 0);
        name.setText(model.title);
        addView(name);
        TextView position = new TextView(getContext());
        position.setPadding(32, 0, 32, 16);
        position.setText(model.tagSubtitle);
        addView(position);
        setOnClickListener(v -> getContext().startActivity(new Intent().setClassName(getContext(), LEADER_DETAIL)
                .putExtra("map", GsonUtils.toJson(model.leader))));
    }
}
