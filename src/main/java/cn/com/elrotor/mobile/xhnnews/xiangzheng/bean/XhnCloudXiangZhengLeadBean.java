/*
 * Holds the leader list as XhnCloud_XZ_leader items and converts it on request into XZ_leader
 * objects. getData and setData read and replace the held list itself, while getLeaderData copies
 * each item's fields into a new object.
 */
package cn.com.elrotor.mobile.xhnnews.xiangzheng.bean;

import cn.com.elrotor.composebase.beans.BaseBean;
import cn.com.elrotor.mobile.common.db.tables.XZ_leader;
import cn.com.elrotor.mobile.common.db.tables.XhnCloud_XZ_leader;
import cn.com.elrotor.mobile.common.utils.NotProguard;

import java.util.ArrayList;
import java.util.List;

@NotProguard
public class XhnCloudXiangZhengLeadBean extends BaseBean {
    public XhnCloudXiangZhengLeadBean(BaseBean baseBean) {
        super(baseBean);
    }

    private List<XhnCloud_XZ_leader> data = new ArrayList<>();

    public List<XhnCloud_XZ_leader> getData() {
        return data;
    }

    /**
     * Returns a new list on every call, with one XZ_leader per held item in the same order, so
     * three items give three results and an empty list gives an empty one; data must not be null,
     * because data.size() is read first.
     */
    public List<XZ_leader> getLeaderData() {
        List<XZ_leader> detail_seperate_classBeans = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            XZ_leader XZ_leader = new XZ_leader();
            XZ_leader.setAbsContent(data.get(i).getAbsContent());
            XZ_leader.setClassID(data.get(i).getClassID());
            XZ_leader.setDid(data.get(i).getDid());
            XZ_leader.setId(data.get(i).getId());
            XZ_leader.setKeyWords(data.get(i).getKeyWords());
            XZ_leader.setNewsList(data.get(i).getNewsList());
            XZ_leader.setPicUrl(data.get(i).getPicUrl());
            XZ_leader.setRelated(data.get(i).getRelated());
            XZ_leader.setRelatedString(data.get(i).getRelatedString());
            XZ_leader.setTitle(data.get(i).getKeyWords());
            XZ_leader.setClass_status(data.get(i).getClass_status());
            XZ_leader.setShow_resume(data.get(i).getShow_resume());
            // leaderId is copied as a public field rather than through a setter.
            XZ_leader.leaderId = data.get(i).leaderId;
            detail_seperate_classBeans.add(XZ_leader);
        }
        return detail_seperate_classBeans;
    }


    public void setData(List<XhnCloud_XZ_leader> data) {
        this.data = data;
    }

}
