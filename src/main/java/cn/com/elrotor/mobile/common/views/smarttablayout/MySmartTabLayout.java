/*
 * Makes the selected tab's title bold and every other tab's title normal, after the base class has
 * done its own selection. This runs unless setChangeTitleStyleEnable turned it off.
 */
package cn.com.elrotor.mobile.common.views.smarttablayout;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ogaclejapan.smarttablayout.SmartTabLayout;

/**
 * The tab strip of the top bar: with the title style change on, the selected tab's title is bold.
 */
public class MySmartTabLayout extends SmartTabLayout {
    private boolean changeTitleStyleEnable = true;

    public MySmartTabLayout(Context context) {
        super(context);
    }

    public MySmartTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setChangeTitleStyleEnable(boolean enable) {
        changeTitleStyleEnable = enable;
    }

    @Override
    protected void select(int position) {
        // Runs first, so the base selection happens whether or not the style change is on. When
        // the style change is off, the typefaces last set stay as they are.
        super.select(position);
        if (!changeTitleStyleEnable) {
            return;
        }
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            setBold(tabStrip.getChildAt(i), i == position);
        }
    }

    /**
     * Walks down through ViewGroups, so a tab whose text sits inside nested layouts still gets
     * styled. A view that is neither a TextView nor a ViewGroup is left alone. A null typeface
     * with a style keeps the default font family.
     */
    private static void setBold(View view, boolean bold) {
        if (view instanceof TextView) {
            ((TextView) view).setTypeface(null, bold ? Typeface.BOLD : Typeface.NORMAL);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                setBold(((ViewGroup) view).getChildAt(i), bold);
            }
        }
    }
}
