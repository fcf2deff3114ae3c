/*
 * Shows a personal-center screen: a header with avatar, nickname, points and a login tip, plus two
 * three-column grids of tiles built from parallel arrays, with every header tap routed through one
 * id-based onClick. onCreateView inflates or reuses the cached contentView, reads the app info
 * JSON, builds the grids, binds the header views and registers for RxBus events. onActivityCreated
 * then styles the status bar and draws the user state for the first time. Each onResume refreshes
 * the unread-message count, requests fresh user info whose callback redraws the header, and
 * refreshes today's sign state. Login, user-info, points, sign, font-size and message events
 * re-run parts of that drawing while the fragment is subscribed.
 */
package cn.com.elrotor.loginutil.activity.xhn;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.elrotor.composebase.autoservice.VocServiceLoader;
import cn.com.elrotor.composebase.rxbus.RxBus;
import cn.com.elrotor.composebase.rxbus.Subscribe;
import cn.com.elrotor.loginutil.LoginUtil;
import cn.com.elrotor.loginutil.R;
import cn.com.elrotor.loginutil.activity.LoginActivity;
import cn.com.elrotor.loginutil.activity.SettingFontSizeActivity;
import cn.com.elrotor.loginutil.activity.xhn.views.FunctionView;
import cn.com.elrotor.loginutil.activity.xhn.views.models.FunctionModel;
import cn.com.elrotor.loginutil.bean.UserInfoPackage;
import cn.com.elrotor.loginutil.model.UserInfoModel;
import cn.com.elrotor.loginutil.setting.NewSettingActivity;
import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.autoservice.IXinHuNanHaoService;
import cn.com.elrotor.mobile.base.fragment.BaseFragment;
import cn.com.elrotor.mobile.base.model.BaseCallbackInterface;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.mobile.base.recyclerview.BaseViewHolder;
import cn.com.elrotor.mobile.base.route.RouteServiceManager;
import cn.com.elrotor.mobile.base.util.GsonUtils;
import cn.com.elrotor.mobile.base.util.ImmersedStatusbarUtils;
import cn.com.elrotor.mobile.base.util.Tools;
import cn.com.elrotor.mobile.base.widget.MyToast;
import cn.com.elrotor.mobile.common.appinfo.AppInfoBean;
import cn.com.elrotor.mobile.common.appinfo.AppInfoManager;
import cn.com.elrotor.mobile.common.basicdata.usergrow.pointconfig.AppPointsInfo;
import cn.com.elrotor.mobile.common.basicdata.usergrow.pointsinfo.PointsInfo;
import cn.com.elrotor.mobile.common.basicdata.usergrow.pointsinfo.PointsInfoUpdateEvent;
import cn.com.elrotor.mobile.common.basicdata.usergrow.todaysign.TodaySign;
import cn.com.elrotor.mobile.common.basicdata.usergrow.todaysign.TodaySignUpdateEvent;
import cn.com.elrotor.mobile.common.router.loginutil.UpdateInfoEvent;
import cn.com.elrotor.mobile.common.router.newslist.INewsListFragmentService;
import cn.com.elrotor.mobile.common.router.unityar.IUnityArService;
import cn.com.elrotor.mobile.common.router.xhnmessage.IMessageService;
import cn.com.elrotor.mobile.common.router.xiangwen.XiangWenService;
import cn.com.elrotor.mobile.common.rxbusevent.LoginEvent;
import cn.com.elrotor.mobile.common.rxbusevent.WordSizeEvent;
import cn.com.elrotor.mobile.common.rxbusevent.message.MessageRefreshEvent;
import cn.com.elrotor.mobile.common.utils.CircleTransform;
import cn.com.elrotor.mobile.common.utils.CommonTools;
import cn.com.elrotor.mobile.common.utils.DexterExt;
import cn.com.elrotor.mobile.common.views.ScrollDisabledRecyclerView;
import cn.com.elrotor.mobile.wxhn.statistical.Monitor;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

/**
 * Acts as the click listener for every header view wired in init, so onClick has to tell sources
 * apart by view id; the grid tiles carry their own listeners from the inner click classes instead.
 */
public class PersonalCenterFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Passed to startActivityForResult when a user who is not logged in taps the avatar, nickname
     * or login tip.
     */
    public static final int REQUEST_CODE_LOGIN = 10010;
    public static final int REQUEST_CODE_EXTRA = 10003;
    /**
     * Created in every onCreateView and used only in onResume, which hands userInfoCallback to
     * requestUserInfo; the null check there covers a resume before the first view creation.
     */
    private UserInfoModel userInfoModel;
    private ImageView backArrowView; //一条返回箭头
    private ImageView topRightButton; //设置按钮
    private ImageView scanButton; //扫一扫按钮
    private ImageView arButton; //AR按钮
    private TextView titleView;
    private LinearLayout pointsLayout;
    private TextView usernameView;
    private TextView pointsView;
    private TextView loginTipView;
    private ImageView headImageView;
    private ViewFlipper signFlipper; //签到
    private ImageView pointsTaskImage;
    private LinearLayout collectionLayout;
    private LinearLayout myMessageLayout;
    private LinearLayout readHistoryLayout;
    private LinearLayout commentLayout;
    private TextView messageNumView;
    private TextView messageRedDot;
    private SharedPreferences.Editor preferencesEditor;
    private String nickname;
    private String cachedUserText;
    private ScrollDisabledRecyclerView functionRecyclerView;
    private ScrollDisabledRecyclerView serviceRecyclerView;
    /**
     * Obtained by route in onCreateView and may come back null, so every use is guarded; it fills
     * messageNumView and messageRedDot with the unread count.
     */
    private IMessageService messageService;
    /**
     * Raw JSON from AppInfoManager, read anew on each onCreateView.
     */
    private String appInfoJson;
    /**
     * Parsed from appInfoJson only when that string is non-empty, otherwise it stays null;
     * buildServiceItems and the points click branches all check for null before reading it, and
     * they see only what was parsed at view creation.
     */
    private AppInfoBean.DataBean appInfo;
    /**
     * Taken from the "isAct" argument in onCreateView before init runs; init shows and wires the
     * back arrow only when this is true.
     */
    boolean isActMode = false;
    /**
     * Loaded once when the fragment is constructed; the AR branch of onClick checks it for null
     * before opening the scan.
     */
    IUnityArService unityArService = VocServiceLoader.loadService(IUnityArService.class);

    /**
     * Builds the service-grid tiles from six parallel arrays that share one index, so entry i of
     * every array describes the same tile; the result holds 9 tiles, or 8 when the first is
     * skipped.
     */
    private ArrayList<FunctionModel> buildServiceItems() {
        String[] titles = {"推广大使", "我要投诉", "积分商城", "遗失刊登",
                "湘影投稿", "广告刊例", "朗读者大赛", "活动广场", "目击者作品集"};

        String[] subTitles = { "邀请码", "投诉直通车", "积分兑好礼", "",
                "", "", "", "", ""};

        int[] drawables = {R.drawable.ic_invitation_code, R.drawable.ic_complain, R.drawable.ic_points_mall,
                R.drawable.ic_lost_publication, R.drawable.ic_xiangying, R.drawable.ic_advertisement,
                R.drawable.ic_reader, R.drawable.ic_activity_square, R.drawable.ic_witness};

        // Only the first tile gets a sub image resource; the rest hold 0.
        int[] subDrawables = { R.mipmap.tuiguang_dashi_sub_image, 0, 0, 0, 0, 0, 0, 0, 0};

        // Positions 0 and 4 to 7 have no listener, so those tiles carry only their url; positions
        // 1, 2, 3 and 8 get a listener object created anew on every build.
        View.OnClickListener[] listeners = new View.OnClickListener[]{null, new tousuClick(), new readerClick(),
                new lostPublicationClick(), null, null, null, null, new witnessClick()};
        // The first url is read from appInfo at build time and falls back to an empty string when
        // appInfo is null or its promote url is empty.
        String[] urls = {appInfo != null && !TextUtils.isEmpty(appInfo.getPromoteUrl()) ? appInfo.getPromoteUrl() : "",
                "", "", "", "xhnscheme://openXiangYingSubmitPage", "http://portal.example/pages/ad_price.html",
                "https://reading.example/huodong/3/#", "https://h5.example/service/#/pages/index/event_square?id=0", "https://h5.example/service/#/pages/rmt/eventSquare?id=1"};

        ArrayList<FunctionModel> itemList = new ArrayList<>();

        // The bound 9 must match the length of every array above; adding a tile means extending
        // all six arrays together, or the loop either drops the new tile or throws
        // ArrayIndexOutOfBoundsException.
        for (int i=0; i<9; i++) {
            // 推广大使仅在开启推广时显示
            if (i == 0 && (appInfo == null || appInfo.getIsPromote() != 1)) {
                continue;
            }

            FunctionModel model = new FunctionModel();
            model.title = titles[i];
            model.icon = drawables[i];
            model.subImage = subDrawables[i];
            model.clickListener = listeners[i];
            model.subTitle = subTitles[i];
            model.url = urls[i];

            itemList.add(model);
        }

        return itemList;
    }

    /**
     * Builds the six fixed tiles of the function grid; unlike the service tiles, every one has a
     * listener, and no url or subTitle is set. It is called again by each setupRecyclerViews and
     * refreshUserInfo, so each call produces new models and listeners.
     */
    private ArrayList<FunctionModel> buildFunctionItems() {
        String[] titles = {"要闻推送", "新湖南号", "我的投诉", "字号设置",
                "意见反馈", "帮助中心"};

        int[] drawables = {R.drawable.ic_news_push, R.drawable.ic_xhnh, R.drawable.ic_my_complaint,
                R.drawable.ic_font_size, R.drawable.ic_new_feedback, R.drawable.ic_help_center};

        View.OnClickListener[] listeners = new View.OnClickListener[]{new yaowentuisongClick(), new xinHuNanHaoClick(),
                new myTousuClick(), new setFontSizeClick(), new feedBackClick(), new helpCenterClick()};

        // The loop reads only the first six entries, so only the second tile, at index 1, gets a
        // sub image.
        int[] subDrawables = { 0, R.mipmap.xinhunanhao_sub_image, 0, 0, 0, 0, 0, 0, 0};

        ArrayList<FunctionModel> itemList = new ArrayList<>();

        // The bound 6 has to stay equal to the lengths of titles, drawables and listeners.
        for (int i=0; i<6; i++) {
            FunctionModel model = new FunctionModel();
            model.title = titles[i];
            model.icon = drawables[i];
            model.clickListener = listeners[i];
            model.subImage = subDrawables[i];

            itemList.add(model);
        }

        return itemList;
    }

    /**
     * Each click class below launches a screen and then, in most cases, sets the activity
     * transition through getActivity(); the tile must be clicked while the fragment is attached,
     * because getActivity() is dereferenced without a check.
     */
    private class setFontSizeClick implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent(getActivity(), SettingFontSizeActivity.class);
            startActivity(intent);
            // Runs right after startActivity so the slide animation applies to that launch and not
            // to a later one.
            getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_old_out_left);
        }
    }

    /**
     * Opens the push list by ARouter path and passes the page title as a string extra.
     */
    private class yaowentuisongClick implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            ARouter.getInstance().build("/xhnnews/pushlist")
                    .withString("title", "要闻推送")
                    .navigation();
            getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_old_out_left);
        }
    }

    /**
     * Loads the service anew on each click and calls openComplaint with an empty string.
     */
    private class tousuClick implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            XiangWenService xiangWenService = VocServiceLoader.loadService(XiangWenService.class);
            xiangWenService.openComplaint("");
            getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_old_out_left);
        }
    }

    /**
     * Opens the feedback page in the shared web route, then records the "personal_center_feedback"
     * event after navigation has started.
     */
    private class feedBackClick implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            ARouter.getInstance().build("/social_sdk_library/web")
                    .withString("url", "https://h5.example/feedback/")
                    .withString("title", "意见反馈").navigation();
            getActivity().overridePendingTransition(R.anim.scale_translate_in, R.anim.no_anim);
            Monitor.getInstance().onEvent("personal_center_feedback");
        }
    }

    /**
     * Uses the same web route as feedback but sets no custom transition and records no event.
     */
    private class helpCenterClick implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            ARouter.getInstance().build("/social_sdk_library/web")
                    .withString("url", "https://topic.example/Topic/guide/mobile/")
                    .withString("title", "用户帮助协议").navigation();
        }
    }

    /**
     * Calls openMessagePage with the fixed arguments "2" and "1", then applies the slide
     * transition.
     */
    private class myTousuClick implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            XiangWenService xiangWenService = VocServiceLoader.loadService(XiangWenService.class);
            xiangWenService.openMessagePage("2", "1");
            getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_old_out_left);
        }
    }

    /**
     * Logs the click, then starts the home screen of the service that VocServiceLoader returns;
     * the result is used without a null check.
     */
    private class xinHuNanHaoClick implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            Log.d("XinHuNanHao:", "XinHuNanHao clicked.");
            IXinHuNanHaoService xinHuNanHaoService = VocServiceLoader.loadService(IXinHuNanHaoService.class);
            xinHuNanHaoService.startXinHuNanHaoHome();
        }
    }

    /**
     * Wired to the third service tile; it opens the points-shop web page under the title 积分商城 with
     * the scale-in transition.
     */
    private class readerClick implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            ARouter.getInstance().build("/social_sdk_library/web")
                    .withString("url", "https://growth.example/points/web/pages/shop/index?close=1")
                    .withString("title", "积分商城").navigation();
            getActivity().overridePendingTransition(R.anim.scale_translate_in, R.anim.no_anim);
        }
    }

    /**
     * Opens the web route with a url and no title extra.
     */
    private class lostPublicationClick implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            ARouter.getInstance().build("/social_sdk_library/web")
                    .withString("url", "https://notice.example/postad/post_ad/index")
                    .navigation();
            getActivity().overridePendingTransition(R.anim.scale_translate_in, R.anim.no_anim);
        }
    }

    /**
     * Sends "isFromPersonalCenter" true together with the title, so the target page can tell it
     * was opened from this screen.
     */
    private class witnessClick implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            Log.d("Witness:", "Witness clicked.");
            ARouter.getInstance().build("/witness/personal_home_page")
                    .withString("title", "个人作品集")
                    .withBoolean("isFromPersonalCenter", true)
                    .navigation();
            getActivity().overridePendingTransition(R.anim.scale_translate_in, R.anim.no_anim);
        }
    }

    /**
     * One adapter class serves both grids: each position gets a fresh FunctionView that fills the
     * cell width and wraps its height, and the view type is ignored.
     */
    public class ServiceRecyclerAdapter extends RecyclerView.Adapter<BaseViewHolder> {
        private ArrayList<FunctionModel> items;

        public ServiceRecyclerAdapter(ArrayList<FunctionModel> items) {
            this.items = items;
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            // Returns 0 for a null list as well as an empty one, so a null list never reaches
            // onBindViewHolder.
            if (items != null && items.size() > 0)
                return items.size();
            return 0;
        }

        @NonNull
        @Override
        public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            FunctionView functionView = new FunctionView(parent.getContext());
            functionView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));

            return new BaseViewHolder(functionView);
        }

        /**
         * Swaps the list without notifying the adapter; a caller has to call notifyDataSetChanged
         * itself before the grid redraws.
         */
        public void setItems(ArrayList<FunctionModel> items) {
            this.items = items;
        }

        @Override
        public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
            // Hands the FunctionModel at this position to the holder; the position is always below
            // getItemCount, so the list is non-null here.
            holder.bind(items.get(position));
        }
    }

    /**
     * Looks up the header views in contentView and registers this fragment as their click
     * listener, skipping any view the layout lacks. arButton and readHistoryLayout are
     * dereferenced without a check, so the layout must contain both. It has to run after
     * onCreateView has set isActMode.
     */
    private void init() {
        titleView = (TextView) contentView.findViewById(R.id.top_title_view);
        if (titleView != null) {
            titleView.setText("个人中心");
            titleView.setTextColor(getResources().getColor(R.color.white));
        }

        backArrowView = (ImageView) contentView.findViewById(R.id.common_user_head_iv);
        if (backArrowView != null) {
            // When not in act mode the arrow is only made INVISIBLE, so it keeps its space in the
            // top bar but gets no listener.
            if(!isActMode){
                backArrowView.setVisibility(View.INVISIBLE);
            }else{
                backArrowView.setVisibility(View.VISIBLE);
                backArrowView.setOnClickListener(this);
                backArrowView.setImageResource(R.drawable.ic_pc_back_arrow);
            }

        }

        topRightButton = (ImageView) contentView.findViewById(R.id.top_right_btn);
        if (topRightButton != null) {
            topRightButton.setVisibility(View.VISIBLE);
            topRightButton.setOnClickListener(this);
        }
        arButton = (ImageView) contentView.findViewById(R.id.top_ar_right_btn);
        arButton.setOnClickListener(this);
        if(BaseApplication.sIsXinhunan){
            arButton.setVisibility(View.GONE);
        }else{
            arButton.setVisibility(View.GONE);
        }

        scanButton = (ImageView) contentView.findViewById(R.id.top_sec_right_btn);
        if (scanButton != null) {
            scanButton.setVisibility(View.VISIBLE);
            scanButton.setOnClickListener(this);
        }

        usernameView = (TextView) contentView.findViewById(R.id.pc_username);
        if (usernameView != null) {
            usernameView.setOnClickListener(this);
        }

        headImageView = (ImageView) contentView.findViewById(R.id.center_head_img);
        if (headImageView != null) {
            headImageView.setOnClickListener(this);
        }

        pointsLayout = (LinearLayout) contentView.findViewById(R.id.jifen_layout);
        if(pointsLayout!=null){
            // The points row is made visible only when points are enabled; otherwise it keeps the
            // visibility set in the layout until refreshUserInfo hides it.
            if (AppInfoManager.INSTANCE.isPointsEnabled()) {
                pointsLayout.setVisibility(View.VISIBLE);
                pointsLayout.setOnClickListener(this);
            }
        }

        pointsView = (TextView) contentView.findViewById(R.id.jifen_tv);
        if (pointsView != null){
            // Writes the points name and value with no space between them, and shows 0 when the
            // stored points are negative; for example, a value of -1 is shown as the name followed
            // by "0".
            if (AppInfoManager.INSTANCE.isPointsEnabled() && SharedPreferencesTools.isLogin()) {
                pointsLayout.setVisibility(View.VISIBLE);
                if (PointsInfo.getInstance().getPoints() >= 0) {
                    pointsView.setText(AppPointsInfo.getInstance().getPointsName() + PointsInfo.getInstance().getPoints());
                }else
                {
                    pointsView.setText(AppPointsInfo.getInstance().getPointsName() + "0");
                }
                pointsLayout.setOnClickListener(this);
            }

        }

        loginTipView = (TextView) contentView.findViewById(R.id.login_tishi_tv);
        if (loginTipView != null) {
            loginTipView.setOnClickListener(this);
        }

        signFlipper = (ViewFlipper) contentView.findViewById(R.id.sign_vf);
        if (signFlipper != null) {
            signFlipper.setOnClickListener(this);
        }

        pointsTaskImage = (ImageView) contentView.findViewById(R.id.im_jifenrenwu);
        if (pointsTaskImage != null) {
            pointsTaskImage.setOnClickListener(this);
        }

        // These two views receive the unread count from messageService on resume and on each
        // MessageRefreshEvent.
        messageNumView = (TextView) contentView.findViewById(R.id.message_num);
        messageRedDot = (TextView) contentView.findViewById(R.id.message_red_dot);
        collectionLayout = (LinearLayout) contentView.findViewById(R.id.my_collection_layout);
        if (collectionLayout != null) {
            collectionLayout.setOnClickListener(this);
        }

        myMessageLayout = (LinearLayout) contentView.findViewById(R.id.pc_my_message);
        if (myMessageLayout != null) {
            myMessageLayout.setOnClickListener(this);
        }

        readHistoryLayout = (LinearLayout) contentView.findViewById(R.id.pc_read_history);
        readHistoryLayout.setOnClickListener(this);

        commentLayout = (LinearLayout) contentView.findViewById(R.id.pc_comment_layout);
        if (commentLayout != null) {
            commentLayout.setOnClickListener(this);
        }
    }

    /**
     * Fills both grids with three-column layouts and new adapters, looking views up through
     * findViewById and not through contentView. It runs at view creation and again on each points
     * update, so the service grid picks up the appInfo state at the time of each call.
     */
    private void setupRecyclerViews() {
        functionRecyclerView = (ScrollDisabledRecyclerView) findViewById(R.id.function_recyclerview);
        if (functionRecyclerView != null) {
            GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 3);
            functionRecyclerView.setLayoutManager(gridLayoutManager);
            ServiceRecyclerAdapter adapter = new ServiceRecyclerAdapter(buildFunctionItems());
            functionRecyclerView.setAdapter(adapter);
        }

        serviceRecyclerView = (ScrollDisabledRecyclerView) findViewById(R.id.service_recyclerview);
        if (serviceRecyclerView != null) {
            GridLayoutManager gridLayoutManager1 = new GridLayoutManager(mContext, 3);
            serviceRecyclerView.setLayoutManager(gridLayoutManager1);
            ServiceRecyclerAdapter adapter1 = new ServiceRecyclerAdapter(buildServiceItems());
            serviceRecyclerView.setAdapter(adapter1);
        }
    }

    /**
     * Redraws the header from stored login data. It returns at once when the fragment has no
     * context. The logged-in branch needs a login and the main thread, so a logged-in user
     * refreshed off the main thread gets the logged-out view.
     */
    private void refreshUserInfo() {
        if (getContext() == null) {
            return;
        }
        if (SharedPreferencesTools.isLogin() && Tools.isOnMainThread()) {
            // Read before the views change; Glide shows icon_personal while loading and on
            // failure, including an empty url, and crops the image to a circle.
            String userPhotoUrl = SharedPreferencesTools.getUserInfo("photo");
            titleView.setVisibility(View.INVISIBLE);
            if (usernameView != null) {
                usernameView.setText(SharedPreferencesTools.getUserInfo("nickname"));
            }
            if (pointsLayout != null){
                // When points are disabled, the points text is also cleared so stale values do not
                // return if the row is shown again.
                if (AppInfoManager.INSTANCE.isPointsEnabled()) {
                    pointsLayout.setVisibility(View.VISIBLE);
                } else {
                    pointsLayout.setVisibility(View.GONE);
                    pointsView.setText("");
                }
            }
            if (loginTipView != null) {
                loginTipView.setVisibility(View.GONE);
            }
            if (headImageView != null) {
                RequestOptions options = new RequestOptions();
                options.placeholder(R.mipmap.icon_personal);
                options.error(R.mipmap.icon_personal);
                options.transform(new CircleTransform(getContext()));
                Glide.with(getContext()).load(userPhotoUrl).apply(options).into(headImageView);
            }
            // Runs only for a logged-in user, after the header views are set.
            refreshSignState();
        } else {
            // Shows the default head, the 未登录 label and the login tip, and hides and clears the
            // points row.
            titleView.setVisibility(View.INVISIBLE);
            headImageView.setImageResource(R.mipmap.pc_default_head);
            if (usernameView != null) {
                usernameView.setText("未登录");
            }
            if (pointsLayout != null) {
                pointsLayout.setVisibility(View.GONE);
                pointsView.setText("");
            }
            if (loginTipView != null) {
                loginTipView.setVisibility(View.VISIBLE);
            }
        }
        // Runs on both branches and replaces the function-grid adapter with freshly built items;
        // functionRecyclerView is dereferenced directly, so setupRecyclerViews must have run
        // first, as onCreateView ensures.
        ServiceRecyclerAdapter adapter = new ServiceRecyclerAdapter(buildFunctionItems());
        functionRecyclerView.setAdapter(adapter);
    }

    /**
     * Handles the user-info request made in onResume. On failure, only errorID 20001 counts: the
     * stored user info is cleared, LoginEvent(false) and UpdateInfoEvent(true) are posted to other
     * subscribers, and the header is redrawn as logged out. Any other failure code leaves the
     * stored login as it is.
     */
    private BaseCallbackInterface<UserInfoPackage> userInfoCallback = new BaseCallbackInterface<UserInfoPackage>() {
        @Override
        public void onFailure(UserInfoPackage data) {
            if (data.errorID == 20001) {
                SharedPreferencesTools.clearUserInfo(getContext());
                RxBus.getInstance().post(new LoginEvent(false));
                RxBus.getInstance().post(new UpdateInfoEvent(true));
                refreshUserInfo();
            }
        }

        @Override
        public void onSuccess(UserInfoPackage data) {
            // Redraws from the stored data, so the header shows whatever the request has written
            // there.
            refreshUserInfo();
        }

        @Override
        public void onFinish() {
            // Runs after both success and failure.
            dismissCustomDialog();
        }
    };

    @TargetApi(14)
    public void onWordSizeChanged(int wordSizeNow) {

    }

    /**
     * Shows the points name, a space and the value, again using 0 for negative points. Unlike the
     * other redraws, nothing is hidden when points are off or the user is logged out; the text is
     * simply left unchanged. Both grids are then rebuilt.
     */
    @Subscribe
    public void onPointsInfoUpdate(PointsInfoUpdateEvent event) {
        //积分控件显示
        if (AppInfoManager.INSTANCE.isPointsEnabled() && SharedPreferencesTools.isLogin()) {
            pointsLayout.setVisibility(View.VISIBLE);
            if (PointsInfo.getInstance().getPoints() >= 0) {
                pointsView.setText(AppPointsInfo.getInstance().getPointsName() + " "
                        + PointsInfo.getInstance().getPoints());
            }else
            {
                pointsView.setText(AppPointsInfo.getInstance().getPointsName() + " " + "0");
            }

            pointsLayout.setOnClickListener(this);
        }
        setupRecyclerViews();
    }

    /**
     * Every sign update leads to refreshSignState, the same call that refreshUserInfo makes for a
     * logged-in user.
     */
    @Subscribe
    public void onTodaySignUpdate(TodaySignUpdateEvent todaySignUpdateEvent) {
        refreshSignState();
    }

    public void refreshSignState() {

    }

    /**
     * userInfoCallback also posts UpdateInfoEvent(true) when the session error code 20001 arrives.
     */
    @Subscribe
    public void onUpdateInfo(UpdateInfoEvent updateInfoEvent) {
        // Events with isUpdate false are ignored.
        if (updateInfoEvent.isUpdate) {
            refreshUserInfo();
        }
    }

    /**
     * Any login event, whether it reports a login or a logout, re-reads the state from shared
     * preferences instead of trusting the event's value.
     */
    @Subscribe
    public void onLoginEvent(LoginEvent loginEvent) {
        refreshUserInfo();
    }

    @Subscribe
    public void onWordSizeEvent(WordSizeEvent wordSizeEvent) {
        onWordSizeChanged(wordSizeEvent.wordSize);
    }

    /**
     * Uses the same guarded update as onResume, so a refresh event arriving before the service is
     * resolved does nothing.
     */
    @Subscribe
    public void onMessageRefresh(MessageRefreshEvent messageRefreshEvent) {
        if (messageService != null) {
            messageService.updateUnreadCount(getContext(), messageNumView, messageRedDot);
        }
    }

    /**
     * Needs the view built in onCreateView: the status bar treatment uses its top_bar, and the
     * first refreshUserInfo depends on the views that init and setupRecyclerViews found.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (contentView != null) {
            ImmersedStatusbarUtils.initAfterSetContentViewForActivity(getActivity(), true,
                    false, contentView.findViewById(R.id.top_bar));
            refreshUserInfo();
        }
    }

    /**
     * Routes header taps by view id through one if-else chain; ids with no branch fall through to
     * the final onViewClicked call, which runs after every branch.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The back arrow gets this listener only in act mode, so this finishes the host activity
        // only when it was opened that way.
        if (id == R.id.common_user_head_iv) {
            getActivity().finish();
        } else if (id == R.id.privacy_layout) {
            ARouter.getInstance().build("/social_sdk_library/web")
                    .withString("url", BaseApplication.INSTANCE.getResources().getString(R.string.xhn_privacy_policy))
                    .navigation();
        } else if (id == R.id.user_agreement_layout) {
            ARouter.getInstance().build("/social_sdk_library/web")
                    .withString("url", BaseApplication.INSTANCE.getResources().getString(R.string.xhn_user_agreement_url))
                    .withString("title", "用户协议")
                    .navigation();
        } else if (id == R.id.top_left_btn) {
            onBackPressed();
        } else if (id == R.id.top_right_btn) { //设置图标
            startActivity(new Intent(getActivity(), NewSettingActivity.class));
            getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_old_out_left);
            Monitor.getInstance().onEvent("personal_setting");
        } else if (id == R.id.top_ar_right_btn) {
            // Opens the AR scan only after the camera permission is granted, and only when
            // unityArService was loaded.
            DexterExt.checkPermission(
                    getActivity(),
                    Manifest.permission.CAMERA,
                    new DexterExt.CheckPermissionCallback() {
                        @Override
                        public void onGranted() {
                            DexterExt.checkPermission(
                                    getActivity(),
                                    Manifest.permission.CAMERA,
                                    new DexterExt.CheckPermissionCallback() {
                                        @Override
                                        public void onGranted() {
                                            if(unityArService!=null){
                                                unityArService.openArScan(mContext);
                                            }
                                        }
                                    },true
                            );
                        }
                    },true
            );
        } else if (id == R.id.top_sec_right_btn) { //扫描图标
            // The scan route opens only inside onGranted, so denying the camera permission leaves
            // the user on this screen.
            DexterExt.checkPermission(
                    getActivity(),
                    Manifest.permission.CAMERA,
                    new DexterExt.CheckPermissionCallback() {
                        @Override
                        public void onGranted() {
                            ARouter.getInstance().build("/scan/activity").withBoolean("isJS", false).navigation();

                        }
                    },true
            );
        } else if (id == R.id.center_head_img
                || id == R.id.pc_username
                || id == R.id.login_tishi_tv) {
            // Logged-in users open their home page and the uid is recorded with the event; others
            // get LoginActivity for a result with "isCallBack" set.
            if (SharedPreferencesTools.isLogin()) {
                Monitor.getInstance().onEvent("personal_user",
                        Monitor.buildParams(new Pair<>("user_id", SharedPreferencesTools.getUserInfo("uid"))));
                startActivity(new Intent(getActivity(), PersonalHomePageActivity.class));
                getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_old_out_left);

            } else {
                Intent intent = new Intent(getActivity(), LoginActivity.class);
                intent.putExtra("isCallBack", true);
                startActivityForResult(intent, REQUEST_CODE_LOGIN);
                getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_old_out_left);
            }
        } else if (id == R.id.jifen_tv
                || id == R.id.jifen_layout) {
            // Opens the points detail page only when the parsed app info has a non-empty url;
            // otherwise the tap does nothing.
            if (appInfo != null && !TextUtils.isEmpty(appInfo.getPointsDetailUrl())) {
                ARouter.getInstance().build("/social_sdk_library/web")
                        .withString("url", appInfo.getPointsDetailUrl())
                        .navigation();
            }
        } else if (id == R.id.sign_vf
                || id == R.id.im_jifenrenwu) {

            // The sign flipper and the points-task image share this target: the points url from
            // app info, with no action when it is missing.
            if (appInfo != null && !TextUtils.isEmpty(appInfo.getPointsUrl())) {
                ARouter.getInstance().build("/social_sdk_library/web")
                        .withString("url", appInfo.getPointsUrl())
                        .navigation();
            }
        } else if (id == R.id.pc_my_message) {
            ARouter.getInstance().build("/xhnmessage/xhn_message_center")
                    .withTransition(R.anim.slide_in_right, R.anim.slide_old_out_left)
                    .navigation();
            Monitor.getInstance().onEvent("personal_center_mymessage");
        } else if (id == R.id.pc_read_history) {
            // Which read-history screen opens depends on the BaseApplication.sIsXinhunan flag; in
            // the first case a null service means the tap does nothing.
            if(BaseApplication.sIsXinhunan){
                INewsListFragmentService newsListFragmentService = VocServiceLoader.loadService(INewsListFragmentService.class);
                if(newsListFragmentService!=null){
                    newsListFragmentService.startReadHistory();
                }
            }else{
                ARouter.getInstance().build("/readhistory/act")
                        .withTransition(R.anim.slide_in_right, R.anim.slide_old_out_left)
                        .navigation();
            }
        } else if (id == R.id.my_collection_layout) {
            // The collection needs a login; otherwise a toast is shown and the login route opens
            // without a request code, so no result comes back here.
            if (SharedPreferencesTools.isLogin()) {
                INewsListFragmentService service = VocServiceLoader.loadService(INewsListFragmentService.class);
                service.startMyCollection();
                getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_old_out_left);
            } else {
                MyToast.show(BaseApplication.INSTANCE, "您还未登录,请先登录");
                ARouter.getInstance().build("/user/login")
                        .navigation();
            }
        } else if (id == R.id.pc_comment_layout) {
            ARouter.getInstance().build("/comment/my")
                    .navigation();
            getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_old_out_left);
        } else if (id == R.id.feedback_layout) {
            ARouter.getInstance().build("/social_sdk_library/web")
                    .withString("url", "https://portal.example/qrsys/index.php")
                    .withString("title", "意见反馈")
                    .navigation();
            getActivity().overridePendingTransition(R.anim.scale_translate_in, R.anim.no_anim);
            Monitor.getInstance().onEvent("personal_center_feedback");
        }
        CommonTools.onViewClicked(v);
    }

    /**
     * Reuses a contentView kept from an earlier creation and detaches it from its old parent,
     * because a view that still has a parent cannot be added to a new container. The order of
     * steps matters: appInfo is parsed before setupRecyclerViews reads it, and isActMode is read
     * before init uses it.
     */
    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        nickname = SharedPreferencesTools.getUserInfo("nickname");
        if(contentView == null) {
            contentView = inflater.inflate(
                    R.layout.fragment_xhn_personal_center, container, false);}

        appInfoJson = AppInfoManager.INSTANCE.getAppInfoJson();
        // getArguments() is dereferenced directly, so the fragment has to be created with an
        // arguments Bundle.
        isActMode = getArguments().getBoolean("isAct",false);
        if (!TextUtils.isEmpty(appInfoJson)) {
            // When the JSON is empty, appInfo keeps its value from an earlier creation of this
            // fragment instance.
            appInfo = GsonUtils.fromLocalJson(appInfoJson, AppInfoBean.DataBean.class);
        }
        ViewGroup parent = (ViewGroup) contentView.getParent();
        if (parent != null) {
            parent.removeView(contentView);
        }

        userInfoModel = new UserInfoModel(getContext());

        setupRecyclerViews();
        init();
        // Registers the @Subscribe handlers only after the grids and header views exist, since
        // those handlers touch pointsLayout, pointsView and the recycler views.
        bindRxBus();

        // Resolved after the views exist; until this line runs, messageService is null and the
        // unread updates are skipped.
        messageService = RouteServiceManager.provide(IMessageService.class, "/xhnmessage/xhn_message_service");

        return contentView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        LoginUtil.doNothing();
    }

    /**
     * Runs on every return to the screen. It updates the unread count, requests user info, which
     * reaches the header only through userInfoCallback, and asks the TodaySign singleton to
     * refresh.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (messageService != null) {
            messageService.updateUnreadCount(getContext(), messageNumView, messageRedDot);
        }
        if (userInfoModel != null) {
            userInfoModel.requestUserInfo(userInfoCallback);
        }
        TodaySign.getInstance().refresh();
    }

}
