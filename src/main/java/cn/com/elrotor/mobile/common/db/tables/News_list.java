package cn.com.elrotor.mobile.common.db.tables;

import android.text.TextUtils;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.customview.BaseRouter;
import cn.com.elrotor.mobile.base.util.GsonUtils;
import cn.com.elrotor.mobile.base.util.Tools;
import cn.com.elrotor.mobile.common.beans.NewsListBean;
import cn.com.elrotor.mobile.common.utils.NotProguard;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 新闻列表中的一条稿件，由接口返回的 NewsListBean 条目解析而来。
 */
@NotProguard
public class News_list implements Serializable {
	private static final long serialVersionUID = -6108317252964507283L;

	@DatabaseField(generatedId = true)
	public int id;
	@DatabaseField
	public String newsID = "";
	@DatabaseField
	public String ClassID = "";
	@DatabaseField
	public String ClassCn = "";
	@DatabaseField
	public String title = "";
	@DatabaseField
	public String titleTag;
	@DatabaseField
	public String titleTagColor;
	public List<String> titleTagBackgroundColor;
	@DatabaseField
	public String pic = "";
	@DatabaseField
	public String BigPic = "";
	@DatabaseField
	public int IsPic;
	@DatabaseField
	public int IsBigPic;
	@DatabaseField
	public int IsAtlas;
	@DatabaseField
	public String Url = "";
	@DatabaseField
	public String biaoqian = "";
	@DatabaseField
	public String location;
	@DatabaseField
	public String replynumber = "";
	@DatabaseField
	public int reply;
	@DatabaseField
	public long PublishTime;
	@DatabaseField
	public int zt;
	@DatabaseField
	public int from;
	@DatabaseField
	public int flag;
	@DatabaseField
	public String video;
	@DatabaseField
	public String livePackage;
	@DatabaseField
	public int itemType;
	/**
	 * 1 marks a pinned or hot item of the short-video build.
	 */
	public int benType;

	public String absContent;

	public String support;

	public int isreply;
	/**
	 * A gallery item's picture count and first three pictures (the leaders' related news).
	 */
	public int tnum;
	public String ImageUrl1 = "";
	public String ImageUrl2 = "";
	public String ImageUrl3 = "";
	/**
	 * Items grouped under this one (a hot block, a push list).
	 */
	public List<News_list> data;

	public BaseRouter getRouter() {
		BaseRouter router = new BaseRouter();
		router.newsId = newsID;
		router.classId = ClassID;
		router.classCn = ClassCn;
		router.title = title;
		router.url = Url;
		router.smallPicUrl = pic;
		router.isAtlas = IsAtlas;
		router.zt = zt;
		router.from = from;
		router.publishTime = PublishTime;
		return router;
	}

	public static ArrayList<News_list> parseNewsList(List<? extends NewsListBean.BaseNewsItem> items) {
		return parseNewsList(items, null, false);
	}

	/**
	 * @param listClassId    the class of the list the items come from; an item without its own
	 *                       class takes it
	 * @param useListClassId true when every item opens under the list's class (a leader's or a
	 *                       topic tag's news)
	 */
	public static ArrayList<News_list> parseNewsList(List<? extends NewsListBean.BaseNewsItem> items, String listClassId, boolean useListClassId) {
		ArrayList<News_list> newsList = new ArrayList<>();
		if (items != null) {
			for (NewsListBean.BaseNewsItem item : items) {
				if (item != null) {
					newsList.add(parseNewsItem(new News_list(), item, listClassId, useListClassId));
				}
			}
		}
		return newsList;
	}

	/**
	 * Fills news from item and returns it, so a subclass row (Zhuanti_data) can be filled too.
	 */
	public static News_list parseNewsItem(News_list news, NewsListBean.BaseNewsItem item, String listClassId, boolean useListClassId) {
		news.newsID = BaseApplication.sIsXinhunan || TextUtils.isEmpty(item.tId) ? item.iD : item.tId;
		if (TextUtils.isEmpty(item.classID) || (useListClassId && !TextUtils.isEmpty(listClassId))) {
			news.ClassID = listClassId;
		} else {
			news.ClassID = item.classID;
		}
		news.ClassCn = item.classCn;
		news.title = item.title;
		news.titleTag = item.title_tag;
		news.titleTagColor = item.title_tag_color;
		news.titleTagBackgroundColor = item.title_tag_bgcolor;
		news.pic = item.pic;
		news.BigPic = item.bigPic;
		news.IsPic = Tools.isNumber(item.isPic) ? Integer.parseInt(item.isPic) : 0;
		news.IsBigPic = item.isBigPic == null ? 0 : item.isBigPic;
		news.IsAtlas = Tools.isNumber(item.isAtlas) ? Integer.parseInt(item.isAtlas) : 0;
		news.Url = item.url;
		news.biaoqian = item.biaoqian;
		news.location = item.location;
		news.replynumber = item.replynumber;
		news.reply = item.reply;
		news.zt = item.zt;
		news.from = item.from;
		news.flag = item.flag;
		news.absContent = item.absContent;
		news.support = item.support;
		news.isreply = item.isreply;
		if (item.video != null && !item.video.isJsonNull()) {
			news.video = item.video.toString();
		}
		if (item.live != null) {
			news.livePackage = GsonUtils.toJson(item.live);
		}
		if (item instanceof NewsListBean.NewsItem) {
			news.PublishTime = ((NewsListBean.NewsItem) item).publishTime;
		} else if (item instanceof NewsListBean.NewsItemRelated
				&& Tools.isNumber(((NewsListBean.NewsItemRelated) item).publishTime)) {
			news.PublishTime = Long.parseLong(((NewsListBean.NewsItemRelated) item).publishTime);
		}
		if (item.data != null) {
			news.data = parseNewsList(item.data, listClassId, useListClassId);
		}
		setNewsItemType(news);
		return news;
	}

	public static void setNewsItemType(News_list news) {
		news.itemType = getFavItemType(news.IsAtlas, news.IsBigPic, news.IsPic);
	}

	/**
	 * The layout a favourite or list row takes: 3 video (IsAtlas 14), 4 picture gallery (IsAtlas
	 * 1), 2 big picture, 1 with picture, 0 text only.
	 */
	public static int getFavItemType(int isAtlas, int isBigPic, int isPic) {
		if (isAtlas == 14) {
			return 3;
		}
		if (isAtlas == 1) {
			return 4;
		}
		if (isBigPic == 1) {
			return 2;
		}
		return isPic == 1 ? 1 : 0;
	}
}
