/*
 * Supplies the pages of the home page pager from a list of titles. getCount and getPageTitle read
 * that list, and getItem builds a new fragment for a title the first time the pager asks for it.
 * The title text decides the page type. A non-empty uid makes both pages show that user's data
 * instead of the current user's. The titles list is kept by reference and refilled in place by
 * updateTitles.
 */
package cn.com.elrotor.loginutil.activity.xhn;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.com.elrotor.mobile.common.commonview.comment.list.CommentFragment;
import cn.com.elrotor.mobile.common.commonview.comment.my.MyCommetFragment;

import java.util.ArrayList;

public class PersonalHomeTabLayoutAdapter extends FragmentPagerAdapter {

    private FragmentManager fragmentManager;
    private ArrayList<String> titles;//标题栏

    /**
     * Stays empty when the two-argument constructor is used, which makes the comment page show the
     * current user's own comments.
     */
    private String uid = "";

    public PersonalHomeTabLayoutAdapter(FragmentManager fm, ArrayList<String> titles) {
        super(fm);
        this.titles = titles;
        this.fragmentManager = fm;
    }

    /**
     * Returns the fragment already made for a position. It returns null when there is no manager,
     * when fewer than two fragments are registered, or when instantiateItem throws.
     */
    Fragment getExistingFragment(ViewPager container, int position) {
        if (fragmentManager == null || fragmentManager.getFragments().size() < 2) {
            return null;
        }
        try {
            return (Fragment) super.instantiateItem(container, position);
        } catch (Exception exception) {
            return null;
        }

    }

    /**
     * The argument must be a different list from the one held, because the held list is cleared
     * before the copy; the pager also has to be given the adapter afterwards to see the new count.
     */
    public void updateTitles(ArrayList<String> titles) {
        this.titles.clear();
        this.titles.addAll(titles);
    }

    public PersonalHomeTabLayoutAdapter(FragmentManager fm, ArrayList<String> titles, String uid) {
        super(fm);
        this.titles = titles;
        this.fragmentManager = fm;
        this.uid = uid;
    }

    @Override
    public int getCount() {
        return titles.size();
    }//页卡数

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;
        // With no titles, no fragment is built and null is returned.
        if (titles != null && titles.size() > 0) {
            // 根据标题来确定页面
            if ("评论".equals(titles.get(position))) {
                // Another user's page gets CommentFragment with that uid; the own page gets
                // MyCommetFragment without a uid. Both get isWZ set to false.
                if (!TextUtils.isEmpty(uid)) {
                    fragment = new CommentFragment();
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isWZ", false);
                    bundle.putString("uid", uid);
                    fragment.setArguments(bundle);//传参,isWZ参数：正文页查看评论、不是正文页查看评论
                }else{
                    fragment = new MyCommetFragment();
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isWZ", false);
                    fragment.setArguments(bundle);//传参,isWZ参数：正文页查看评论、不是正文页查看评论
                }




            } else {

                // Any title other than the comment title gives the follow list; without a uid,
                // that fragment falls back to the stored user's uid.
                fragment = new PersonalFocusFragment();
                Bundle bundle = new Bundle();
                bundle.putBoolean("isWZ", false);
                if (!TextUtils.isEmpty(uid)) {
                    bundle.putString("uid", uid);
                }
                fragment.setArguments(bundle);//传参
            }
        }
        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    @Override
    public float getPageWidth(int position) {
        return super.getPageWidth(position);
    }


}
