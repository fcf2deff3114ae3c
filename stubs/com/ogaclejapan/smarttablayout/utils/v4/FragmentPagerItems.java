/*
 * Stand-in for SmartTabLayout's utils-v4 FragmentPagerItems (not served): the pages of a pager and
 * the context their fragments are made with.
 */
package com.ogaclejapan.smarttablayout.utils.v4;

import android.content.Context;

import java.util.ArrayList;

public class FragmentPagerItems extends ArrayList<FragmentPagerItem> {
    private final Context context;

    public FragmentPagerItems(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }
}
