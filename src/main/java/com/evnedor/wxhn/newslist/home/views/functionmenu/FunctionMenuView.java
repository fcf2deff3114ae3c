/*
 * A horizontal LinearLayout of menu entries with 8dp padding. setData clears the row and adds one
 * entry per NewsMenu: an icon 40dp square over a 12sp title, opening the menu's router on a tap.
 * The entries split the width equally. An empty menu list leaves an empty row, and calling setData
 * again replaces the old entries rather than adding to them.
 */
package com.evnedor.wxhn.newslist.home.views.functionmenu;

import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.elrotor.mobile.common.databinding.CommonBindingAdapters;
import cn.com.elrotor.mobile.common.db.tables.NewsMenu;
import cn.com.elrotor.mobile.common.router.IntentUtil;

/**
 * A row of a channel's function menus: each its icon over its title; a tap opens the menu's page.
 */
public class FunctionMenuView extends LinearLayout {
    public FunctionMenuView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        // Converts 8dp to pixels; at density 2.0 that is 16 px.
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
    }

    public void setData(FunctionMenuViewModel viewModel) {
        // Without this, every rebind would append another full set of entries.
        removeAllViews();
        // At density 3.0, 40dp gives a 120 px square icon.
        int iconSize = (int) (40 * getResources().getDisplayMetrics().density);
        for (NewsMenu menu : viewModel.getMenus()) {
            LinearLayout entry = new LinearLayout(getContext());
            entry.setOrientation(VERTICAL);
            entry.setGravity(Gravity.CENTER_HORIZONTAL);
            ImageView icon = new ImageView(getContext());
            // The pale blue background sits behind the icon image.
            icon.setBackgroundColor(0xFFE3ECF7);
            CommonBindingAdapters.loadImage(icon, menu.pic);
            entry.addView(icon, new LayoutParams(iconSize, iconSize));
            TextView title = new TextView(getContext());
            title.setText(menu.Title);
            title.setTextSize(12);
            entry.addView(title);
            entry.setOnClickListener(v -> IntentUtil.startActivityByRouter(v.getContext(), menu.toRouter()));
            // Width 0 with weight 1 gives each entry an equal share, for example a quarter each
            // with four menus.
            addView(entry, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }
}
