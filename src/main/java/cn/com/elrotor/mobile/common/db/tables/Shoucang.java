/*
 * An ORMLite table row for a locally kept favourite: each public field marked @DatabaseField maps
 * to a column, and id is generated by the database on insert. isSameAs compares two rows on every
 * stored column except that generated id. This lets a row read back from the table be matched
 * against one newly built from a news item.
 */
package cn.com.elrotor.mobile.common.db.tables;

import android.text.TextUtils;

import cn.com.elrotor.mobile.common.utils.NotProguard;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

/**
 * 本地收藏，以 newsID、classId、zt 三者确定一条。
 */
@NotProguard
public class Shoucang implements Serializable {
	/**
	 * Kept fixed so serialized instances stay readable across builds; changing it makes older
	 * serialized forms fail to deserialize.
	 */
	private static final long serialVersionUID = 5532610917409826541L;

	/**
	 * Assigned by the database on insert, so two rows with different ids can still be the same
	 * favourite.
	 */
	@DatabaseField(generatedId = true)
	public int id;
	@DatabaseField
	public String newsID;
	/**
	 * Stored under the column "classId" although the field is ClassID, so queries that name
	 * columns must use "classId".
	 */
	@DatabaseField(columnName = "classId")
	public String ClassID;
	@DatabaseField
	public int zt;
	@DatabaseField
	public String ClassCn;
	@DatabaseField
	public int flag;
	@DatabaseField
	public int IsAtlas;
	@DatabaseField
	public int IsPic;
	@DatabaseField
	public String pic;
	@DatabaseField
	public long PublishTime;
	@DatabaseField
	public String title;
	@DatabaseField
	public String Url;
	@DatabaseField
	public String ImageUrl1;
	@DatabaseField
	public String ImageUrl2;
	@DatabaseField
	public String ImageUrl3;
	@DatabaseField
	public int IsBigPic;
	@DatabaseField
	public String BigPic;
	@DatabaseField
	public int itemType;
	@DatabaseField
	public int from;
	@DatabaseField
	public boolean isWz;
	@DatabaseField
	public String video;
	@DatabaseField
	public String livePackage;
	/** The parsed video of the row, for showing it (not stored). */
	public transient cn.com.elrotor.mobile.common.beans.VideoPackage videoPackage;

	/**
	 * Compares every stored value but the local id.
	 */
	public boolean isSameAs(Shoucang data) {
		// TextUtils.equals counts two nulls as equal, so a string left unset on both sides still
		// matches; a null data argument throws NullPointerException.
		return TextUtils.equals(newsID, data.newsID) && TextUtils.equals(ClassID, data.ClassID)
				&& zt == data.zt && TextUtils.equals(ClassCn, data.ClassCn) && flag == data.flag
				&& IsAtlas == data.IsAtlas && IsPic == data.IsPic && TextUtils.equals(pic, data.pic)
				&& PublishTime == data.PublishTime && TextUtils.equals(title, data.title)
				&& TextUtils.equals(Url, data.Url) && TextUtils.equals(ImageUrl1, data.ImageUrl1)
				&& TextUtils.equals(ImageUrl2, data.ImageUrl2) && TextUtils.equals(ImageUrl3, data.ImageUrl3)
				&& IsBigPic == data.IsBigPic && TextUtils.equals(BigPic, data.BigPic)
				&& itemType == data.itemType && from == data.from && isWz == data.isWz
				&& TextUtils.equals(video, data.video) && TextUtils.equals(livePackage, data.livePackage);
	}
}
