/*
 * Login, registration, third-party authorization, SMS codes, phone binding, password reset and
 * change, logout and account removal all go through the static methods here. Each one first stores
 * the calling activity in a weak reference and most show a shared loading popup. It then checks
 * the activity's concrete type to pick a request model and that activity's own listener. If the
 * activity is of no expected type, no request is sent. The static initializer sets up the WeChat,
 * Weibo and QQ keys in the social SDK when the class is first used. The instance methods serve the
 * login service interfaces: avatar loading, the personal-center fragment, sharing, the login check
 * and user info. Among them, getNewsTopBg needs init to have stored a context first.
 */
package cn.com.elrotor.loginutil;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import cn.com.elrotor.loginutil.activity.BandlePhone;
import cn.com.elrotor.loginutil.activity.FindPWFirstStep;
import cn.com.elrotor.loginutil.activity.FindPWSecondStep;
import cn.com.elrotor.loginutil.activity.LogOffActivity;
import cn.com.elrotor.loginutil.activity.LoginActivity;
import cn.com.elrotor.loginutil.activity.PasswordModifyActivity;
import cn.com.elrotor.loginutil.activity.RegisterActivity;
import cn.com.elrotor.loginutil.activity.UserManagementActivity;
import cn.com.elrotor.loginutil.activity.xhncloud.XhnCloudPersonalCenterFragment;
import cn.com.elrotor.loginutil.bean.UserInfoPackage;
import cn.com.elrotor.loginutil.model.UserInfoModel;
import cn.com.elrotor.loginutil.util.LoginChecker;
import cn.com.elrotor.loginutil.model.SMSCodeModel;
import cn.com.elrotor.loginutil.model.UserFindPwdModel;
import cn.com.elrotor.loginutil.model.UserLogOffModel;
import cn.com.elrotor.loginutil.model.UserLoginModel;
import cn.com.elrotor.loginutil.model.UserLoginOutModel;
import cn.com.elrotor.loginutil.model.UserModifyPwdModel;
import cn.com.elrotor.loginutil.model.UserRegisterModel;
import cn.com.elrotor.loginutil.model.UserSocialLoginModel;
import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.model.BaseCallbackInterface;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.mobile.base.route.RouteServiceManager;
import cn.com.elrotor.mobile.base.util.GsonUtils;
import cn.com.elrotor.mobile.base.util.Logcat;
import cn.com.elrotor.mobile.base.util.Tools;
import cn.com.elrotor.mobile.base.widget.MyToast;
import cn.com.elrotor.mobile.base.widget.commondialog.CommonDialog;
import cn.com.elrotor.mobile.common.basicdata.welcome.bean.NewsTopBg;
import cn.com.elrotor.mobile.common.router.loginutil.ILoginService;
import cn.com.elrotor.mobile.common.router.loginutil.LoginService;
import cn.com.elrotor.mobile.common.router.umeng.IUmengService;
import cn.com.elrotor.mobile.common.utils.CommonTools;
import cn.com.elrotor.mobile.wxhn.statistical.Monitor;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.auto.service.AutoService;
import com.bumptech.glide.Glide;
import com.lxj.xpopup.impl.LoadingPopupView;
import com.tencent.tauth.Tencent;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.elrotor.xhn.social_sdk_library.ShareConfig;
import com.elrotor.xhn.social_sdk_library.ThirdLoginCallback;
import com.elrotor.xhn.social_sdk_library.UMengShareApplicationInitHandler;
import com.elrotor.xhn.social_sdk_library.UmengLogins;
import com.elrotor.xhn.social_sdk_library.UmengThirdLogins;

import java.lang.ref.WeakReference;
import java.util.Map;

/**
 * @Description 登录注册相关跳转和逻辑; also the login check of the main page (ILoginService, found
 * by ServiceLoader)
 */
@AutoService(ILoginService.class)
@Route(path = "/user_service/login_util")
public class LoginUtil implements LoginService, ILoginService {


    /**
     * Null until setCurrentActivity first runs. getCurrentActivity dereferences it directly, so
     * every static entry point sets it before reading it. Being weak, it can return null once the
     * activity is collected.
     */
    private static WeakReference<Activity> currentActivity;
    /**
     * The loading popup of the screen that showed one last.
     */
    private static WeakReference<LoadingPopupView> loadingPopup;
    /**
     * Set only by init; getNewsTopBg reads its stored background JSON through this field, not
     * through any method argument.
     */
    private Context context;

    static {
        // Runs once, when the class is first used, so BaseApplication.INSTANCE must already exist.
        // Each key is read from resources, passed through decrypt, and then handed to
        // initPlatformConfig.
        UMShareAPI.get(BaseApplication.INSTANCE);
        initPlatformConfig(
                UMengShareApplicationInitHandler.decrypt(BaseApplication.INSTANCE.getResources().getString(R.string.WX_APPID)),
                UMengShareApplicationInitHandler.decrypt(BaseApplication.INSTANCE.getResources().getString(R.string.WX_APPSECRET)),
                UMengShareApplicationInitHandler.decrypt(BaseApplication.INSTANCE.getResources().getString(R.string.SINA_APPID)),
                UMengShareApplicationInitHandler.decrypt(BaseApplication.INSTANCE.getResources().getString(R.string.SINA_APPSECRET)),
                "http://sns.whalecloud.com",
                UMengShareApplicationInitHandler.decrypt(BaseApplication.INSTANCE.getResources().getString(R.string.QQ_APPID)),
                UMengShareApplicationInitHandler.decrypt(BaseApplication.INSTANCE.getResources().getString(R.string.QQ_APPSECRET)),
                BaseApplication.INSTANCE.getResources().getString(R.string.DOWNLOAD_URL));
    }

    /**
     * Passed to UmengLogins.login by loginWithThirdParty. A completed authorization goes on to
     * fetch the user's profile, and an error or cancel ends the flow with a toast and dismisses
     * the popup.
     */
    public static UMAuthListener umengAuthListener = new UMAuthListener() {
        /**
         * @desc 授权开始的回调
         * @param platform 平台名称
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        /**
         * @desc 授权成功的回调
         * @param platform 平台名称
         * @param action 行为序号，开发者用不上
         * @param data 用户资料返回
         */
        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            Logcat.I(data.toString());
            // The profile is fetched for the activity stored when the login started, and the
            // result goes to thirdLoginCallback.
            UmengThirdLogins.getUserInfo(getCurrentActivity(), platform, thirdLoginCallback);

        }

        /**
         * @desc 授权失败的回调
         * @param platform 平台名称
         * @param action 行为序号，开发者用不上
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            Logcat.I( t.toString());
            MyToast.show("授权失败！");
            dismissLoadingView();
        }

        /**
         * @desc 授权取消的回调
         * @param platform 平台名称
         * @param action 行为序号，开发者用不上
         */
        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            Logcat.I( "取消授权");
            MyToast.show("取消授权");
            dismissLoadingView();
        }
    };

    private static ThirdLoginCallback thirdLoginCallback = new ThirdLoginCallback() {
        @Override
        public void onSuccess(String openID, String type, String token, String nickName, String userICON, String xhn_gender) {
            // An empty openID or token stops the flow here, so no social-login request is sent
            // with missing credentials.
            if (TextUtils.isEmpty(openID) || TextUtils.isEmpty(token)) {
                MyToast.show("获取第三方账号信息失败！");
                dismissLoadingView();
                return;
            }
            if ((LoginUtil.getCurrentActivity() instanceof LoginActivity)) {
                UserSocialLoginModel socialLogin = new UserSocialLoginModel((LoginActivity) LoginUtil.getCurrentActivity());
                // Account, birthday and phone code are sent as empty strings; only
                // bindPhoneWithSocialAccount supplies them.
                socialLogin.socialLogin("", openID, token, nickName, userICON, xhn_gender, "", "",
                        ((LoginActivity) getCurrentActivity()).loginListener);
            }else if ((LoginUtil.getCurrentActivity() instanceof RegisterActivity)) {
                UserSocialLoginModel socialLogin = new UserSocialLoginModel((RegisterActivity) LoginUtil.getCurrentActivity());
                socialLogin.socialLogin("", openID, token, nickName, userICON, xhn_gender, "", "",
                        ((RegisterActivity) getCurrentActivity()).socialLoginListener);
            }
        }

        @Override
        public void onFailure(String error) {
            // An empty message shows no toast, but the popup is still dismissed.
            if (!TextUtils.isEmpty(error)) {
                MyToast.show(error);
            }
            dismissLoadingView();
        }
    };

    //------------------------------------------------------------------------------------------------
    // 功能列表
    // 1，登录
    // 2，注册
    // 3，第三方授权
    // 4，第三方登陆
    // 5，发起短信验证
    // 6，绑定手机号
    // 7，重置密码
    // 8，退出登录
    // 9，注销
    // 10，修改密码
     //-----------------------------------------------------------------------------------------------

    /**
     * @desc 登录
     */
    public static void loginWithAccount(Activity activity, String userName, String password) {
        // The order matters: showLoadingView builds its popup on the activity stored by
        // setCurrentActivity.
        setCurrentActivity(activity);
        showLoadingView(R.string.login);
        // Any activity other than LoginActivity gets the popup but sends no request.
        if ((getCurrentActivity() instanceof LoginActivity)) {
            UserLoginModel loginModel = new UserLoginModel((LoginActivity) getCurrentActivity());
            loginModel.login(userName, password,
                    ((LoginActivity) getCurrentActivity()).loginListener);
        }
        // Recorded on every call, whether or not a request was sent and before any result arrives.
        Monitor.getInstance().onEvent("activity_login_ok");
    }

    /**
     * @desc 注册
     */
    public static void registerAccount(Activity activity,String userName, String password, final String phoneCode, String phone) {
        setCurrentActivity(activity);
        showLoadingView(R.string.loading_hint);
        if(getCurrentActivity() instanceof RegisterActivity){
            UserRegisterModel registerModel = new UserRegisterModel(
                    (RegisterActivity) getCurrentActivity());
            registerModel.register(userName, password, phoneCode, phone, ((RegisterActivity)getCurrentActivity()).registerListener);
        }

        // Recorded on every call, even when the activity is not a RegisterActivity.
        Monitor.getInstance().onEvent("activity_register_ok");
    }

    /**
     * @desc 第三方授权
     */
    public static void authorizeThirdParty(Activity activity,SHARE_MEDIA platform,UMAuthListener authListener){
        // The caller supplies the listener, and no loading popup is shown, unlike
        // loginWithThirdParty.
        setCurrentActivity(activity);
        UmengLogins.login(getCurrentActivity(), platform, authListener);
    }

    /**
     * @desc 第三方登陆
     */
    public static void loginWithThirdParty(Activity activity,SHARE_MEDIA platform) {
        setCurrentActivity(activity);
        // Both branches do the same thing; only LoginActivity and RegisterActivity start
        // authorization, and only for them is the popup shown.
        if((getCurrentActivity() instanceof LoginActivity)){
            showLoadingView(R.string.login);
            UmengLogins.login(getCurrentActivity(), platform,
                    umengAuthListener);
        }else if ((getCurrentActivity() instanceof RegisterActivity)) {
            showLoadingView(R.string.login);
            UmengLogins.login(getCurrentActivity(), platform,
                    umengAuthListener);
        }
    }

    /**
     * @desc 发起短信验证
     */
    public static void sendSmsCode(Activity activity, String phone,String reSetType) {
        setCurrentActivity(activity);
        showLoadingView(R.string.loading_hint);
        // The model is built for any activity, but a request is sent only when one of the five
        // types below matches, and the first match supplies its smsCodeListener.
        SMSCodeModel smsCodeModel = new SMSCodeModel(getCurrentActivity());
        if((getCurrentActivity() instanceof BandlePhone)){
            smsCodeModel.sendSmsCode(phone, reSetType,((BandlePhone)getCurrentActivity()).smsCodeListener);
        }else if((getCurrentActivity() instanceof FindPWFirstStep)){
            smsCodeModel.sendSmsCode(phone, reSetType, ((FindPWFirstStep)getCurrentActivity()).smsCodeListener);
        }else if((getCurrentActivity() instanceof FindPWSecondStep)){
            smsCodeModel.sendSmsCode(phone, reSetType,((FindPWSecondStep)getCurrentActivity()).smsCodeListener);
        }else if((getCurrentActivity() instanceof LogOffActivity)){
            smsCodeModel.sendSmsCode(phone, reSetType,((LogOffActivity)getCurrentActivity()).smsCodeListener);
        }else if((getCurrentActivity() instanceof RegisterActivity)){
            smsCodeModel.sendSmsCode(phone, reSetType,((RegisterActivity)getCurrentActivity()).smsCodeListener);
        }
    }

    /**
     * @desc 绑定手机号
     */
    public static void bindPhoneWithSocialAccount(Activity activity,String account,String openId,String access_Token,String userName,String picture,String gender,String birthday,String phoneCode) {
        setCurrentActivity(activity);
        showLoadingView(R.string.loading_hint);
        // The phone code and the social credentials go in one social-login request, through
        // BandlePhone's own listener.
        if ((getCurrentActivity() instanceof BandlePhone)) {
            UserSocialLoginModel thirdLogin = new UserSocialLoginModel((BandlePhone) getCurrentActivity());
            thirdLogin.socialLogin(account, openId, access_Token, userName, picture, gender, birthday, phoneCode
                    ,((BandlePhone)getCurrentActivity()).socialLoginListener);
        }
    }

    /**
     * @desc 重置密码
     */
    public static void resetPassword(Activity activity, String phone , String password , String confirm_pwd) {
        setCurrentActivity(activity);
        showLoadingView(R.string.loading_hint);
        if((getCurrentActivity() instanceof FindPWSecondStep)){
            // The request goes out only from the second step of the reset flow, with its
            // findPwdListener.
            UserFindPwdModel findPwd = new UserFindPwdModel((FindPWSecondStep)getCurrentActivity());
            if ((getCurrentActivity() instanceof FindPWSecondStep)) {
                findPwd.findPwd(phone, password, confirm_pwd, ((FindPWSecondStep)getCurrentActivity()).findPwdListener);
            }
        }
    }

    /**
     * @desc 退出登录
     */
    public static void loginOut(Activity activity) {
        setCurrentActivity(activity);
        showLoadingView(R.string.login_out);
        // Only UserManagementActivity sends the logout request, and the result goes to its
        // loginOutListener.
        if (getCurrentActivity() instanceof UserManagementActivity) {
            new UserLoginOutModel(getCurrentActivity()).loginOut(((UserManagementActivity) getCurrentActivity()).loginOutListener);
        }
    }

    /**
     * @desc 加载用户头像
     */
    @Override
    @SuppressLint("CheckResult")
    public void loadUserHead(Context context, ImageView iv_user_head, int head_place_holder, boolean isDefaultUserHeadFromApi) {
        // A null view returns before any stored data is read.
        if (iv_user_head == null) {
            return;
        }
        if (SharedPreferencesTools.isLogin()) {
            String headIcon = SharedPreferencesTools.getUserInfo("photo");
            // A placeholder of 0 is replaced by R.mipmap.ic_user_head; after that, both branches
            // make the same call, with the placeholder also used as the error image.
            if (head_place_holder == 0) {
                // 如果没有传入占位头像，使用默认占位头像
                head_place_holder = R.mipmap.ic_user_head;
                CommonTools.loadHeadImage(context, headIcon, iv_user_head, head_place_holder, head_place_holder);
            } else {
                CommonTools.loadHeadImage(context, headIcon, iv_user_head, head_place_holder, head_place_holder);
            }

        } else {
            // 需要网络同步的默认用户头像
            if (isDefaultUserHeadFromApi) {
                // Reads the stored background through the context stored by init, not through the
                // context argument; a non-empty iconHeadUser is loaded as a circle and ends the
                // method.
                NewsTopBg newsTopBg = getNewsTopBg();
                if (newsTopBg != null && !TextUtils.isEmpty(newsTopBg.iconHeadUser)) {
                    CommonTools.loadCircleImage(context, newsTopBg.iconHeadUser, iv_user_head, head_place_holder, head_place_holder);
                    return;
                }
            }
            if (head_place_holder == 0) {
                // 如果没有传入占位头像，使用默认占位头像
                head_place_holder = R.mipmap.ic_user_head;
                // When logged out, Glide loads the placeholder resource itself as the avatar.
                Glide.with(context).load(head_place_holder).into(iv_user_head);
            } else {
                Glide.with(context).load(head_place_holder).into(iv_user_head);
            }
        }

    }

    /**
     * @desc 注销
     */
    public static void logOff(Activity activity,String userName, String password) {
        setCurrentActivity(activity);
        showLoadingView(R.string.loading_hint);
        // Unlike login and registration, the event below is recorded only when the activity is a
        // LogOffActivity.
        if ((getCurrentActivity() instanceof LogOffActivity)) {
            UserLogOffModel logOff = new UserLogOffModel((LogOffActivity) getCurrentActivity());
            logOff.logOff(userName, password, ((LogOffActivity)getCurrentActivity()).logOffListener);
            Monitor.getInstance().onEvent("activity_loginoff_ok");
        }

    }

    /**
     * @desc 修改密码
     */
    public static void modifyPassword(Activity activity,String old_pwd, String new_pwd) {
        setCurrentActivity(activity);
        showLoadingView(R.string.loading_hint);
        if(getCurrentActivity() instanceof PasswordModifyActivity){
            UserModifyPwdModel modifyModel = new UserModifyPwdModel(
                    (PasswordModifyActivity) getCurrentActivity());
            modifyModel.modifyPwd(old_pwd, new_pwd, ((PasswordModifyActivity)getCurrentActivity()).modifyPwdListener);
        }

    }
//------------------------------------------------------------------------------------------------
    //手动初始化第三方平台
    private static void initPlatformConfig(String wx_appid, String wx_appsecret, String sina_appid,
                                           String sina_appsecret, String redirec_url, String qq_appid, String qq_appsecret, String downloadUrl) {
        // ShareConfig.downloadUrl is a static field, so it is set once for the whole process. All
        // three platforms use the same file-provider authority, the package name plus
        // ".fileprovider".
        ShareConfig.downloadUrl = downloadUrl;
        PlatformConfig.setWeixin(wx_appid, wx_appsecret);
        PlatformConfig.setWXFileProvider(Tools.getPackageName() + ".fileprovider");
        PlatformConfig.setSinaWeibo(sina_appid, sina_appsecret, redirec_url);
        PlatformConfig.setSinaFileProvider(Tools.getPackageName() + ".fileprovider");
        PlatformConfig.setQQZone(qq_appid, qq_appsecret);
        PlatformConfig.setQQFileProvider(Tools.getPackageName() + ".fileprovider");
        Tencent.setIsPermissionGranted(true);
    }

    private static Activity getCurrentActivity() {
        return currentActivity.get();
    }

    public static void setCurrentActivity(Activity activity) {
        currentActivity = new WeakReference<>(activity);
    }

    /**
     * @desc 获取本地保存的背景图和默认头像
     */
    public NewsTopBg getNewsTopBg() {
        // With nothing stored, a fresh object with isUsed true is returned. Otherwise the JSON is
        // parsed, and isUsed comes from the JSON, not from this default.
        NewsTopBg newsTopBg = new NewsTopBg();
        newsTopBg.isUsed = true;
        String newsTopbgs = SharedPreferencesTools.getNewsTopbg(context);
        if (TextUtils.isEmpty(newsTopbgs)) {
            return newsTopBg;
        } else {
            return GsonUtils.fromLocalJson(newsTopbgs, NewsTopBg.class);
        }
    }

    public static void showLoadingView(int stringId) {
        // A popup is created for each screen, using the current activity and the given text; the
        // same screen reuses its popup, which keeps the text it was created with.
        if (loadingPopup == null || loadingPopup.get() == null || loadingPopup.get().getContext() != getCurrentActivity()) {
            // getCurrentActivity must already hold a live activity, since it becomes the popup's
            // context.
            loadingPopup = new WeakReference(CommonDialog.Companion.createLoadingView((Context) getCurrentActivity(), BaseApplication.INSTANCE.getString(stringId), true));
        }
        loadingPopup.get().show();
    }
    /**
     * Can be called when no popup was ever shown or it was already collected; then it does
     * nothing.
     */
    public static void dismissLoadingView() {
        if (loadingPopup != null && loadingPopup.get() != null) {
            loadingPopup.get().dismiss();
        }
    }

    public static void doNothing() {
        return;
    }

    @Override
    @SuppressLint("CheckResult")
    public void loadUserHeadWithDefault(Context context, ImageView iv_user_head, int head_place_holder, int width) {
        // A null view returns before anything else is read.
        if (iv_user_head == null) {
            return;
        }
        if (SharedPreferencesTools.isLogin()) {
            String headIcon = SharedPreferencesTools.getUserInfo("photo");
            // width is used as the placeholder and error image id. The head_place_holder argument
            // is overwritten before use, so only width or the default icon reach the loader.
            if (width == 0) {
                // 如果没有传入占位头像，使用默认占位头像
                head_place_holder = R.mipmap.ic_user_head;
                CommonTools.loadHeadImage(context, headIcon, iv_user_head, head_place_holder, head_place_holder);
            } else {
                CommonTools.loadHeadImage(context, headIcon, iv_user_head, width, width);
            }
        } else {
            // 需要网络同步的默认用户头像
            NewsTopBg newsTopBg = getNewsTopBg();
            if (newsTopBg != null && !TextUtils.isEmpty(newsTopBg.iconHeadUser)) {
                CommonTools.loadHeadImage(context, newsTopBg.iconHeadUser, iv_user_head, width, width);
                return;
            }
            // A width of 0 falls back to R.mipmap.ic_user_head; any other value is loaded by Glide
            // as a resource id.
            if (width == 0) {
                // 如果没有传入占位头像，使用默认占位头像
                width = R.mipmap.ic_user_head;
                Glide.with(context).load(width).into(iv_user_head);
            } else {
                Glide.with(context).load(width).into(iv_user_head);
            }
        }
    }

    @Override
    @SuppressLint("CheckResult")
    public void loadAvatar(Context context, ImageView iv_avatar, String defaulPic) {
        if (iv_avatar == null) {
            return;
        }
        // 判断是否需要显示头像
        if (context.getResources().getBoolean(R.bool.has_head_icon)) {
            if (SharedPreferencesTools.isLogin()) {
                // 登录态通过个人信息加载
                String headIcon = SharedPreferencesTools.getUserInfo("photo");
                // Placeholder and error ids of -1 are passed when loading the stored photo.
                CommonTools.loadHeadImage(context, headIcon, iv_avatar, -1, -1);
            } else {
                // When logged out, the caller's defaulPic is loaded instead of the stored photo.
                CommonTools.loadImage(context, defaulPic, iv_avatar);
            }
        }
    }

    @Override
    public Fragment getXhnCloudPersonalCenterFragment(Context context) {
        // A new fragment is made on each call; the context is not used.
        return new XhnCloudPersonalCenterFragment();
    }

    @Override
    public void customShare(Context context, Bundle bundle) {
        // The share service is looked up by route path. If it is not found (null), nothing
        // happens.
        IUmengService umengService = RouteServiceManager.provide(IUmengService.class, "/social_sdk_library/custom_share_service");
        if (umengService != null) {
            umengService.openSharePopup(context, bundle);
        }
    }

    @Override
    public void init(Context context) {
        // Must run before getNewsTopBg, which reads this context.
        this.context = context;

    }

    @Override
    public void checkLogin(Context context) {
        LoginChecker.INSTANCE.loginCheck(context);
    }

    @Override
    public void getUserInfo(Context context, BaseCallbackInterface<UserInfoPackage> callback) {
        // A new model is made for each request, and the result arrives only through the callback.
        new UserInfoModel(context).requestUserInfo(callback);
    }
}
