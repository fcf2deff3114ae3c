/*
 * Holds the ORMLite columns shared by both subscription tables, with plain getters and setters.
 * The classid key is declared in each subclass, so getClassid and setClassid here downcast to
 * Dingyue_list or Dingyue_list_xhn. Both subclasses override these methods, so the bodies run only
 * for a plain Dingyue_list_base or a super call. In that case neither instanceof test matches.
 */
package cn.com.elrotor.mobile.common.db.tables;

import java.io.Serializable;

import com.j256.ormlite.field.DatabaseField;

public class Dingyue_list_base implements Serializable {

	@DatabaseField
	protected String area_id;
	@DatabaseField
	protected String class_type;
	@DatabaseField
	protected String title;
	@DatabaseField
	protected String url;
	/**
	 * Starts as "" because both subclasses' isSameAs call lbo.equals without a null check.
	 */
	@DatabaseField
	protected String lbo = "";
	/**
	 * Starts as "" for the same reason as lbo: isSameAs calls type.equals directly.
	 */
	@DatabaseField
	protected String type = "";
	@DatabaseField
	protected int isArea = 0;
	/**
	 * Unlike lbo and type, isSameAs tests Image for null explicitly, so null is allowed here.
	 */
	@DatabaseField
	protected String Image = "";
	@DatabaseField
	protected int flag = 0;
	@DatabaseField
	protected int defult = 0;
	@DatabaseField
	protected int noLogin = 0;
	/**
	 * Defaults to 99. isSameAs compares it, but it does not compare dingyue_orders.
	 */
	@DatabaseField
	protected int orders = 99;
	@DatabaseField
	protected int dingyue_orders = 99;
	@DatabaseField
	protected int isNew = 0;
	
	public void setNoLogin(int noLogin) {
		this.noLogin = noLogin;
	}
	public void setOrders(int orders) {
		this.orders = orders;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public void setType(String type) {
		this.type = type;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	public String getAreaId() {
		return area_id;
	}
	public String getClassType() {
		return class_type;
	}

	/**
	 * On a plain base instance neither branch matches, so this returns "".
	 */
	public String getClassid() {
		if(this instanceof Dingyue_list){
			return ((Dingyue_list)this).getClassid();
		} else if(this instanceof Dingyue_list_xhn){
			return ((Dingyue_list_xhn)this).getClassid();
		}
		return "";
	}
	
	public int getDefult() {
		return defult;
	}

	public int getDingyueOrders() {
		return dingyue_orders;
	}

	public int getFlag() {
		return flag;
	}
	public String getImage() {
		return Image;
	}

	public int getIsArea() {
		return isArea;
	}

	public int getIsNew() {
		return isNew;
	}

	public String getLbo() {
		return lbo;
	}	

	public int getNoLogin() {
		return noLogin;
	}

	public int getOrders() {
		return orders;
	}
	
	public String getTitle() {
		return title;
	}

	public String getType() {
		return type;
	}

	public String getUrl() {
		return url;
	}
	
	public void setAreaId(String area_id) {
		this.area_id = area_id;
	}
	public void setClassType(String class_type) {
		this.class_type = class_type;
	}
	
	/**
	 * On a plain base instance neither branch matches and the value is dropped.
	 */
	public void setClassid(String classid) {
		if(this instanceof Dingyue_list){
			((Dingyue_list)this).setClassid(classid);
		} else if(this instanceof Dingyue_list_xhn){
			((Dingyue_list_xhn)this).setClassid(classid);
		}
	}
	
	public void setDefult(int defult) {
		this.defult = defult;
	}
	
	public void setDingyueOrders(int dingyue_orders) {
		this.dingyue_orders = dingyue_orders;
	}

	public void setFlag(int flag) {
		this.flag = flag;
	}
	public void setImage(String image) {
		Image = image;
	}

	public void setIsArea(int isArea) {
		this.isArea = isArea;
	}

	public void setIsNew(int isNew) {
		this.isNew = isNew;
	}

	public void setLbo(String lbo) {
		this.lbo = lbo;
	}
}
