/*
 * Leader record that is both an ORMLite table row and a Gson target. Each field with an alternate
 * name accepts either JSON key, so two response shapes fill the same columns. Only fields marked
 * with DatabaseField are stored. The raw related element and newsList exist only in memory, while
 * relatedString is stored. equals compares the stored id, the content fields and the in-memory
 * related element.
 */
package cn.com.elrotor.mobile.common.db.tables;

import cn.com.elrotor.mobile.common.utils.NotProguard;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@NotProguard
public class XhnCloud_XZ_leader implements Serializable {

	private static final long serialVersionUID = -4058742999586227255L;
	/**
	 * Assigned by the database when a row is created, so it is 0 for a record that has not been
	 * saved yet.
	 */
	@DatabaseField(generatedId = true)
	int did;
	/**
	 * Gson reads either "id" or "ID" from the response and writes "id" when serializing.
	 */
	@SerializedName(value = "id", alternate = "ID")
	@DatabaseField
	String ID;
	@SerializedName(value = "title", alternate = "KeyWords")
	@DatabaseField
	String KeyWords = "";
	@SerializedName(value = "duties", alternate = "absContent")
	@DatabaseField
	String absContent = "";
	@SerializedName(value = "portrait", alternate = "PicUrl")
	@DatabaseField
	String PicUrl = "";
	/**
	 * With no SerializedName, Gson matches this field and relatedString by their field names.
	 */
	@DatabaseField
	String ClassID = "";
	@DatabaseField
	String relatedString = "";
	@SerializedName("leader_id")
	@DatabaseField
	public String leaderId;
	/**
	 * Starts as "1" when the response has no "class_status" key.
	 */
	@SerializedName("class_status")
	@DatabaseField
	String class_status = "1";
	@SerializedName("show_resume")
	@DatabaseField
	String show_resume = "1";

	/**
	 * Not a column, so it is null on a record read back from the database unless set, and equals
	 * then throws on it.
	 */
	JsonElement related;

	public List<News_list> newsList = new ArrayList<News_list>();

	/**
	 * data must be non-null. ID, leaderId, show_resume, relatedString and newsList are not
	 * compared, so records differing only in these still match.
	 */
	public boolean equals(XhnCloud_XZ_leader data) {

		return did == data.did
				&& absContent.equals(data.getAbsContent())
				&& PicUrl.equals(data.getPicUrl())
				&& KeyWords.equals(data.getKeyWords())
				&& related.equals(data.getRelated())
				&& ClassID.equals(data.getClassID())
				&& class_status.equals(data.getClass_status());
	}

	public String getAbsContent() {
		return absContent;
	}

	public String getClassID() {
		return ClassID;
	}

	public String getClass_status() {
		return class_status;
	}

	public int getDid() {
		return did;
	}

	public String getId() {
		return ID;
	}

	public String getKeyWords() {
		return KeyWords;
	}

	public List<News_list> getNewsList() {
		return newsList;
	}

	public String getPicUrl() {
		return PicUrl;
	}

	public JsonElement getRelated() {
		return related;
	}

	public String getRelatedString() {
		return relatedString;
	}

	public String getShow_resume() {
		return show_resume;
	}

	public void setAbsContent(String absContent) {
		this.absContent = absContent;
	}

	public void setClassID(String classID) {
		ClassID = classID;
	}

	public void setClass_status(String class_status) {
		this.class_status = class_status;
	}

	public void setDid(int did) {
		this.did = did;
	}

	public void setId(String id) {
		ID = id;
	}

	public void setKeyWords(String keyWords) {
		KeyWords = keyWords;
	}

	public void setNewsList(List<News_list> newsList) {
		this.newsList = newsList;
	}

	public void setPicUrl(String picUrl) {
		PicUrl = picUrl;
	}

	public void setRelated(JsonElement related) {
		this.related = related;
	}

	public void setRelatedString(String relatedString) {
		this.relatedString = relatedString;
	}

	public void setShow_resume(String show_resume) {
		this.show_resume = show_resume;
	}

}
