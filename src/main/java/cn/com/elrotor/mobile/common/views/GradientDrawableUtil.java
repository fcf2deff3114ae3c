/*
 * Data-binding adapters that style a TextView as a small tag. Each one sets the text color, a
 * pixel text size from a dimension resource, the tag text, and a rounded rectangle background with
 * a top-left to bottom-right gradient. The four adapters run the same steps. They differ only in
 * attribute names, in the size dimension, in which corners are rounded, and in that bindTitleTag
 * also sets margins. The background list supplies either one color, used for both gradient ends to
 * give a flat fill, or two or more, of which only the first two are used.
 */
package cn.com.elrotor.mobile.common.views;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.BindingAdapter;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.common.R;

import java.util.List;

// 标题角标的渐变背景BindingAdapter
public final class GradientDrawableUtil {

    /**
     * Holds only static adapters, so it is never instantiated.
     */
    private GradientDrawableUtil() {
    }


    /**
     * @param textView
     * @param titleTagText   角标text
     * @param titleTagColor  角标字体颜色值 #FFFFFF
     * @param objects        角标背景色
     */
    @BindingAdapter(value = {"setTitleTag", "setTitleTagColor", "setTitleTagBackground"}, requireAll = true)
    public static void bindTitleTag(TextView textView, String titleTagText, String titleTagColor, List<String> objects) {
        // With requireAll = true, data binding calls this only when all three attributes are set.
        // A null list, empty text or empty text color leaves the view as it was.
        if (objects == null || TextUtils.isEmpty(titleTagText) || TextUtils.isEmpty(titleTagColor)) {
            return;
        }
        // Color strings must be in a form Color.parseColor accepts, such as #FFFFFF, and its
        // IllegalArgumentException is not caught here.
        textView.setTextColor(Color.parseColor(titleTagColor));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                BaseApplication.INSTANCE.getResources().getDimensionPixelSize(R.dimen.x8));// 设置字体大小
        GradientDrawable gradientDrawable;
        // An empty list gets past the first check, so text color and size are applied but the
        // text, margins and background are not.
        if (objects.size() >= 1 && !TextUtils.isEmpty(titleTagText)) {
            //设置距离底部和左侧的margin
            LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            // Replaces the view's layout params with wrap-content LinearLayout params that carry
            // only these bottom and left margins.
            linearParams.bottomMargin = BaseApplication.INSTANCE.getResources().getDimensionPixelSize(R.dimen.x5);
            linearParams.leftMargin = BaseApplication.INSTANCE.getResources().getDimensionPixelSize(R.dimen.x13);
            textView.setLayoutParams(linearParams);

            //设置角标背景
            int[] colors;
            // A single entry gives equal ends, which is a solid color, while longer lists use
            // items 0 and 1 only.
            if (objects.size() == 1) {
                colors = new int[]{Color.parseColor(objects.get(0)), Color.parseColor(objects.get(0))};
            } else {
                colors = new int[]{Color.parseColor(objects.get(0)), Color.parseColor(objects.get(1))};
            }
            gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TL_BR,
                    colors);
            gradientDrawable.setShape(GradientDrawable.RECTANGLE);
            float radius = BaseApplication.INSTANCE.getResources().getDimensionPixelSize(R.dimen.x1);// 取得圆角半径
            // Radii come in x,y pairs for top-left, top-right, bottom-right and bottom-left, so
            // this squares the top corners and rounds both bottom corners by the x1 dimension.
            float[] roundCornerDrawable = new float[]{0, 0, 0, 0, radius, radius, radius, radius};
            gradientDrawable.setCornerRadii(roundCornerDrawable);

            textView.setText(titleTagText);
            textView.setBackground(gradientDrawable);
        }
    }

    /**
     * @param textView
     * @param titleTagText  角标text
     * @param titleTagColor 角标字体颜色值 #FFFFFF
     * @param objects       角标背景色
     */
    @BindingAdapter(value = {"setBannerViewTitleTag", "setBannerViewTitleTagColor", "setBannerViewTitleTagBackground"}, requireAll = true)
    public static void bindBannerViewTitleTag(TextView textView, String titleTagText, String titleTagColor, List<String> objects) {
        // Same flow as bindTitleTag, without the margin step and with all corners rounded.
        if (objects == null || TextUtils.isEmpty(titleTagText) || TextUtils.isEmpty(titleTagColor)) {
            return;
        }
        textView.setTextColor(Color.parseColor(titleTagColor));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                BaseApplication.INSTANCE.getResources().getDimensionPixelSize(R.dimen.x8));// 设置字体大小
        GradientDrawable gradientDrawable;
        if (objects.size() >= 1 && !TextUtils.isEmpty(titleTagText)) {
            //设置角标背景
            int[] colors;
            if (objects.size() == 1) {
                colors = new int[]{Color.parseColor(objects.get(0)), Color.parseColor(objects.get(0))};
            } else {
                colors = new int[]{Color.parseColor(objects.get(0)), Color.parseColor(objects.get(1))};
            }
            gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TL_BR,
                    colors);
            gradientDrawable.setShape(GradientDrawable.RECTANGLE);

            float radius = BaseApplication.INSTANCE.getResources().getDimensionPixelSize(R.dimen.x1);// 取得圆角半径
            // Every pair is the radius, so all four corners are rounded equally.
            float[] roundCornerDrawable = new float[]{radius, radius, radius, radius, radius, radius, radius, radius};
            gradientDrawable.setCornerRadii(roundCornerDrawable);

            textView.setText(titleTagText);
            textView.setBackground(gradientDrawable);
        }
    }

    /**
     * @param textView
     * @param titleTagText   角标text
     * @param titleTagColor  角标字体颜色值 #FFFFFF
     * @param objects        角标背景色
     */
    @BindingAdapter(value = {"setNewsDetailTitleTag", "setNewsDetailTitleTagColor", "setNewsDetailTitleTagBackground"}, requireAll = true)
    public static void bindNewsDetailTitleTag(TextView textView, String titleTagText, String titleTagColor, List<String> objects) {
        // Same flow as bindBannerViewTitleTag, but the text is sized by the x9 dimension instead
        // of x8.
        if (objects == null || TextUtils.isEmpty(titleTagText) || TextUtils.isEmpty(titleTagColor)) {
            return;
        }
        textView.setTextColor(Color.parseColor(titleTagColor));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                BaseApplication.INSTANCE.getResources().getDimensionPixelSize(R.dimen.x9));// 设置字体大小
        GradientDrawable gradientDrawable;
        if (objects.size() >= 1 && !TextUtils.isEmpty(titleTagText)) {
            //设置角标背景
            int[] colors;
            if (objects.size() == 1) {
                colors = new int[]{Color.parseColor(objects.get(0)), Color.parseColor(objects.get(0))};
            } else {
                colors = new int[]{Color.parseColor(objects.get(0)), Color.parseColor(objects.get(1))};
            }
            gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TL_BR,
                    colors);
            gradientDrawable.setShape(GradientDrawable.RECTANGLE);

            float radius = BaseApplication.INSTANCE.getResources().getDimensionPixelSize(R.dimen.x1);// 取得圆角半径
            float[] roundCornerDrawable = new float[]{radius, radius, radius, radius, radius, radius, radius, radius};
            gradientDrawable.setCornerRadii(roundCornerDrawable);

            textView.setText(titleTagText);
            textView.setBackground(gradientDrawable);
        }
    }

    /**
     * @param textView
     * @param titleTagText   角标text
     * @param titleTagColor  角标字体颜色值 #FFFFFF
     * @param objects        角标背景色
     */
    @BindingAdapter(value = {"setXiangWenTitleTag", "setXiangWenTitleTagColor", "setXiangWenTitleTagBackground"}, requireAll = true)
    public static void bindXiangWenTitleTag(TextView textView, String titleTagText, String titleTagColor, List<String> objects) {
        // Same flow, with only the right-hand corners rounded.
        if (objects == null || TextUtils.isEmpty(titleTagText) || TextUtils.isEmpty(titleTagColor)) {
            return;
        }
        textView.setTextColor(Color.parseColor(titleTagColor));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                BaseApplication.INSTANCE.getResources().getDimensionPixelSize(R.dimen.x8));// 设置字体大小
        GradientDrawable gradientDrawable;
        if (objects.size() >= 1 && !TextUtils.isEmpty(titleTagText)) {
            //设置角标背景
            int[] colors;
            if (objects.size() == 1) {
                colors = new int[]{Color.parseColor(objects.get(0)), Color.parseColor(objects.get(0))};
            } else {
                colors = new int[]{Color.parseColor(objects.get(0)), Color.parseColor(objects.get(1))};
            }
            gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TL_BR,
                    colors);
            gradientDrawable.setShape(GradientDrawable.RECTANGLE);

            float radius = BaseApplication.INSTANCE.getResources().getDimensionPixelSize(R.dimen.x1);// 取得圆角半径
            // The top-left and bottom-left pairs are zero, so the left edge stays square while
            // top-right and bottom-right are rounded.
            float[] roundCornerDrawable = new float[]{0, 0, radius, radius, radius, radius, 0, 0};
            gradientDrawable.setCornerRadii(roundCornerDrawable);

            textView.setText(titleTagText);
            textView.setBackground(gradientDrawable);
        }
    }
}
