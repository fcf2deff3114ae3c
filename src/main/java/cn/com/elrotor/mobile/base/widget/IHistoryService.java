package cn.com.elrotor.mobile.base.widget;

/**
 * The news list module's read history, found by ServiceLoader: a title tapped in a list is
 * recorded with its row's data.
 */
public interface IHistoryService {
    void takeHistoryAction(String id, String newsListString);
}
