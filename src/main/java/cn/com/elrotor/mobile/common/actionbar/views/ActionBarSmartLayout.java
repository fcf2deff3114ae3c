/*
 * Builds a top-bar view by inflating one of two layouts, chosen by the global
 * BaseApplication.sIsXinhunan flag. Only the matching binding is assigned, so exactly one of
 * binding and xhnBinding is non-null. Each constructor runs initBinding, which also makes the view
 * its own click listener. initTabLayout configures the DslTabLayout found only in the xhn layout,
 * with an indicator drawable and selection callbacks.
 */
package cn.com.elrotor.mobile.common.actionbar.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.common.R;
import cn.com.elrotor.mobile.common.databinding.ActionBarSmartlayoutBinding;
import cn.com.elrotor.mobile.common.databinding.ActionBarSmartlayoutXhnBinding;

import com.angcyo.tablayout.DslTabLayout;
import com.angcyo.tablayout.DslTabLayoutConfig;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

/**
 * 顶部栏智能布局
 */
public class ActionBarSmartLayout extends LinearLayout implements View.OnClickListener {
    /**
     * Non-null only when sIsXinhunan is false at inflation time.
     */
    ActionBarSmartlayoutBinding binding;
    /**
     * Non-null only when sIsXinhunan is true at inflation time; initTabLayout depends on it.
     */
    ActionBarSmartlayoutXhnBinding xhnBinding;

    public ActionBarSmartLayout(Context context) {
        super(context);
        initBinding();
    }

    private void initBinding() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (BaseApplication.sIsXinhunan) {
            // Inflated with attachToRoot false, and then added below by the same flag check, so
            // flag and field stay paired.
            xhnBinding = DataBindingUtil.inflate(inflater, R.layout.action_bar_smartlayout_xhn, this, false);
        } else {
            binding = DataBindingUtil.inflate(inflater, R.layout.action_bar_smartlayout, this, false);
        }

        // Makes the whole layout clickable, routing taps to onClick.
        setOnClickListener(this);
        if (BaseApplication.sIsXinhunan) {
            addView(xhnBinding.getRoot());

        } else {
            addView(binding.getRoot());
        }

    }

    private void initTabLayout(){
        // Dereferences xhnBinding, so it is only valid when the xhn layout was inflated.
        DslTabLayout tabLayout = xhnBinding.smartTabLayout;
        tabLayout.setTabEnableSelectorMode(true);
        tabLayout.addOnLayoutChangeListener(new OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // Unboxes the view tag as an Integer, so a layout change with a null or
                // non-Integer tag throws.
                int bottomOffset = (Integer) v.getTag();
            }
        });
        tabLayout.getTabIndicator().setIndicatorDrawable(getResources().getDrawable(R.mipmap.icon_tab_indicator));
        tabLayout.configTabLayoutConfig(new Function1<DslTabLayoutConfig, Unit>() {
            @Override
            public Unit invoke(DslTabLayoutConfig dslTabLayoutConfig) {
                // The selection callbacks return fixed values (false for the item view, null for
                // the others), so DslTabLayout receives no extra handling.
                dslTabLayoutConfig.setOnSelectItemView(new Function4<View, Integer, Boolean, Boolean, Boolean>() {
                    @Override
                    public Boolean invoke(View view, Integer integer, Boolean aBoolean, Boolean aBoolean2) {
                        return false;
                    }
                });

                dslTabLayoutConfig.setOnSelectViewChange(new Function4<View, List<? extends View>, Boolean, Boolean, Unit>() {
                    @Override
                    public Unit invoke(View view, List<? extends View> list, Boolean aBoolean, Boolean aBoolean2) {
                        return null;
                    }
                });
                dslTabLayoutConfig.setOnSelectIndexChange(new Function4<Integer, List<Integer>, Boolean, Boolean, Unit>() {
                    @Override
                    public Unit invoke(Integer integer, List<Integer> list, Boolean aBoolean, Boolean aBoolean2) {
                        return null;
                    }
                });
                return null;
            }
        });
    }

    public ActionBarSmartLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initBinding();
    }


    public ActionBarSmartLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initBinding();
    }

    @Override
    public void onClick(View v) {
    }
}
