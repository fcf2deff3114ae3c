package cn.com.elrotor.mobile.xiangwen.home.views.gridviewpager.gridview;

import androidx.databinding.ObservableField;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;

/**
 * One function of the home's grid: its icon, link, name, id and badge count.
 */
public class GridViewPagerItemViewModel extends BaseViewModel {
    public String icon;
    public String url;
    public String name;
    public int id;
    public final ObservableField<Integer> badge = new ObservableField<>();
}
