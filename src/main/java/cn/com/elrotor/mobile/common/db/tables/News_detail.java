/*
 * An ORMLite row holding one article's full detail, keyed by the article ID. Most text fields
 * default to "" and most counters to 0. equals(News_detail) overloads Object.equals rather than
 * overriding it. Hash-based collections, and calls made through an Object reference, therefore
 * ignore it.
 */
package cn.com.elrotor.mobile.common.db.tables;

import android.text.TextUtils;

import cn.com.elrotor.mobile.common.utils.NotProguard;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

@NotProguard
public class News_detail implements Serializable {
	private static final long serialVersionUID = -262062079452387606L;

	/**
	 * Being the primary key, this allows one row per article ID.
	 */
	@DatabaseField(id = true)
	public String ID;
	@DatabaseField
	public String ClassID;
	/**
	 * Like ID and ClassID, this has no default. equals compares these three with TextUtils.equals,
	 * so null is tolerated.
	 */
	@DatabaseField
	public String channelId;
	@DatabaseField
	public String channelName = "";
	@DatabaseField
	public String icon_like = "";
	@DatabaseField
	public String icon_liked = "";
	
	@DatabaseField
	public String title = "";
	@DatabaseField
	public String Content = "";
	@DatabaseField
	public String content_text = "";
	@DatabaseField
	public String Editor = "";
	@DatabaseField
	public String Author = "";
	@DatabaseField
	public String Source = "";
	@DatabaseField
	public long PublishTime;
	@DatabaseField
	public String ClassCn = "";
	@DatabaseField
	public int ClassStore;
	@DatabaseField
	public String absContent = "";
	@DatabaseField
	public String pic = "";
	@DatabaseField
	public String Url = "";
	@DatabaseField
	public String video = "";
	@DatabaseField
	public int css_type = 0;
	@DatabaseField
	public int reply = 0;
	@DatabaseField
	public String replynumber = "";
	@DatabaseField
	public int isStore;
	@DatabaseField
	public int IsPic;
	@DatabaseField
	public int zt;
	@DatabaseField
	public int is_media;
	@DatabaseField
	public String desc = "";
	@DatabaseField
	public int zan = 0;
	@DatabaseField
	public int isreply = 0;
	@DatabaseField
	public int issupport = 0;
	@DatabaseField
	public int isGoushou = 0;
	@DatabaseField
	public int Hits;
	@DatabaseField
	public int flag;
	@DatabaseField
	public int tnum;
	@DatabaseField
	public String adimg = "";
	@DatabaseField
	public String audio = "";
	@DatabaseField
	public String contentvideo = "";
	@DatabaseField
	public String share_desc = "";
	/**
	 * share_img is left out of equals, so articles that differ only here compare equal.
	 */
	@DatabaseField
	public String share_img = "";
	@DatabaseField
	public String pushlist = "";
	@DatabaseField
	public String editor_text = "";
	@DatabaseField
	public String huati = "";
	@DatabaseField
	public String related = "";
	/**
	 * comment is also left out of equals.
	 */
	@DatabaseField
	public String comment = "";
	@DatabaseField
	public String tuji = "";
	/**
	 * channelType has no default and is not compared by equals.
	 */
	@DatabaseField
	public String channelType;
	@DatabaseField
	public String img = "";
	@DatabaseField
	public String media = "";
	@DatabaseField
	public int is_topic;
	@DatabaseField
	public String topic = "";

	/**
	 * Apart from ID, ClassID and channelId, every string is compared with equals on this object's
	 * value, so those fields must be non-null here. data itself must be non-null. A null string in
	 * data just yields false, for example title "a" against null.
	 */
	public boolean equals(News_detail data) {
		return TextUtils.equals(ID, data.ID) && TextUtils.equals(ClassID, data.ClassID)
				&& TextUtils.equals(channelId, data.channelId) && title.equals(data.title)
				&& channelName.equals(data.channelName)
				&& icon_like.equals(data.icon_like)
				&& icon_liked.equals(data.icon_liked)
				&& Content.equals(data.Content)
				&& content_text.equals(data.content_text)
				&& Editor.equals(data.Editor) && Author.equals(data.Author)
				&& Source.equals(data.Source)
				&& PublishTime == data.PublishTime
				&& ClassCn.equals(data.ClassCn)
				&& ClassStore == data.ClassStore
				&& absContent.equals(data.absContent)
				&& css_type == data.css_type && reply == data.reply
				&& replynumber.equals(data.replynumber)
				&& isStore == data.isStore 
				&& IsPic == data.IsPic 
				&& zt == data.zt
				&& pic.equals(data.pic)
				&& video.equals(data.video)
				&& Url.equals(data.Url) && tnum == data.tnum
				&& flag == data.flag && desc.equals(data.desc)
				&& zan == data.zan && isreply == data.isreply
				&& issupport == data.issupport
				&& isGoushou == data.isGoushou
				&& Hits == data.Hits && adimg.equals(data.adimg)
				&& audio.equals(data.audio)
				&& contentvideo.equals(data.contentvideo)
				&& share_desc.equals(data.share_desc)
				&& pushlist.equals(data.pushlist)
				&& editor_text.equals(data.editor_text)
				&& huati.equals(data.huati)
				&& related.equals(data.related)
				&& tuji.equals(data.tuji)
				&& img.equals(data.img)
				&& is_media == data.is_media
				&& media.equals(data.media)
				&& is_topic == data.is_topic
				&& topic.equals(data.topic);
	}
}
