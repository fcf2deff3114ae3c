package cn.com.elrotor.mobile.xhnnews.xiangzheng.bean;

import cn.com.elrotor.composebase.beans.BaseBean;
import cn.com.elrotor.mobile.common.db.tables.XZ_leader;
import cn.com.elrotor.mobile.common.utils.NotProguard;

import java.util.ArrayList;
import java.util.List;

/**
 * The pushed leaders list (wxhnpush.php): the leaders as the XZ_leader table keeps them.
 */
@NotProguard
public class XiangZhengLeadBean extends BaseBean {
    public XiangZhengLeadBean(BaseBean baseBean) {
        super(baseBean);
    }

    public List<XZ_leader> data = new ArrayList<>();
}
