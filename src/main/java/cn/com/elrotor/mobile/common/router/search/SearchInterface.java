package cn.com.elrotor.mobile.common.router.search;

/**
 * A search result page: searches a keyword, or drops its keyword and results.
 */
public interface SearchInterface {
    void search(String keyword);

    void destroy();
}
