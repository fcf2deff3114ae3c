/*
 * Hosts the personal center screen as a routed activity that holds a single
 * PersonalCenterFragment. onCreate sets the layout and status bar, gets the UMShareAPI instance,
 * and places the fragment, with its isAct argument, into the content_view container. Each onResume
 * asks the sign-in, points and unread-message singletons to refresh, so their data reloads every
 * time the screen returns to the front. Activity results are passed on to the share API, which
 * onCreate sets up before any result can arrive.
 */
package cn.com.elrotor.loginutil.activity.xhn;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import cn.com.elrotor.loginutil.R;
import cn.com.elrotor.mobile.base.activity.BaseSlideBackActivity;
import cn.com.elrotor.mobile.base.util.ImmersedStatusbarUtils;
import cn.com.elrotor.mobile.common.basicdata.message.UnReadNumInstance;
import cn.com.elrotor.mobile.common.basicdata.usergrow.pointsinfo.PointsInfo;
import cn.com.elrotor.mobile.common.basicdata.usergrow.todaysign.TodaySign;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.umeng.socialize.UMShareAPI;

/**
 * 个人中心原生activity
 */
@Route(path = "/user/activityxhn")
public class PersonalCenterActivity extends BaseSlideBackActivity {
    /**
     * Share SDK handle taken in onCreate; onActivityResult hands every result to it so flows that
     * the share SDK started can finish.
     */
    private UMShareAPI shareApi;

    private PersonalCenterFragment personalFragment;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        shareApi.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.personal_activity);
        ImmersedStatusbarUtils.initAfterSetContentView(PersonalCenterActivity.this, false);

        shareApi = UMShareAPI.get(PersonalCenterActivity.this);
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fm.beginTransaction();

        personalFragment = new PersonalCenterFragment();
        Bundle extras = new Bundle();
        // The fragment gets isAct set to true through its arguments bundle, which has to be
        // attached before the transaction commits.
        extras.putBoolean("isAct", true);
        personalFragment.setArguments(extras);

        // replace removes whatever already sits in content_view, so a recreated activity swaps the
        // restored fragment for this new one instead of stacking two.
        fragmentTransaction.replace(R.id.content_view, personalFragment);
        fragmentTransaction.commit();
    }

    @Override
    public void onResume() {
        super.onResume();
        TodaySign.getInstance().refresh();//刷新签到信息
        PointsInfo.getInstance().refresh();
        UnReadNumInstance.INSTANCE.refresh();
    }
}
