/*
 * Lets Android data binding turn an inflated view of this module into its generated binding class.
 * A layout resource id is first mapped to a small local code through INTERNAL_LAYOUT_ID_LOOKUP.
 * getDataBinder then checks the root view's tag against that layout's one accepted tag before
 * building the binding. getLayoutId works the other way, from tag to layout id. Layouts and tags
 * this mapper does not know give null or 0, and collectDependencies adds the base adapters
 * library's mapper. The two inner lookup classes are initialised only when their method first
 * needs them.
 */
package cn.com.elrotor.mobile.common;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.com.elrotor.mobile.common.databinding.ActivityCommentDetailBindingImpl;
import cn.com.elrotor.mobile.common.databinding.ItemCommentBindingImpl;
import cn.com.elrotor.mobile.common.databinding.CommentFragmentBindingImpl;
import cn.com.elrotor.mobile.common.databinding.CommentBottomBarBindingImpl;
import cn.com.elrotor.mobile.common.databinding.MyCommentFragmentBindingImpl;
import cn.com.elrotor.mobile.common.databinding.UsergrowTodaySignSuccessBindingImpl;
import cn.com.elrotor.mobile.common.databinding.ActionBarBindingImpl;
import cn.com.elrotor.mobile.common.databinding.ActionBarSmartlayoutBindingImpl;
import cn.com.elrotor.mobile.common.databinding.ActionBarSmartlayoutXhnBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps this module's data-binding layouts to their binding classes. A layout's root carries the
 * tag "layout/<name>_0".
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Codes start at 1 because SparseIntArray.get returns 0 for a missing key, and getDataBinder
   * reads 0 as an unknown layout. A new layout needs a fresh positive code, a lookup entry here, a
   * switch case and a tag entry in InnerLayoutIdLookup.
   */
  private static final int LAYOUT_ACTIVITYCOMMENTDETAIL = 1;
  private static final int LAYOUT_ITEMCOMMENT = 2;
  private static final int LAYOUT_COMMENTFRAGMENT = 3;
  private static final int LAYOUT_COMMENTBOTTOMBAR = 4;
  private static final int LAYOUT_MYCOMMENTFRAGMENT = 5;
  private static final int LAYOUT_USERGROWTODAYSIGNSUCCESS = 6;
  private static final int LAYOUT_ACTIONBAR = 7;
  private static final int LAYOUT_ACTIONBARSMARTLAYOUT = 8;
  private static final int LAYOUT_ACTIONBARSMARTLAYOUTXHN = 9;

  /**
   * Filled once by the static block below and only read afterwards; its capacity of 9 matches the
   * nine entries.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(9);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.com.elrotor.mobile.common.R.layout.activity_comment_detail, LAYOUT_ACTIVITYCOMMENTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.com.elrotor.mobile.common.R.layout.item_comment, LAYOUT_ITEMCOMMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.com.elrotor.mobile.common.R.layout.comment_fragment, LAYOUT_COMMENTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.com.elrotor.mobile.common.R.layout.comment_bottom_bar, LAYOUT_COMMENTBOTTOMBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.com.elrotor.mobile.common.R.layout.my_comment_fragment, LAYOUT_MYCOMMENTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.com.elrotor.mobile.common.R.layout.usergrow_today_sign_success, LAYOUT_USERGROWTODAYSIGNSUCCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.com.elrotor.mobile.common.R.layout.action_bar, LAYOUT_ACTIONBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.com.elrotor.mobile.common.R.layout.action_bar_smartlayout, LAYOUT_ACTIONBARSMARTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.com.elrotor.mobile.common.R.layout.action_bar_smartlayout_xhn, LAYOUT_ACTIONBARSMARTLAYOUTXHN);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The base adapters library's mapper is the single dependency listed.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown layoutId yields 0 here, which skips the switch and reaches the final return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A root with no tag cannot be matched to a layout variant, so this throws instead of
      // returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        // Each case accepts only the tag ending in _0. Any other tag on a known layout throws
        // IllegalArgumentException naming the tag received.
        case  LAYOUT_ACTIVITYCOMMENTDETAIL: {
          if("layout/activity_comment_detail_0".equals(tag)) {
            return new ActivityCommentDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_comment_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCOMMENT: {
          if("layout/item_comment_0".equals(tag)) {
            return new ItemCommentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_comment is invalid. Received: " + tag);
        }
        case  LAYOUT_COMMENTFRAGMENT: {
          if("layout/comment_fragment_0".equals(tag)) {
            return new CommentFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for comment_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_COMMENTBOTTOMBAR: {
          if("layout/comment_bottom_bar_0".equals(tag)) {
            return new CommentBottomBarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for comment_bottom_bar is invalid. Received: " + tag);
        }
        case  LAYOUT_MYCOMMENTFRAGMENT: {
          if("layout/my_comment_fragment_0".equals(tag)) {
            return new MyCommentFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for my_comment_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_USERGROWTODAYSIGNSUCCESS: {
          if("layout/usergrow_today_sign_success_0".equals(tag)) {
            return new UsergrowTodaySignSuccessBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for usergrow_today_sign_success is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIONBAR: {
          if("layout/action_bar_0".equals(tag)) {
            return new ActionBarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for action_bar is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIONBARSMARTLAYOUT: {
          if("layout/action_bar_smartlayout_0".equals(tag)) {
            return new ActionBarSmartlayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for action_bar_smartlayout is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIONBARSMARTLAYOUTXHN: {
          if("layout/action_bar_smartlayout_xhn_0".equals(tag)) {
            return new ActionBarSmartlayoutXhnBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for action_bar_smartlayout_xhn is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutId is not in INTERNAL_LAYOUT_ID_LOOKUP.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // This module has no merge-rooted layouts.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 before the map is touched.
    if (tag == null) {
      return 0;
    }
    // For example, "layout/item_comment_0" gives R.layout.item_comment, while an unknown tag finds
    // no entry and gives 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0 has an entry, giving "_all". Any other id returns null from SparseArray.get.
    return InnerBrLookup.sKeys.get(localId);
  }

  /**
   * Java initialises this class, and so fills its array, on the first call to convertBrIdToString.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  /**
   * Holds the reverse of INTERNAL_LAYOUT_ID_LOOKUP, keyed by tag. Its keys must equal the tags
   * checked in getDataBinder, or a tag recognised here would be rejected there.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(9);

    static {
      sKeys.put("layout/activity_comment_detail_0", cn.com.elrotor.mobile.common.R.layout.activity_comment_detail);
      sKeys.put("layout/item_comment_0", cn.com.elrotor.mobile.common.R.layout.item_comment);
      sKeys.put("layout/comment_fragment_0", cn.com.elrotor.mobile.common.R.layout.comment_fragment);
      sKeys.put("layout/comment_bottom_bar_0", cn.com.elrotor.mobile.common.R.layout.comment_bottom_bar);
      sKeys.put("layout/my_comment_fragment_0", cn.com.elrotor.mobile.common.R.layout.my_comment_fragment);
      sKeys.put("layout/usergrow_today_sign_success_0", cn.com.elrotor.mobile.common.R.layout.usergrow_today_sign_success);
      sKeys.put("layout/action_bar_0", cn.com.elrotor.mobile.common.R.layout.action_bar);
      sKeys.put("layout/action_bar_smartlayout_0", cn.com.elrotor.mobile.common.R.layout.action_bar_smartlayout);
      sKeys.put("layout/action_bar_smartlayout_xhn_0", cn.com.elrotor.mobile.common.R.layout.action_bar_smartlayout_xhn);
    }
  }
}
