package com.evnedor.wxhn.newslist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.evnedor.wxhn.newslist.R;

/**
 * Typed view holder for ben_video_detail_view_v2: the layout ben_video_detail_view_v2.
 */
public abstract class BenVideoDetailViewV2Binding extends ViewDataBinding {

    protected BenVideoDetailViewV2Binding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static BenVideoDetailViewV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.ben_video_detail_view_v2, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static BenVideoDetailViewV2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static BenVideoDetailViewV2Binding bind(@NonNull View view) {
        return (BenVideoDetailViewV2Binding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.ben_video_detail_view_v2);
    }
}
