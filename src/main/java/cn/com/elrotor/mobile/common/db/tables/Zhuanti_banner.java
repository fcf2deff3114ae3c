/*
 * A News_ad that adds a zt number.
 */
package cn.com.elrotor.mobile.common.db.tables;

import cn.com.elrotor.mobile.common.utils.NotProguard;

/**
 * 专题头部轮播图中的一项。
 */
@NotProguard
public class Zhuanti_banner extends News_ad {
	private static final long serialVersionUID = -3120588906613275541L;

	public int zt;
}
