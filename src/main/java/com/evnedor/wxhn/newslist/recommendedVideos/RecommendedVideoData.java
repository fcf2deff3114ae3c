/*
 * Plain holder with public fields: a child list that starts empty, plus a News_list row, a nested
 * view model, an XhnRmtNewsItem and content text, all null until assigned.
 */
package com.evnedor.wxhn.newslist.recommendedVideos;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.common.db.tables.News_list;

import com.evnedor.wxhn.newslist.home.api.xhnrmt.beans.XhnRmtNewsItem;

import java.util.ArrayList;
import java.util.List;

public class RecommendedVideoData extends BaseViewModel {
    public List<BaseViewModel> children = new ArrayList<>();
    public News_list newsList;
    public BaseViewModel model;
    public XhnRmtNewsItem newsItem;

    public String content;
}
