package cn.com.elrotor.mobile.common.basicdata.welcome;

import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.Log;

import cn.com.elrotor.composebase.beans.BaseBean;
import cn.com.elrotor.composebase.foreground.ForegroundManager;
import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.model.BaseCallbackInterface;
import cn.com.elrotor.mobile.base.model.BaseModel;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.mobile.base.util.GsonUtils;
import cn.com.elrotor.mobile.base.util.Tools;
import cn.com.elrotor.mobile.common.basicdata.welcome.api.WelcomeApi;
import cn.com.elrotor.mobile.common.basicdata.welcome.bean.RefreshBg;
import cn.com.elrotor.mobile.common.basicdata.welcome.bean.WelcomeBean;
import cn.com.elrotor.mobile.common.basicdata.welcome.bean.WelcomeImage;
import cn.com.elrotor.mobile.common.basicdata.welcome.bean.WelcomeVideo;
import cn.com.elrotor.mobile.common.basicdata.welcome.bean.cloud.CloudWelcomeBean;
import cn.com.elrotor.mobile.common.db.NewsDBHelper;
import cn.com.elrotor.mobile.common.db.tables.Dingyue_list_base;
import cn.com.elrotor.mobile.common.db.tables.Welcome_ad;
import cn.com.elrotor.mobile.common.utils.CommonTools;
import cn.com.elrotor.mobile.network.observer.NetworkObserver;

import com.google.gson.reflect.TypeToken;
import com.j256.ormlite.dao.RuntimeExceptionDao;

import java.util.ArrayList;
import java.util.List;

/**
 * 欢迎页相关数据拉取、缓存等处理
 */
public class WelcomeInstance extends BaseModel implements ForegroundManager.Listener {
    /**
     * volatile so the double-checked lock in getInstance never hands out a partly built instance.
     */
    private static volatile WelcomeInstance instance;
    private static final String TAG = "WelcomeInstance";
    private static final String ROBOT_PREF_KEY = "robot_pref_key_v2";
    // 是否是全面屏
    public static boolean isTallScreen = (double) Tools.get_screenHeight(BaseApplication.INSTANCE) /
            Tools.get_screenWidth(BaseApplication.INSTANCE) >= 2 ? true : false;

    /**
     * Used for refreshes started by the app coming to the foreground; it only logs the outcome.
     */
    BaseCallbackInterface callback = new BaseCallbackInterface() {
        @Override
        public void onSuccess(Object model) {
            Log.i(TAG, "Welcome instance refresh data successfully.");
        }

        @Override
        public void onFailure(Object model) {
            // Server failures arrive as BaseBean and log their message; any other object gets a
            // generic line.
            if (model instanceof BaseBean) {
                Log.e(TAG, ((BaseBean) model).message);
            } else {
                Log.e(TAG, "Welcome instance refresh data failed.");
            }
        }

        @Override
        public void onFinish() {
        }
    };

    /**
     * Registering here means each return to the foreground refreshes the welcome data for as long
     * as the singleton lives.
     */
    private WelcomeInstance() {
        ForegroundManager.getInstance().addListener(this);
        saveRobotText(SharedPreferencesTools.getCommonDataString(ROBOT_PREF_KEY, ""), false);
    }

    /**
     * The first check skips locking once the instance exists; the second, inside the lock, stops
     * two threads from both creating one.
     */
    public static WelcomeInstance getInstance() {
        if (instance == null) {
            synchronized (WelcomeInstance.class) {
                if (instance == null) {
                    instance = new WelcomeInstance();
                }
            }
        }
        return instance;
    }

    /**
     * Returns the title of each RefreshBg in order. Bad JSON or null content gives an empty list
     * instead of an exception, and null titles are kept as null entries.
     */
    public static List<String> parseRefreshTitles(String jsonArrayStr) {
        List<String> refreshTitles = new ArrayList<>();
        try {
            List<RefreshBg> content = GsonUtils.fromLocalJson(jsonArrayStr, new TypeToken<List<RefreshBg>>() {
            }.getType());
            if (content != null) {
                for (int i = 0; i < content.size(); i++) {
                    refreshTitles.add(content.get(i).title);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return refreshTitles;
    }

    /**
     * save 为 true 时将文本存入缓存
     *
     * @param possibleText
     * @param save
     */
    private void saveRobotText(String possibleText, boolean save) {
        // With save false nothing is stored.
        if (save) {
            SharedPreferencesTools.setCommonDataString(ROBOT_PREF_KEY, possibleText);
            return;
        }
    }

    /**
     * 标记展示的欢迎页广告
     *
     * @param welcomeAd
     * @return
     */
    public static int markAdShown(Welcome_ad welcomeAd) {
        // Sets the flag on the passed object and writes it by its ID. The return value is the
        // number of updated rows, 0 when no row has that ID.
        welcomeAd.hasShow = Boolean.TRUE;
        RuntimeExceptionDao<Welcome_ad, Integer> adDao = NewsDBHelper.getHelper(BaseApplication.INSTANCE).getCachedDao(Welcome_ad.class);
        int updateCount = adDao.update(welcomeAd);
        return updateCount;
    }

    @Override
    public void onGoForeground() {
        // Each foreground switch starts a network refresh; nothing here limits how often.
        refreshWelcome(callback);
    }

    @Override
    public void onGoBackground() {
    }


    /**
     * 获取可以播放展示的广告
     *
     * @return
     */
    public List getUnshownAds() {
        // 获取所有广告信息
        RuntimeExceptionDao<Welcome_ad, Integer> adDao = NewsDBHelper.getHelper(BaseApplication.INSTANCE).getCachedDao(Welcome_ad.class);

        // A cache time of 0 means no refresh has finished yet, so there is nothing to expire. A
        // time from an earlier day wipes every cached ad, so stale ads are not shown on a new day.
        long adCacheTime = SharedPreferencesTools.getWelcomeAdCacheTime();
        if(adCacheTime > 0 && !DateUtils.isToday(adCacheTime)) {
            // 每天清除初始化
            List<Welcome_ad> allAds = adDao.queryForAll();
            if (allAds != null && allAds.size() > 0) {
                adDao.delete(adDao.queryForAll());
            }
        }

        // 获取所有未展示的广告信息
        List<Welcome_ad> shownAds = adDao.queryForEq("hasShow", false);
        // Unshown ads are returned as they are, so every ad is shown once before any repeats.
        if (shownAds != null && shownAds.size() > 0) {
            return shownAds;
        }

        // 若都展示完了 则再次循环展示
        List<Welcome_ad> adList = adDao.queryForAll();
        // When every ad has been shown, all flags are reset and the cycle starts again; for
        // example, 3 shown ads become 3 unshown ones.
        if (adList != null && adList.size() > 0) {
            for (int i = 0; i < adList.size(); i++) {
                Welcome_ad welcomeAd = adList.get(i);
                welcomeAd.hasShow = Boolean.FALSE;
                adDao.update(welcomeAd);
            }
        }

        // Queried again after the reset; an empty table still yields an empty list.
        return adDao.queryForEq("hasShow", false);
    }

    /**
     * Fetches the welcome config and merges its images by position into the Welcome_ad table.
     * Existing rows are updated in place, extra new items are created and surplus old rows are
     * deleted. The cache time is then stamped and the callback gets the current unshown ads.
     */
    public void refreshWelcome(final BaseCallbackInterface callback) {

        WelcomeApi.fetchWelcome(new NetworkObserver<BaseBean>(this) {
            @Override
            public void onFailure(BaseBean baseBean) {
                callback.onFailure(baseBean);
            }

            @Override
            public void onSuccess(BaseBean bean) {
                // Only state code 1 is treated as success; any other code goes to onFailure with
                // the bean.
                if(bean.statecode == 1) {
                    List<WelcomeImage> pic = null;
                    WelcomeBean data = null;
                    RuntimeExceptionDao<Welcome_ad, Integer> adDao = NewsDBHelper.getHelper(BaseApplication.INSTANCE).getCachedDao(Welcome_ad.class);
                    List<Welcome_ad> oldAdList = adDao.queryForAll();
                    // Only a CloudWelcomeBean supplies pictures. Any other bean leaves pic null,
                    // so sum stays 0 and the loop below deletes every old row.
                    if( bean instanceof CloudWelcomeBean) {
                        CloudWelcomeBean cloudWelcomeBean = (CloudWelcomeBean)bean;
                        data = cloudWelcomeBean.data;
                        pic = data.pics;
                    }
                    if (data != null) {
                        SharedPreferencesTools.setWelcomeShowTime(data.welcome_show_time);
                    }
                    int sum = 0;
                    if (pic != null && pic.size() > 0) {
                        for (int i = 0; i < pic.size(); i++) {
                            WelcomeImage bannerData = pic.get(i);
                            Welcome_ad welcomeAd = new Welcome_ad();
                            welcomeAd.ImageUrl = bannerData.imageUrl;
                            // Images are preloaded while the data is cached, so they can be ready
                            // when the welcome page appears; empty URLs are skipped.
                            if (!TextUtils.isEmpty(welcomeAd.ImageUrl)) {
                                CommonTools.preloadImage(WelcomeInstance.this.context, bannerData.imageUrl);
                            }
                            welcomeAd.url = bannerData.url;
                            // type is copied only when it passes the number check; otherwise the
                            // row keeps its default type.
                            if (Tools.isNumber(bannerData.type)) {
                                welcomeAd.type = Integer.parseInt(bannerData.type);
                            }
                            WelcomeVideo video = bannerData.video;
                            if (video != null) {
                                welcomeAd.videoJson = GsonUtils.toJson(video);
                                welcomeAd.videoCover = bannerData.video.getCoverUrl();
                                welcomeAd.videoUrl = bannerData.video.getVideoUrl();
                                welcomeAd.muted = bannerData.video.getMuted();
                            }
                            if (bannerData.direct != null) {
                                welcomeAd.direct = Integer.parseInt(bannerData.direct);
                            }
                            if (bannerData.banner != null) {
                                welcomeAd.banner = Integer.parseInt(bannerData.banner);
                            }
                            if (bannerData.width != null) {
                                welcomeAd.width = Integer.parseInt(bannerData.width);
                            }
                            if (bannerData.height != null) {
                                welcomeAd.height = Integer.parseInt(bannerData.height);
                            }
                            if (!TextUtils.isEmpty(bannerData.tag)) {
                                welcomeAd.tag = bannerData.tag;
                            }
                            welcomeAd.adID = bannerData.iD;
                            // 与旧缓存按位置对比，有差异则更新，超出部分新建
                            if (oldAdList != null && oldAdList.size() > sum) {
                                Welcome_ad oldWelcomeAd = oldAdList.get(sum);
                                if (!oldWelcomeAd.isSameAs(welcomeAd)) {
                                    welcomeAd.ID = oldWelcomeAd.ID;
                                    adDao.update(welcomeAd);
                                }
                            } else {
                                adDao.create(welcomeAd);
                            }
                            sum++;
                        }
                    }

                    // Old rows past the new count are deleted; for example, 3 old and 2 new
                    // removes old row 2.
                    if (oldAdList != null && oldAdList.size() > sum) {
                        for (int i = sum; i < oldAdList.size(); i++) {
                            adDao.delete(oldAdList.get(i));
                        }
                    }
                    // Stamping the time marks the cache as fresh for today, so getUnshownAds in
                    // the next line does not wipe what was just saved.
                    SharedPreferencesTools.setWelcomeAdCacheTime(System.currentTimeMillis());
                    callback.onSuccess(getUnshownAds());
                } else {
                    callback.onFailure(bean);
                }
            }
        });
    }

    /**
     * True only when a stored subscription class with this id has class type "tuijian", ignoring
     * case; an empty id or unknown class gives false.
     */
    public boolean isRecommendClass(String classId) {
        if (!TextUtils.isEmpty(classId)) {
            Dingyue_list_base classItem = NewsDBHelper.getDingyueByClassId(classId);
            if (classItem != null) {
                return "tuijian".equalsIgnoreCase(classItem.getClassType());
            }
        }
        return false;
    }
}
