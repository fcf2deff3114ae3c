package cn.com.elrotor.mobile.xhnnews.detail.bean;

/**
 * A video in an article's body: its poster, source and the placeholder (ref) it takes the place of.
 */
public class ContentVideo {
    public String poster;
    public String src;
    public String ref;
}
