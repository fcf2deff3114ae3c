package cn.com.elrotor.loginutil.activity.xhn.views.models;

import android.view.View;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;

/**
 * One cell of the personal centre's grids: its title, icon, optional badge and subtitle, and either
 * a click listener or a web page url.
 */
public class FunctionModel extends BaseViewModel {
    public String title;
    public int icon;
    public int subImage;
    public String subTitle;
    public String url;
    public View.OnClickListener clickListener;
}
