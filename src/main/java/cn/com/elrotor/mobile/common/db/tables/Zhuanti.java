/*
 * Topic record stored by ORMLite, keyed by a string id that the caller supplies rather than one
 * the database generates. tagList and bannerList have no DatabaseField, so they live only in
 * memory. equals compares the id null-safely, then the text fields and the two style integers. It
 * ignores from, video, the share fields and both lists.
 */
package cn.com.elrotor.mobile.common.db.tables;

import cn.com.elrotor.mobile.common.utils.NotProguard;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@NotProguard
public class Zhuanti implements Serializable {
	private static final long serialVersionUID = -421452643192877466L;

	@DatabaseField(id = true)
	public String id;
	@DatabaseField
	public String title = "";
	@DatabaseField
	public String picurl = "";
	@DatabaseField
	public String descriptions = "";
	@DatabaseField
	public String url = "";
	@DatabaseField
	public String tag = "";
	@DatabaseField
	public String data = "";
	@DatabaseField
	public String banner = "";
	@DatabaseField
	public String video = "";
	@DatabaseField
	public int from;
	@DatabaseField
	public int lanmustyle = 0;
	@DatabaseField
	public int headType = 0;
	@DatabaseField
	public String share_img = "";
	@DatabaseField
	public String share_desc = "";

	public List<Zhuanti_tag> tagList = new ArrayList<Zhuanti_tag>();
	public List<Zhuanti_banner> bannerList = new ArrayList<Zhuanti_banner>();

	/**
	 * Only id is compared null-safely; the other strings rely on their empty defaults being
	 * non-null in both objects.
	 */
	public boolean equals(Zhuanti data) {
		return (id == null ? data.id == null : id.equals(data.id)) && title.equals(data.title)
				&& picurl.equals(data.picurl)
				&& descriptions.equals(data.descriptions)
				&& url.equals(data.url) && tag.equals(data.tag)
				&& this.data.equals(data.data) && banner.equals(data.banner)
				&& lanmustyle == data.lanmustyle && headType == data.headType;
	}

}
