package cn.com.elrotor.mobile.base.tips;

/**
 * Shows the loading, error and empty states of a page over its content.
 */
public interface TipsHelper {
    /** Shows the loading view over the content when firstPage, i.e. when there is nothing to show yet. */
    void showLoading(boolean firstPage);

    void hideLoading();

    /** Shows the error view with a retry tap when firstPage, else only a toast with the message. */
    void showError(boolean firstPage, String message);

    void showError(boolean firstPage);

    void showEmpty();

    void showEmpty(int imageRes);

    void hideEmpty();

    void setPaddingTop(int px);

    void setPaddingBottom(int px);

    void setNoNetWorkMarginTop(int px);

    void onDestroy();
}
