/*
 * Shows custom-layout toasts: font-size change notices, a size-change guide, text messages at the
 * bottom and image-only toasts in the center. Each method inflates its layout and cancels the
 * toast held in the shared static weak reference if it is still reachable. It then creates, stores
 * and shows a new toast, so each new toast replaces the previous one from this class.
 * showChangeSize and show(String) use BaseApplication.INSTANCE as the context.
 */
package cn.com.elrotor.mobile.base.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.DrawableRes;

import cn.com.elrotor.mobile.base.R;
import cn.com.elrotor.mobile.base.application.BaseApplication;

import java.lang.ref.WeakReference;

/**
 * 描述：自定义的Toast
 */

public class MyToast {

    /**
     * Weak, so a shown toast can be collected; once the referent is gone, there is nothing left to
     * cancel before the next toast.
     */
    private static WeakReference<Toast> mToast;

    /**
     * 显示换字号后的提示信息
     *
     * @param type ：字体大小，0=小号，1=标准，2=大号，3=超大号。
     */
    public static void showChangeSize(int type) {
        //- 字号 是 【小字号】；
        //- 字号 是 【标准字号】；
        //- 字号 是 【大字号】；
        //- 字号 是 【超大字号】；
        if (type >= 0) {
            // Negative types show nothing; values above 3 match no case and the toast keeps this
            // initial text.
            String text = "";
            switch (type) {
                case 0:
                    text = "小号字体";
                    break;
                case 1:
                    text = "标准字体";
                    break;
                case 2:
                    text = "大号字体";//LARGE
                    break;
                case 3:
                    text = "超大号字体";//Max
                    break;
            }
            // Inflated without a parent because the view becomes the toast's content through
            // setView.
            View view = LayoutInflater.from(BaseApplication.INSTANCE).inflate(R.layout.dialog_textsize_change, null);
            ImageView imageView = view.findViewById(R.id.imageView);
            TextView textView = view.findViewById(R.id.text);
            imageView.setImageResource(R.mipmap.fontsize_change);
            textView.setText(text);
            if (mToast != null && mToast.get() != null) {
                mToast.get().cancel();
            }
            // The empty text given to makeText is replaced by the custom view set below.
            Toast toast = Toast.makeText(BaseApplication.INSTANCE, "", Toast.LENGTH_SHORT);
            mToast = new WeakReference<>(toast);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.setView(view);
            toast.show();
        }
    }


    /**
     * 显示换字号的引导提示
     */
    public static void showChangeSizeGuide(Context context) {
        if (context == null) {
            return;
        }

        // Uses the same layout as showChangeSize but sets neither image nor text, so whatever the
        // layout itself defines is shown.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_textsize_change, null);
        if (mToast != null && mToast.get() != null) {
            mToast.get().cancel();
        }
        Toast toast = Toast.makeText(context, "", Toast.LENGTH_SHORT);
        mToast = new WeakReference<>(toast);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setView(view);
        toast.show();
    }

    @SuppressLint("InflateParams")
    public static void show(String msg) {
        show(BaseApplication.INSTANCE, msg, Toast.LENGTH_LONG);
    }

    @SuppressLint("InflateParams")
    public static void show(Context context, String msg) {
        show(context, msg, Toast.LENGTH_LONG);
    }

    @SuppressLint("InflateParams")
    public static void show(Context context, String msg,int duration) {
        // Exceptions while inflating or showing are caught and printed instead of reaching the
        // caller.
        try {
            if (context == null) {
                return;
            }
            // Null or empty messages show nothing.
            if (TextUtils.isEmpty(msg)) {
                return;
            }

            View view = LayoutInflater.from(context).inflate(R.layout.my_toast_dialog, null);
            TextView tvMsg = (TextView) view.findViewById(R.id.tvToast);
            tvMsg.setText(msg);

            if (mToast != null && mToast.get() != null) {
                mToast.get().cancel();
            }
            mToast = new WeakReference<>(Toast.makeText(context, "", duration));
            // Bottom-aligned, with a vertical offset taken from the x50 dimension resource.
            mToast.get().setGravity(Gravity.BOTTOM, 0, context.getResources().getDimensionPixelOffset(R.dimen.x50));
            mToast.get().setView(view);
            mToast.get().show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressLint("InflateParams")
    public static void showWithResId(Context context, @DrawableRes int resid) {
        try {
            if (context == null) {
                return;
            }
            // Image-only toast, centered and shown with LENGTH_LONG.
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_img_tost, null);
            ImageView msg = (ImageView) view.findViewById(R.id.imageView);
            msg.setImageResource(resid);
            if (mToast != null && mToast.get() != null) {
                mToast.get().cancel();
            }
            mToast = new WeakReference<>(Toast.makeText(context, "", Toast.LENGTH_LONG));
            mToast.get().setGravity(Gravity.CENTER, 0, 0);
            mToast.get().setView(view);
            mToast.get().show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
