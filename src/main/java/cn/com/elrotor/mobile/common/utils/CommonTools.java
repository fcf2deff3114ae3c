package cn.com.elrotor.mobile.common.utils;

import android.content.Context;
import android.view.View;
import android.text.TextUtils;
import android.widget.ImageView;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.emojilibrary.emojiutils.EmojiConversionUtilsV2;
import cn.com.elrotor.mobile.wxhn.statistical.Monitor;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/**
 * 公共工具
 */
public class CommonTools {

    /**
     * Downloads the picture into Glide's cache, so a later load of the same url shows at once.
     */
    public static void preloadImage(Context context, String url) {
        Glide.with(context.getApplicationContext()).load(url).preload();
    }

    /**
     * Shows the picture at url in imageView.
     */
    public static void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    /**
     * Shows the picture at url in imageView, placeholder while it loads and error when it fails.
     */
    public static void loadImage(Context context, String url, ImageView imageView, int placeholder, int error) {
        Glide.with(context).load(url).placeholder(placeholder).error(error).into(imageView);
    }

    /**
     * An avatar cropped to a circle inside a ring of borderColor, with the placeholder while it
     * loads and the error picture when it fails.
     */
    public static void loadCircleImageWithBorder(Context context, String url, ImageView imageView, int placeholder, int error, int borderColor) {
        android.graphics.drawable.GradientDrawable ring = new android.graphics.drawable.GradientDrawable();
        ring.setShape(android.graphics.drawable.GradientDrawable.OVAL);
        ring.setStroke(Math.max(1, Math.round(context.getResources().getDisplayMetrics().density)), borderColor);
        imageView.setBackground(ring);
        loadHeadImage(context, url, imageView, placeholder, error);
    }

    /**
     * A count as shown under a button: as it is below 10000, else in 万 with one decimal ("1.2万").
     */
    /**
     * An avatar: the picture cropped to a circle, with the placeholder while it loads and the error
     * picture when it fails (0 or less: none).
     */
    public static void loadHeadImage(Context context, String url, ImageView imageView, int placeholder, int error) {
        RequestOptions options = new RequestOptions().transform(new CircleTransform(context));
        if (placeholder > 0) {
            options = options.placeholder(placeholder);
        }
        if (error > 0) {
            options = options.error(error);
        }
        Glide.with(context).load(url).apply(options).into(imageView);
    }

    public static void loadCircleImage(Context context, String url, ImageView imageView, int placeholder, int error) {
        loadHeadImage(context, url, imageView, placeholder, error);
    }

    public static String formatCount(int count) {
        if (count < 10000) {
            return String.valueOf(count);
        }
        return String.format(java.util.Locale.ROOT, "%.1f万", count / 10000f);
    }

    /**
     * A comment's text with its emoji texts shown as their pictures.
     */
    public static CharSequence getSpannableContent(String content) {
        return EmojiConversionUtilsV2.convertToEmoji(BaseApplication.INSTANCE, content);
    }

    /**
     * A short bounce of a tapped button.
     */
    public static void animateClick(View view) {
        view.animate().scaleX(1.2f).scaleY(1.2f).setDuration(100)
                .withEndAction(() -> view.animate().scaleX(1f).scaleY(1f).setDuration(100)).start();
    }

    /**
     * The whole content of a file; an empty array when it cannot be read.
     */
    public static byte[] fileToByte(File file) {
        try {
            return Files.readAllBytes(file.toPath());
        } catch (IOException e) {
            e.printStackTrace();
            return new byte[0];
        }
    }

    /**
     * Counts a tap on a view with the statistics, under the view's id name.
     */
    public static void onViewClicked(View view) {
        if (view != null && view.getId() != View.NO_ID) {
            Monitor.getInstance().onEvent(view.getResources().getResourceEntryName(view.getId()));
        }
    }

    /**
     * Takes no further taps on the view for the given time.
     */
    public static void preventDoubleClick(View view, long millis) {
        if (view != null) {
            view.setEnabled(false);
            view.postDelayed(() -> view.setEnabled(true), millis);
        }
    }

    /**
     * A tapped view's feedback: it shrinks a little and springs back.
     */
    public static void clickAnim(View view) {
        if (view != null) {
            view.animate().scaleX(0.9f).scaleY(0.9f).setDuration(80)
                    .withEndAction(() -> view.animate().scaleX(1f).scaleY(1f).setDuration(80).start()).start();
        }
    }

    /** A video's length in seconds as "mm:ss" (with hours, "h:mm:ss"). */
    public static String formatDuration(int seconds) {
        int s = Math.max(0, seconds);
        return s >= 3600
                ? String.format(java.util.Locale.CHINA, "%d:%02d:%02d", s / 3600, s / 60 % 60, s % 60)
                : String.format(java.util.Locale.CHINA, "%02d:%02d", s / 60, s % 60);
    }

    /** A summary as shown under a video: its text without markup ("" for none). */
    public static CharSequence formatContent(String content) {
        return TextUtils.isEmpty(content) ? "" : android.text.Html.fromHtml(content).toString().trim();
    }
}
