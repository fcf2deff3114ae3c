/*
 * An ORMLite table that caches menu entries per column. saveMenus replaces every stored row for a
 * ColumnID with rows built from NewsListBean.Menu items. findByColumnId reads those rows back, and
 * toRouter turns one row into a BaseRouter. Both static methods get the DAO from NewsDBHelper
 * using BaseApplication.INSTANCE.
 */
package cn.com.elrotor.mobile.common.db.tables;

import android.text.TextUtils;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.customview.BaseRouter;
import cn.com.elrotor.mobile.base.customview.NewsType;
import cn.com.elrotor.mobile.common.beans.NewsListBean;
import cn.com.elrotor.mobile.common.db.NewsDBHelper;

import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;
import java.util.List;

public class NewsMenu implements Serializable {
	@DatabaseField(generatedId = true)
	public int dbId;

	@DatabaseField
	public String ID = "";
	/**
	 * The default 15 remains when saveMenus cannot convert the server value.
	 */
	@DatabaseField
	public int IsAtlas = 15;
	@DatabaseField
	public String Url = "";
	@DatabaseField
	public String Title = "";
	@DatabaseField
	public String pic = "";
	@DatabaseField
	public String toppic = "";
	@DatabaseField
	public String ClassID = "";
	@DatabaseField
	public String ColumnID = "";

	/**
	 * @see NewsType
	 */
	@DatabaseField
	public int newsType = -1;

	public static List<NewsMenu> findByColumnId(String ColumnID) {

		RuntimeExceptionDao<NewsMenu, Integer> newsMenuDao = NewsDBHelper
				.getHelper(BaseApplication.INSTANCE).getCachedDao(NewsMenu.class);

		// Matches on the "ColumnID" column, which takes its name from the field.
		return newsMenuDao.queryForEq("ColumnID", ColumnID);
	}

	public static void saveMenus(List<NewsListBean.Menu> array, String ColumnID) {
		RuntimeExceptionDao<NewsMenu, Integer> newsMenuDao = NewsDBHelper
				.getHelper(BaseApplication.INSTANCE).getCachedDao(NewsMenu.class);

		// A null or empty ColumnID returns before anything is deleted.
		if (TextUtils.isEmpty(ColumnID))
			return;
		// 清空菜单
		List<NewsMenu> menuList = newsMenuDao.queryForEq("ColumnID",
				ColumnID);
		// Old rows are removed first. A null or empty array therefore leaves the column with no
		// menus at all.
		newsMenuDao.delete(menuList);

		if (array == null || array.size() <= 0) {
			return;
		}
		for (NewsListBean.Menu menu : array) {
			NewsMenu newMenu = new NewsMenu();
			try {
				// If the conversion throws, the stack trace is printed and IsAtlas keeps 15.
				newMenu.IsAtlas = Integer.valueOf(menu.IsAtlas);
			} catch (Exception e) {
				e.printStackTrace();
			}
			newMenu.Url = menu.Url;
			newMenu.Title = menu.Title;
			newMenu.ID = menu.ID;
			newMenu.ClassID = menu.ClassID;
			newMenu.pic = menu.pic;
			newMenu.toppic = menu.toppic;
			newMenu.ColumnID = ColumnID;
			// Each call inserts a new row. newsType is never filled from the menu, so it stays -1.
			newsMenuDao.create(newMenu);
		}
	}

	public BaseRouter toRouter() {
		BaseRouter router = new BaseRouter();
		router.isAtlas = IsAtlas;
		router.newsId = ID;
		router.classId = ClassID;
		router.columnId = ColumnID;
		router.url = Url;
		router.title = Title;
		router.toppic = toppic;
		// A value of -1 means unset, and router.newsType is then left untouched.
		if (newsType != -1) {
			router.newsType = NewsType.fromString(String.valueOf(newsType));
		}
		return router;
	}
}
