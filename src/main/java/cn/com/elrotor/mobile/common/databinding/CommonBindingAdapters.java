package cn.com.elrotor.mobile.common.databinding;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The binding adapters of the news rows' layouts: pictures, visibility, counts, tags and times.
 */
public class CommonBindingAdapters {

    /** Loads the picture at url into the view (nothing for an empty url). */
    public static void loadImage(ImageView view, String url) {
        if (!TextUtils.isEmpty(url)) {
            Glide.with(view).load(url).into(view);
        }
    }

    public static void setViewVisibility(View view, Boolean visible) {
        view.setVisibility(Boolean.TRUE.equals(visible) ? View.VISIBLE : View.GONE);
    }

    public static void textViewVisibility(TextView view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public static void imageViewVisibility(ImageView view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** The comment count; none or "0" reads "评论". */
    public static void setCommentNumber(TextView view, String number) {
        view.setText(TextUtils.isEmpty(number) || "0".equals(number) ? "评论" : number + "评论");
    }

    /** The read count, hidden when there is none. */
    public static void setReadNumber(TextView view, String number) {
        view.setText(number);
        view.setVisibility(TextUtils.isEmpty(number) || "0".equals(number) ? View.GONE : View.VISIBLE);
    }

    /** A tag, hidden when there is none. */
    public static void setTagText(TextView view, String tag) {
        view.setText(tag);
        view.setVisibility(TextUtils.isEmpty(tag) ? View.GONE : View.VISIBLE);
    }

    /** The given time text, or else the time (epoch seconds) as month, day, hours and minutes. */
    public static void publishTimeStamp(TextView view, long publishTime, String publishTimeStr) {
        if (!TextUtils.isEmpty(publishTimeStr)) {
            view.setText(publishTimeStr);
        } else if (publishTime > 0) {
            view.setText(formatTime(publishTime));
        } else {
            view.setText("");
        }
    }

    public static String formatTime(long publishTime) {
        return new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(new Date(publishTime * 1000));
    }

    public static void setVisible(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** A round avatar from url (nothing for an empty url). */
    public static void loadAvatar(ImageView view, String url) {
        if (!TextUtils.isEmpty(url)) {
            Glide.with(view).load(url).circleCrop().into(view);
        }
    }

    /** Marks the view selected (e.g. a focused title's image). */
    public static void setSelectedState(View view, boolean selected) {
        view.setSelected(selected);
    }

    /** The 认证 (vip) mark: shown only for a vip user. */
    public static void setVip(ImageView view, boolean isVip) {
        view.setVisibility(isVip ? View.VISIBLE : View.GONE);
    }
}
