/*
 * An ORMLite row for one launch-screen ad, with ID generated on insert and every other annotated
 * field mapped to a column. isSameAs compares only the fields the server supplies, so a newly
 * received ad can be matched against a cached row whatever its local ID and hasShow state.
 */
package cn.com.elrotor.mobile.common.db.tables;

import android.text.TextUtils;

import cn.com.elrotor.mobile.common.utils.NotProguard;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

/**
 * 启动页广告，WelcomeInstance 按服务器的顺序缓存，hasShow 记录是否已展示过
 */
@NotProguard
public class Welcome_ad implements Serializable {
	private static final long serialVersionUID = 3012845573519640931L;

	@DatabaseField(generatedId = true)
	public int ID;
	/**
	 * A boxed Boolean, unlike the primitive fields, so it can hold null; a newly built ad starts
	 * at FALSE.
	 */
	@DatabaseField
	public Boolean hasShow = Boolean.FALSE;
	@DatabaseField
	public String ImageUrl;
	@DatabaseField
	public String url;
	@DatabaseField
	public int type;
	@DatabaseField
	public String videoJson;
	@DatabaseField
	public String videoCover;
	@DatabaseField
	public String videoUrl;
	@DatabaseField
	public int muted;
	@DatabaseField
	public int direct;
	@DatabaseField
	public int banner;
	@DatabaseField
	public int width;
	@DatabaseField
	public int height;
	@DatabaseField
	public String tag;
	@DatabaseField
	public String adID;

	/**
	 * Compares what the server sends; ID and hasShow are local and left out.
	 */
	public boolean isSameAs(Welcome_ad data) {
		// videoCover, videoUrl and muted are left out as well, so ads differing only in those
		// fields count as the same.
		return TextUtils.equals(adID, data.adID) && TextUtils.equals(ImageUrl, data.ImageUrl)
				&& TextUtils.equals(url, data.url) && type == data.type
				&& TextUtils.equals(videoJson, data.videoJson) && direct == data.direct
				&& banner == data.banner && width == data.width && height == data.height
				&& TextUtils.equals(tag, data.tag);
	}
}
