/*
 * AppCompat text view for news titles that can swap its font and tracks read state. Each
 * constructor calls setThisTypeface after the parent has applied attributes.
 * setReadHistoryBindingNewsId binds a news id, an item string and a history-page flag, and sets
 * the title color from the stored read flag. performClick then recolors, stores the read flag and
 * passes the id and item string to the history service before normal click handling.
 */
package cn.com.elrotor.mobile.base.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import cn.com.elrotor.composebase.autoservice.VocServiceLoader;
import cn.com.elrotor.mobile.base.R;
import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;

/**
 * <p> 说明 : 需要记录阅读历史的文本控件，点击后记录浏览历史并置灰。
 */

@SuppressLint("AppCompatCustomView")
public class VocAppCompatTextView extends AppCompatTextView {

    private String mBindingNewsId = null;
    /**
     * Looked up once per view and checked for null before use; when null, no history action is
     * sent.
     */
    private IHistoryService historyService = VocServiceLoader.loadService(IHistoryService.class);
    private String newsListString = null;//当前控件所在Item表示的 NewsBean.
    private boolean isInHistoryActivity = false;

    public VocAppCompatTextView(Context context) {
        super(context);
        setThisTypeface();
    }

    public VocAppCompatTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setThisTypeface();
    }

    public VocAppCompatTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setThisTypeface();
    }

    /**
     * 根据当前字体是否加粗替换为对应的字体资源
     */
    private void setThisTypeface() {
        if (BaseApplication.sIsXinhunan) {
            Typeface tf = this.getTypeface();
            if (tf != null) {
                // Applies only when BaseApplication.sIsXinhunan is set; the font resource is
                // looked up by name at runtime, depending on whether the current typeface is bold.
                String resName = tf.isBold() ? "fzcysk" : "fzbiaoysk";
                int resId = BaseApplication.INSTANCE.getResources()
                        .getIdentifier(resName, "font", BaseApplication.INSTANCE.getPackageName());
                setTypeface(ResourcesCompat.getFont(getContext(), resId));
            }
        }
    }

    /**
     * 模拟点击
     */
    public void mockPerformClick(){
        // Clicks only when the bound id is not yet marked read, and this also runs the click
        // listener.
        if (!SharedPreferencesTools.getNewsReadHistory(mBindingNewsId)) {
            performClick();
        }
    }


    @Override
    public boolean performClick() {
        // With no bound id, or on the history page, this is a plain click with nothing recorded.
        if (!TextUtils.isEmpty(mBindingNewsId)) {
            if (isInHistoryActivity) {
                // 历史浏览页点击不记录阅读状态
                return super.performClick();
            }

            // The color is chosen from the read flag as it stood before this click is stored
            // below.
            if (SharedPreferencesTools.getNewsReadHistory(mBindingNewsId)) {
                setTextColor(ContextCompat.getColor(getContext(), R.color.gray));
            } else {
                setTextColor(ContextCompat.getColor(getContext(), R.color.list_item_title_color));
            }
            //保存当前点击状态
            SharedPreferencesTools.setNewsReadHistory(mBindingNewsId);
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
        this.newsListString = newsListString;//传递当前控件所在Item表示的 NewsBean.
        this.isInHistoryActivity = isInHistoryActivity;
        // Outside the history page, read items turn gray; on the history page, the title color is
        // always set.
        if (!SharedPreferencesTools.getNewsReadHistory(newsId) || isInHistoryActivity) {//浏览历史不需要置灰
            setTextColor(ContextCompat.getColor(getContext(), R.color.list_item_title_color));
        } else {
            setTextColor(ContextCompat.getColor(getContext(), R.color.gray));
        }
    }
}
