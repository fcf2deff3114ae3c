package cn.com.elrotor.mobile.common.router.newslist;

import java.util.Locale;

/**
 * The typed lists a list page's params name ({@code NewsListParams.type}); a kind's value is its
 * name in lower case. The plain news list ("news") takes the page's default model.
 */
public enum NewsListType {
    News;

    public String getValue() {
        return name().toLowerCase(Locale.ROOT);
    }
}
