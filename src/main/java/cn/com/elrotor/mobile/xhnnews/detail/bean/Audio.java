package cn.com.elrotor.mobile.xhnnews.detail.bean;

/**
 * An audio in an article's body: its title, address and the placeholder (ref) it takes the place of.
 */
public class Audio {
    public String title;
    public String url;
    public String ref;
}
