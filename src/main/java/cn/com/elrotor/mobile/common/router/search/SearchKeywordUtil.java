package cn.com.elrotor.mobile.common.router.search;

import android.text.TextUtils;

/**
 * Marks a searched keyword in a result's text.
 */
public class SearchKeywordUtil {
    /**
     * The text with each occurrence of the keyword in red &lt;font&gt; markup (for Html.fromHtml);
     * the text as it is when there is no keyword.
     */
    public static String highlight(String keyword, String text) {
        if (TextUtils.isEmpty(keyword) || TextUtils.isEmpty(text)) {
            return text;
        }
        return text.replace(keyword, "<font color=\"#e70012\">" + keyword + "</font>");
    }
}
