package cn.com.elrotor.mobile.xhnnews.api.xhnrmt;

import java.util.ArrayList;
import java.util.List;

/**
 * The server's newspapers: each with its page url and its tab pictures (plain and checked).
 */
public class NewsPaperBean {
    public NewsPaperData data;

    public static class NewsPaperData {
        public List<NewsPaper> list = new ArrayList<>();
    }

    public static class NewsPaper {
        public String url;
        public String image;
        public String checkedImage;
    }
}
