/*
 * Asks the server once per application start for the current promotion and shows its picture as a
 * popup over the foreground screen. showPopup keeps the application object that asked in
 * requestedBy, so later calls in the same start return at once; only a failed request clears it,
 * so a later call can ask again. onNext keeps a promotion only when it has a picture and its id's
 * preference flag is not set. It then posts show to the main looper. show loads the picture with
 * Glide, builds the popup and sets the id's flag only after the popup is shown, so a promotion
 * that never appeared stays eligible for a later start.
 */
package cn.com.elrotor.mobile.common.tuiguang;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.com.elrotor.composebase.foreground.ForegroundManager;
import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.mobile.xhnnews.main.widget.HotspotPopupView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.lxj.xpopup.XPopup;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 推广弹窗: once per start the server is asked for the current promotion; one this device has not
 * shown yet shows its picture over the current screen, and a tap opens its link.
 */
public final class TuiGuangManager {
    /**
     * Prefix of the per-promotion flag key: a promotion with id "7" is stored under
     * "tuiguang_shown_7", and a true value there stops that id from showing again.
     */
    private static final String KEY_SHOWN = "tuiguang_shown_";
    /** The application (the start) that asked already. */
    private static Object requestedBy;

    private TuiGuangManager() {
    }

    public static void showPopup() {
        // A new start brings a new application object that differs from the stored one, so the
        // request runs again; repeat calls within one start return here.
        if (requestedBy == BaseApplication.INSTANCE) {
            return;
        }
        requestedBy = BaseApplication.INSTANCE;
        TGApi.fetchTuiGuangInfo(SharedPreferencesTools.getUserInfo("uid"), new Observer<TuiGuangBean>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(TuiGuangBean bean) {
                TuiGuangBean.TuiGuang tuiGuang = bean.data;
                // A null data (no promotion) or an empty image ends here with requestedBy still
                // set, so nothing is asked again in this start.
                if (tuiGuang != null && !TextUtils.isEmpty(tuiGuang.image)
                        && !SharedPreferencesTools.getCommonDataBoolean(KEY_SHOWN + tuiGuang.id, false)) {
                    // The popup touches views, so it is posted to the main thread whichever thread
                    // delivers the result.
                    new Handler(Looper.getMainLooper()).post(() -> show(tuiGuang));
                }
            }

            @Override
            public void onError(Throwable e) {
                // Clearing the guard lets a later showPopup call in this start retry after a
                // failed request.
                requestedBy = null;
            }

            @Override
            public void onComplete() {
            }
        });
    }

    private static void show(TuiGuangBean.TuiGuang tuiGuang) {
        // The popup goes over whichever activity is in front when the result arrives. With none,
        // or a finishing one, the promotion is dropped for this start without setting its flag.
        Activity activity = ForegroundManager.getInstance().getCurrentActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // The load is bound to the activity. If it fails, neither the popup nor the flag happens.
        Glide.with(activity).asDrawable().load(tuiGuang.image).into(new CustomTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                HotspotPopupView popupView = new HotspotPopupView(activity, resource) {
                    @Override
                    public void onBigImageClick() {
                        ARouter.getInstance().build("/social_sdk_library/web")
                                .withString("title", tuiGuang.title)
                                .withString("url", tuiGuang.url)
                                .navigation();
                    }
                };
                // With dismissOnTouchOutside(false), a tap outside the picture does not close the
                // popup.
                new XPopup.Builder(activity).hasShadowBg(true).dismissOnTouchOutside(false).asCustom(popupView).show();
                // The flag is set after show(), so this id is skipped by later starts.
                SharedPreferencesTools.setCommonDataBoolean(KEY_SHOWN + tuiGuang.id, true);
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }
}
