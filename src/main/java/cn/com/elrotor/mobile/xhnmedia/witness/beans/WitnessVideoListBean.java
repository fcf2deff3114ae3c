package cn.com.elrotor.mobile.xhnmedia.witness.beans;

import cn.com.elrotor.composebase.beans.BaseBean;
import cn.com.elrotor.mobile.common.beans.Witness;

import java.util.ArrayList;

/**
 * A page of 目击者 videos (shortvideo/getList, myList): data.list, with the page's last id and
 * time, the total and the user's video count.
 */
public class WitnessVideoListBean extends BaseBean {
    public DataBean data;

    public static class DataBean {
        public ArrayList<Witness> list = new ArrayList<>();
        public String lastId;
        public String lasttime;
        public String total;
        public String user_video_count;
        public int hasmore;
    }
}
