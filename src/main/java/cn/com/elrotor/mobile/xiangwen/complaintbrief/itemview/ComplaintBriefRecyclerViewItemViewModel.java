package cn.com.elrotor.mobile.xiangwen.complaintbrief.itemview;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;

/**
 * One reporter action of the reporters' list: its title, date, status, type, id and first picture.
 */
public class ComplaintBriefRecyclerViewItemViewModel extends BaseViewModel {
    public String title;
    public String date;
    public String status;
    public String type;
    public String id;
    public String image;
}
