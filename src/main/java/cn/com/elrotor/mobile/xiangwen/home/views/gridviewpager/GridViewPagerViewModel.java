/*
 * Holds the item models shown in the home's function grid.
 */
package cn.com.elrotor.mobile.xiangwen.home.views.gridviewpager;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.xiangwen.home.views.gridviewpager.gridview.GridViewPagerItemViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The home's grid of functions.
 */
public class GridViewPagerViewModel extends BaseViewModel {
    /**
     * Starts empty, not null.
     */
    public List<GridViewPagerItemViewModel> itemViewModels = new ArrayList<>();
}
