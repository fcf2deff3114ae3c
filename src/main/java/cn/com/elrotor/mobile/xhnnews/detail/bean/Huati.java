package cn.com.elrotor.mobile.xhnnews.detail.bean;

import cn.com.elrotor.mobile.base.customview.BaseRouter;

/**
 * A topic (huati) an article belongs to: its title and where it leads.
 */
public class Huati {
    public String title;
    public BaseRouter router;
}
