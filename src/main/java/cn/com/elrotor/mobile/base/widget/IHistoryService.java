package cn.com.elrotor.mobile.base.widget;

/**
 * Records a news item the user opened in the read history (the news list module provides it).
 */
public interface IHistoryService {
    void takeHistoryAction(String id, String newsListString);
}
