/*
 * An ORMLite row keyed by a string id, holding one liked flag.
 */
package cn.com.elrotor.mobile.common.db.tables;

import com.j256.ormlite.field.DatabaseField;

/**
 * 湘应点赞记录，一条内容一行，id 为内容id
 */
public class XY_zan {
	@DatabaseField(id = true)
	public String id;
	@DatabaseField
	public boolean isZan;
}
