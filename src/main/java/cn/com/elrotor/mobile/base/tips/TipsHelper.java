package cn.com.elrotor.mobile.base.tips;

import cn.com.elrotor.composebase.mvvm.composablemodel.ViewStatus;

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

    void hideError();

    void setPaddingTop(int px);

    void setPaddingBottom(int px);

    void setNoNetWorkMarginTop(int px);

    void onDestroy();

    /**
     * Shows what a list's status calls for: loading, the content, the empty page (emptyImageRes, or
     * the tips' own picture when 0) or the error.
     */
    default void showStatus(ViewStatus status, int emptyImageRes, String errorMessage) {
        switch (status) {
            case LOADING:
                showLoading(true);
                break;
            case SHOW_CONTENT:
            case NO_MORE_DATA:
                hideLoading();
                hideEmpty();
                hideError();
                break;
            case EMPTY:
                hideLoading();
                if (emptyImageRes != 0) {
                    showEmpty(emptyImageRes);
                } else {
                    showEmpty();
                }
                break;
            case REFRESH_ERROR:
                showError(true, errorMessage);
                break;
            case LOAD_MORE_FAILED:
                showError(false, errorMessage);
                break;
            default:
                break;
        }
    }
}
