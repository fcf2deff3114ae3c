package cn.com.elrotor.mobile.common.router.newslist;

import java.util.Locale;

/**
 * The kinds of news list a page can show; a kind's value is its name in lower case, as the server's
 * channels name them (class_type "toutiao", "tuijian" ...).
 */
public enum NewsListStringType {
    TOUTIAO, TUIJIAN, PAGE, GROUP, FAST_ZHUANTI, MY_FAVORITE, READ_HISTORY, MAIN_EDITOR_RECOMMEND,
    HOT_24_HOURS_NEWS, YAO_WEN_TUI_SONG, XIN_HU_NAN_HAO_PERSONAL_PAGE_LIST,
    LEADER_RELATED_NEWS_AND_ZHUANGTI_TAG_NEWS_LIST, HUATI, XHNH_RECOMMEND_PAGE, XIANGXIANG_LEADER_NEWS,
    BEN_VIDEO_LIVE_HOME_MODEL_V2;

    public String getValue() {
        return name().toLowerCase(Locale.ROOT);
    }

    public String value() {
        return getValue();
    }
}
