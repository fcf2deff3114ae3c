/*
 * Shape of one page of the place-list response: data.list holds the places, each with its id,
 * name, position, image and address.
 */
package com.evnedor.wxhn.gaodemap.poilist.local.api;

import java.util.List;

import cn.com.elrotor.composebase.beans.BaseBean;
import cn.com.elrotor.mobile.common.utils.NotProguard;

/**
 * One page of local life-service places (life/poi_list).
 */
@NotProguard
public class LocalPoiBean extends BaseBean {
    public Data data;

    @NotProguard
    public static class Data {
        /**
         * Stays null unless the response fills it.
         */
        public List<Item> list;
    }

    @NotProguard
    public static class Item {
        public String id;
        public String name;
        public String keys;
        public double latitude;
        public double longitude;
        public String image;
        public String address;
    }
}
