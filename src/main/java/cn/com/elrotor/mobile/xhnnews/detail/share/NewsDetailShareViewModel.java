/*
 * Holds four strings for sharing, set by one constructor in title, content, imageUrl, url order;
 * nothing checks them for null, and the public fields stay writable.
 */
package cn.com.elrotor.mobile.xhnnews.detail.share;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;

/**
 * The share row under an article: what a share sends.
 */
public class NewsDetailShareViewModel extends BaseViewModel {
    public String title;
    public String content;
    public String imageUrl;
    public String url;

    public NewsDetailShareViewModel(String title, String content, String imageUrl, String url) {
        this.title = title;
        this.content = content;
        this.imageUrl = imageUrl;
        this.url = url;
    }
}
