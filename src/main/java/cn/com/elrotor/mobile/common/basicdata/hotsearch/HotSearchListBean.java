/*
 * Gson model for the hot-search list, where each "data" entry becomes a HotSearch that a marquee
 * view can scroll through IMarqueeItem.
 */
package cn.com.elrotor.mobile.common.basicdata.hotsearch;

import cn.com.elrotor.composebase.beans.BaseBean;
import cn.com.elrotor.mobile.common.views.marqueeview.IMarqueeItem;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HotSearchListBean extends BaseBean {
    @Expose
    @SerializedName("data")
    public List<HotSearch> hotSearchList = null;

    public HotSearchListBean(int statecode, int errorID, String message) {
        super(statecode, errorID, message);
    }


    public class HotSearch implements IMarqueeItem {
        @Expose
        @SerializedName("id")
        public String searchId;

        @Expose
        @SerializedName("name")
        public String searchName;

        @Expose
        @SerializedName("type")
        public int searchType;

        /**
         * The marquee shows only the name; id and type are not part of the scrolling text, and a
         * null name is passed on as null.
         */
        @Override
        public CharSequence getMarqueeText() {
            return searchName;
        }
    }
}
