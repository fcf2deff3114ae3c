/*
 * Flat data holder for a news entry that carries several pictures. It holds a picture count, URL,
 * source, time, tag, summary, id, a styled title and a shared bottom-bar model.
 */
package com.evnedor.wxhn.newslist.home.views.multiplepictures;

import android.text.SpannableStringBuilder;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.base.recyclerview.common.CommonBottomViewModel;

import java.util.List;

public class MultiplePicturesViewModel extends BaseViewModel {
    public int picCount;
    public String url;
    public String source;
    public String time;
    public String tag;
    public String summary;
    public String newsId;
    /**
     * Left null until assigned. picCount is a separate field and is not derived from this list
     * here.
     */
    public List<String> pictures;
    public SpannableStringBuilder titleText = new SpannableStringBuilder();

    public CommonBottomViewModel bottomViewModel;
}
