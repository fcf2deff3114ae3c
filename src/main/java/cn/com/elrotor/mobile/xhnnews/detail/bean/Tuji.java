package cn.com.elrotor.mobile.xhnnews.detail.bean;

/**
 * A picture of a gallery, with its caption.
 */
public class Tuji {
    public String Content;
    public String ID;
    public String ImageUrl;
    public String Title;
    public String TujiID;
}
