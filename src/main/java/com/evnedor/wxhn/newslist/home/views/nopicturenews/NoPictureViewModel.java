/*
 * Holds the display fields of one news item in the home list, and compares two items by the few
 * fields that can change. The picture-side flag is read from an app resource when each instance is
 * built.
 */
package com.evnedor.wxhn.newslist.home.views.nopicturenews;

import android.text.SpannableStringBuilder;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.base.recyclerview.common.CommonBottomViewModel;

import com.evnedor.wxhn.newslist.R;

import java.util.List;

public class NoPictureViewModel extends BaseViewModel {
    public String tid;//唯一id
    public String classId;
    public String classIcon;//分类栏目图标
    public String url;
    public int commentNumber;//评论数
    public String pictureUrl;//图片地址
    public List<String> morePic;//图片集地址
    public CommonBottomViewModel bottomViewModel;
    public SpannableStringBuilder spannableTitle = new SpannableStringBuilder();//标题
    public String description;//简介
    public int supportNumber;//点赞数
    public long publishTime;//发布日期
    public String readNumber;//阅读数
    public String newsType;
    public String adTag;//广告标识
    public boolean picOnLeft;

    public NoPictureViewModel() {
        // Read on every construction from the application's resources, so BaseApplication.INSTANCE
        // must already be set before any model is created.
        picOnLeft = BaseApplication.INSTANCE.getResources().getBoolean(R.bool.is_newslist_normal_view_pic_on_left);
    }

    //比较两个对象变化的属性
    public boolean isSameNews(NoPictureViewModel model) {
        // Returns false at the first differing field. Description, readNumber, publishTime and the
        // other fields are not compared, so items that differ only in those fields count as the
        // same news.
        if (!this.spannableTitle.equals(model.spannableTitle))
            return false;
        if (!this.tid.equals(model.tid))
            return false;
        if (this.commentNumber != model.commentNumber)
            return false;
        if (!this.pictureUrl.equals(model.pictureUrl))
            return false;
        if (this.supportNumber != model.supportNumber)
            return false;
        return true;
    }

}
