/*
 * Declares the header's views as fields assigned once by the constructor, plus the media item a
 * subclass shows through setMedia.
 */
package cn.com.elrotor.mobile.xhnmedia.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import cn.com.elrotor.mobile.xhnmedia.benshipin.benke.bean.BenKeRecItem;

/**
 * Binding of R.layout.activity_ben_ke_personal: a 本客 account's header (avatar, name, introduction) over its three lists.
 */
public abstract class ActivityBenKePersonalBinding extends ViewDataBinding {
    public final View tipsView;
    public final ImageView ivHead;
    public final TextView tvUsername;
    public final TextView tvContent;

    /**
     * Written by the subclass's setMedia and read when its bindings run; null until set.
     */
    protected BenKeRecItem mMedia;

    public abstract void setMedia(BenKeRecItem media);

    /**
     * The views arrive already looked up by the subclass; any may be null if the layout lacks that
     * id.
     */
    protected ActivityBenKePersonalBinding(Object bindingComponent, View root, int localFieldCount, View tipsView, ImageView ivHead, TextView tvUsername, TextView tvContent) {
        super(bindingComponent, root, localFieldCount);
        this.tipsView = tipsView;
        this.ivHead = ivHead;
        this.tvUsername = tvUsername;
        this.tvContent = tvContent;
    }
}
