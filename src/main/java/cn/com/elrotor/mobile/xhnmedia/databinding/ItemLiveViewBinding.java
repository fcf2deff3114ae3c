/*
 * Keeps the on-air row's five views as final fields, set once by the constructor, together with
 * the LiveViewModel that an implementing class stores through setViewModel; callers reach the
 * pager, the texts, the state view and the animation through these fields.
 */
package cn.com.elrotor.mobile.xhnmedia.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import android.widget.TextView;
import cn.com.elrotor.mobile.common.views.livestateview.LiveStateView;
import cn.com.elrotor.mobile.xhnmedia.live.views.live.LiveViewModel;
import com.airbnb.lottie.LottieAnimationView;
import com.tmall.ultraviewpager.UltraViewPager;

/**
 * Binding of R.layout.item_live_view: the lives on air: a carousel of covers, the shown one's title, the entrance to 正在直播.
 */
public abstract class ItemLiveViewBinding extends ViewDataBinding {
    public final UltraViewPager viewPager;
    public final TextView titleText;
    public final TextView liveEntrance;
    public final LiveStateView liveStateView;
    public final LottieAnimationView animationView;

    /**
     * Null until setViewModel stores a model; the implementing class reads the model from here.
     */
    protected LiveViewModel mViewModel;

    public abstract void setViewModel(LiveViewModel viewModel);

    /**
     * Arguments arrive in field order; a view absent from the layout is stored as null even though
     * the field is final.
     */
    protected ItemLiveViewBinding(Object bindingComponent, View root, int localFieldCount, UltraViewPager viewPager, TextView titleText, TextView liveEntrance, LiveStateView liveStateView, LottieAnimationView animationView) {
        super(bindingComponent, root, localFieldCount);
        this.viewPager = viewPager;
        this.titleText = titleText;
        this.liveEntrance = liveEntrance;
        this.liveStateView = liveStateView;
        this.animationView = animationView;
    }
}
