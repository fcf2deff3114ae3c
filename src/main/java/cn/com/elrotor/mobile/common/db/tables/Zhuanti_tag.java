/*
 * Topic tag as a view model: its id, title and link, plus its data and item lists.
 */
package cn.com.elrotor.mobile.common.db.tables;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;

import java.util.ArrayList;
import java.util.List;

public class Zhuanti_tag  extends BaseViewModel {
	public String tagId="";
	public String tagTitle="";
	public String tagUrl="";

	/**
	 * Starts null, unlike items, so readers must check it.
	 */
	public List<Zhuanti_data> dataList;
	public List<BaseViewModel> items = new ArrayList<>();

}
