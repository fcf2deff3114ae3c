package cn.com.elrotor.mobile.xhnmedia.witness.beans;

import cn.com.elrotor.composebase.beans.BaseBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The 目击者 categories (shortvideo/getCategory, shortVideoNav): data, each an id and a name.
 */
public class ChannelListBean extends BaseBean {
    public List<Channel> data = new ArrayList<>();

    public static class Channel {
        public String id;
        public String name;
    }
}
