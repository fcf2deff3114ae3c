package cn.com.elrotor.mobile.xiangwen.common.complaintview;

import android.text.SpannableStringBuilder;

import java.util.ArrayList;
import java.util.List;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;

/**
 * A complaint row: its title and content, kind, source and time, the department's reply with its
 * tag, up to three pictures, and what opens it (id, type, url).
 */
public class ComplaintViewModel extends BaseViewModel {
    public SpannableStringBuilder title = new SpannableStringBuilder();
    public SpannableStringBuilder content = new SpannableStringBuilder();
    public String category;
    public String type;
    public String source;
    public String time;
    public String replyContent;
    public String replyTime;
    public String tagName;
    public String tagColor;
    public List<String> tagLabels = new ArrayList<>();
    public SpannableStringBuilder tagText;
    public String image1;
    public String image2;
    public String image3;
    public String url;
    public String id;
    public String state;
    public String reviewStatus;
    public boolean hasReply;
    public boolean useAllTips;
}
