/*
 * Keeps the app's local state in seven SharedPreferences files and offers typed static getters and
 * setters over them: user data, settings, guide flags, like records, read marks, search history,
 * location and server-sent config. Every public accessor reaches its file through getPreferences,
 * which picks the given Context or the application context and, on its first run, also fills the
 * cached readHistoryList string. Writes go through apply(), so the in-memory values change at once
 * and the disk write happens in the background, and a getter called right after a setter already
 * sees the new value. Lists are stored as JSON strings and parsed with GsonUtils into
 * ArrayList<String>, and an empty string gives an empty list.
 */
package cn.com.elrotor.mobile.base.preferencefile;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import cn.com.elrotor.composebase.ComposeBaseApplication;
import cn.com.elrotor.mobile.base.util.GsonUtils;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * 本地配置文件（SharedPreferences）读写工具。
 * Methods without a Context argument use the application context. A null Context falls back to
 * the application context as well. Every getter reads the same key its setter writes.
 */
public class SharedPreferencesTools {

    /**
     * 用户信息。NewsDetailApi and PersonalCenterActivity open this file by name too.
     */
    private static final String FILE_USER_INFO = "USERINFO";
    /**
     * 应用设置与服务端下发的配置
     */
    private static final String FILE_SETTINGS = "app_settings";
    /**
     * 任意key的通用数据，见 getCommonData* / setCommonData*
     */
    private static final String FILE_COMMON_DATA = "common_data";
    /**
     * 引导页是否显示，每个引导一个key
     */
    private static final String FILE_GUIDE = "guide";
    /**
     * 点赞记录，key为类型前缀加id
     */
    private static final String FILE_ZAN = "zan";
    /**
     * 已读新闻，key为新闻id
     */
    private static final String FILE_NEWS_READ = "news_read_history";
    /**
     * 搜索历史，每种搜索类型一个key
     */
    private static final String FILE_SEARCH_HISTORY = "search_history";

    /**
     * Lives in FILE_USER_INFO, not in the settings file; isLogin reads it through getUserInfo.
     */
    private static final String KEY_OAUTH_TOKEN = "oauth_token";

    /**
     * Each KEY_ constant from here to the location keys is read and written only in FILE_SETTINGS.
     */
    private static final String KEY_TEXT_SIZE = "text_size";
    private static final String KEY_AUTO_UPDATE = "auto_update";
    private static final String KEY_AI_PUSH = "ai_push";
    private static final String KEY_AUTO_PLAY_VIDEO = "auto_play_video";
    private static final String KEY_BIG_SCREEN_MODE = "xhn_big_screen_mode";
    private static final String KEY_IS_FIRST = "is_first";
    private static final String KEY_COLUMN_BACKUP = "column_backup";
    private static final String KEY_LANMU_SETED = "lanmu_seted";
    private static final String KEY_READ_HISTORY_LIST = "read_history_list";
    private static final String KEY_ALLOW_SCHEME = "allow_scheme";
    private static final String KEY_ALLOW_SCHEME_TOAST = "allow_scheme_toast";
    private static final String KEY_NEWS_TOP_BG = "news_top_bg";
    private static final String KEY_REFRESH_TEXT = "refresh_text";
    private static final String KEY_UUID_TOKEN = "uuid_token";
    private static final String KEY_VVIP = "vvip";
    private static final String KEY_RECORD_MAX_DURATION = "record_max_duration";
    private static final String KEY_RECORD_FILE_MAX_SIZE = "record_file_max_size";
    private static final String KEY_HUODONG = "huodong";
    private static final String KEY_HUODONG_DATE = "huodong_date";
    private static final String KEY_HUODONG_LAST_PIC = "huodong_last_pic";
    private static final String KEY_NEWS_DETAIL_CSS = "news_detail_css";
    private static final String KEY_NEWS_DETAIL_JS = "news_detail_js";
    private static final String KEY_NEWS_VIDEO_SHARE_JS = "news_video_share_js";
    private static final String KEY_WELCOME_AD_CACHE_TIME = "welcome_ad_cache_time";
    private static final String KEY_WELCOME_SHOW_TIME = "welcome_show_time";
    private static final String KEY_LAST_SYS_MESSAGE_TIME = "last_sys_message_time";
    private static final String KEY_PUSH_DEVICE_TOKEN = "push_device_token";
    private static final String KEY_JUMP_NEWS_CHANNEL = "jump_news_channel";
    private static final String KEY_NEW_VERSION_NAME = "new_version_name";
    private static final String KEY_NEW_VERSION_CODE = "new_version_code";
    private static final String KEY_LOCATION_COUNTRY = "location_country";
    private static final String KEY_LOCATION_LATITUDE = "location_latitude";
    private static final String KEY_LOCATION_LONGITUDE = "location_longitude";
    private static final String KEY_LOCATION_PROVINCE = "location_province";
    private static final String KEY_LOCATION_CITY = "location_city";
    private static final String KEY_LOCATION_CITY_NAME = "location_city_name";
    private static final String KEY_LOCATION_DISTRICT = "location_district";
    private static final String KEY_LOCATION_ADDRESS = "location_address";
    private static final String KEY_LOCATION_AD_CODE = "location_ad_code";

    /**
     * Keys in FILE_GUIDE. A missing key reads as true in isShowGuide, so a new guide shows until
     * it is cancelled.
     */
    private static final String GUIDE_NEWS_DETAIL = "news_detail_guide";
    private static final String GUIDE_BEN_SHI_PIN = "ben_shi_pin_guide";

    /**
     * Prefixes that give each like type its own key space in FILE_ZAN. For the same id "12", a
     * news like is stored under "news_12" and a comment like under "comment_12", so the two never
     * clash.
     */
    private static final String ZAN_NEWS = "news_";
    private static final String ZAN_COMMENT = "comment_";
    private static final String ZAN_WITNESS = "witness_";
    private static final String ZAN_COMPILATION = "compilation_";

    /**
     * Each search type gets its own key. For example, type "video" is stored under
     * "search_history_video", and a null type under "search_history_null", through string
     * concatenation.
     */
    private static final String SEARCH_HISTORY_PREFIX = "search_history_";

    /**
     * 浏览历史（News_list列表的json），Kotlin callers read it as SharedPreferencesTools.readHistoryList.
     * A copy of the stored value: loaded with the first preferences access, refreshed by
     * getReadHistoryList and written together with the file by setReadHistoryList. Null only
     * before the first load.
     */
    public static volatile String readHistoryList;

    static {
        // Runs once when the class loads. If the application is not yet available, the cache stays
        // null and the first getPreferences call loads it instead.
        Context context = ComposeBaseApplication.Companion.getApplication();
        // Guards against an application that is not yet set, because loadReadHistoryList needs a
        // non-null Context.
        if (context != null) {
            loadReadHistoryList(context);
        }
    }

    private static SharedPreferences getPreferences(Context context, String fileName) {
        // A null argument falls back to the application context. At least one of the two must be
        // non-null, because getSharedPreferences is then called on ctx.
        Context ctx = context != null ? context : ComposeBaseApplication.Companion.getApplication();
        // Checks for null, not for empty. After one load the field holds the stored string or "",
        // and setReadHistoryList turns null into "", so the reload runs at most until a first
        // successful load.
        if (readHistoryList == null) {
            loadReadHistoryList(ctx);
        }
        return ctx.getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    private static void loadReadHistoryList(Context context) {
        // Opens the settings file directly rather than through getPreferences. That method calls
        // back here while the field is still null, so going through it would recurse without end.
        readHistoryList = context.getSharedPreferences(FILE_SETTINGS, Context.MODE_PRIVATE)
                .getString(KEY_READ_HISTORY_LIST, "");
    }

    /**
     * Shorthand for FILE_SETTINGS with the application context, used by the accessors that take no
     * Context.
     */
    private static SharedPreferences getSettings() {
        return getPreferences(null, FILE_SETTINGS);
    }

    /**
     * Each call opens its own editor and applies a single key. Several calls in a row are separate
     * writes, unlike the chained edits in setLocation or setNewVersion.
     */
    private static void putString(SharedPreferences preferences, String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    private static void putBoolean(SharedPreferences preferences, String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    // ---------------------------------------------------------------- 用户信息

    /**
     * 读取用户信息字段，例如 "oauth_token"、"uid"、"mobile"、"nickname"、"photo"；未保存时为空字符串
     */
    public static String getUserInfo(String key) {
        // An absent key gives "", never null, so callers can compare without a null check.
        return getPreferences(null, FILE_USER_INFO).getString(key, "");
    }

    /**
     * 有oauth_token即视为已登录
     */
    public static boolean isLogin() {
        // TextUtils.isEmpty is true for both null and "". A missing token therefore means logged
        // out, and so does a token saved as an empty string.
        return !TextUtils.isEmpty(getUserInfo(KEY_OAUTH_TOKEN));
    }

    /**
     * 清除本地保存的用户信息（退出登录）
     */
    public static void clearUserInfo(Context context) {
        // Removes every key in the user file, oauth_token included, so isLogin returns false as
        // soon as this returns.
        getPreferences(context, FILE_USER_INFO).edit().clear().apply();
    }

    // ---------------------------------------------------------------- 通用数据

    public static boolean getCommonDataBoolean(String key, boolean defaultValue) {
        // All getCommonData and setCommonData methods share one file keyed only by the caller's
        // string. The same key used with two types leads the typed getter to read a value of the
        // wrong type.
        return getPreferences(null, FILE_COMMON_DATA).getBoolean(key, defaultValue);
    }

    public static void setCommonDataBoolean(String key, boolean value) {
        putBoolean(getPreferences(null, FILE_COMMON_DATA), key, value);
    }

    public static int getCommonDataInt(String key, int defaultValue) {
        return getPreferences(null, FILE_COMMON_DATA).getInt(key, defaultValue);
    }

    public static void setCommonDataInt(String key, int value) {
        getPreferences(null, FILE_COMMON_DATA).edit().putInt(key, value).apply();
    }

    public static String getCommonDataString(String key, String defaultValue) {
        return getPreferences(null, FILE_COMMON_DATA).getString(key, defaultValue);
    }

    public static void setCommonDataString(String key, String value) {
        putString(getPreferences(null, FILE_COMMON_DATA), key, value);
    }

    // ---------------------------------------------------------------- 引导

    /**
     * 引导是否还需要显示；cancelGuide之前一直为true
     */
    public static boolean isShowGuide(Context context, String key) {
        // Defaults to true, so a guide key that has never been written counts as "still show".
        return getPreferences(context, FILE_GUIDE).getBoolean(key, true);
    }

    /**
     * 标记引导已显示，之后isShowGuide返回false
     */
    public static void cancelGuide(Context context, String key) {
        // Writes false rather than removing the key, because a removed key would read as true
        // again through the default.
        putBoolean(getPreferences(context, FILE_GUIDE), key, false);
    }

    /**
     * 标记报纸引导已显示，与cancelGuide相同，isShowGuide(context, key)读取
     */
    public static void cancelPaperGuide(Context context, String key) {
        // Shares the guide file and key space with cancelGuide, so a paper key equal to another
        // guide's key sets the same flag.
        cancelGuide(context, key);
    }

    public static boolean isShowNewsDetailGuide() {
        // Passes a null context, so getPreferences uses the application context.
        return isShowGuide(null, GUIDE_NEWS_DETAIL);
    }

    public static void cancelNewsDetailGuide() {
        cancelGuide(null, GUIDE_NEWS_DETAIL);
    }

    /**
     * 本视频引导是否显示，默认显示
     */
    public static boolean getBenShiPinGuide() {
        return isShowGuide(null, GUIDE_BEN_SHI_PIN);
    }

    /**
     * Unlike cancelGuide, this can store true as well, which makes the guide show again.
     */
    public static void setBenShiPinGuide(boolean show) {
        putBoolean(getPreferences(null, FILE_GUIDE), GUIDE_BEN_SHI_PIN, show);
    }

    /**
     * 标记首次启动已完成
     */
    public static void setIsFirst() {
        // Writes false under is_first in the settings file, not in the guide file.
        putBoolean(getSettings(), KEY_IS_FIRST, false);
    }

    // ---------------------------------------------------------------- 设置

    /**
     * 正文字号：0小号，1标准（默认），2大号，3超大号
     */
    public static int getTextSize(Context context) {
        // Returns 1 when nothing is stored. The context may be null.
        return getPreferences(context, FILE_SETTINGS).getInt(KEY_TEXT_SIZE, 1);
    }

    public static void setTextSize(Context context, int textSize) {
        // Stores the value as given; getTextSize returns it unchanged.
        getPreferences(context, FILE_SETTINGS).edit().putInt(KEY_TEXT_SIZE, textSize).apply();
    }

    /**
     * 自动下载安装新版本，默认关闭
     */
    public static boolean getAutoUpdate() {
        return getSettings().getBoolean(KEY_AUTO_UPDATE, false);
    }

    public static void setAutoUpdate(boolean autoUpdate) {
        putBoolean(getSettings(), KEY_AUTO_UPDATE, autoUpdate);
    }

    /**
     * 智能推送开关，默认开启
     */
    public static boolean getAIPush() {
        // Defaults to true, unlike the other switches in this group, which default to false.
        return getSettings().getBoolean(KEY_AI_PUSH, true);
    }

    public static void setAIPush(boolean aiPush) {
        putBoolean(getSettings(), KEY_AI_PUSH, aiPush);
    }

    /**
     * 列表视频自动播放，默认关闭
     */
    public static boolean getAutoPlayVideo() {
        return getSettings().getBoolean(KEY_AUTO_PLAY_VIDEO, false);
    }

    public static void setAutoPlayVideo(boolean autoPlay) {
        putBoolean(getSettings(), KEY_AUTO_PLAY_VIDEO, autoPlay);
    }

    /**
     * 大屏模式，默认关闭
     */
    public static boolean isXhnBigScreenModeEnable() {
        return getSettings().getBoolean(KEY_BIG_SCREEN_MODE, false);
    }

    public static void setXhnBigScreenModeEnable(boolean enable) {
        putBoolean(getSettings(), KEY_BIG_SCREEN_MODE, enable);
    }

    // ---------------------------------------------------------------- 栏目

    /**
     * 栏目表的备份（json），数据库升级后用于恢复
     */
    public static String getColumnBackup(Context context) {
        // Returns "" when no backup has been saved.
        return getPreferences(context, FILE_SETTINGS).getString(KEY_COLUMN_BACKUP, "");
    }

    public static void setColumnBackup(Context context, String json) {
        putString(getPreferences(context, FILE_SETTINGS), KEY_COLUMN_BACKUP, json);
    }

    /**
     * 用户是否设置过栏目，默认false
     */
    public static boolean ifLanmuSeted() {
        return getSettings().getBoolean(KEY_LANMU_SETED, false);
    }

    // ---------------------------------------------------------------- 浏览历史

    /**
     * 浏览历史列表（json），未保存时为空字符串
     */
    public static String getReadHistoryList() {
        // Reads the file again and overwrites the cached field, so the cache follows any write
        // made to the key by other means.
        String json = getSettings().getString(KEY_READ_HISTORY_LIST, "");
        readHistoryList = json;
        return json;
    }

    public static void setReadHistoryList(String json) {
        putString(getSettings(), KEY_READ_HISTORY_LIST, json);
        // Stores "" in the cache for null. SharedPreferences treats putString with null as
        // removing the key, and the getter's default would then give "" too, so the cache and the
        // file agree.
        readHistoryList = json == null ? "" : json;
    }

    /**
     * 新闻是否已读
     */
    public static boolean getNewsReadHistory(String newsId) {
        // A null or empty id returns false without opening the file. The key here is the bare id,
        // with no prefix.
        if (TextUtils.isEmpty(newsId)) {
            return false;
        }
        return getPreferences(null, FILE_NEWS_READ).getBoolean(newsId, false);
    }

    /**
     * 记录新闻已读
     */
    public static void setNewsReadHistory(String newsId) {
        // A null or empty id writes nothing, so no key is ever created for an empty id.
        if (TextUtils.isEmpty(newsId)) {
            return;
        }
        putBoolean(getPreferences(null, FILE_NEWS_READ), newsId, true);
    }

    // ---------------------------------------------------------------- 搜索历史

    /**
     * 某种搜索类型的历史记录，最新的在前；没有时为空列表
     */
    public static List<String> getSearchHistoryList(String searchType) {
        // An absent key gives "", which skips parsing and falls through to a new empty list.
        String json = getPreferences(null, FILE_SEARCH_HISTORY).getString(SEARCH_HISTORY_PREFIX + searchType, "");
        List<String> list = null;
        if (!TextUtils.isEmpty(json)) {
            list = GsonUtils.fromLocalJson(json, new TypeToken<ArrayList<String>>() {
            }.getType());
        }
        // Returns a fresh list when nothing is stored or parsing gives null. Changes to the
        // returned list are not saved until the caller writes the JSON back with setSearchHistory.
        return list != null ? list : new ArrayList<>();
    }

    /**
     * @param json 历史记录列表的json
     */
    public static void setSearchHistory(String searchType, String json) {
        // Stores the JSON exactly as given, with no parsing and no ordering; the caller keeps the
        // newest-first order that getSearchHistoryList promises.
        putString(getPreferences(null, FILE_SEARCH_HISTORY), SEARCH_HISTORY_PREFIX + searchType, json);
    }

    public static void clearSearchHistory(String searchType) {
        // Removes only this type's key; the history of other search types stays.
        getPreferences(null, FILE_SEARCH_HISTORY).edit().remove(SEARCH_HISTORY_PREFIX + searchType).apply();
    }

    // ---------------------------------------------------------------- 点赞

    public static boolean isNewsZan(String newsId) {
        return isZan(ZAN_NEWS, newsId);
    }

    public static void setNewsZan(String newsId) {
        setZan(ZAN_NEWS, newsId);
    }

    /**
     * Same rule as isZan, but opens the zan file with the given context instead of the application
     * context.
     */
    public static boolean isCommentZan(Context context, String commentId) {
        return !TextUtils.isEmpty(commentId)
                && getPreferences(context, FILE_ZAN).getBoolean(ZAN_COMMENT + commentId, false);
    }

    public static void setCommentZan(Context context, String commentId) {
        if (!TextUtils.isEmpty(commentId)) {
            // Only a non-empty id is recorded, under "comment_" plus the id.
            putBoolean(getPreferences(context, FILE_ZAN), ZAN_COMMENT + commentId, true);
        }
    }

    public static void clearCommentZan(Context context, String commentId) {
        // Removes the key with no empty check. An empty id removes the plain "comment_" key, which
        // setCommentZan never writes.
        getPreferences(context, FILE_ZAN).edit().remove(ZAN_COMMENT + commentId).apply();
    }

    public static boolean isWitnessZan(String witnessId) {
        return isZan(ZAN_WITNESS, witnessId);
    }

    public static void setWitnessZan(String witnessId) {
        setZan(ZAN_WITNESS, witnessId);
    }

    /**
     * 合集是否点过赞
     */
    public static boolean isCompilationZan(String topicId) {
        return isZan(ZAN_COMPILATION, topicId);
    }

    private static boolean isZan(String prefix, String id) {
        // Short-circuits on an empty id before opening the file. Otherwise it reads prefix + id,
        // for example "witness_" + "7" gives "witness_7", and defaults to false.
        return !TextUtils.isEmpty(id) && getPreferences(null, FILE_ZAN).getBoolean(prefix + id, false);
    }

    private static void setZan(String prefix, String id) {
        if (!TextUtils.isEmpty(id)) {
            // Stores only true. Nothing here clears a news, witness or compilation like; only
            // comment likes have a clear method.
            putBoolean(getPreferences(null, FILE_ZAN), prefix + id, true);
        }
    }

    // ---------------------------------------------------------------- 定位

    /**
     * 保存定位结果
     */
    public static void setLocation(String country, String latitude, String longitude, String province,
                                   String city, String cityName, String district, String address, String adCode) {
        // All nine values go into one editor, so a reader never sees a location that is half old
        // and half new.
        getSettings().edit()
                .putString(KEY_LOCATION_COUNTRY, country)
                .putString(KEY_LOCATION_LATITUDE, latitude)
                .putString(KEY_LOCATION_LONGITUDE, longitude)
                .putString(KEY_LOCATION_PROVINCE, province)
                .putString(KEY_LOCATION_CITY, city)
                .putString(KEY_LOCATION_CITY_NAME, cityName)
                .putString(KEY_LOCATION_DISTRICT, district)
                .putString(KEY_LOCATION_ADDRESS, address)
                .putString(KEY_LOCATION_AD_CODE, adCode)
                .apply();
    }

    /**
     * @return {纬度, 经度}，未定位时为空字符串
     */
    public static String[] getLocation(Context context) {
        // Uses the given context, while getLocationAddress always uses the application context.
        SharedPreferences preferences = getPreferences(context, FILE_SETTINGS);
        // Index 0 is latitude and index 1 is longitude, each "" when never saved.
        return new String[]{
                preferences.getString(KEY_LOCATION_LATITUDE, ""),
                preferences.getString(KEY_LOCATION_LONGITUDE, "")
        };
    }

    /**
     * @return {国家, 详细地址, 省份, 城市, 城市名, 区县, adcode}，未定位时为空字符串
     */
    public static String[] getLocationAddress() {
        SharedPreferences preferences = getSettings();
        // The order differs from setLocation's parameters: index 1 is the address, not latitude,
        // and province only comes at index 2.
        return new String[]{
                preferences.getString(KEY_LOCATION_COUNTRY, ""),
                preferences.getString(KEY_LOCATION_ADDRESS, ""),
                preferences.getString(KEY_LOCATION_PROVINCE, ""),
                preferences.getString(KEY_LOCATION_CITY, ""),
                preferences.getString(KEY_LOCATION_CITY_NAME, ""),
                preferences.getString(KEY_LOCATION_DISTRICT, ""),
                preferences.getString(KEY_LOCATION_AD_CODE, "")
        };
    }

    // ---------------------------------------------------------------- 服务端下发的配置

    /**
     * 允许打开的scheme列表；没有时为空列表
     */
    public static List<String> getAllowScheme() {
        // Parsed on each call from the stored JSON, so the result follows the latest
        // setAllowScheme.
        return getStringList(KEY_ALLOW_SCHEME);
    }

    /**
     * @param json scheme列表的json，空字符串表示没有
     */
    public static void setAllowScheme(String json) {
        // Stored unparsed. Text that does not parse into a string list leaves the result to
        // GsonUtils.fromLocalJson on the next read.
        putString(getSettings(), KEY_ALLOW_SCHEME, json);
    }

    /**
     * 与getAllowScheme按下标对应的提示文字列表；没有时为空列表
     */
    public static List<String> getAllowSchemeToast() {
        // Index i gives the text for index i of getAllowScheme, so both lists must be written with
        // matching order and length.
        return getStringList(KEY_ALLOW_SCHEME_TOAST);
    }

    public static void setAllowSchemeToast(String json) {
        putString(getSettings(), KEY_ALLOW_SCHEME_TOAST, json);
    }

    /**
     * The same parsing as getSearchHistoryList, but it reads a key in the settings file.
     */
    private static List<String> getStringList(String key) {
        String json = getSettings().getString(key, "");
        List<String> list = null;
        if (!TextUtils.isEmpty(json)) {
            list = GsonUtils.fromLocalJson(json, new TypeToken<ArrayList<String>>() {
            }.getType());
        }
        // Returns a new list when the key is absent or parsing gives null, so callers never get
        // null.
        return list != null ? list : new ArrayList<>();
    }

    /**
     * 新闻页顶部背景配置（json）
     */
    public static String getNewsTopbg(Context context) {
        // Returns "" when nothing is stored. The context may be null.
        return getPreferences(context, FILE_SETTINGS).getString(KEY_NEWS_TOP_BG, "");
    }

    public static void setNewsTopbg(Context context, String json) {
        putString(getPreferences(context, FILE_SETTINGS), KEY_NEWS_TOP_BG, json);
    }

    /**
     * 下拉刷新背景配置（json）
     */
    public static void setRefreshText(Context context, String json) {
        putString(getPreferences(context, FILE_SETTINGS), KEY_REFRESH_TEXT, json);
    }

    public static void setUuidToken(Context context, String uuidToken) {
        putString(getPreferences(context, FILE_SETTINGS), KEY_UUID_TOKEN, uuidToken);
    }

    /**
     * 认证用户配置（json）
     */
    public static void setVVip(Context context, String json) {
        putString(getPreferences(context, FILE_SETTINGS), KEY_VVIP, json);
    }

    /**
     * 短视频最长录制时长
     */
    public static void setRecordMaxDuration(int maxDuration) {
        // Stored as an int; reading it back with a getter of another type would throw
        // ClassCastException in SharedPreferences.
        getSettings().edit().putInt(KEY_RECORD_MAX_DURATION, maxDuration).apply();
    }

    /**
     * 短视频文件大小上限
     */
    public static void setRecordFileMaxSize(int maxSize) {
        getSettings().edit().putInt(KEY_RECORD_FILE_MAX_SIZE, maxSize).apply();
    }

    // ---------------------------------------------------------------- 活动弹窗

    /**
     * 活动配置（json），没有时为空字符串
     */
    public static String getHuodong() {
        // Always read with the application context, while setHuodong takes a context; both reach
        // the same file and key.
        return getSettings().getString(KEY_HUODONG, "");
    }

    public static void setHuodong(Context context, String json) {
        putString(getPreferences(context, FILE_SETTINGS), KEY_HUODONG, json);
    }

    /**
     * 活动弹窗最后显示的日期（yyyy-MM-dd），没有时为空字符串
     */
    public static String getHuodongDate() {
        // Delegates with a null context, which getPreferences turns into the application context.
        return getHuodongDate(null);
    }

    public static String getHuodongDate(Context context) {
        return getPreferences(context, FILE_SETTINGS).getString(KEY_HUODONG_DATE, "");
    }

    public static void setHuodongDate(Context context, String date) {
        // Writes the same key as setHuodongDateAndPic, so whichever call runs last sets the date.
        putString(getPreferences(context, FILE_SETTINGS), KEY_HUODONG_DATE, date);
    }

    /**
     * 活动弹窗最后显示的图片，没有时为空字符串
     */
    public static String getHuodongLastPic() {
        return getSettings().getString(KEY_HUODONG_LAST_PIC, "");
    }

    public static void setHuodongDateAndPic(String date, String pic) {
        // Date and picture go into one editor, so both change together.
        getSettings().edit()
                .putString(KEY_HUODONG_DATE, date)
                .putString(KEY_HUODONG_LAST_PIC, pic)
                .apply();
    }

    // ---------------------------------------------------------------- 新闻详情页css/js

    /**
     * 下发的详情页css，没有时为空字符串。
     * Only one downloaded copy is kept (setNewsDetailCss takes no type), so every css_type reads it.
     */
    public static String getNewsDetailCss(int cssType) {
        return getSettings().getString(KEY_NEWS_DETAIL_CSS, "");
    }

    public static void setNewsDetailCss(String css) {
        putString(getSettings(), KEY_NEWS_DETAIL_CSS, css);
    }

    /**
     * 下发的详情页js，没有时为空字符串。As with the css, one copy serves every css_type.
     */
    public static String getNewsDetailJs(int cssType) {
        return getSettings().getString(KEY_NEWS_DETAIL_JS, "");
    }

    public static void setNewsDetailJs(String js) {
        putString(getSettings(), KEY_NEWS_DETAIL_JS, js);
    }

    public static String getNewsVideoShareJs() {
        return getSettings().getString(KEY_NEWS_VIDEO_SHARE_JS, "");
    }

    public static void setNewsVideoShareJs(String js) {
        putString(getSettings(), KEY_NEWS_VIDEO_SHARE_JS, js);
    }

    // ---------------------------------------------------------------- 启动页

    /**
     * 启动广告缓存的时间（毫秒），0表示没有缓存
     */
    public static long getWelcomeAdCacheTime() {
        // Stored with putLong. Writing this key with putInt elsewhere would make getLong throw
        // ClassCastException.
        return getSettings().getLong(KEY_WELCOME_AD_CACHE_TIME, 0L);
    }

    public static void setWelcomeAdCacheTime(long time) {
        // The caller supplies the time in milliseconds; the value is stored as given.
        getSettings().edit().putLong(KEY_WELCOME_AD_CACHE_TIME, time).apply();
    }

    /**
     * 启动页显示时长
     */
    public static void setWelcomeShowTime(int showTime) {
        getSettings().edit().putInt(KEY_WELCOME_SHOW_TIME, showTime).apply();
    }

    /**
     * 启动页显示时长（秒），0表示没有设置
     */
    public static int getWelcomeShowTime() {
        // Returns 0 when nothing is stored, as the setter was never called.
        return getSettings().getInt(KEY_WELCOME_SHOW_TIME, 0);
    }

    // ---------------------------------------------------------------- 其他

    /**
     * 最新一条系统消息的时间（毫秒），没有时为0
     */
    public static long getLastSysMessageTime() {
        // Returns 0 when nothing is stored; like the other time values it is saved with putLong.
        return getSettings().getLong(KEY_LAST_SYS_MESSAGE_TIME, 0L);
    }

    public static void setLastSysMessageTime(long time) {
        getSettings().edit().putLong(KEY_LAST_SYS_MESSAGE_TIME, time).apply();
    }

    public static void setPushDeviceToken(String deviceToken) {
        putString(getSettings(), KEY_PUSH_DEVICE_TOKEN, deviceToken);
    }

    public static String getPushDeviceToken() {
        // Returns "" when no token has been saved.
        return getSettings().getString(KEY_PUSH_DEVICE_TOKEN, "");
    }

    /**
     * 要跳转的新闻频道id
     */
    public static void setJumpNewsChannel(String classId) {
        putString(getSettings(), KEY_JUMP_NEWS_CHANNEL, classId);
    }

    /**
     * 保存检测到的新版本
     */
    public static void setNewVersion(Context context, String versionName, String versionCode) {
        // Both fields go into one edit, so the name and code always change together; the code is
        // stored as a string, not an int.
        getPreferences(context, FILE_SETTINGS).edit()
                .putString(KEY_NEW_VERSION_NAME, versionName)
                .putString(KEY_NEW_VERSION_CODE, versionCode)
                .apply();
    }
}
