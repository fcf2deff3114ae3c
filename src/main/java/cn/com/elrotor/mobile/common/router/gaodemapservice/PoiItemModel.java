/*
 * A plain BaseViewModel holding a place's display fields as public values, with no behaviour of
 * its own.
 */
package cn.com.elrotor.mobile.common.router.gaodemapservice;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;

/**
 * A place of the nearby and local service lists.
 */
public class PoiItemModel extends BaseViewModel {
    public String holder;
    public String title;
    public String distance;
    public String tag;
    public String id;
    public String name;
    public String keys;
    public String image;
    public String address;
    /**
     * A float, so fractional ratings such as 4.5 fit.
     */
    public float starNum;
    public boolean hasBottom;
}
