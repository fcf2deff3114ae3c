/*
 * A subscription entry stored with ORMLite and keyed by classid; it inherits the shared columns
 * from Dingyue_list_base. isSameAs checks whether a stored entry's content differs from a fresh
 * one.
 */
package cn.com.elrotor.mobile.common.db.tables;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

public class Dingyue_list extends Dingyue_list_base implements Serializable {

	private static final long serialVersionUID = 5854697860793117923L;

	/**
	 * Compares title, flag, defult, type, lbo, Image, orders, isArea, class_type and url, with url
	 * ignoring case. It does not compare classid, from or area_id. title must be non-null on this
	 * object.
	 */
	public boolean isSameAs(Dingyue_list obj)
	{
		return title.equals(obj.title)
				&& flag == obj.flag
				&& defult == obj.defult
				&& type.equals(obj.type)
				&& lbo.equals(obj.lbo)
				&& ((Image == null && obj.Image == null) || (Image != null && Image.equals(obj.Image)))
				&& orders == obj.orders
				&& isArea == obj.isArea
				&& (((class_type == null && obj.class_type == null) || (class_type != null && class_type.equals(obj.class_type)))
				&& ((url == null && obj.url == null) || (url != null && url.equalsIgnoreCase(obj.url))));
	}
	
	public Dingyue_list() {
		// Until a real id is set, the key holds "-1" rather than null.
		classid = "-1";
	}
	
	@DatabaseField(id = true)
	protected String classid;
	
	@DatabaseField
	protected int from;

	public int getFrom() {
		return from;
	}

	public void setFrom(int from) {
		this.from = from;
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
