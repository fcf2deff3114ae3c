package cn.com.elrotor.composebase.newslist.basenewslist;

import java.io.Serializable;

/**
 * What a news list page shows; it travels to the page under "NewsListFragmentParams".
 * {@code classType} picks the page's view model (toutiao, tuijian, url for a web page), {@code type}
 * the typed list; {@code bannerUrl} is the class of the channel's carousel.
 */
public class NewsListParams implements Serializable {
    public String title;
    public String classId;
    public String label;
    public String fromSource;
    public String url;
    public String classType;
    public String type;
    public String name;
    public String from;
    public String columnId;
    public String keyword;
    public String bannerUrl;
    public String bannerStyle;
    public boolean bannerFlag;
    public boolean isMainTab;
    public boolean isHomePage;
    public boolean isVideoList;
    public boolean showNoNetwork;
    public boolean isPersonalPage;
    public boolean isXinHuNanHao;
    public String personalPageId;
    public String personalPageType;
    public String newsId;
    public String zhuantiId;

    /** A list of rows; a video list is a grid. */
    public boolean isList() {
        return !isVideoList;
    }
}
