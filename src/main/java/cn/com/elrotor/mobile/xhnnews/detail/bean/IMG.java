package cn.com.elrotor.mobile.xhnnews.detail.bean;

/**
 * A picture of an article's body: its address and the placeholder (ref) it takes the place of.
 */
public class IMG {
    public String url;
    public String ref;
}
