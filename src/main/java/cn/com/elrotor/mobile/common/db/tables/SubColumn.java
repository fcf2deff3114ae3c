/*
 * An ORMLite table holding only a caller-set string primary key.
 */
package cn.com.elrotor.mobile.common.db.tables;

import com.j256.ormlite.field.DatabaseField;

/**
 * 子栏目缓存，NewsDBHelper 建表与升级时删表；id 取自数据
 */
public class SubColumn {
	@DatabaseField(id = true)
	public String id;
}
