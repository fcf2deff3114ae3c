/*
 * Stand-in for SmartTabLayout's utils-v4 FragmentPagerItem (com.ogaclejapan.smarttablayout:utils-v4,
 * not served): a page's title, fragment class and arguments; instantiate makes the fragment.
 */
package com.ogaclejapan.smarttablayout.utils.v4;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

public class FragmentPagerItem {
    private static final String KEY_POSITION = "FragmentPagerItem:Position";

    private final CharSequence title;
    private final String className;
    private final Bundle args;

    protected FragmentPagerItem(CharSequence title, String className, Bundle args) {
        this.title = title;
        this.className = className;
        this.args = args;
    }

    public static FragmentPagerItem of(CharSequence title, Class<? extends Fragment> clazz, Bundle args) {
        return new FragmentPagerItem(title, clazz.getName(), args == null ? new Bundle() : args);
    }

    public CharSequence getTitle() {
        return title;
    }

    /** A new fragment of the item's class with a copy of its arguments and its position. */
    public Fragment instantiate(Context context, int position) {
        Bundle arguments = new Bundle(args);
        arguments.putInt(KEY_POSITION, position);
        return Fragment.instantiate(context, className, arguments);
    }
}
