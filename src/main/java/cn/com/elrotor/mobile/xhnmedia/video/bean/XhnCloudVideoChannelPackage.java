/*
 * Holds the parsed video channel response: the base fields from BaseBean plus the channel list
 * read from the data key.
 */
package cn.com.elrotor.mobile.xhnmedia.video.bean;

import cn.com.elrotor.composebase.beans.BaseBean;
import cn.com.elrotor.mobile.common.utils.NotProguard;
import cn.com.elrotor.mobile.xhnmedia.video.table.VideoChannel;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName: XhnCloudVideoChannelPackage
 * @Description: 视频栏目返回值
 */
@NotProguard
public class XhnCloudVideoChannelPackage extends BaseBean {
    /**
     * The presenter still checks this for null and emptiness before use.
     */
    @SerializedName("data")
    public List<VideoChannel> list = new ArrayList<>();

    public XhnCloudVideoChannelPackage(BaseBean baseData) {
        super(baseData);
    }
}
