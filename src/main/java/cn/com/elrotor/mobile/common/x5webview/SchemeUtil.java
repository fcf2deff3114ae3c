/*
 * Resolves a URI into an in-app screen, an event-bus message, a service call or a system intent,
 * and reports whether the request was consumed. In handleUri, http and https links open the in-app
 * web route, and URIs with any other foreign scheme go to the system after an optional toast. URIs
 * that start with the app's own scheme key are offered first to SchemeHandlerInstance and then
 * dispatched by their authority. openIfAllowed applies normalizeUrl, checks the scheme against the
 * persisted allow list and then calls handleUri. showSchemeToast reads the same allow list
 * alongside a parallel list of toast messages.
 */
package cn.com.elrotor.mobile.common.x5webview;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import cn.com.elrotor.composebase.autoservice.VocServiceLoader;
import cn.com.elrotor.composebase.autoservice.handlers.SchemeHandlerInstance;
import cn.com.elrotor.composebase.foreground.ForegroundManager;
import cn.com.elrotor.composebase.rxbus.RxBus;
import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.autoservice.IXinHuNanHaoService;
import cn.com.elrotor.mobile.base.customview.BaseRouter;
import cn.com.elrotor.mobile.base.customview.NewsType;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.mobile.base.route.RouteServiceManager;
import cn.com.elrotor.mobile.base.util.GsonUtils;
import cn.com.elrotor.mobile.base.util.Logcat;
import cn.com.elrotor.mobile.base.util.Tools;
import cn.com.elrotor.mobile.base.widget.MyToast;
import cn.com.elrotor.mobile.common.R;
import cn.com.elrotor.mobile.common.basicdata.usergrow.cloudpayment.CloudPaymentModel;
import cn.com.elrotor.mobile.common.beans.Witness;
import cn.com.elrotor.mobile.common.beans.videos.BenVideoDetailParams;
import cn.com.elrotor.mobile.common.db.tables.News_list;
import cn.com.elrotor.mobile.common.message.MessageUtil;
import cn.com.elrotor.mobile.common.router.IntentUtil;
import cn.com.elrotor.mobile.common.router.benshipin.BenShiPinService;
import cn.com.elrotor.mobile.common.router.umeng.IUmengService;
import cn.com.elrotor.mobile.common.router.unityar.IUnityArService;
import cn.com.elrotor.mobile.common.router.xiangwen.XiangWenService;
import cn.com.elrotor.mobile.common.rxbusevent.JumpMediaEvent;
import cn.com.elrotor.mobile.common.rxbusevent.JumpNewsChannelEvent;
import cn.com.elrotor.mobile.common.rxbusevent.JumpQXRMEvent;
import cn.com.elrotor.mobile.common.rxbusevent.JumpServiceEvent;
import cn.com.elrotor.mobile.common.rxbusevent.JumpTabMsgEvent;
import cn.com.elrotor.mobile.common.rxbusevent.JumpWatchTVEvent;
import cn.com.elrotor.mobile.common.rxbusevent.JumpZhengWuEvent;
import cn.com.elrotor.mobile.common.utils.DexterExt;
import cn.com.elrotor.mobile.common.utils.MathUtil;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;

import java.util.ArrayList;
import java.util.List;

public final class SchemeUtil {
    /**
     * The constructor is private because every member is static, so no instances are needed.
     */
    private SchemeUtil() {
    }

    /**
     * The AR service is looked up once, when the class is initialised, and may be null; the
     * openArScan branch checks for null before using it.
     */
    static IUnityArService unityArService = VocServiceLoader.loadService(IUnityArService.class);

    /**
     * 处理 Uri 相关的逻辑
     *
     * @return 是否拦截此次请求
     */
    public static boolean handleUri(Context context, Uri uri) {
        // All dispatch runs inside one try block. Any exception ends in the catch near the end and
        // the method returns false, for example parseInt on a non-numeric query value or a null
        // path in a path comparison.
        try {
            Logcat.D("scheme---" + uri.getScheme() + "---host---" + uri.getHost());
            if (uri.toString() != null && !uri.toString().startsWith(BaseApplication.INSTANCE.getString(R.string.app_ua_key))) {
                // Web links open in the app's own web route and return true, so the caller knows
                // the URL was consumed here.
                if (uri.toString().startsWith("https://") || uri.toString().startsWith("http://")) {
                    ARouter.getInstance().build("/social_sdk_library/web")
                            .withString("url", uri.toString())
                            .navigation();
                    return true;
                }
                // A toast appears only if this scheme is in the allow list and has a non-empty
                // paired message.
                showSchemeToast(uri.getScheme());
                // FLAG_ACTIVITY_NEW_TASK is needed because the intent is started from the
                // application context, not from an Activity. The method returns false even though
                // an activity was launched. If nothing can handle the intent, startActivity throws
                // and the outer catch also yields false.
                BaseApplication.INSTANCE.startActivity(new Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                return false;
            } else if (SchemeHandlerInstance.getInstance().handleUri(context, uri)) {
                return true;
            } else {
                String authority = uri.getAuthority();
                if (TextUtils.isEmpty(authority)) {
                    return false;
                }
                // The comment reply screen opens only when id passes MathUtil.isNumber. Otherwise
                // the branch falls through to the final return false.
                if (authority.equals("openCommentDetail")) {
                    String id = uri.getQueryParameter("id");
                    if (!TextUtils.isEmpty(id) && MathUtil.isNumber(id)) {
                        ARouter.getInstance().build("/comment/reply")
                                .withString("reply_id", id)
                                .navigation();
                        return true;
                    }
                } else if (authority.equals("huati")) {
                    // The topic detail needs both the path "/open" and a non-empty id. Any other
                    // path or a missing id falls through to false.
                    if (uri.getPath().equals("/open")) {
                        String id = uri.getQueryParameter("id");
                        if (!TextUtils.isEmpty(id)) {
                            ARouter.getInstance().build("/xhntopic/detail")
                                    .withString("topic_id", id)
                                    .navigation();
                            return true;
                        }
                    }
                } else if (authority.equals("jumpWatchTVPage")) {
                    // Tab switches are requested by posting an RxBus event, so whichever
                    // subscriber listens does the switch. This branch returns false even though
                    // the event was posted.
                    RxBus.getInstance().post(new JumpWatchTVEvent());
                    return false;
                } else if (authority.equals("openComplainPage")) {
                    // Query values are passed on unchecked, so a missing parameter becomes a null
                    // extra. Note that the "org_ids" query parameter is stored under the extra
                    // name "gov_ids".
                    ARouter.getInstance().build("/zhengwu/publish")
                            .withString("type_id", uri.getQueryParameter("type_id"))
                            .withString("type_ids", uri.getQueryParameter("type_ids"))
                            .withString("type_name", uri.getQueryParameter("type_name"))
                            .withString("org_id", uri.getQueryParameter("org_id"))
                            .withString("org_name", uri.getQueryParameter("org_name"))
                            .withString("gov_ids", uri.getQueryParameter("org_ids"))
                            .navigation();
                    return true;
                } else if (authority.equals("openZhengWuComplaintsListPage")) {
                    // Routes to one screen chosen by priority: org_id first, then org_ids, then
                    // classids, else the general complaint list. For example, with
                    // ?org_id=5&org_ids=1,2 only org_id is forwarded. Every route sets isNeedUid
                    // to false.
                    String classid = uri.getQueryParameter("classid");
                    String title = uri.getQueryParameter("title");
                    String orgId = uri.getQueryParameter("org_id");
                    String orgIds = uri.getQueryParameter("org_ids");
                    String typeIds = uri.getQueryParameter("classids");
                    if (!TextUtils.isEmpty(orgId)) {
                        ARouter.getInstance().build("/zhengwu/mycomplaint")
                                .withBoolean("isNeedUid", false)
                                .withString("classid", classid)
                                .withString("title", title)
                                .withString("org_id", orgId)
                                .navigation();
                        return true;
                    } else if (!TextUtils.isEmpty(orgIds)) {
                        ARouter.getInstance().build("/zhengwu/mycomplaint")
                                .withBoolean("isNeedUid", false)
                                .withString("classid", classid)
                                .withString("title", title)
                                .withString("org_ids", orgIds)
                                .navigation();
                        return true;
                    } else if (!TextUtils.isEmpty(typeIds)) {
                        ARouter.getInstance().build("/zhengwu/mycomplaint")
                                .withBoolean("isNeedUid", false)
                                .withString("title", title)
                                .withString("type_ids", typeIds)
                                .navigation();
                        return true;
                    } else {
                        ARouter.getInstance().build("/zhengwu/tousubaoliao")
                                .withBoolean("isNeedUid", false)
                                .withString("classid", classid)
                                .withString("title", title)
                                .navigation();
                        return true;
                    }
                } else if (authority.equals("openPlayGuiYangPage")) {
                    ARouter.getInstance().build("/xinguiyang/play")
                            .withString("title", uri.getQueryParameter("title"))
                            .withString("classId", uri.getQueryParameter("classId"))
                            .navigation();
                    return true;
                } else if (authority.equals("openNewsPaperPage")) {
                    // The newspaper route depends on the BaseApplication.sIsXinhunan flag. Both
                    // routes are opened with no extras.
                    ARouter.getInstance().build(BaseApplication.sIsXinhunan ? "/newspaperxhn/" :
                            "/newspaper/")
                            .navigation();
                    return true;
                } else if (authority.equals("jumpServicePage")) {
                    //跳转至服务页面
                    String type = "0";
                    if (!TextUtils.isEmpty(uri.getQueryParameter("type"))) {
                        //有需要跳转至 服务首页 某个模块的情况
                        type = uri.getQueryParameter("type");
                    }
                    RxBus.getInstance().post(new JumpServiceEvent(type));
                } else if (authority.equals("jumpZhengWuPage")) {
                    RxBus.getInstance().post(new JumpZhengWuEvent());
                } else if (authority.equals("jumpNewsChannel")) {
                    // The class id defaults to the string "0" when the query has no classid.
                    String classIdStr = "0";
                    if (!TextUtils.isEmpty(uri.getQueryParameter("classid"))) {
                        classIdStr = uri.getQueryParameter("classid");
                    }
                    RxBus.getInstance().post(new JumpNewsChannelEvent(classIdStr));
                } else if (authority.equals("jumpMediaPage")) {
                    String typeStr = uri.getQueryParameter("type");
                    // The type is parsed only after Tools.isNumber accepts it. A value such as
                    // "abc" therefore leaves the default 0 instead of throwing.
                    int type = 0;
                    if (!TextUtils.isEmpty(typeStr) && Tools.isNumber(typeStr)) {
                        type = Integer.parseInt(typeStr);
                    }
                    RxBus.getInstance().post(new JumpMediaEvent(type));
                } else if (authority.equalsIgnoreCase("openTVLivePage")) {
                    // When type is missing, a parameter-error toast is shown and the branch falls
                    // through to return false.
                    if (!TextUtils.isEmpty(uri.getQueryParameter("type"))) {
                        ARouter.getInstance().build("/watch_tv/tv_live")
                                .withString("type", uri.getQueryParameter("type"))
                                .navigation();
                        return true;
                    }
                    MyToast.show(BaseApplication.INSTANCE, "参数错误");
                } else if (authority.equals("openGreatVideoPage")) {
                    // Both classid and title are required. The sub-column screen also gets evenly
                    // spread tabs and an indicator width of "auto".
                    if (!TextUtils.isEmpty(uri.getQueryParameter("classid"))
                            && !TextUtils.isEmpty(uri.getQueryParameter("title"))) {
                        ARouter.getInstance().build("/xhnnews/cloumn/subColumnTab")
                                .withString("classid", uri.getQueryParameter("classid"))
                                .withString("title", uri.getQueryParameter("title"))
                                .withBoolean("distributeEvenly",true)
                                .withString("indicatorWidth","auto")
                                .navigation();
                        return true;
                    }
                    MyToast.show(BaseApplication.INSTANCE, "参数错误");
                } else if (authority.equals("openUrl")) {
                    // The url extra is the query value after Uri.getQueryParameter has decoded it.
                    // When it is missing, the branch falls through to false.
                    if (!TextUtils.isEmpty(uri.getQueryParameter("url"))) {
                        String url = uri.getQueryParameter("url");
                        ARouter.getInstance().build("/social_sdk_library/web")
                                .withString("url", url)
                                .navigation();
                        return true;
                    }

                } else if (authority.equals("news")) {
                    // The "news" authority serves three paths. An unknown path, or a null path
                    // (which throws and is caught), ends in false.
                    String path = uri.getPath();
                    if (path.equals("/openChannel")) {
                        // scheme://news/openChannel?classid=xxx&title=xxx&type=xxx
                        Postcard postcard = ARouter.getInstance().build("/xhnnews/cloumn/first");
                        // Only the first non-empty channel id is forwarded, checked in this order:
                        // juhe_classid, news_classids, classids, news_classid, classid. The two
                        // plural forms go into "classIds" and the two singular forms into
                        // "ParentID". For example, ?classids=1,2&classid=3 gives classIds "1,2"
                        // and no ParentID.
                        if (!TextUtils.isEmpty(uri.getQueryParameter("juhe_classid"))) {
                            postcard.withString("juhe_classid", uri.getQueryParameter("juhe_classid"));
                        } else if (!TextUtils.isEmpty(uri.getQueryParameter("news_classids"))) {
                            postcard.withString("classIds", uri.getQueryParameter("news_classids"));
                        } else if (!TextUtils.isEmpty(uri.getQueryParameter("classids"))) {
                            postcard.withString("classIds", uri.getQueryParameter("classids"));
                        } else if (!TextUtils.isEmpty(uri.getQueryParameter("news_classid"))) {
                            postcard.withString("ParentID", uri.getQueryParameter("news_classid"));
                        } else if (!TextUtils.isEmpty(uri.getQueryParameter("classid"))) {
                            postcard.withString("ParentID", uri.getQueryParameter("classid"));
                        }
                        if (!TextUtils.isEmpty(uri.getQueryParameter("title"))) {
                            postcard.withString("ParentName",uri.getQueryParameter("title"));
                        }
                        if (!TextUtils.isEmpty(uri.getQueryParameter("from"))) {
                            postcard.withString("from", uri.getQueryParameter("from"));
                        }
                        if (!TextUtils.isEmpty(uri.getQueryParameter("type"))) {
                            postcard.withString("type",uri.getQueryParameter("type"));
                        }
                        // news_lbo takes priority over lbo. Both are stored under the same extra
                        // name, "lbo".
                        if (!TextUtils.isEmpty(uri.getQueryParameter("news_lbo"))){
                            postcard.withString("lbo",uri.getQueryParameter("news_lbo"));
                        } else if (!TextUtils.isEmpty(uri.getQueryParameter("lbo"))){
                            postcard.withString("lbo",uri.getQueryParameter("lbo"));
                        }
                        if (!TextUtils.isEmpty(uri.getQueryParameter("open_ts"))){
                            postcard.withString("open_ts",uri.getQueryParameter("open_ts"));
                        }
                        // The postcard collects all its optional extras first and navigates only
                        // once, so it must be fully built before this call.
                        postcard.navigation();
                        return true;
                    } else if (path.equals("/openDetail")) {
                        // scheme://news/openDetail?news_type=xxx&news_id=xxx 或 ?id=xxx&classid=xxx
                        if (!TextUtils.isEmpty(uri.getQueryParameter("news_type"))){
                            BaseRouter router = new BaseRouter();
                            router.newsType = NewsType.Companion.fromString(uri.getQueryParameter("news_type"));
                            router.newsId = uri.getQueryParameter("news_id");
                            if (!TextUtils.isEmpty(uri.getQueryParameter("classid"))) {
                                router.classId = uri.getQueryParameter("classid");
                            }
                            IntentUtil.startActivityByRouter(context,router);
                            return true;
                        }
                        // In the fallback form, zt, from and isAtlas are parsed with parseInt. A
                        // non-numeric value throws NumberFormatException, which the outer catch
                        // turns into false with no navigation.
                        News_list news_list = new News_list();
                        if(!TextUtils.isEmpty(uri.getQueryParameter("id"))){
                            news_list.newsID = uri.getQueryParameter("id");
                        }
                        if(!TextUtils.isEmpty(uri.getQueryParameter("classid"))){
                            news_list.ClassID = uri.getQueryParameter("classid");
                        }
                        if(!TextUtils.isEmpty(uri.getQueryParameter("zt"))){
                            news_list.zt = Integer.parseInt(uri.getQueryParameter("zt"));
                        }
                        if(!TextUtils.isEmpty(uri.getQueryParameter("from"))){
                            news_list.from = Integer.parseInt(uri.getQueryParameter("from"));
                        }
                        if(!TextUtils.isEmpty(uri.getQueryParameter("isAtlas"))){
                            news_list.IsAtlas = Integer.parseInt(uri.getQueryParameter("isAtlas"));
                        }
                        // Whether this check applies at all depends on the isBenShiPin boolean
                        // resource. When it applies, the video parameters are serialised to JSON
                        // and passed as one string extra.
                        if (BaseApplication.INSTANCE.getResources().getBoolean(R.bool.isBenShiPin)){
                            // 4 和 14 为视频类新闻
                            if (news_list.IsAtlas == 4 || news_list.IsAtlas == 14) {
                                BenVideoDetailParams params = new BenVideoDetailParams();
                                params.setClassId(news_list.ClassID);
                                params.setVideoId(news_list.newsID);
                                params.setSingle(false);
                                params.setFromNewsList(true);
                                String benVideoParams = GsonUtils.toJson(params);

                                ARouter.getInstance().build("/video/ben/detail")
                                        .withString("benVideoParams",benVideoParams)
                                        .navigation();
                                return true;
                            }
                        }

                        // All other news items open through the router that News_list builds from
                        // the fields set above.
                        IntentUtil.startActivityByRouter(context,news_list.getRouter());
                        return true;
                    } else if (path.equals("/openOtherNews")) {
                        // A missing classid or title is sent as an empty string rather than null.
                        String classid = "";
                        String title = "";
                        if (!TextUtils.isEmpty(uri.getQueryParameter("classid"))) {
                            classid = uri.getQueryParameter("classid");
                        }
                        if (!TextUtils.isEmpty(uri.getQueryParameter("title"))) {
                            title = uri.getQueryParameter("title");
                        }
                        ARouter.getInstance().build("/xhnnews/cloumn/subColumnTab")
                                .withString("classid", classid)
                                .withString("title", title)
                                .navigation();
                        return true;
                    }
                } else if ("zhengwu".equalsIgnoreCase(authority)) {
                    // The authority and path are both compared without regard to case. This branch
                    // returns true for any path, including one that matched neither case and
                    // opened nothing.
                    String path = uri.getPath();
                    if ("/showDepartmentPage".equalsIgnoreCase(path)) {
                        // type_id is added only when present, so the department screen may get no
                        // extras.
                        Postcard postcard =  ARouter.getInstance().build("/zhengwu/dept");
                        if (!TextUtils.isEmpty(uri.getQueryParameter("type_id"))){
                            postcard.withString("type_id",uri.getQueryParameter("type_id"));
                        }
                        postcard.navigation();
                    } else if ("/searchWenzheng".equalsIgnoreCase(path)) {
                        if (BaseApplication.sIsXinhunan){
                            ARouter.getInstance().build("/xhnsearch/search_v2")
                                    .withInt("type",2)
                                    .navigation();
                        } else {
                            ARouter.getInstance().build("/xhnsearch/search_v2")
                                    .withInt("type",2)
                                    .navigation();
                        }
                    }
                    return true;
                } else if (authority.equals("openGovermentLeader")) {
                    // A missing title or type is forwarded as an empty string, not null.
                    String title = "";
                    String type = "";
                    if (!TextUtils.isEmpty(uri.getQueryParameter("title"))) {
                        title = uri.getQueryParameter("title");
                    }
                    if (!TextUtils.isEmpty(uri.getQueryParameter("type"))) {
                        type = uri.getQueryParameter("type");
                    }
                    ARouter.getInstance().build("/leader/commonactivity")
                            .withString("title", title)
                            .withString("type", type)
                            .navigation();
                    return true;
                } else if (authority.equals("openComplaintsPage")) {
                    // open_ts is forwarded unchecked and may be null. The complaint service is
                    // looked up again on every call.
                    String openTs = uri.getQueryParameter("open_ts");
                    VocServiceLoader.loadService(XiangWenService.class).openComplaint(openTs);
                    return true;
                } else if (authority.equals("openWitnessSubmitPage")) {
                    // The permission check uses the current foreground activity. Navigation is
                    // deferred to onGranted, so true is returned before the user answers, and
                    // nothing opens if the permissions are denied.
                    DexterExt.checkPermissions(ForegroundManager.getInstance().getCurrentActivity(), DexterExt.permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA), new DexterExt.CheckPermissionCallback() {
                        @Override
                        public void onGranted() {
                            ARouter.getInstance().build("/video/witness/submit").navigation();
                        }
                    });

                    return true;
                } else if (authority.equals("openXiangYingSubmitPage")) {
                    ARouter.getInstance().build("/xiangying/submit")
                            .navigation();
                    return true;
                } else if (authority.equals("openPersonalCenter")) {
                    ARouter.getInstance().build("/user/activityxhn")
                            .navigation();
                    return true;
                } else if (authority.equals("openUserManagement")) {
                    ARouter.getInstance().build("/user/managementactivity").navigation();
                    return true;
                } else if (authority.equalsIgnoreCase("openMiniProgram")) {
                    // The share service is resolved by its route path. If it is unavailable,
                    // nothing happens. Both mini-program branches fall through to the final return
                    // false.
                    IUmengService service = RouteServiceManager.provide(IUmengService.class, "/social_sdk_library/custom_share_service");
                    if (service != null) {
                        service.openMiniProgram(uri);
                    }
                } else if (authority.equalsIgnoreCase("shareMiniProgram")) {
                    IUmengService service = RouteServiceManager.provide(IUmengService.class, "/social_sdk_library/custom_share_service");
                    if (service != null) {
                        service.shareFromUri(uri);
                    }
                } else if (authority.equals("jumpTab")) {
                    // id is required. If it is missing, parseInt throws, no event is posted and
                    // the outer catch returns false. page defaults to "0".
                    String idStr = uri.getQueryParameter("id");
                    String page = "0";
                    if (!TextUtils.isEmpty(uri.getQueryParameter("page"))) {
                        page = uri.getQueryParameter("page");
                    }
                    RxBus.getInstance().post(new JumpTabMsgEvent(Integer.parseInt(idStr),Integer.parseInt(page)));
                } else if (authority.equals("openBenVideo")) {
                    //跳转视频详情页面
                    String params = uri.getQueryParameter("params");
                    // The raw params string is handed to the video service, which does its own
                    // parsing.
                    VocServiceLoader.loadService(BenShiPinService.class).openBenVideo(params);
                } else if (authority.equals("openShortVideoDetail")) {
                    String params = uri.getQueryParameter("params");
                    // params must be JSON for a Witness. Empty params, or JSON that parses to
                    // null, shows a video-data-error toast.
                    if (!TextUtils.isEmpty(params)) {
                        Witness witnessNews = GsonUtils.fromLocalJson(params, Witness.class);
                        if (witnessNews != null) {

                            // A status of -1 returns false at once and opens nothing.
                            if (witnessNews.status == -1) {
                                return false;
                            } else {
                                ArrayList<Witness> witnessList = new ArrayList<>();
                                witnessList.add(witnessNews);
                                String type = uri.getQueryParameter("type");
                                Postcard postcard = null;
                                // A type of "1" opens the author's home page using userid. Any
                                // other type opens the detail screen with a one-element ArrayList,
                                // which can be passed as a Serializable extra.
                                if (!TextUtils.isEmpty(type) && type.equals("1")) {
                                    postcard = ARouter.getInstance().build("/witness/personal_home_page")
                                            .withString("uid", witnessNews.userid);
                                } else {
                                    postcard = ARouter.getInstance().build("/video/witness/detail")
                                            .withString("witnessId", witnessNews.id)
                                            .withBoolean("isFromNewsList", true)
                                            .withSerializable("videoList", witnessList);
                                }
                                if (postcard != null) {
                                    postcard.navigation();
                                }
                            }
                        } else {
                            MyToast.show(BaseApplication.INSTANCE, "视频数据出错");
                        }
                    } else {
                        MyToast.show(BaseApplication.INSTANCE, "视频数据出错");
                    }
                } else if (authority.equals("openShortVideoActivity")) {
                    String params = uri.getQueryParameter("params");
                    TextUtils.isEmpty(params);
                } else if (authority.equals("openCloudPayment")) {
                    //云缴费使用
                    String itemCode = uri.getQueryParameter("itemCode");
                    // itemCode is required. A logged-in user refreshes the payment model for that
                    // code. Otherwise the login screen opens and the payment is not resumed. All
                    // three outcomes return true.
                    if (!TextUtils.isEmpty(itemCode)) {
                        if (SharedPreferencesTools.isLogin()) {
                            CloudPaymentModel.getInstance(itemCode).refresh();
                        } else {
                            ARouter.getInstance().build("/user/login").navigation();
                        }
                    } else {
                        MyToast.show(BaseApplication.INSTANCE, "参数错误");
                    }
                    return true;
                } else if (authority.equals("openCashier")) {
                    String siteId = uri.getQueryParameter("siteId");
                    String orderId = uri.getQueryParameter("orderId");

                    // The cashier needs both siteId and orderId. The branch returns true even when
                    // only the error toast is shown.
                    if (!TextUtils.isEmpty(siteId) && !TextUtils.isEmpty(orderId)) {
                        ARouter.getInstance().build("/pay/cashier")
                                .withString("siteId", siteId)
                                .withString("orderId", orderId)
                                .navigation();
                    } else {
                        MyToast.show(BaseApplication.INSTANCE, "参数错误");
                    }
                    return true;
                } else if (authority.equals("openMessageList")) {
                    String message_type_id = uri.getQueryParameter("message_type_id");
                    String tag_type_id = uri.getQueryParameter("tag_type_id");
                    String need_login = uri.getQueryParameter("need_login");
                    String title = uri.getQueryParameter("title");
                    // message_type_id is required, and a missing one shows a toast and ends in
                    // false. Otherwise the result of MessageUtil.openMessageList becomes this
                    // method's result, with need_login passed through as a string.
                    if (TextUtils.isEmpty(message_type_id)) {
                        MyToast.show(BaseApplication.INSTANCE, "参数错误");
                    } else {
                        return MessageUtil.openMessageList(message_type_id, tag_type_id, title, need_login, true);
                    }
                } else if (authority.equals("openPushList")) {
                    // The push list always opens with a fixed title.
                    ARouter.getInstance().build("/xhnnews/pushlist")
                            .withString("title", "要闻推送")
                            .navigation();
                    return true;
                } else if (authority.equals("openXiangWenComplaintList")) {
                    //参数解析

                    String type = uri.getQueryParameter("type");
                    String title = uri.getQueryParameter("title");
                    String openTs = uri.getQueryParameter("open_ts");
                    // An empty or missing type defaults to "0". title and open_ts are forwarded
                    // unchecked.
                    if (TextUtils.isEmpty(type)) {
                        type = "0";
                    }
                    VocServiceLoader.loadService(XiangWenService.class)
                            .openComplaintList(type, title, openTs);
                    return true;
                } else if (authority.equals("openRiverChiefSearch")) {
                    ARouter.getInstance().build("/riverchief/area").navigation();
                    return true;
                } else if (authority.equals("openZhengWuDetail")) {
                    String articleId = uri.getQueryParameter("articleId");
                    // Without an articleId nothing opens. In either case the branch falls through
                    // to the final return false.
                    if (!TextUtils.isEmpty(articleId)) {
                        ARouter.getInstance().build("/zhengwu/detail").withString("id", articleId).navigation();
                    }
                } else if (authority.equals("openScan")) {
                    //扫码   scheme://host/openScan
                    DexterExt.checkPermission(ForegroundManager.getInstance().getCurrentActivity(), Manifest.permission.CAMERA, new DexterExt.CheckPermissionCallback() {
                        @Override
                        public void onGranted() {
                            ARouter.getInstance().build("/scan/activity").withBoolean("isJS", false).navigation();
                        }
                    }, true);
                    return true;
                } else if (authority.equals("openArScan")) {
                    //ar扫码   scheme://host/openArScan
                    DexterExt.checkPermission(ForegroundManager.getInstance().getCurrentActivity(), Manifest.permission.CAMERA, new DexterExt.CheckPermissionCallback() {
                        @Override
                        public void onGranted() {
                            // The callback captures the context passed to handleUri. It does
                            // nothing when no AR service was loaded.
                            if (unityArService != null) {
                                unityArService.openArScan(context);
                            }
                        }
                    }, true);
                    return true;
                } else if (authority.equals("openSearch")) {
                    // scheme://${host}/openSearch
                    if (BaseApplication.sIsXinhunan) {
                        ARouter.getInstance().build("/xhnsearch/search_v2").navigation();
                    } else {
                        ARouter.getInstance().build("/xhnsearch/search_v2").navigation();
                    }
                    return true;
                } else if (authority.equals("openUserCenter")) {
                    // The personal center route is chosen by the sIsXinhunan flag.
                    if (BaseApplication.sIsXinhunan) {
                        ARouter.getInstance().build("/user/activityxhn").navigation();
                    } else {
                        ARouter.getInstance().build("/user/activityxhncloud").navigation();
                    }
                    return true;
                } else if (authority.equals("openLiveMain")) {
                    // module_id is required. Without it nothing opens, and the branch ends in
                    // false either way.
                    String moduleID = uri.getQueryParameter("module_id");
                    if (!TextUtils.isEmpty(moduleID)) {
                        ARouter.getInstance().build("/live/home")
                                .withString("module_id", moduleID)
                                .navigation();
                    }
                } else if (authority.equals("jumpCloud")) {
                    JumpQXRMEvent jumpEvent;

                    // A type of exactly "1" posts event value 1. Any other value, including a
                    // missing one, posts 0. Writing the test as "1".equals(...) also avoids a null
                    // check.
                    if ("1".equals(uri.getQueryParameter("type"))) {
                        jumpEvent = new JumpQXRMEvent(1);
                    } else {
                        jumpEvent = new JumpQXRMEvent(0);
                    }
                    RxBus.getInstance().post(jumpEvent);
                } else if (authority.equals("openWeMedia")) {
                    // The inner try catches only NumberFormatException. Any other failure from the
                    // service goes to the outer catch.
                    try {
                        String weMediaId = uri.getQueryParameter("id");
                        if (!TextUtils.isEmpty(weMediaId)) {
                            VocServiceLoader.loadService(BenShiPinService.class).openWeMedia(context, weMediaId);
                        }
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                } else if (authority.equals("openMediaNumber")) {
                    // The whole URI string is searched for substrings, so the order of these
                    // checks decides the result. A URI containing both "group" and "all" opens the
                    // home screen. One containing "all" opens the focus list with "0", and one
                    // containing "myFocused" opens it with "1". A match anywhere in the URI,
                    // including the query, counts.
                    if (uri.toString().contains("group")) {
                        VocServiceLoader.loadService(IXinHuNanHaoService.class).startXinHuNanHaoHome();
                    } else if (uri.toString().contains("all")) {
                        VocServiceLoader.loadService(IXinHuNanHaoService.class).startXinHuNanHaoFocusListActivity("0");
                    } else if (uri.toString().contains("myFocused")) {
                        VocServiceLoader.loadService(IXinHuNanHaoService.class).startXinHuNanHaoFocusListActivity("1");
                    }
                }
            }
        } catch (Exception e) {
            // The error is logged and the method continues to the final return false.
            Logcat.E("Uri Parse Error");
            e.printStackTrace();
        }
        // Reached by unknown authorities and by branches without their own return, so these report
        // the URI as not intercepted.
        return false;
    }

    private static void showSchemeToast(String scheme) {
        // Without a scheme nothing can be matched, so no toast is shown.
        if (TextUtils.isEmpty(scheme)) {
            return;
        }
        // allowScheme and allowSchemeToast are parallel lists, matched by index. For example, with
        // schemes ["a","b"] and toasts ["","hi"], scheme "b" is at index 1 and shows "hi", while
        // "a" has an empty message and shows nothing.
        List<String> allowScheme = SharedPreferencesTools.getAllowScheme();
        List<String> allowSchemeToast = SharedPreferencesTools.getAllowSchemeToast();
        // A null list, or an empty toast list, means no toast at all.
        if (allowScheme != null && allowSchemeToast != null && allowSchemeToast.size() > 0) {
            for (int i = 0; i < allowScheme.size(); i++) {
                if (allowScheme.get(i).equals(scheme)) {
                    // The size check keeps a toast list shorter than the scheme list from causing
                    // an out-of-range read.
                    if (allowSchemeToast.size() > i && !TextUtils.isEmpty(allowSchemeToast.get(i))) {
                        MyToast.show(BaseApplication.INSTANCE, allowSchemeToast.get(i));
                    }
                    // The first matching scheme ends the search, whether or not a toast was shown.
                    return;
                }
            }
        }
    }


    public static String normalizeUrl(String url) {
        // A null or empty URL is returned unchanged. Otherwise surrounding whitespace is removed
        // first.
        if (!TextUtils.isEmpty(url)) {
            url = url.trim();
            if (url.contains("xhnscheme")) {
                // Every occurrence of "xhnscheme" is replaced with the app_ua_key string, not only
                // one in the scheme position.
                url = url.replaceAll("xhnscheme", BaseApplication.INSTANCE.getString(R.string.app_ua_key));
            }
        }
        return url;

    }

    /**
     * 判断是否有Scheme允许执行 如果是，执行后返回true,否则返回false
     */
    public static boolean openIfAllowed(String url) {
        // Normalising first turns the placeholder scheme into the app's own key, so it can match
        // an allow-list entry and pass handleUri's prefix test.
        url = normalizeUrl(url);
        List<String> allowScheme = SharedPreferencesTools.getAllowScheme();
        // With no stored allow list, nothing is opened and the result is false.
        if (allowScheme != null) {
            Uri uri = Uri.parse(url);
            for (int i = 0; i < allowScheme.size(); i++) {
                // Schemes are compared with equals, so the match is case-sensitive.
                if (uri.getScheme() != null  && uri.getScheme().equals(allowScheme.get(i))) {
                    // handleUri runs with the application context, and its return value is
                    // ignored. Once the scheme is allowed, this method returns true whether or not
                    // a handler acted.
                    SchemeUtil.handleUri(BaseApplication.INSTANCE, uri);
                    return true;
                }
            }
        }
        return false;
    }
}
