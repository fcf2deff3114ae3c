/*
 * A News_list subclass that adds no fields, only its own type and serialVersionUID.
 */
package cn.com.elrotor.mobile.common.db.tables;

import cn.com.elrotor.mobile.common.utils.NotProguard;

/**
 * 专题中某个标签下的一条稿件。
 */
@NotProguard
public class Zhuanti_data extends News_list {
	private static final long serialVersionUID = 2284469573157205377L;
}
