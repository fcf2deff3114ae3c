package cn.com.elrotor.mobile.xhnsearch.search.searchfragment.views.leaderview;

import android.text.SpannableStringBuilder;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.common.db.tables.XZ_leader;

/**
 * A leader whose name holds the keyword: the marked name, picture, tag, and the leader the tap opens.
 */
public class LeaderViewModel extends BaseViewModel {
    public SpannableStringBuilder title = new SpannableStringBuilder();
    public String imageUrl;
    public String tagLabel;
    public String tagTitle;
    public String tagSubtitle;
    public XZ_leader leader = new XZ_leader();
}
