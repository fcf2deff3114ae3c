/*
 * Maps the region-list response: data holds one govBean per region, each a numeric gov_id and a
 * gov_name with plain accessors, and it starts as an empty list so a fresh bean yields no regions
 * rather than null.
 */
package cn.com.elrotor.mobile.xhnnews.xiangzheng.bean;

import cn.com.elrotor.composebase.beans.BaseBean;
import cn.com.elrotor.mobile.common.utils.NotProguard;

import java.util.ArrayList;
import java.util.List;

@NotProguard
public class XhnCloudGovBean extends BaseBean {
    public XhnCloudGovBean(BaseBean baseBean) {
        super(baseBean);
    }
    public List<govBean> data = new ArrayList<>();

    @NotProguard
    public  class govBean{
        private int gov_id;
        private String gov_name;

        public int getGov_id() {
            return gov_id;
        }

        public String getGov_name() {
            return gov_name;
        }

        public void setGov_id(int gov_id) {
            this.gov_id = gov_id;
        }

        public void setGov_name(String gov_name) {
            this.gov_name = gov_name;
        }
    }
}
