package cn.com.elrotor.composebase.newslist.basenewslist;

import java.io.Serializable;

/**
 * What a news list page shows; it travels to the page under "NewsListFragmentParams".
 */
public class NewsListParams implements Serializable {
    public String title;
    public String classId;
}
