/*
 * A pull-to-refresh header for SmartRefreshLayout that drives a Lottie animation and rotates a
 * background image. While the user pulls, the animation progress follows the pull fraction; the
 * animation plays during the refresh and is cancelled when it finishes. Background images come
 * from the app config list, read once when the header is built. One image switch is scheduled 500
 * ms after construction and another after each finished refresh, stepping through the list in
 * order.
 */
package cn.com.elrotor.mobile.common.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import cn.com.elrotor.mobile.base.R;
import cn.com.elrotor.mobile.common.basicdata.appconfig.AppConfigInstance;
import cn.com.elrotor.mobile.common.beans.RefreshBackgroundImage;
import cn.com.elrotor.mobile.common.utils.CommonTools;

import com.airbnb.lottie.LottieAnimationView;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

import java.util.List;

@SuppressLint("RestrictedApi")
public class MyRefreshLottieHeader extends LinearLayout implements RefreshHeader {
    LottieAnimationView lottieView;
    ImageView bgImage;

    /**
     * Read only at construction, so this header never sees later config changes.
     */
    List<RefreshBackgroundImage> refreshBgImages = AppConfigInstance.getInstance().getAppConfigData().getRefreshBgImage();
    int imageIndex = 0;


    public MyRefreshLottieHeader(Context context) {
        super(context);
        initView(context);
    }

    // 有背景图时延迟500毫秒切换到下一张
    private void scheduleBgImageSwitch() {
        if (refreshBgImages != null && refreshBgImages.size() > 0) {
            // With no images nothing is scheduled, so switchBgImage never indexes an empty list.
            new Handler().postDelayed(this::switchBgImage, 500);
        }
    }

    private void initView(Context context) {

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.loading_lottie, this);
        lottieView = view.findViewById(R.id.loading_lottie);
        bgImage = view.findViewById(R.id.iv_bg);
        scheduleBgImageSwitch();
    }

    private void switchBgImage() {
        // The modulo wraps the index, so with three images the switches load 0, 1, 2, 0 and so on.
        String imageUrl = refreshBgImages.get(imageIndex % refreshBgImages.size()).getImageUrl();
        CommonTools.loadImage(getContext(), imageUrl, bgImage, 0, 0);
        imageIndex++;
    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }

    @Override
    public SpinnerStyle getSpinnerStyle() {
        // Translate style moves the header along with the content as it is pulled.
        return SpinnerStyle.Translate;
    }

    @Override
    public void setPrimaryColors(int... colors) {

    }

    @Override
    public void onInitialized(RefreshKernel kernel, int height, int maxDragHeight) {

    }

    @Override
    public void onStartAnimator(RefreshLayout layout, int height, int extendHeight) {
        lottieView.playAnimation();
    }

    @Override
    public int onFinish(@NonNull RefreshLayout layout, boolean success) {
        lottieView.cancelAnimation();
        scheduleBgImageSwitch();
        // The return value is how many milliseconds the layout waits before closing the header, so
        // 0 closes it at once.
        return 0;
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @Override
    public void onPulling(float percent, int offset, int height, int maxDragHeight) {
        Log.e("test", "onPulling: " + percent);
        // The pull fraction becomes the animation's frame position.
        lottieView.setProgress(percent);
    }

    @Override
    public void onReleasing(float percent, int offset, int height, int maxDragHeight) {

    }

    @Override
    public void onReleased(RefreshLayout refreshLayout, int height, int maxDragHeight) {

    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {

    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        Log.e("test", "onStateChanged: " + newState);
    }

    public void setAnimationViewJson(String url) {
        lottieView.setAnimation(url);
    }
    /**
     * This overload is View.setAnimation, which attaches an Android view Animation rather than
     * Lottie content.
     */
    public void setAnimationViewJson(Animation animation) {
        lottieView.setAnimation(animation);
    }
}
