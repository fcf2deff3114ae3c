/*
 * Shows a user's home page: the avatar, name and two counters at the top, and below them a
 * DslTabLayout bound to a ViewPager with one tab per title. onCreate takes uid from the intent and
 * hides the settings button when a uid was passed. It then falls back to the stored uid and
 * creates PersonalHomeInfoModel, whose listener fills the header. After adding two tab titles it
 * sets up the tab layout, then the pager and its adapter, then the tab views and titles, in that
 * order. The activity subscribes to the RxBus for its lifetime and finishes itself when a logout
 * event arrives.
 */
package cn.com.elrotor.loginutil.activity.xhn;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.viewpager.widget.ViewPager;

import cn.com.elrotor.composebase.beans.BaseBean;
import cn.com.elrotor.composebase.mvvm.model.IBaseModelListener;
import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel;
import cn.com.elrotor.composebase.mvvm.model.PagingResult;
import cn.com.elrotor.composebase.rxbus.Subscribe;
import cn.com.elrotor.loginutil.R;
import cn.com.elrotor.loginutil.activity.UserManagementActivity;
import cn.com.elrotor.loginutil.bean.PersonalData;
import cn.com.elrotor.loginutil.databinding.ActivityPersonalHomepageLayoutBinding;
import cn.com.elrotor.loginutil.model.PersonalHomeInfoModel;
import cn.com.elrotor.mobile.base.activity.BaseSlideBackActivity;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.mobile.base.util.ImmersedStatusbarUtils;
import cn.com.elrotor.mobile.common.rxbusevent.LoginEvent;
import cn.com.elrotor.mobile.common.utils.CommonTools;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.angcyo.tablayout.DslTabLayout;
import com.angcyo.tablayout.delegate.ViewPager1Delegate;

import java.util.ArrayList;

/**
 * 个人主页
 */
@Route(path = "/user/activitycommnetfocus")
public class PersonalHomePageActivity extends BaseSlideBackActivity {

    ActivityPersonalHomepageLayoutBinding binding;
    PersonalHomeInfoModel infoModel;
    DslTabLayout tabLayout;
    private PersonalHomeTabLayoutAdapter tabAdapter;
    String uid = "";

    static public final int REQUEST_CODE = 10003;

    /**
     * Holds the latest header data from the info model; it stays null if the load fails or returns
     * nothing.
     */
    PersonalData personalData = null;

    private ArrayList<String> tabTitles = new ArrayList<>();

    /**
     * Arrives through the RxBus binding made in onCreate; only a logout event closes the page, and
     * a login event is ignored.
     */
    @Subscribe
    public void onLoginEvent(LoginEvent event) {
        if (!event.isLogin) {
            //如果退出
            finish();
        }
    }

    /**
     * 从intent 中加载uid
     */
    private void loadUidFromIntent() {
        final Bundle extras = getIntent().getExtras();
        if (extras != null) {
            uid = extras.getString("uid", "");
        }
    }

    private void initTabContent() {
        addTabViews();
        tabAdapter.updateTitles(tabTitles);
        binding.viewPager.setAdapter(tabAdapter);
    }

    /**
     * Rebuilds the tab strip from tabTitles. It clears the existing tab views and then inflates
     * one TextView per title in list order, so tab i matches pager page i. With no titles the
     * current tabs are left as they are.
     */
    private void addTabViews() {
        if (tabTitles.size() > 0) {
            tabLayout.removeAllViews();
            for (int i = 0; i < tabTitles.size(); i++) {
                String title = tabTitles.get(i);
                TextView tabView = (TextView) View.inflate(mContext, R.layout.item_personal_home_tablayout_view, null);
                tabView.setText(title);
                tabLayout.addView(tabView);
            }
        }
    }

    /**
     * Fills the header when the info model returns data; a null result or a failure leaves the
     * header unchanged.
     */
    IBaseModelListener<PersonalData> infoListener = new IBaseModelListener<PersonalData>() {
        @Override
        public void onLoadFinish(@Nullable MvvmBaseModel<?, ?> model, @Nullable PersonalData data, @Nullable PagingResult... pagingResults) {
            if (data != null) {
                personalData = data;
                showPersonalData(data);
            }
        }

        @Override
        public void onLoadFail(@Nullable MvvmBaseModel<?, ?> model, @Nullable BaseBean mvvmBaseBean, @Nullable PagingResult... pagingResults) {

        }
    };


    private void initTabLayout() {
        tabLayout = binding.getRoot().findViewById(R.id.tabLayout);
        // Binds the tab layout to the pager. tabLayout is looked up here because addTabViews uses
        // it later.
        ViewPager1Delegate.install(binding.viewPager, tabLayout);
    }

    private void showPersonalData(PersonalData data) {
        CommonTools.loadImage(mContext, data.getPhoto(), binding.ivAvatar, R.mipmap.pc_default_head, R.mipmap.pc_default_head);
        binding.tvName.setText(data.getUsername());
        binding.tvFansNum.setText(data.getComment_number());
        binding.tvFocusNum.setText(data.getMedia_number());
    }

    private void initViewPager() {
        // With a limit of 2, both pages of this two-tab pager keep their fragments alive while the
        // user switches tabs.
        binding.viewPager.setOffscreenPageLimit(2);

        // uid is resolved before this point, so with no uid in the intent it equals the stored
        // uid. In that case the adapter gets no uid and the comment tab shows the user's own
        // comments; any other uid is passed on so both tabs load that user's data.
        if (TextUtils.equals(uid, SharedPreferencesTools.getUserInfo("uid"))) {
            // The adapter starts with an empty title list; initTabContent later fills it through
            // updateTitles.
            tabAdapter = new PersonalHomeTabLayoutAdapter(getSupportFragmentManager(), new ArrayList<String>());
        } else {
            tabAdapter = new PersonalHomeTabLayoutAdapter(getSupportFragmentManager(), new ArrayList<String>(), uid);
        }
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(final int position) {
                if (tabAdapter.getExistingFragment(binding.viewPager, position) != null) {
                    tabAdapter.getExistingFragment(binding.viewPager, position).setUserVisibleHint(true);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_personal_homepage_layout);

        ImmersedStatusbarUtils.initAfterSetContentView(PersonalHomePageActivity.this, true);

        bindRxBus();

        loadUidFromIntent();

        //如果是在查看别人的个人中心，就隐藏设置
        if (!TextUtils.isEmpty(uid)) {
            binding.ivSetting.setVisibility(View.GONE);

        }

        if (TextUtils.isEmpty(uid)) {
            uid = SharedPreferencesTools.getUserInfo("uid");
        }

        // The model gets the resolved uid, which is now either the one from the intent or the
        // stored one.
        infoModel = new PersonalHomeInfoModel(infoListener, uid);

        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        binding.ivSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PersonalHomePageActivity.this, UserManagementActivity.class);
                startActivity(intent);
            }
        });

        //增加tab 内容
        tabTitles.add("评论");
        tabTitles.add("关注");

        initTabLayout();

        initViewPager();

        // Runs last because it needs tabLayout from initTabLayout and tabAdapter from
        // initViewPager.
        initTabContent();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with bindRxBus in onCreate so the destroyed activity stops getting login events.
        unBindRxBus();
    }

}
