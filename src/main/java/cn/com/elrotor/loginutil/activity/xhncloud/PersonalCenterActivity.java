/*
 * Hosts the personal center screen. onCreate sets the layout and an immersive status bar, obtains
 * the Umeng share API, and places an XhnCloudPersonalCenterFragment, with isAct set to true, into
 * content_view. Activity results are forwarded to the share API. Each resume refreshes today's
 * sign-in, points and unread-count data.
 */
package cn.com.elrotor.loginutil.activity.xhncloud;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;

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
 * 个人中心显示Activity
 */
@Route(path = "/user/activityxhncloud")
public class PersonalCenterActivity extends BaseSlideBackActivity {
	private XhnCloudPersonalCenterFragment personalCenterFragment;
	private UMShareAPI shareApi;
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 10005 && resultCode != RESULT_OK) {
			SharedPreferences userinfo = getSharedPreferences("USERINFO", 0);
			Editor e = userinfo.edit();
			e.commit();// 提交修改
		}
		// Runs for every request code, so the Umeng SDK can complete share or authorization flows
		// started from this screen.
		shareApi.onActivityResult(requestCode,resultCode,data);
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.personal_activity);
		ImmersedStatusbarUtils.initAfterSetContentView(this, true);
		// Must be set before any result arrives, because onActivityResult uses shareApi without a
		// null check.
		shareApi = UMShareAPI.get(this);
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		personalCenterFragment = new XhnCloudPersonalCenterFragment();
		Bundle bundle=new Bundle();
		bundle.putBoolean("isAct",true);
		personalCenterFragment.setArguments(bundle);
		ft.replace(R.id.content_view, personalCenterFragment);
		ft.commit();
	}
	@Override
	public void onResume() {
		super.onResume();
		// Runs on every resume, including the first one after onCreate, so returning from other
		// screens shows current sign-in, points and unread counts.
		TodaySign.getInstance().refresh();
		PointsInfo.getInstance().refresh();
		UnReadNumInstance.INSTANCE.refresh();
	}

}
