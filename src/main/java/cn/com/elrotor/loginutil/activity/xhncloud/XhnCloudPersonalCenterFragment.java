/*
 * Builds the personal centre from a data binding over the inflated layout and keeps its header in
 * step with the session. Every path ends in refreshUserInfo: view creation, each onResume, a
 * successful user-info request, and the four RxBus handlers for login, profile, sign-in and points
 * changes. It reads only stored state (preferences, the app info json, and the points and sign
 * singletons), so callers refresh that state first and the redraw follows. When a session exists,
 * onResume re-requests the user and refreshes sign and points. A 20001 failure clears the stored
 * user and posts the sign-out events. onClick routes each row, and sends signed-out users to
 * sign-in where a row needs an account.
 */
package cn.com.elrotor.loginutil.activity.xhncloud;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.com.elrotor.composebase.autoservice.VocServiceLoader;
import cn.com.elrotor.composebase.rxbus.RxBus;
import cn.com.elrotor.composebase.rxbus.Subscribe;
import cn.com.elrotor.loginutil.R;
import cn.com.elrotor.loginutil.activity.LoginActivity;
import cn.com.elrotor.loginutil.bean.UserInfoPackage;
import cn.com.elrotor.loginutil.databinding.XhncloudPersonalCenterFragmentBinding;
import cn.com.elrotor.loginutil.databinding.XhncloudPersonalCenterFragmentBindingImpl;
import cn.com.elrotor.loginutil.model.UserInfoModel;
import cn.com.elrotor.loginutil.setting.NewSettingActivity;
import cn.com.elrotor.mobile.base.fragment.BaseFragment;
import cn.com.elrotor.mobile.base.model.BaseCallbackInterface;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.mobile.base.util.GsonUtils;
import cn.com.elrotor.mobile.base.widget.MyToast;
import cn.com.elrotor.mobile.common.appinfo.AppInfoBean;
import cn.com.elrotor.mobile.common.appinfo.AppInfoManager;
import cn.com.elrotor.mobile.common.basicdata.usergrow.pointconfig.AppPointsInfo;
import cn.com.elrotor.mobile.common.basicdata.usergrow.pointconfig.PointsApiUtil;
import cn.com.elrotor.mobile.common.basicdata.usergrow.pointsinfo.PointsInfo;
import cn.com.elrotor.mobile.common.basicdata.usergrow.pointsinfo.PointsInfoUpdateEvent;
import cn.com.elrotor.mobile.common.basicdata.usergrow.todaysign.TodaySign;
import cn.com.elrotor.mobile.common.basicdata.usergrow.todaysign.TodaySignUpdateEvent;
import cn.com.elrotor.mobile.common.router.loginutil.UpdateInfoEvent;
import cn.com.elrotor.mobile.common.router.newslist.INewsListFragmentService;
import cn.com.elrotor.mobile.common.rxbusevent.LoginEvent;
import cn.com.elrotor.mobile.common.utils.CircleTransform;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * 我的 (the cloud personal centre): the header (sign-in or the user's name, avatar, points and
 * today's sign-in) and the rows to the user's lists, pages and settings. Shown in the My tab, and in
 * its own screen with the argument isAct (then the top bar's back closes it).
 */
public class XhnCloudPersonalCenterFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Request code for the LoginActivity started by login().
     */
    public static final int REQUEST_CODE_LOGIN = 10010;
    /**
     * Null until onCreateView builds it; refreshUserInfo returns early while it is null.
     */
    private XhncloudPersonalCenterFragmentBinding binding;
    /**
     * Parsed by each refreshUserInfo and null when the stored json is empty. The points, promote
     * and points-detail rows take their urls from it, so they open nothing until a redraw has
     * found app info.
     */
    private AppInfoBean.DataBean appInfo;

    /**
     * onSuccess ignores the returned model and redraws from preferences, so the header shows
     * whatever the stored user holds.
     */
    private final BaseCallbackInterface<UserInfoPackage> userInfoCallback = new BaseCallbackInterface<UserInfoPackage>() {
        @Override
        public void onSuccess(UserInfoPackage model) {
            refreshUserInfo();
        }

        @Override
        public void onFailure(UserInfoPackage model) {
            // An ended session (20001) signs the user out; other failures leave the header as is.
            if (model.errorID == 20001) {
                // Clearing comes before the posts, so any subscriber that reads preferences in
                // response already sees the signed-out state.
                SharedPreferencesTools.clearUserInfo(getContext());
                RxBus.getInstance().post(new LoginEvent(false));
                RxBus.getInstance().post(new UpdateInfoEvent(true));
            }
        }

        @Override
        public void onFinish() {
            dismissCustomDialog();
        }
    };

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        contentView = inflater.inflate(R.layout.xhncloud_personal_center_fragment, container, false);
        // Binds over the view just inflated, with no component, so the binding's fields are the
        // views inside contentView.
        binding = new XhncloudPersonalCenterFragmentBindingImpl(null, contentView);
        // No arguments means false, so the back button is hidden when the fragment is shown
        // without isAct; it is still wired below.
        boolean isAct = getArguments() != null && getArguments().getBoolean("isAct", false);
        View back = contentView.findViewById(R.id.top_left_btn);
        back.setVisibility(isAct ? View.VISIBLE : View.GONE);
        for (View view : new View[]{back, binding.centerHeadImg, binding.loginText, binding.myJifenLayout, binding.signBtn,
                binding.signedBtn, binding.duanshipinLayout, binding.shoucangLayout, binding.myCommentLayout,
                binding.myBaoliaoLayout, binding.tuiguangdashiLayout, binding.myPushlistLayout, binding.changeInfoLayout,
                binding.wzCommentLayout, binding.jifenLayout, binding.feedbackLayout, binding.privacyLayout,
                binding.userAgreementLayout, binding.aboutNewhn, binding.settingLayout}) {
            view.setOnClickListener(this);
        }
        // Registers the @Subscribe handlers below; onDestroyView undoes this with unBindRxBus.
        bindRxBus();
        // Today's sign state is kept from now on; a sign-in earns the day's sign (rule 1).
        TodaySign.getInstance();
        // First draw from stored state, before any network answer arrives.
        refreshUserInfo();
        return contentView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The session is checked on each return; sign state, points and the app's pages refresh.
        if (SharedPreferencesTools.isLogin()) {
            // Its answer comes back through userInfoCallback. The refreshUserInfo at the end
            // meanwhile draws what is already stored.
            new UserInfoModel(getContext()).requestUserInfo(userInfoCallback);
            TodaySign.getInstance().refresh();
            PointsInfo.getInstance().refresh();
        }
        // Refreshed whether or not a session exists, because the promote row and the page urls do
        // not depend on one.
        AppInfoManager.INSTANCE.refresh();
        refreshUserInfo();
    }

    @Override
    public void onDestroyView() {
        unBindRxBus();
        super.onDestroyView();
    }

    /** Redraws the header and the rows from the stored user, points, sign state and app info. */
    private void refreshUserInfo() {
        // Skips the redraw when no binding exists yet or the fragment has no Context, since the
        // views and Glide below need both.
        if (binding == null || getContext() == null) {
            return;
        }
        String appInfoJson = AppInfoManager.INSTANCE.getAppInfoJson();
        // Re-parsed on every redraw. Empty json leaves appInfo null, which hides the promote rows
        // and empties the web urls used by onClick.
        appInfo = TextUtils.isEmpty(appInfoJson) ? null : GsonUtils.fromLocalJson(appInfoJson, AppInfoBean.DataBean.class);
        // Only an exact 1 shows the promote row and its underline; 0, 2 or missing app info hide
        // both.
        boolean promote = appInfo != null && appInfo.getIsPromote() == 1;
        binding.tuiguangdashiLayout.setVisibility(promote ? View.VISIBLE : View.GONE);
        binding.tuiguangdashiUnderline.setVisibility(promote ? View.VISIBLE : View.GONE);
        if (SharedPreferencesTools.isLogin()) {
            binding.loginText.setText(SharedPreferencesTools.getUserInfo("nickname"));
            RequestOptions options = new RequestOptions().placeholder(R.mipmap.pc_default_head)
                    .error(R.mipmap.pc_default_head).transform(new CircleTransform(getContext()));
            // The default head is shown while loading and again when the stored photo fails to
            // load.
            Glide.with(this).load(SharedPreferencesTools.getUserInfo("photo")).apply(options).into(binding.centerHeadImg);
            boolean points = AppInfoManager.INSTANCE.isPointsEnabled();
            binding.myJifenLayout.setVisibility(points ? View.VISIBLE : View.GONE);
            // Clamped at zero, so a stored count of -5 shows as the points name followed by 0.
            binding.myJifenTv.setText(AppPointsInfo.getInstance().getPointsName() + " " + Math.max(0, PointsInfo.getInstance().getPoints()));
            binding.vfSignBtn.setVisibility(View.VISIBLE);
            // Child 1 is shown when today is already signed, child 0 otherwise. Both children's
            // buttons reach the same branch of onClick.
            binding.vfSignBtn.setDisplayedChild(TodaySign.getInstance().isTodaySigned() ? 1 : 0);
        } else {
            // Signed out, the points row stays hidden even when points are enabled, and the sign
            // flipper is hidden too.
            binding.loginText.setText("未登录");
            binding.centerHeadImg.setImageResource(R.mipmap.pc_default_head);
            binding.myJifenLayout.setVisibility(View.GONE);
            binding.vfSignBtn.setVisibility(View.GONE);
        }
    }

    /**
     * All four handlers just redraw, so posting any of these events from elsewhere refreshes this
     * header.
     */
    @Subscribe
    public void onLoginEvent(LoginEvent event) {
        refreshUserInfo();
    }

    @Subscribe
    public void onUpdateInfo(UpdateInfoEvent event) {
        refreshUserInfo();
    }

    @Subscribe
    public void onTodaySignUpdate(TodaySignUpdateEvent event) {
        refreshUserInfo();
    }

    @Subscribe
    public void onPointsInfoUpdate(PointsInfoUpdateEvent event) {
        refreshUserInfo();
    }

    private void login() {
        Intent intent = new Intent(getActivity(), LoginActivity.class);
        // Passes isCallBack and uses startActivityForResult, unlike the collections row, which
        // routes to /user/login without a result.
        intent.putExtra("isCallBack", true);
        startActivityForResult(intent, REQUEST_CODE_LOGIN);
    }

    private void openWeb(String url, String title) {
        // A null or empty url does nothing, so rows whose url comes from a missing appInfo are
        // silent taps.
        if (!TextUtils.isEmpty(url)) {
            ARouter.getInstance().build("/social_sdk_library/web").withString("url", url).withString("title", title).navigation();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Read once per click; every branch below uses this snapshot.
        boolean login = SharedPreferencesTools.isLogin();
        if (id == R.id.top_left_btn) {
            // Only reachable when isAct made the button visible.
            onBackPressed();
        } else if (id == R.id.center_head_img || id == R.id.login_text) {
            if (login) {
                ARouter.getInstance().build("/user/activitycommnetfocus").navigation();
            } else {
                login();
            }
        } else if (id == R.id.my_jifen_layout) {
            openWeb(appInfo == null ? null : appInfo.getPointsDetailUrl(), "积分明细");
        } else if (id == R.id.sign_btn || id == R.id.signed_btn) {
            // Signed out opens sign-in. Signed in and already signed today does nothing. Otherwise
            // it sends the points request, and the header changes only on a later redraw.
            if (!login) {
                login();
            } else if (!TodaySign.getInstance().isTodaySigned()) {
                PointsApiUtil.requestPoints("1");
            }
        } else if (id == R.id.duanshipin_layout) {
            ARouter.getInstance().build("/witness/personal_home_page").withString("title", "个人作品集")
                    .withBoolean("isFromPersonalCenter", true).navigation();
        } else if (id == R.id.shoucang_layout) {
            // This row alone shows a toast and routes to the login page; the other account rows
            // call login() or open regardless of the session.
            if (!login) {
                MyToast.show(getContext(), "您还未登录,请先登录");
                ARouter.getInstance().build("/user/login").navigation();
            } else {
                VocServiceLoader.loadService(INewsListFragmentService.class).startMyCollection();
            }
        } else if (id == R.id.my_comment_layout) {
            ARouter.getInstance().build("/comment/my").navigation();
        } else if (id == R.id.wz_comment_layout) {
            ARouter.getInstance().build("/comment/my").withBoolean("isWZ", true).navigation();
        } else if (id == R.id.my_baoliao_layout) {
            ARouter.getInstance().build("/zhengwu/mycomplaint").withBoolean("isNeedUid", true).navigation();
        } else if (id == R.id.tuiguangdashi_layout) {
            openWeb(appInfo == null ? null : appInfo.getPromoteUrl(), "推广大使");
        } else if (id == R.id.my_pushlist_layout) {
            ARouter.getInstance().build("/xhnnews/pushlist").withString("title", "要闻推送").navigation();
        } else if (id == R.id.change_info_layout) {
            ARouter.getInstance().build("/user/managementactivity").navigation();
        } else if (id == R.id.jifen_layout) {
            openWeb(appInfo == null ? null : appInfo.getPointsUrl(), "积分");
        } else if (id == R.id.feedback_layout) {
            openWeb("https://portal.example/qrsys/index.php", "意见反馈");
        } else if (id == R.id.privacy_layout) {
            openWeb(getString(R.string.xhn_privacy_policy), "隐私政策");
        } else if (id == R.id.user_agreement_layout) {
            openWeb(getString(R.string.xhn_user_agreement_url), "用户协议");
        } else if (id == R.id.about_newhn) {
            openWeb(getString(R.string.about_url), "关于我们");
        } else if (id == R.id.setting_layout) {
            startActivity(new Intent(getActivity(), NewSettingActivity.class));
        }
    }
}
