/*
 * An ad item that is both an ORMLite row and a BaseViewModel. isSameAs detects content changes,
 * and getRouter builds the navigation target. Fields without @DatabaseField (title, extra,
 * imageList, spannableText) are not persisted.
 */
package cn.com.elrotor.mobile.common.db.tables;

import android.text.SpannableStringBuilder;

import cn.com.elrotor.mobile.base.customview.BaseRouter;
import cn.com.elrotor.mobile.base.customview.BaseViewModel;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;
import java.util.List;

public class News_ad extends BaseViewModel implements Serializable {
	private static final long serialVersionUID = 7735611721542697314L;
	/**
	 * Gives most strings a non-null start for isSameAs. adID, ADType and title start as null, yet
	 * isSameAs dereferences them.
	 */
	public News_ad() {
		ADName = "";
		ImgUrl = "";
		LinkUrl = "";
		reply = "0";
		absContent = "";
		tag = "";
		live = "";
		Statusdirect = "";
	}

	public boolean isSameAs(News_ad data) {
		return adID.equals(data.adID) && classid.equals(data.classid)
				&& ADName.equals(data.ADName) && ImgUrl.equals(data.ImgUrl)
				&& LinkUrl.equals(data.LinkUrl) && reply.equals(data.reply)
				&& ADType.equals(data.ADType) && title.equals(data.title)
				&& live.equals(data.live);
	}

	@DatabaseField(generatedId = true)
	public int id;

	@DatabaseField
	public String adID;
	@DatabaseField
	public String classid = "";
	@DatabaseField
	public String ADName;
	@DatabaseField
	public String ADType;

	/**
	 * This field is not a column, so a row read back from the database has title null.
	 */
	public String title;

	@DatabaseField
	public String ImgUrl;
	@DatabaseField
	public String LinkUrl;
	@DatabaseField
	public String reply;
	@DatabaseField
	public String absContent;
	@DatabaseField
	public int theID;

	@DatabaseField
	public long publishTime;

	@DatabaseField
	public String tag;
	@DatabaseField
	public String live;
	@DatabaseField
	public int from;

	@DatabaseField
	public String miniUrl;
	@DatabaseField
	public String classCn;
	@DatabaseField
	public String tid;
	
	public String extra;
	
	public List<String> imageList;
	public SpannableStringBuilder spannableText = new SpannableStringBuilder();
	@DatabaseField
	public String Statusdirect;

	/*
	 * 返回router
	 */
	@Override
	public BaseRouter getRouter() {
		BaseRouter router = new BaseRouter();
		router.newsId = adID;
		// ADType must be a decimal string, for example "2" gives isAtlas 2. A null or non-numeric
		// value makes this throw NumberFormatException.
		router.isAtlas = Integer.valueOf(ADType);
		router.classId = classid;
		router.title = ADName;
		router.smallPicUrl = ImgUrl;
		router.url = LinkUrl;
		router.from = from;
		router.publishTime = publishTime;
		router.classCn = classCn;
		// Only newsType is carried over from the inherited router field.
		if (this.router != null) {
			router.newsType = this.router.newsType;
		}
		return router;
	}
}
