/*
 * Builds a top bar whose seven slots are filled from a string array of keys, each key turned into
 * a child view by createActionBarView. Both constructors produce an ActionBarParams and the key
 * array, then call setupViews. setupViews inflates the action_bar layout, optionally adds a
 * status-bar spacer, fills the slots and attaches the inflated root last. The bar's height is
 * fixed at measure time, and two public helpers fade the background and children by a 0–255 alpha.
 */
package cn.com.elrotor.mobile.common.actionbar.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.util.Tools;
import cn.com.elrotor.mobile.common.R;
import cn.com.elrotor.mobile.common.appinfo.AppInfoManager;
import cn.com.elrotor.mobile.common.databinding.ActionBarBinding;

public class ActionBar extends LinearLayout {
    /**
     * Set once in setupViews; gives access to the slot containers itemLayout0–itemLayout6,
     * searchContainer and actionBarContainer.
     */
    ActionBarBinding binding;
    /**
     * Read by createActionBarView for the title text and by setupViews for the status-bar spacer,
     * so it must be assigned before setupViews runs.
     */
    private ActionBarParams params;

    public static class ActionBarParams {
        public boolean visible = true;
        public int backgroundRes = R.mipmap.app_news_head_bg;
        /**
         * String-array resource holding the slot keys; only the params-based constructor reads it.
         */
        public int itemsArrayRes;
        public String title;
        /**
         * When true, setupViews puts a spacer as tall as the status bar above the bar's items.
         */
        public  boolean  statusBarPadding = true;
    }

    //返回各个位置的View
    private LinearLayout createActionBarView(String type) {
        // Stays null for an unknown key and for "todaysign" when that feature is off; callers must
        // check for null where that matters.
        LinearLayout linearLayout = null;
        switch (type) {
            case "title":
                linearLayout = new ActionBarTitle(getContext());
                // Only the two title variants use params.title, and they write it into child 0,
                // which is expected to be an AppCompatTextView; an empty title keeps the layout's
                // own text.
                if (!TextUtils.isEmpty(params.title))
                    ((AppCompatTextView)linearLayout.getChildAt(0)).setText(params.title);
                break;
            case "title_without_theme":
                linearLayout = new ActionBarTitleWithoutTheme(getContext());
                if (!TextUtils.isEmpty(params.title))
                    ((AppCompatTextView)linearLayout.getChildAt(0)).setText(params.title);
                break;
            case "city_select":
                linearLayout = new ActionBarCitySelect(getContext());
                break;
            case "image_logo":
                linearLayout = new ActionBarImageLogo(getContext());
                break;
            case "setting":
                linearLayout = new ActionBarSetting(getContext());
                break;
            case "search":
                linearLayout = new ActionBarSearch(getContext());
                break;
            case "search_xiang_wen":
                linearLayout = new ActionBarSearch(getContext(), false, R.mipmap.xiangwen_search);
                break;
            case "search_without_theme":
                linearLayout = new ActionBarSearchWithoutTheme(getContext());
                break;
            case "search_layout":
                linearLayout = new ActionBarSearchLayout(getContext());
                break;
            case "smart_layout":
                linearLayout = new ActionBarSmartLayout(getContext());
                break;
            case "avatar":
                linearLayout = new ActionBarAvatar(getContext());
                break;
            case "avatar_without_theme":
                linearLayout = new ActionBarAvatarWithoutTheme(getContext());
                break;
            case "avator_xiang_wen":
                linearLayout = new ActionBarAvatar(getContext(), false, R.mipmap.xiangwen_user_head);
                break;

            case "weather":
                // "weather" yields an empty placeholder layout rather than a dedicated view.
                linearLayout = new LinearLayout(getContext());
                break;
            case "video":
                linearLayout = new ActionBarVideo(getContext());
                break;
            case "publish":
                linearLayout = new ActionBarPublish(getContext());
                break;
            case "newspaper":
                linearLayout = new ActionBarNewspager(getContext());
                break;
            case "todaysign":
                // The view exists only while AppInfoManager reports the feature as enabled, so the
                // same key can give a view or null at different times.
                if (AppInfoManager.INSTANCE.isTodaySignEnabled()){
                    linearLayout = new ActionBarTodaySign(getContext());
                }
                break;

            case "ar_scan":
                linearLayout = new ActionBarAr(getContext());
                break;
        }
        return linearLayout;
    }

    public ActionBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        // Attribute constructor: the key array and the title both come from the XhnCloudActionBar
        // styleable, and every other param keeps its default.
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.XhnCloudActionBar);
        // The id defaults to 0 when itemsArray is absent, and getStringArray(0) throws
        // Resources.NotFoundException, so the attribute is required.
        int arrayResId = typedArray.getResourceId(R.styleable.XhnCloudActionBar_itemsArray, 0);
        String[] actionBarConfig = typedArray.getResources().getStringArray(arrayResId);
        params = new ActionBarParams();
        params.title = typedArray.getString(R.styleable.XhnCloudActionBar_title);
        // The TypedArray is released before the views are built; every value needed from it has
        // already been copied out.
        typedArray.recycle();
        setupViews(actionBarConfig);
    }

    public ActionBar(Context context, ActionBarParams params) {
        super(context);

        // The array is resolved before this.params is set, using the argument directly; a missing
        // itemsArrayRes throws here.
        String[] actionBarConfig = getContext().getResources().getStringArray(params.itemsArrayRes);
        this.params = params;
        setupViews(actionBarConfig);
    }

    private void setupViews(String[] actionBarConfig) {
        // Inflated with attachToRoot false, so nothing appears in this view until addView at the
        // end of the method.
        binding = DataBindingUtil.inflate((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE), R.layout.action_bar, this, false);
        if (params.statusBarPadding){
            LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT,
                    Tools.getStatusBarHeight(getContext()));
            LinearLayout statusbarView = new LinearLayout(getContext());
            statusbarView.setLayoutParams(layoutParams);
            // Index 0 places the spacer before every other child of the container, so the items
            // sit below the status bar.
            binding.actionBarContainer.addView(statusbarView,0);
        }
        // The array must hold at least seven entries, because indexes 0–6 are read unguarded; an
        // empty entry leaves its slot untouched.
        if (!TextUtils.isEmpty(actionBarConfig[0])) {
            binding.itemLayout0.setVisibility(VISIBLE);
            binding.itemLayout0.addView(createActionBarView(actionBarConfig[0]));
        }
        if (!TextUtils.isEmpty(actionBarConfig[1])) {
            binding.itemLayout1.setVisibility(VISIBLE);
            binding.itemLayout1.addView(createActionBarView(actionBarConfig[1]));
        }
        if (!TextUtils.isEmpty(actionBarConfig[2])) {
            binding.itemLayout2.setVisibility(VISIBLE);
            binding.itemLayout2.addView(createActionBarView(actionBarConfig[2]));
        }
        if (!TextUtils.isEmpty(actionBarConfig[3])) {
            // Slot 3 sends "search_layout" to searchContainer, matched ignoring case, and every
            // other key to itemLayout3; neither branch changes visibility.
            if ("search_layout".equalsIgnoreCase(actionBarConfig[3])){
                binding.searchContainer.addView(createActionBarView(actionBarConfig[3]));
            }else {
                binding.itemLayout3.addView(createActionBarView(actionBarConfig[3]));

            }

        }
        if (!TextUtils.isEmpty(actionBarConfig[4])) {
            // For slots 4–6 one instance is built only to test for null, which filters out
            // "todaysign" when disabled and unknown keys; a second new instance is what gets
            // added.
            if (createActionBarView(actionBarConfig[4]) != null) {
                binding.itemLayout4.setVisibility(VISIBLE);
                binding.itemLayout4.addView(createActionBarView(actionBarConfig[4]));
            }
        }
        if (!TextUtils.isEmpty(actionBarConfig[5])) {
            if (createActionBarView(actionBarConfig[5]) != null) {
                binding.itemLayout5.setVisibility(VISIBLE);
                binding.itemLayout5.addView(createActionBarView(actionBarConfig[5]));
            }
        }

        if (!TextUtils.isEmpty(actionBarConfig[6])) {
            binding.itemLayout6.setVisibility(VISIBLE);
            if (createActionBarView(actionBarConfig[6]) != null) {
                binding.itemLayout6.addView(createActionBarView(actionBarConfig[6]));
            }
        }

        // The inflated root becomes this bar's only direct child, so setBackgroundAlpha's loop
        // reaches just that root.
        addView(binding.getRoot());
    }

    /**
     * Sets the alpha on this group's background and on every descendant. Groups without a
     * background drawable skip the background step; recursion descends only into ViewGroup
     * children.
     */
    public void setChildrenAlpha(ViewGroup viewGroup, int alpha){
        if (viewGroup.getBackground() != null) {
            viewGroup.getBackground().setAlpha(alpha);
        }
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            // Children take the 0–255 value as a 0–1 view alpha; for example 128 gives 128/255f ≈
            // 0.502.
            viewGroup.getChildAt(i).setAlpha(alpha / 255f);
            if (viewGroup.getChildAt(i) instanceof ViewGroup) {
                setChildrenAlpha((ViewGroup) viewGroup.getChildAt(i), alpha);
            }
        }
    }

    /**
     * 手动调用measure方法、设置宽度和高度
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Width keeps what super measured, but the height is always
        // BaseApplication.topBarWithoutNewsTabHeight, whatever the height spec or content.
        setMeasuredDimension(getMeasuredWidth(), BaseApplication.topBarWithoutNewsTabHeight);
    }

    public void setBackgroundAlpha(int alpha){
        // Needs a non-null background, or getBackground() throws NullPointerException; unlike
        // setChildrenAlpha, it touches only direct children and does not recurse.
        getBackground().setAlpha(alpha);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setAlpha(alpha / 255f);
        }
    }
}
