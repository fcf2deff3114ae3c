/*
 * Hosts the personal page of one account as a single XinHuNanHaoPersonalFragment. onCreate runs
 * its steps in a fixed order: status bar setup, layout, rx bus registration, then init, which
 * needs the layout's content_view container to exist. The fragment gets its data only from the
 * launching intent's extras.
 */
package cn.com.elrotor.mobile.xhnnews.xinhunanhao;

import android.annotation.SuppressLint;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.fragment.app.FragmentTransaction;

import cn.com.elrotor.composebase.rxbus.Subscribe;
import cn.com.elrotor.mobile.base.activity.BaseSlideBackActivity;
import cn.com.elrotor.mobile.base.util.ImmersedStatusbarUtils;
import cn.com.elrotor.mobile.common.router.loginutil.BackEvent;
import cn.com.elrotor.mobile.xhnnews.R;

/**
 * 新湖南号的个人主页
 */
@SuppressLint("HandlerLeak")
public class XinHuNanHaoPersonalActivity extends BaseSlideBackActivity {
    /**
     * A BackEvent on the rx bus closes this page, when it is the one in front, the same way as the
     * back key. It only arrives between bindRxBus and unBindRxBus.
     */
    @Subscribe
    public void onBackEvent(BackEvent newsEvent) {
        if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
            onBackPressed();
        }
    }
    /**
     * Copies the accountId, accountName and avatar string extras into the fragment's arguments
     * under the same keys, so the fragment reads them by those names; a missing extra is stored as
     * null.
     */
    public void init() {
        FragmentTransaction localFragmentTransaction = getSupportFragmentManager().beginTransaction();
        Fragment localFragment =  new XinHuNanHaoPersonalFragment();
        //创建bundle对象，填充accountId、accountName、avatar键值对
        Bundle bundle = new Bundle();
        bundle.putSerializable("accountId",getIntent().getStringExtra("accountId"));
        bundle.putSerializable("accountName", getIntent().getStringExtra("accountName"));
        bundle.putSerializable("avatar", getIntent().getStringExtra("avatar"));
        //向fragment传入数据
        localFragment.setArguments(bundle);
        // Using replace rather than add clears any fragment already in content_view before
        // inserting this one.
        localFragmentTransaction.replace(R.id.content_view, localFragment);
        localFragmentTransaction.commit();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersedStatusbarUtils.initAfterSetContentView(this, true);
        setContentView(R.layout.fragment_activity);
        bindRxBus();
        init();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unBindRxBus();
    }
}
