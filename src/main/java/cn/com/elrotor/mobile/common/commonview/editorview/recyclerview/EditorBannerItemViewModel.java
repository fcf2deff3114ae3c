package cn.com.elrotor.mobile.common.commonview.editorview.recyclerview;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;

/**
 * One news item of an editor block; router opens it.
 */
public class EditorBannerItemViewModel extends BaseViewModel {
    public CharSequence title;
    public String picUrl;
    public String newsId;
    public String className;
    public String label;
    public String location;
    public String replyNumber;
    public long publishTime;
}
