package com.evnedor.wxhn.newslist.home.views.newsnormal;

import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.base.recyclerview.common.CommonBottomViewModel;

import java.util.List;

public class NewsNormalViewModel extends BaseViewModel {
    //每个item对应稿件的id
    public String newsId;
    public String classId;
    public SpannableStringBuilder titleText = new SpannableStringBuilder();
    public String extra;
    public String timeText;
    public List<String> pictures;
    /**
     * 是否置顶
     */
    public boolean isTop = false;

    public int newsType;
    //直播地址
    public String liveUrl;

    public int style;
    public String tagName;
    public String source;
    public String author;
    public CommonBottomViewModel bottomViewModel;
    /**
     * 直播状态
     */
    public String liveState;

    public long timestamp;

    /**
     * 内容是否相同
     */
    public boolean isContentSame(NewsNormalViewModel holdViewModel) {
        // Compares only title, id, type, live URL and style; source, time, pictures and the rest
        // are ignored. This instance's newsId must not be null, or the call throws.
        return titleText.equals(holdViewModel.titleText) && newsId.equals(holdViewModel.newsId) && newsType == holdViewModel.newsType && TextUtils.equals(liveUrl, holdViewModel.liveUrl) && style == holdViewModel.style;
    }
}
