/*
 * A subscription variant whose primary key is menu_id. Here classid is an ordinary column, so
 * several rows may share one classid. isSameAs also compares classid and area_id on top of the
 * fields Dingyue_list compares.
 */
package cn.com.elrotor.mobile.common.db.tables;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

public class Dingyue_list_xhn extends Dingyue_list_base implements Serializable {

	private static final long serialVersionUID = 5854697860793117923L;

	/**
	 * classid, title, type and lbo are dereferenced directly, so they must be non-null on this
	 * object. url is compared ignoring case, and menu_id is not compared.
	 */
	public boolean isSameAs(Dingyue_list_xhn obj)
	{
		return classid.equals(obj.classid)
				&& title.equals(obj.title)
				&& flag == obj.flag
				&& defult == obj.defult
				&& type.equals(obj.type)
				&& lbo.equals(obj.lbo)
				&& (((Image == null && obj.Image == null) || (Image != null && Image.equals(obj.Image))))
				&& orders == obj.orders
				&& isArea == obj.isArea
				&& (((class_type == null && obj.class_type == null) || (class_type != null && class_type.equals(obj.class_type))))
				&& (((url == null && obj.url == null) || (url != null && url.equalsIgnoreCase(obj.url))))
				&& (((area_id == null && obj.area_id == null) || (area_id != null && area_id.equals(obj.area_id))));
	}
	
	public Dingyue_list_xhn() {
		// With "-1" as the starting value, classid.equals in isSameAs has a non-null receiver.
		classid = "-1";
	}
	
	/**
	 * This is the primary key here, replacing classid as the key used in Dingyue_list.
	 */
	@DatabaseField(id = true)
	private String menu_id;
	
	@DatabaseField
	protected String classid;

	public String getMenuId() {
		return menu_id;
	}

	public void setMenuId(String menu_id) {
		this.menu_id = menu_id;
	}

	@Override
	public String getClassid() {
		return classid;
	}

	@Override
	public void setClassid(String classid) {
		this.classid = classid;
	}
}
