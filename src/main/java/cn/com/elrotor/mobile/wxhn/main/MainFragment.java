/*
 * Hosts the main screen's bottom tab bar and the refresh controls tied to its first tab.
 * onCreateView inflates the layout and registers with RxBus, and onViewCreated then calls init,
 * which builds BottomBarManager before the tabs, the icons and the click listeners that depend on
 * it. Switching tabs updates the refresh state and status bar and posts VideoPlayEvent(false);
 * tapping the tab that is already selected posts a refresh event instead. RxBus subscribers
 * rebuild the bar or update the refresh view. The host passes keys to handleBackKey, and onResume
 * uses an "index" argument once to jump to a tab.
 */
package cn.com.elrotor.mobile.wxhn.main;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;

import cn.com.elrotor.composebase.autoservice.VocServiceLoader;
import cn.com.elrotor.composebase.rxbus.RxBus;
import cn.com.elrotor.composebase.rxbus.Subscribe;
import cn.com.elrotor.loginutil.R;
import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.fragment.fragmentbackhandler.BackHandlerHelper;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.mobile.base.util.ImmersedStatusbarUtils;
import cn.com.elrotor.mobile.base.widget.MyToast;
import cn.com.elrotor.mobile.common.basicdata.appconfig.AppConfigInstance;
import cn.com.elrotor.mobile.common.basicdata.theme.ThemeManager;
import cn.com.elrotor.mobile.common.router.xiangwen.XiangWenService;
import cn.com.elrotor.mobile.common.rxbusevent.BenShiPinSubmitEvent;
import cn.com.elrotor.mobile.common.rxbusevent.BottomBarChangeFinish;
import cn.com.elrotor.mobile.common.rxbusevent.HuodongEvent;
import cn.com.elrotor.mobile.common.rxbusevent.JumpQXRMEvent;
import cn.com.elrotor.mobile.common.rxbusevent.MainActivityBottomItemNewsButtonUpdateEvent;
import cn.com.elrotor.mobile.common.rxbusevent.NoAiRefreshEvent;
import cn.com.elrotor.mobile.common.rxbusevent.VideoPlayEvent;
import cn.com.elrotor.mobile.common.rxbusevent.message.MessageRefreshEvent;
import cn.com.elrotor.mobile.common.tuiguang.TuiGuangManager;
import cn.com.elrotor.mobile.common.utils.CommonTools;
import cn.com.elrotor.mobile.common.utils.NotificationTipsDialog;
import cn.com.elrotor.mobile.common.views.TabRefreshView;
import cn.com.elrotor.mobile.video.VideoPlayer;
import cn.com.elrotor.mobile.wxhn.main.message.MessageNotifyManager;
import cn.com.elrotor.mobile.wxhn.main.utils.BottomBarManager;
import cn.com.elrotor.mobile.wxhn.widget.bottombar.BottomBarItem;
import cn.com.elrotor.mobile.xhnmedia.benshipin.BenShiPinFragment;
import cn.com.elrotor.mobile.xhnnews.main.NewsIndicatorFragment;
import cn.com.elrotor.mobile.xhnnews.main.widget.HotspotManager;

import com.evnedor.wxhn.activity.databinding.ActivityMainBinding;

public class MainFragment extends Fragment {
    /**
     * Set in onCreateView and used by almost every method, so those methods must only run after
     * the view exists.
     */
    private ActivityMainBinding binding;
    /**
     * Created only in updateTabIcons, when sIsXinhunan is true and the first bottom item exists,
     * so every use checks it for null.
     */
    private TabRefreshView tabRefreshView;
    private BottomBarManager bottomBarManager;
    private TuiGuangManager tuiGuangManager;
    private HotspotManager hotspotManager;

    /**
     * 更新标签
     */
    private void updateTabLayout() {
        // The bool resource decides the layout: false hides the tab strip and divider, true sets
        // the container weight to the tab count minus one. For example, 5 tabs give a weight of 4.
        if (!getResources().getBoolean(cn.com.elrotor.loginutil.R.bool.tabs)) {
            binding.bottomBarLayout.findViewById(android.R.id.tabs).setVisibility(View.GONE);
            binding.tabsDivider.setVisibility(View.GONE);
        } else {
            binding.tabsDivider.setVisibility(View.VISIBLE);

            LinearLayout.LayoutParams fl = (LinearLayout.LayoutParams) binding.bottomBarContainer.getLayoutParams();
            fl.weight = bottomBarManager.getTabItems().length - 1;

            binding.bottomBarContainer.setLayoutParams(fl);
        }
    }

    /**
     * 底部tab选中监听器
     */
    private void onBottomBarItemSelected(BottomBarItem p, int oldPosition, int newPosition) {
        Log.e("test_", "mBottomBarLayout change");
        // Tapping the selected tab again does nothing here; that case is handled by the click
        // listeners set in updateTabIcons.
        if (oldPosition != newPosition) {
            bottomBarManager.onTabChanged(oldPosition, newPosition);

            // Landing on tab 0 shows the tab-refresh state; any other tab makes the refresh
            // indicator visible instead.
            if (newPosition == 0) {
                setTabRefreshShown(true);
            } else {
                setRefreshIndicatorVisible(true);
            }
            updateStatusBar(false);

            RxBus.getInstance().post(new VideoPlayEvent(false));
        }
    }

    /**
     * 点击资讯tab进入刷新逻辑
     */
    private void onNewsTabClicked(View v) {
        try {
            // The refresh only fires when tab 0 is already selected and the refresh view is not in
            // its normal state. Any exception, such as from the fragment lookup, is printed and
            // ignored.
            if (bottomBarManager.getCurrentPosition() == 0 && !tabRefreshView.isTabNormal()) {
                // 如果已经选中 && 底部显示的是资讯列表
                // 直接调用刷新逻辑
                boolean isNoAiFragment = bottomBarManager.getFragments().get(bottomBarManager.getCurrentPosition()) instanceof NewsIndicatorFragment;
                if (isNoAiFragment) {
                    RxBus.getInstance().post(new NoAiRefreshEvent());
                }
            } else {
                // 否则切换到资讯tab
                binding.bottomBarLayout.setCurrentItem(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 点击本视频tab进入刷新逻辑
     */
    private void onBenShiPinTabClicked(View v) {
        // If the user re-taps tab 1, the refresh event is posted only when that tab holds a
        // BenShiPinFragment. Otherwise setCurrentItem(1) switches tabs and triggers
        // onBottomBarItemSelected.
        if (bottomBarManager.getCurrentPosition() == 1) {
            // 如果已经选中 && 底部显示的是本视频列表
            // 直接调用刷新逻辑
            boolean isBenShiPinFragment = bottomBarManager.getFragments().get(bottomBarManager.getCurrentPosition()) instanceof BenShiPinFragment;
            if (isBenShiPinFragment) {
                RxBus.getInstance().post(new BenShiPinSubmitEvent());
            }
        } else {
            binding.bottomBarLayout.setCurrentItem(1);
        }
    }

    private void updateStatusBar(boolean isGradient) {
        // The status bar is set up again only for deep-background themes; isGradient is passed
        // through unchanged.
        if (getResources().getBoolean(cn.com.elrotor.loginutil.R.bool.isDeepBackground)) {
            ImmersedStatusbarUtils.init(getActivity(), isGradient,false,false);
        }
    }

    private void setTabRefreshShown(boolean isShow) {
        // Has an effect only while tab 0 is selected.
        if (tabRefreshView != null && bottomBarManager.getCurrentPosition() == 0) {
            tabRefreshView.showTabRefresh(isShow);
        }
    }


    /**
     * 消息通知
     */

    private void initMessageNotify() {
        MessageNotifyManager.Companion.init(getContext());
    }

    private void init() {
        // The order matters: setupBottomBar and updateTabIcons both read bottomBarManager, so it
        // must be built first.
        bottomBarManager = new BottomBarManager(getContext(), binding.bottomBarLayout, getChildFragmentManager());
        initHotspot();
        setupBottomBar();
        initMessageNotify();
    }

    private void setRefreshIndicatorVisible(boolean isShow) {
        if (tabRefreshView != null) {
            tabRefreshView.showTabNormal(isShow);

        }
        // The tab-refresh layout is reset even when tabRefreshView is null.
        CommonTools.resetView(binding.tabRefreshLayout);
    }


    private void showBenShiPinGuide() {
        // The guide shows only when both resource flags are true and the preference is still set.
        // Tapping it writes false, so it is never shown again.
        if (getResources().getBoolean(com.xiangxue.network.R.bool.isBenShiPin)) {
            if (SharedPreferencesTools.getBenShiPinGuide() && getResources().getBoolean(cn.com.elrotor.loginutil.R.bool.isShowGuide)) {
                binding.benShiPinGuide.setVisibility(View.VISIBLE);
                binding.benShiPinGuide.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        binding.benShiPinGuide.setVisibility(View.GONE);
                        SharedPreferencesTools.setBenShiPinGuide(false);
                    }
                });
            }
        }
    }

    private void initHotspot() {
        // With no context, hotspotManager stays null; onHuodongEvent checks for this.
        if (getContext() != null) {
            hotspotManager = new HotspotManager(getContext());
            hotspotManager.refresh();
        }
    }

    private void setupBottomBar() {
        binding.bottomBarLayout.setOnItemSelectedListener((p, oldPosition, newPosition) ->
                onBottomBarItemSelected(p, oldPosition, newPosition));

        // If the app config is not loaded yet, tab setup, layout and icons are all skipped.
        // onBottomBarChangeFinish cannot make up for this, because it needs tabRefreshView to
        // exist.
        if (AppConfigInstance.getInstance().getConfig() != null) {
            bottomBarManager.setupTabs(false);
            updateTabLayout();
            updateTabIcons();
        }

    }


    /**
     * 根据配置更新Tab图标
     */
    private void updateTabIcons() {
        if (BaseApplication.sIsXinhunan) {
            View newsView = binding.bottomBarLayout.getBottomItem(0);
            try {
                // Remote icons are used only when the config has a tab-refresh icon URL; otherwise
                // bundled icons and a fixed colour are used. Color.parseColor throws on a
                // malformed colour string, which the catch below absorbs.
                if (AppConfigInstance.getInstance().getConfig() != null && AppConfigInstance.getInstance().getConfig().getIconRefresh() != null && !TextUtils.isEmpty(AppConfigInstance.getInstance().getConfig().getIconRefresh().getIconTabRefresh())) {
                    CommonTools.loadImage(getContext(), AppConfigInstance.getInstance().getConfig().getIconRefresh().getIconTabRefresh(), binding.tabRefreshIcon);
                    CommonTools.loadImage(getContext(), AppConfigInstance.getInstance().getConfig().getIconRefresh().getIconRefreshIndicator(), binding.refreshIndicatorIcon);
                    binding.tabRefreshText.setTextColor(Color.parseColor(bottomBarManager.textColor.getSelected()));
                } else {
                    binding.tabRefreshIcon.setImageResource(R.mipmap.icon_tab_refresh);
                    binding.refreshIndicatorIcon.setImageResource(R.mipmap.icon_refresh_indicator);
                    binding.tabRefreshText.setTextColor(Color.parseColor("#e70012"));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Replacing the news item's click listener is what routes re-taps to onNewsTabClicked.
            if (newsView != null) {
                tabRefreshView = new TabRefreshView(binding.bottomBarLayout.getBottomItem(0),
                        binding.tabRefreshLayout, binding.refreshIndicatorIcon);

                newsView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onNewsTabClicked(v);
                    }
                });
            }
        }
        if (getResources().getBoolean(com.xiangxue.network.R.bool.isBenShiPin)) {
            View pinView = binding.bottomBarLayout.getBottomItem(1);

            //主题换肤 多套主题
            ThemeManager.getInstance().bindTextColor((LifecycleOwner) getContext(), binding.tabRefreshText);
            if (pinView != null) {
                pinView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onBenShiPinTabClicked(v);
                    }
                });
            }
        }

    }


    /**
     * Returns true when the key is consumed. Handlers are tried in order: the video player, then
     * child fragments through BackHandlerHelper, then returning to tab 0, then the double-press
     * exit.
     */
    public boolean handleBackKey(int keyCode, KeyEvent event) {
        if (!isAdded()) {
            return false;
        }

        if (keyCode == KeyEvent.KEYCODE_BACK && !VideoPlayer.Companion.getInstance().handleBackPressed()) {
            if (BackHandlerHelper.handleBackPress(this)) {
                return true;
            } else if (bottomBarManager.getCurrentPosition() != 0) {
                binding.bottomBarLayout.setCurrentItem(0);
                return true;
            }

            // The exit works like this: a press at 10000 ms shows the toast and stores the time; a
            // second press at 11500 ms is within 2000 ms and finishes the activity, while one at
            // 12500 ms would show the toast again.
            if ((System.currentTimeMillis() - lastBackPressTime) > 2000) {
                MyToast.show(BaseApplication.INSTANCE, "再按一次退出" + getContext().getString(cn.com.elrotor.loginutil.R.string.application_name));
                lastBackPressTime = System.currentTimeMillis();
            } else {
                getActivity().finish();
            }
            return true;
        }

        return false;
    }

    public void selectTab(int index) {
        // Does nothing unless sIsXinhunan is true.
        if (BaseApplication.sIsXinhunan) {// index小于0或binding为空时不处理
            if (index >= 0 && binding != null)
                binding.bottomBarLayout.setCurrentItem(index);
        }

    }

    public void selectTabAndNotifyXiangWen(int index) {
        if (BaseApplication.sIsXinhunan) {// index小于0或binding为空时不处理
            if (index >= 0 && binding != null) {
                binding.bottomBarLayout.setCurrentItem(index);
                // After the switch, XiangWenService is loaded through VocServiceLoader and asked
                // to refresh with an empty string.
                XiangWenService xiangWenService = VocServiceLoader.loadService(XiangWenService.class);
                xiangWenService.refreshTab("");
            }
        }

    }

    /**
     * Starting at 0 means the first back press always shows the toast.
     */
    private long lastBackPressTime = 0;


    @Subscribe
    public void onMessageRefresh(MessageRefreshEvent messageRefreshEvent) {
    }

    /**
     * Runs only once tabRefreshView exists, meaning updateTabIcons has already succeeded once; any
     * failure is ignored.
     */
    @Subscribe
    public void onBottomBarChangeFinish(BottomBarChangeFinish event) {
        try {
            if (tabRefreshView != null) {
                updateTabLayout();
                updateTabIcons();
            }
        } catch (Exception e) {
            // 忽略刷新失败
        }
    }


    @Subscribe
    public void onHuodongEvent(HuodongEvent event) {
        if (hotspotManager != null) {
            hotspotManager.refresh();
        }
    }

    @Subscribe
    public void onJumpQXRMEvent(JumpQXRMEvent event) {
        // Switches to tab 2 through the manager rather than through binding.bottomBarLayout.
        bottomBarManager.switchTab(2);
    }

    @Subscribe
    public void onNewsButtonUpdate(MainActivityBottomItemNewsButtonUpdateEvent event) {
        // The refresh view is told about every event before the checks, so it still sees events
        // that return early when c is true. When c is false, a picks which state to hide, and the
        // view is told again afterwards.
        if (tabRefreshView != null) {
            tabRefreshView.onNewsButtonUpdate(event);
        }

        if (event.c) {
            return;
        }
        if (event.a) {
            setTabRefreshShown(false);
        } else {
            setRefreshIndicatorVisible(false);
        }
        if (tabRefreshView != null) {
            tabRefreshView.onNewsButtonUpdate(event);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is not attached here, since the fragment manager attaches it. Registering here
        // pairs with the unregister in onDestroyView.
        binding = DataBindingUtil.inflate(inflater, cn.com.elrotor.R.layout.activity_main, container, false);
        RxBus.getInstance().register(this);
        //首页提示是否开启通知
        NotificationTipsDialog.show(getActivity());
        return binding.getRoot();
    }



    @Override
    public void onDestroyView() {
        // Unregistering before super stops events from reaching handlers that use binding while
        // the view is being torn down.
        RxBus.getInstance().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after onDestroyView. This releases the shared VideoPlayer singleton, not just this
        // fragment's playback.
        bottomBarManager.destroy();
        VideoPlayer.Companion.getInstance().release();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only indexes above 0 are acted on. Afterwards the argument is reset to -1 so later
        // resumes do not select the tab again. The "tousu" flag picks the variant that also
        // notifies XiangWenService.
        if (getArguments() != null && getArguments().containsKey("index") && getArguments().getInt("index") > 0) {
            if (getArguments().getBoolean("tousu", false))
                selectTabAndNotifyXiangWen(getArguments().getInt("index", -1));
            else
                selectTab(getArguments().getInt("index"));
            getArguments().putInt("index", -1);
        }
        if (tuiGuangManager != null) {
            tuiGuangManager.c(getContext());
        }
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Setup runs only while the fragment is attached, because init needs a context and the
        // child fragment manager.
        if (isAdded()) {
            init();
            showBenShiPinGuide();
        }
    }

}
