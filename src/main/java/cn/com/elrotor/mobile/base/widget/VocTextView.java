/*
 * Plain TextView version of the read-history title view. It does the same font swap in every
 * constructor, including the four-argument one, and binds the news id, item string and
 * history-page flag the same way. It differs in order: performClick stores the read flag first and
 * then picks the color from it. Binding on the history page leaves the color unchanged.
 */
package cn.com.elrotor.mobile.base.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import cn.com.elrotor.composebase.autoservice.VocServiceLoader;
import cn.com.elrotor.mobile.base.R;
import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;

/**
 * 需要记录阅读历史的文本控件，点击后记录浏览历史并置灰。
 */

@SuppressLint("AppCompatCustomView")
public class VocTextView extends TextView {

    private String mBindingNewsId = null;
    /**
     * Loaded per view and checked for null before use; when null, no history action is sent.
     */
    private IHistoryService historyService = VocServiceLoader.loadService(IHistoryService.class);
    private String newsListString;
    private boolean isInHistoryActivity = false;

    public VocTextView(Context context) {
        super(context);
        setThisTypeface();
    }

    public VocTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setThisTypeface();
    }

    public VocTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setThisTypeface();
    }

    public VocTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        setThisTypeface();
    }

    private void setThisTypeface() {
        if (BaseApplication.sIsXinhunan) {
            // 根据当前字体是否加粗替换为对应的字体资源
            Typeface tf = this.getTypeface();
            if (tf != null) {
                // Bold typefaces get one font resource and other typefaces get the other; the name
                // is resolved each time a view is constructed.
                String resName = tf.isBold() ? "fzcysk" : "fzbiaoysk";
                int resId = BaseApplication.INSTANCE.getResources()
                        .getIdentifier(resName, "font", BaseApplication.INSTANCE.getPackageName());
                setTypeface(ResourcesCompat.getFont(getContext(), resId));
            }
        }
    }

    /**
     * 模拟点击。
     */
    public  void mockPerformClick(){
        // Triggers a click, listener included, only for ids not already marked read.
        if (!SharedPreferencesTools.getNewsReadHistory(mBindingNewsId)) {
            performClick();
        }
    }

    @Override
    public boolean performClick() {
        // Null or empty ids fall through to a plain click, as does any click on the history page.
        if (!TextUtils.isEmpty(mBindingNewsId)) {
            if (isInHistoryActivity) {
                // 历史浏览页点击不记录阅读状态
                return super.performClick();
            }
            //保存当前点击状态
            SharedPreferencesTools.setNewsReadHistory(mBindingNewsId);
            // Read after the flag was stored just above, so the color reflects this click.
            if (SharedPreferencesTools.getNewsReadHistory(mBindingNewsId)) {
                setTextColor(ContextCompat.getColor(getContext(), R.color.gray));
            } else {
                setTextColor(ContextCompat.getColor(getContext(), R.color.list_item_title_color));
            }
            //记录浏览历史
            if (historyService != null) {
                historyService.takeHistoryAction(mBindingNewsId, newsListString);
            }
        }
        return super.performClick();
    }


    /**
     * 绑定新闻id，并按阅读历史设置文字颜色
     *
     * @param newsId 新闻id
     */
    public void setReadHistoryBindingNewsId(String newsId, String newsListString, boolean isInHistoryActivity) {
        mBindingNewsId = newsId;
        this.newsListString = newsListString;//当前控件所在Item表示的 NewsBean.
        this.isInHistoryActivity = isInHistoryActivity;
        // On the history page the color is not touched, so a reused view keeps whatever color it
        // last had.
        if (isInHistoryActivity) {
            // 历史浏览页不置灰
        } else {
            // Read titles turn gray, and unread ones get the normal title color.
            if (SharedPreferencesTools.getNewsReadHistory(newsId)) {//有浏览历史记录置灰。
                setTextColor(ContextCompat.getColor(getContext(), R.color.gray));
            } else {
                setTextColor(ContextCompat.getColor(getContext(), R.color.list_item_title_color));
            }
        }
    }

}
